/*
 * Pairs a total revenue and a total distance as BigDecimal values, which stay null when built or
 * constructed without them.
 */
package com.dortavik.financereporting.dto;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PrimeMetricDTO {

  private BigDecimal totalRevenue;
  private BigDecimal totalDistance;

}
