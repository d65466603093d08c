/*
 * Describes one route for a response card: code, hash, status, effective and expiry times, a
 * standard quantity, a rate, and origin and destination. The constructor names the card "Route
 * Details"; the other fields start null and are filled only by their setters.
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;

public class RouteCard extends Card {

  private static final String cardName = "Route Details";

  private String code;
  /**
   * Stored and returned as given; nothing here computes or checks it.
   */
  private String hash;
  private String status;
  private Long expiryDate;
  /**
   * Quantity and rate are kept as separate BigDecimals, either may be null, and any amount built
   * from them is left to callers.
   */
  private BigDecimal standardUomQuantity;
  private BigDecimal rate;
  private Long effectiveDate;
  private String origin;
  private String destination;

  public RouteCard() {
    setName(cardName);
  }

  public String getCode() {
    return code;
  }

  public String getHash() {
    return hash;
  }

  public String getStatus() {
    return status;
  }

  public Long getExpiryDate() {
    return expiryDate;
  }

  public BigDecimal getStandardUomQuantity() {
    return standardUomQuantity;
  }

  public BigDecimal getRate() {
    return rate;
  }

  public Long getEffectiveDate() {
    return effectiveDate;
  }

  public String getOrigin() {
    return origin;
  }

  public String getDestination() {
    return destination;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setExpiryDate(Long expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setStandardUomQuantity(BigDecimal standardUomQuantity) {
    this.standardUomQuantity = standardUomQuantity;
  }

  public void setRate(BigDecimal rate) {
    this.rate = rate;
  }

  public void setEffectiveDate(Long effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }
}
