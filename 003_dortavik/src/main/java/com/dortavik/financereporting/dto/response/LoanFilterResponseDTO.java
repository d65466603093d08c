/*
 * Holds one row of a loan filter result and turns raw query values into response fields. The
 * ten-argument constructor derives the timestamp from the date, GST as post-tax minus pre-tax, and
 * the loan status enum from its name. Lombok's other constructors and setters assign fields
 * without any of that derivation.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.invoicing.enums.EntityLoanStatus;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoanFilterResponseDTO {
  private String clientName;
  private String entityNumber;
  private Date entityDate;
  private Long entityTimestamp;
  private BigDecimal preTaxAmount;
  private BigDecimal gstAmount;
  private BigDecimal postTaxAmount;
  private EntityLoanStatus entityLoanStatus;
  private String type;
  private String loanId;
  private String requestedBy;
  private Long requestedAt;


  public LoanFilterResponseDTO(String clientName,
                               String entityNumber,
                               Date entityDate,
                               BigDecimal preTaxAmount,
                               BigDecimal postTaxAmount,
                               String status, String type, String loanId,
                               String requestedBy, Long requestedAt) {
    this.clientName = clientName;
    this.entityNumber = entityNumber;
    this.entityDate = entityDate;
    // A null date gives a null timestamp instead of failing.
    this.entityTimestamp = entityDate == null ? null : entityDate.getTime();
    this.preTaxAmount = preTaxAmount;
    this.postTaxAmount = postTaxAmount;
    // Example: pre-tax 1000 and post-tax 1180 give GST 180; a null in either amount throws here.
    this.gstAmount = postTaxAmount.subtract(preTaxAmount);
    // A null status becomes NOT_PRESENT, and any other string must exactly match a constant name
    // or valueOf throws IllegalArgumentException.
    this.entityLoanStatus = (status == null ? EntityLoanStatus.NOT_PRESENT
        : EntityLoanStatus.valueOf(status));
    this.type = type;
    this.loanId = loanId;
    this.requestedBy = requestedBy;
    this.requestedAt = requestedAt;
  }
}
