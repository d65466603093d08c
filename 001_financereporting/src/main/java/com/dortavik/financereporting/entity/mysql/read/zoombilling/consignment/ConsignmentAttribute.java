package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.financereporting.entity.mysql.read.zoombilling.ConsignmentBookGraph;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;

import lombok.Getter;

/**
 * A charge row of a consignment: its own id, whether it is active, and the consignment it belongs
 * to through cn_book_id.
 */
@Getter
@MappedSuperclass
public class ConsignmentAttribute {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "is_active")
  private Boolean isActive;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "cn_book_id", insertable = false, updatable = false)
  private ConsignmentBookGraph consignmentBookGraph;
}
