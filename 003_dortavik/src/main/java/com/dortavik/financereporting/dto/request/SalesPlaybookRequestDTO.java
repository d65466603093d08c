/*
 * Holds the criteria for a sales playbook query: a client code, a from/to range, a service type
 * and an order id, printed through a hand-written toString.
 */
package com.dortavik.financereporting.dto.request;

import com.dortavik.financereporting.enums.ServiceType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@AllArgsConstructor
@Getter
@Setter
public class SalesPlaybookRequestDTO {
	String clientCode;
	Long fromDate;
	Long toDate;
	ServiceType serviceType;
	String orderId;

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and null values print as the text null, e.g.
		// clientCode='null'.
		return "SalesPlaybookRequestDTO{" + "clientCode='" + clientCode + '\'' + ", fromDate=" + fromDate
				+ ", toDate=" + toDate + ", serviceType=" + serviceType + ", orderId='" + orderId + '\'' + '}';
	}
}
