/*
 * Carries one incremental change to a client's sales totals for a service type: deltas for
 * revenue, distance and charged weight, plus a trip type and a day timestamp. Lombok generates
 * accessors, a builder and both constructors.
 */
package com.dortavik.financereporting.dto.salesaccumulation;

import com.dortavik.financereporting.enums.ConsignmentTripType;
import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SalesAccumulationUpdateDTO {

	private String clientCode;
	private ServiceType serviceType;
	private BigDecimal deltaRevenue;
	private ConsignmentTripType consignmentTripType;
	/**
	 * The boxed types let a builder leave any delta null.
	 */
	private Long deltaDistanceCovered;
	private BigDecimal deltaChargedWeight;
	private Long dayTimestamp;
}
