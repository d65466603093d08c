/*
 * Flat invoice detail record with Lombok getters, setters, a no-arg constructor and an all-args
 * constructor taking all 28 fields in declaration order. @ConstructorProperties names each
 * parameter so tools that read it, such as Jackson, can bind values by name. That name list must
 * match the field order exactly; adding, removing or reordering a field without updating it
 * assigns values to the wrong parameters.
 */
package com.dortavik.financereporting.clientportal.response;

import com.dortavik.financereporting.enums.InvoiceSubType;
import com.dortavik.financereporting.enums.InvoiceType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.VerificationStatus;
import com.dortavik.financereporting.enums.InvoiceStatus;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"invoiceNumber", "clientCode",
    "dueDate", "dueAmount", "invoiceAmount", "noteAmount",
    "serviceType", "invoiceType", "clientName",
    "status", "verificationStatus", "numberOfComponents",
    "baseAmount", "igst", "sgst", "cgst", "ugst", "totalAmount",
    "createdAt", "createdBy", "remarks", "url", "billedFrom", "billedTo", "invoiceSubType",
    "annexureUrl", "dortavikAddress", "clientAddress"})))
@NoArgsConstructor
public class InvoiceDetailDTO {

  private String invoiceNumber;

  private String clientCode;

  private Long dueDate;

  private BigDecimal dueAmount;

  private BigDecimal invoiceAmount;

  private BigDecimal noteAmount;

  private ServiceType serviceType;

  private InvoiceType invoiceType;

  private String clientName;

  private InvoiceStatus status;

  private VerificationStatus verificationStatus;

  private Long numberOfComponents;

  private BigDecimal baseAmount;

  // The tax parts are separate BigDecimal values, and nothing in this class ties them to
  // baseAmount or totalAmount.
  private BigDecimal igst;

  private BigDecimal sgst;

  private BigDecimal cgst;

  private BigDecimal ugst;

  private BigDecimal totalAmount;

  private Long createdAt;

  private String createdBy;

  private String remarks;

  private String url;

  private Long billedFrom;

  private Long billedTo;

  private InvoiceSubType invoiceSubType;

  private String annexureUrl;

  private String dortavikAddress;

  private String clientAddress;
}
