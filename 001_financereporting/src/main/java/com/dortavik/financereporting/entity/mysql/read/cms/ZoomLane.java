/*
 * Maps a row of contract_management_system.zoom_lane: a lane code and rate, an origin and
 * destination city, an effective and expiry DateTime, a cft amount, a rate basis string and
 * express, active and status values. Accessors are written by hand, and each one reads or writes
 * its field directly with no checks or conversion.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.joda.time.DateTime;

@Entity
@Table(name = "contract_management_system.zoom_lane")
public class ZoomLane extends BaseAuditableEntity {

  /**
   * nullable = false marks code and rate as NOT NULL columns in the mapping, so a schema generated
   * from it rejects rows that lack either one.
   */
  @Column(name = "code", nullable = false)
  private String code;

  @Column(name = "rate", nullable = false)
  private BigDecimal rate;

  /**
   * Status is kept as free text, not an enum, so any string the table holds is accepted on read.
   */
  @Column(name = "status")
  private String status;

  @Column(name = "lane_rate_basis")
  private String laneRateBasis;

  @Column(name = "origin_city")
  private String originCity;

  @Column(name = "destination_city")
  private String destinationCity;

  @Column(name = "effective_date")
  private DateTime effectiveDate;

  @Column(name = "expiry_date")
  private DateTime expiryDate;

  @Column(name = "cft")
  private BigDecimal cft;

  @Column(name = "is_express")
  private Boolean isExpress;

  @Column(name = "is_active")
  private Boolean isActive;

  public String getCode() {
    return code;
  }

  public BigDecimal getRate() {
    return rate;
  }

  public String getStatus() {
    return status;
  }

  public String getLaneRateBasis() {
    return laneRateBasis;
  }

  public String getOriginCity() {
    return originCity;
  }

  public String getDestinationCity() {
    return destinationCity;
  }

  public DateTime getEffectiveDate() {
    return effectiveDate;
  }

  public DateTime getExpiryDate() {
    return expiryDate;
  }

  public BigDecimal getCft() {
    return cft;
  }

  public Boolean getIsExpress() {
    return isExpress;
  }

  /**
   * Overrides the inherited accessor, so code that calls getIsActive through the base type reads
   * this class's own is_active field.
   */
  @Override
  public Boolean getIsActive() {
    return isActive;
  }

  public void setCode(final String code) {
    this.code = code;
  }

  public void setRate(final BigDecimal rate) {
    this.rate = rate;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  public void setLaneRateBasis(final String laneRateBasis) {
    this.laneRateBasis = laneRateBasis;
  }

  public void setOriginCity(final String originCity) {
    this.originCity = originCity;
  }

  public void setDestinationCity(final String destinationCity) {
    this.destinationCity = destinationCity;
  }

  public void setEffectiveDate(final DateTime effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  public void setExpiryDate(final DateTime expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setCft(final BigDecimal cft) {
    this.cft = cft;
  }

  public void setIsExpress(final Boolean isExpress) {
    this.isExpress = isExpress;
  }

  /**
   * Overrides the inherited setter to match getIsActive, so reads and writes both use the same
   * is_active field.
   */
  @Override
  public void setIsActive(final Boolean isActive) {
    this.isActive = isActive;
  }
}
