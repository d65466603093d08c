/*
 * Holds one client's yield figures for a service type as BigDecimal values keyed by Integer.
 * Lombok supplies accessors, a builder and constructors.
 */
package com.dortavik.financereporting.dto.salesaccumulation;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class YieldDTO {

	private String clientCode;
	private ServiceType serviceType;
	private Map<Integer, BigDecimal> yieldByMonth;
}
