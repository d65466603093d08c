/*
 * Describes one trip for a response card: origin and destination cities, total charges, status,
 * departure time, vehicle type and number, and distance in kilometres. The constructor sets the
 * inherited name to "Trip Details".
 */
package com.dortavik.financereporting.dto.response.cards;

import java.math.BigDecimal;
import lombok.ToString;

/**
 * Lombok's generated toString lists only the fields declared in this class, because callSuper
 * defaults to false, so name and filterHelper from Card are left out; the static cardName is
 * skipped too.
 */
@ToString
public class TripCard extends Card {

  private static final String cardName = "Trip Details";

  private String originCity;
  private String destinationCity;
  private BigDecimal totalCharges;
  private String status;
  private Long departureTimestamp;
  private String vehicleType;
  private String vehicleNumber;
  /**
   * A Long count of whole kilometres, so fractions are not kept and an unknown distance stays
   * null.
   */
  private Long distanceCoveredKms;

  public TripCard() {
    setName(cardName);
  }

  public String getOriginCity() {
    return originCity;
  }

  public String getDestinationCity() {
    return destinationCity;
  }

  public BigDecimal getTotalCharges() {
    return totalCharges;
  }

  public String getStatus() {
    return status;
  }

  public Long getDepartureTimestamp() {
    return departureTimestamp;
  }

  public String getVehicleType() {
    return vehicleType;
  }

  public String getVehicleNumber() {
    return vehicleNumber;
  }

  public Long getDistanceCoveredKms() {
    return distanceCoveredKms;
  }

  public void setOriginCity(String originCity) {
    this.originCity = originCity;
  }

  public void setDestinationCity(String destinationCity) {
    this.destinationCity = destinationCity;
  }

  public void setTotalCharges(BigDecimal totalCharges) {
    this.totalCharges = totalCharges;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setDepartureTimestamp(Long departureTimestamp) {
    this.departureTimestamp = departureTimestamp;
  }

  public void setVehicleType(String vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setVehicleNumber(String vehicleNumber) {
    this.vehicleNumber = vehicleNumber;
  }

  public void setDistanceCoveredKms(Long distanceCoveredKms) {
    this.distanceCoveredKms = distanceCoveredKms;
  }
}
