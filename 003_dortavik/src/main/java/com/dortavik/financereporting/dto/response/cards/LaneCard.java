/*
 * Describes one lane for a response card: its code, contract code, rate and CFT values, status,
 * from and to endpoints, effective and expiry times and an express flag. The constructor sets the
 * inherited name to "Lane Details", and the other fields are plain properties that start null.
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;

public class LaneCard extends Card {
  private static final String cardName = "Lane Details";

  private String laneCode;
  private String contractCode;
  private BigDecimal laneRate;
  private BigDecimal laneCFT;
  private String status;
  private String from;
  private String to;
  /**
   * Expiry and effective times are separate Longs, and nothing checks that one comes after the
   * other.
   */
  private Long expiryDate;
  private Long effectiveDate;
  /**
   * A Boolean wrapper, so it has three states: true, false, and null when never set.
   */
  private Boolean isExpress;

  public LaneCard() {
    setName(cardName);
  }

  public void setLaneCode(String laneCode) {
    this.laneCode = laneCode;
  }

  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setLaneRate(BigDecimal laneRate) {
    this.laneRate = laneRate;
  }

  public void setLaneCFT(BigDecimal laneCFT) {
    this.laneCFT = laneCFT;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public void setExpiryDate(Long expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setEffectiveDate(Long effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  /**
   * JavaBeans introspection turns setIsExpress and getIsExpress into a property named isExpress,
   * not express, so bean-based mapping uses that key.
   */
  public void setIsExpress(Boolean isExpress) {
    this.isExpress = isExpress;
  }

  public String getLaneCode() {
    return laneCode;
  }

  public String getContractCode() {
    return contractCode;
  }

  public BigDecimal getLaneRate() {
    return laneRate;
  }

  public BigDecimal getLaneCFT() {
    return laneCFT;
  }

  public String getStatus() {
    return status;
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

  public Long getExpiryDate() {
    return expiryDate;
  }

  public Long getEffectiveDate() {
    return effectiveDate;
  }

  public Boolean getIsExpress() {
    return isExpress;
  }
}
