/*
 * Carries the details of one consignment for a response card: booking and creation timestamps,
 * note type, charge weight, volume, box count, two status strings, and paired from/to branch
 * codes, pc codes, pincodes, cities and state ISO codes. The constructor sets the inherited card
 * name; all other fields start null and are set one by one through setters. Nothing here checks
 * that both sides of a pair are filled or that weights and counts are positive.
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;

public class ConsignmentCard extends Card {

  /**
   * Passed to setName by the constructor; being private and static, it is separate from the
   * like-named constants in the other card classes.
   */
  private static final String cardName = "Consignment Details";

  /**
   * Both timestamps are Long wrappers, so an unknown time stays null rather than zero; unboxing
   * either into a long without a null check throws.
   */
  private Long bookingTimestamp;
  private Long compassCreationTimestamp;
  private String cnoteType;
  /**
   * Weight and volume use BigDecimal so decimal values stay exact; BigDecimal.equals counts scale,
   * so 1.0 and 1.00 differ there, while compareTo treats them as equal.
   */
  private BigDecimal chargeWeight;
  private BigDecimal volume;
  /**
   * Integer rather than int, so a missing box count is null instead of 0.
   */
  private Integer boxes;
  private String zoomConsignmentStatus;
  private String consignmentBookStatus;
  /**
   * Each from-field has a matching to-field below; their setters are independent, so a card can
   * hold an origin with no destination.
   */
  private String fromBranchCode;
  private String toBranchCode;
  private String fromPcCode;
  private String toPcCode;
  private String fromPincode;
  private String toPincode;
  private String fromCity;
  private String toCity;
  private String fromStateIsoCode;
  private String toStateIsoCode;

  public ConsignmentCard() {
    setName(cardName);
  }

  public Long getBookingTimestamp() {
    return bookingTimestamp;
  }

  public Long getCompassCreationTimestamp() {
    return compassCreationTimestamp;
  }

  public String getCnoteType() {
    return cnoteType;
  }

  public BigDecimal getChargeWeight() {
    return chargeWeight;
  }

  public BigDecimal getVolume() {
    return volume;
  }

  public Integer getBoxes() {
    return boxes;
  }

  public String getZoomConsignmentStatus() {
    return zoomConsignmentStatus;
  }

  public String getConsignmentBookStatus() {
    return consignmentBookStatus;
  }

  public String getFromBranchCode() {
    return fromBranchCode;
  }

  public String getToBranchCode() {
    return toBranchCode;
  }

  public String getFromPcCode() {
    return fromPcCode;
  }

  public String getToPcCode() {
    return toPcCode;
  }

  public String getFromPincode() {
    return fromPincode;
  }

  public String getToPincode() {
    return toPincode;
  }

  public String getFromCity() {
    return fromCity;
  }

  public String getToCity() {
    return toCity;
  }

  public String getFromStateIsoCode() {
    return fromStateIsoCode;
  }

  public String getToStateIsoCode() {
    return toStateIsoCode;
  }

  public void setBookingTimestamp(Long bookingTimestamp) {
    this.bookingTimestamp = bookingTimestamp;
  }

  public void setCompassCreationTimestamp(Long compassCreationTimestamp) {
    this.compassCreationTimestamp = compassCreationTimestamp;
  }

  public void setCnoteType(String cnoteType) {
    this.cnoteType = cnoteType;
  }

  public void setChargeWeight(BigDecimal chargeWeight) {
    this.chargeWeight = chargeWeight;
  }

  public void setVolume(BigDecimal volume) {
    this.volume = volume;
  }

  public void setBoxes(Integer boxes) {
    this.boxes = boxes;
  }

  public void setZoomConsignmentStatus(String zoomConsignmentStatus) {
    this.zoomConsignmentStatus = zoomConsignmentStatus;
  }

  public void setConsignmentBookStatus(String consignmentBookStatus) {
    this.consignmentBookStatus = consignmentBookStatus;
  }

  public void setFromBranchCode(String fromBranchCode) {
    this.fromBranchCode = fromBranchCode;
  }

  public void setToBranchCode(String toBranchCode) {
    this.toBranchCode = toBranchCode;
  }

  public void setFromPcCode(String fromPcCode) {
    this.fromPcCode = fromPcCode;
  }

  public void setToPcCode(String toPcCode) {
    this.toPcCode = toPcCode;
  }

  public void setFromPincode(String fromPincode) {
    this.fromPincode = fromPincode;
  }

  public void setToPincode(String toPincode) {
    this.toPincode = toPincode;
  }

  public void setFromCity(String fromCity) {
    this.fromCity = fromCity;
  }

  public void setToCity(String toCity) {
    this.toCity = toCity;
  }

  public void setFromStateIsoCode(String fromStateIsoCode) {
    this.fromStateIsoCode = fromStateIsoCode;
  }

  public void setToStateIsoCode(String toStateIsoCode) {
    this.toStateIsoCode = toStateIsoCode;
  }
}
