/*
 * Holds the figures of a DSR summary email for one date-range type: actual and plan values for
 * total revenue, basic freight and weight, plus charged weight, plan yield and month-level plan
 * figures. Instances come from the builder or from setters, and any field left unset stays null.
 */
package com.dortavik.financereporting.dto;

import com.dortavik.financereporting.enums.DateRangeType;

import java.math.BigDecimal;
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
public class ZoomDsrEmailSummaryDTO {
  private DateRangeType dateRangeType;
  private BigDecimal actualTotalRevenue;
  private BigDecimal planTotalRevenue;
  private BigDecimal actualBasicFreight;
  private BigDecimal planBasicFreight;
  private BigDecimal chargedWeight;
  private BigDecimal actualWeight;
  private BigDecimal planActualWeight;
  private BigDecimal planTotalYield;
  private BigDecimal monthPlanBasicFreight;
  private BigDecimal monthPlanTotalRevenue;
  private BigDecimal monthPlanActualWeight;
}
