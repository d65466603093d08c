/*
 * Collects invoice search criteria: lists of clients, statuses, numbers, service types, sub-types
 * and verification statuses, plus a date range with its date type, open-amount bounds, sorting and
 * a number pattern. Lombok generates only getters and setters, so a new instance starts with every
 * field null.
 */
package com.dortavik.financereporting.dto.request;

import com.dortavik.financereporting.enums.InvoiceDateType;
import com.dortavik.financereporting.enums.InvoiceSortOptions;
import com.dortavik.financereporting.enums.InvoiceSubType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.VerificationStatus;
import com.dortavik.financereporting.enums.InvoiceStatus;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InvoiceFilterDTO {
	private List<String> clientCodes;
	private List<InvoiceStatus> statuses;
	private List<String> invoiceNumbers;
	private List<ServiceType> serviceType;
	private InvoiceDateType invoiceDateType;
	private List<InvoiceSubType> invoiceSubTypes;
	/**
	 * Boxed Long, so an unset date bound stays null rather than zero.
	 */
	private Long fromDate;
	private Long toDate;
	private List<VerificationStatus> verificationStatuses;
	private BigDecimal minOpenAmount;
	private BigDecimal maxOpenAmount;
	private InvoiceSortOptions sortBy;
	/**
	 * Boxed Boolean, so a request may leave the direction null as well as true or false.
	 */
	private Boolean sortDirection;
	private String invoiceNumberPattern;
}
