/*
 * Holds one client's revenue, charged weight and trip counts for a service type, each in a map
 * with Integer keys.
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
public class WalletShareDTO {

	private String clientCode;
	private ServiceType serviceType;
	/**
	 * Nothing ties the three maps' key sets together, so a key in one may be absent from another.
	 */
	private Map<Integer, BigDecimal> revenueByMonth;
	private Map<Integer, BigDecimal> chargedWeightByMonth;
	private Map<Integer, Long> numberOfTripsByMonth;
}
