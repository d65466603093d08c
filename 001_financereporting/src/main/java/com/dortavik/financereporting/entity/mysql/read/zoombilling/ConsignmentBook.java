/*
 * Maps one row of zoom_billing.consignment_book: a booked consignment with its client, contract,
 * lane, service type, statuses and origin and destination codes. Its BasicFreight is mapped by
 * that entity's consignmentBook field, so the freight row carries the foreign key while this side
 * loads the freight and cascades to it.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.financereporting.entity.base.BaseEntity;
import com.dortavik.financereporting.enums.CnBookStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

@Table(name = "zoom_billing.consignment_book")
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Slf4j
@Entity
public class ConsignmentBook extends BaseEntity {

  @Column(name = "client_code", nullable = false)
  private String clientCode;
  @Column(name = "client_name", nullable = false)
  private String clientName;
  @Column(name = "contract_code", nullable = false)
  private String contractCode;
  /**
   * The field is named laneCode but the column is lane_rate_code, so JPQL and criteria queries
   * must use laneCode.
   */
  @Column(name = "lane_rate_code", nullable = false)
  private String laneCode;
  /**
   * STRING stores the constant's name, so renaming a ServiceType constant makes existing rows
   * unreadable, while reordering constants does no harm.
   */
  @Column(name = "service_type", nullable = false)
  @Enumerated(EnumType.STRING)
  private ServiceType serviceType;
  @Column(name = "cnote", nullable = false)
  private String cnote;
  @Column(name = "total_charges")
  private BigDecimal totalCharges;
  /**
   * This status is also stored by name, in a column of at most 32 characters, so each CnBookStatus
   * constant name must fit in that length.
   */
  @Column(name = "cn_book_status", nullable = false, length = 32)
  @Enumerated(EnumType.STRING)
  private CnBookStatus cnBookStatus;
  /**
   * Unlike cnBookStatus this is a plain string, so any value of up to 32 characters is accepted
   * without enum checking.
   */
  @Column(name = "consignment_status", nullable = false, length = 32)
  private String consignmentStatus;
  @Column(name = "cnote_type", nullable = false)
  private String cnoteType;
  @Column(name = "booking_timestamp")
  private Long bookingTimestamp;
  @Column(name = "from_branch_code")
  private String fromBranchCode;
  @Column(name = "to_branch_code")
  private String toBranchCode;
  @Column(name = "from_pc_code")
  private String fromPcCode;
  @Column(name = "to_pc_code")
  private String toPcCode;
  @Column(name = "from_state_iso_code")
  private String fromStateIsoCode;
  @Column(name = "to_state_iso_code")
  private String toStateIsoCode;
  @Column(name = "from_pin_code")
  private String fromPincode;
  @Column(name = "to_pin_code")
  private String toPincode;
  @Column(name = "origin_city")
  private String originCity;
  @Column(name = "destination_city")
  private String destinationCity;

  /**
   * JsonIgnore stops JSON serialization from following book to freight and back through the
   * freight's consignmentBook field. Eager fetch loads the freight with every book, and
   * orphanRemoval deletes the freight row when this field is cleared or replaced.
   */
  @JsonIgnore
  @OneToOne(fetch = FetchType.EAGER, mappedBy = "consignmentBook", cascade = CascadeType.ALL,
      orphanRemoval = true)
  private BasicFreight basicFreight;

}
