/*
 * Response object carrying one invoice's data: client, the tax split into IGST, SGST, CGST and
 * UGST, status fields, fields for credit and debit notes, and ledger fields such as billing period
 * and open amount. Lombok generates the accessors, the builder and both constructors, and nothing
 * here derives totals from the tax parts.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.VerificationStatus;
import com.dortavik.financereporting.enums.InvoiceStatus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@Builder
@NoArgsConstructor
@Getter
@Setter
public class InvoiceDTO {

  private String invoiceNumber;
  private String type;
  private String clientCode;
  private String clientName;
  private ServiceType serviceType;
  private InvoiceStatus status;
  private VerificationStatus verificationStatus;
  private BigDecimal baseAmount;
  private BigDecimal igst;
  private BigDecimal sgst;
  private BigDecimal cgst;
  private BigDecimal ugst;
  private BigDecimal totalAmount;
  private Long createdAt;
  private String createdBy;
  private String remarks;
  private String url;
  private Integer numberOfComponents;

  //  CreditNote and DebitNote members
  private String linkedInvoiceNumber;
  private String noteNature;

  //LEDGER SPECIFIC FIELDS
  private Long billedFrom;
  private Long billedTo;
  private Long dueDate;
  private BigDecimal openAmount;

  /**
   * Objects built with the builder start with an empty map instead of null when this field is not
   * set.
   */
  @Builder.Default
  private Map<String, EntityActionLedgerDTO> statusToAction = new HashMap<>(0);

}
