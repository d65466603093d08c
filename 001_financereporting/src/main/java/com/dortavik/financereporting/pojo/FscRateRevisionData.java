/*
 * Holds one route's rate revision figures as a mutable bean: route and vehicle descriptors, trip
 * counts, billing-rate sums and maxima, and current versus proposed basic freight.
 */
package com.dortavik.financereporting.pojo;

import java.math.BigDecimal;
import lombok.Data;

/**
 * Lombok generates getters, setters, a no-argument constructor, and value-based equals, hashCode
 * and toString over every field.
 */
@Data
public class FscRateRevisionData {
  private String contractRouteCode;
  private String contractRoute;
  private String tripType;
  private String freightType;
  private String vehicleType;
  private BigDecimal freightAmount;
  private String chargeBasis;
  private BigDecimal currentBaseRate;
  private BigDecimal minimumBillingRateToBreach;
  private Long latestTripDate;
  private BigDecimal latestBillingRate;
  private BigDecimal sumBillingRateAllTrips;
  private BigDecimal sumBillingRateBreachedTrips;
  private BigDecimal sumFscBreachedTrips;
  private BigDecimal maxBillingRate;
  private BigDecimal sampleDieselRateDifference;
  private BigDecimal sampleCalculatedFsc;
  /**
   * Counts and dates use wrapper types, so an unset value is null, not zero.
   */
  private Integer countAllTrips;
  private Integer countBreachedTrips;
  private Long proposedEffectiveDate;
  private Integer countTripsAfterProposedEffective;
  private BigDecimal currentBasicFreightAllTrip;
  private BigDecimal proposedBasicFreightMinimum;
  private BigDecimal proposedBasicFreightMaximum;
}
