/*
 * Maps one row of zoom_billing.basic_freight, which holds the weights, volume, box count and lane
 * rate figures for one consignment booking. The entity owns the one-to-one link to ConsignmentBook
 * through the cn_book_id column. ConsignmentBook only mirrors that link via mappedBy, so setting
 * consignmentBook here is what writes the association.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment.ConsignmentChargeAttribute;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "zoom_billing.basic_freight")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class BasicFreight extends ConsignmentChargeAttribute {

  @Column(name = "final_charged_weight")
  private BigDecimal finalChargedWeight;
  @Column(name = "volume")
  private BigDecimal volume;
  @Column(name = "boxes")
  private Integer boxes;
  @Column(name = "lane_cft")
  private BigDecimal laneCft;
  @Column(name = "actual_weight")
  private BigDecimal actualWeight;
  @Column(name = "final_lane_rate")
  private BigDecimal finalLaneRate;
  /**
   * Lazy fetch defers loading the book until it is first read, which needs an open persistence
   * context. Cascade ALL persists, merges and removes the book together with this freight.
   */
  @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
  @JoinColumn(name = "cn_book_id", nullable = false)
  private ConsignmentBook consignmentBook;

}
