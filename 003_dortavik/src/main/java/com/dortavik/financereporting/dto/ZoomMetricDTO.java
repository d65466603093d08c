/*
 * Carries a revenue total and a charged-weight total as BigDecimal values, with Lombok generating
 * constructors, getters, setters and a builder.
 */
package com.dortavik.financereporting.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class ZoomMetricDTO {

    private BigDecimal totalRevenue;
    private BigDecimal totalChargedWeight;
}
