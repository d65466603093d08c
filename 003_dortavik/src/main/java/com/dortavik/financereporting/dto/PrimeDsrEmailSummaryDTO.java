/*
 * Carries twenty preformatted string values, created through the Lombok builder, the all-arguments
 * constructor, or the no-argument constructor plus setters; no field is computed, parsed or
 * validated here, so callers must format numbers before storing them.
 */
package com.dortavik.financereporting.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PrimeDsrEmailSummaryDTO {

  private String revenuePlanYesterday;
  private String revenueActualYesterday;
  private String revenueSayDoRatioYesterday;
  private String revenuePlanMTD;
  private String revenueActualMTD;
  private String revenueSayDoRatioMTD;
  private String revenueActualLMTD;
  private String revenuePercentChange;
  private String revenueRunRateCurrent;
  private String revenueRunRateRequired;

  /**
   * Trip fields mirror the ten revenue fields in name pattern and order, so the generated
   * all-arguments constructor takes every revenue value before any trip value.
   */
  private String numberOfTripsPlanYesterday;
  private String numberOfTripsActualYesterday;
  private String numberOfTripsSayDoRatioYesterday;
  private String numberOfTripsPlanMTD;
  private String numberOfTripsActualMTD;
  private String numberOfTripsSayDoRatioMTD;
  private String numberOfTripsActualLMTD;
  private String numberOfTripsPercentChange;
  private String numberOfTripsRunRateCurrent;
  private String numberOfTripsRunRateRequired;


}
