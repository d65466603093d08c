// Stand-in for the maker's invoicing library DTO of this name: a loan taken against an invoice or
// a note, as the invoice service records it in entity_loan_detail.
package com.dortavik.invoicing.dtos;

import com.dortavik.invoicing.enums.EntityLoanStatus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EntityLoanWrapper {

  private String entityIdentifier;

  private String loanId;

  private EntityLoanStatus status;

  private String assetUrl;

  private String podUrl;

  private String requestedBy;

  private Long requestedAt;
}
