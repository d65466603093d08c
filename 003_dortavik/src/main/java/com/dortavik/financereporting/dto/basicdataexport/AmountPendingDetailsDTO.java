/*
 * Holds one client's pending amounts for one service type, split into unbilled, pending-invoice
 * and total values, with Lombok generating constructors, accessors, equals and hashCode.
 */
package com.dortavik.financereporting.dto.basicdataexport;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class AmountPendingDetailsDTO {

	private String clientCode;
	private ServiceType businessType;
	private BigDecimal unbilledAmount;
	private BigDecimal pendingInvoiceAmount;
	private BigDecimal totalPendingAmount;
	


}
