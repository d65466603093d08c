// Stand-in for the maker's invoicing library DTO of this name: a new loan id and status for the
// loan already recorded against an invoice or a note.
package com.dortavik.invoicing.dtos;

import com.dortavik.invoicing.enums.EntityLoanStatus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EntityLoanUpdateDTO {

  private String entityIdentifier;

  private String loanId;

  private EntityLoanStatus status;
}
