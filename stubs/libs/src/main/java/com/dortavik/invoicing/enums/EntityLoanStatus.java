// Stand-in for the maker's invoicing library enum: the states a loan against an invoice or note
// goes through here, with NOT_PRESENT for an entity that has no loan.
package com.dortavik.invoicing.enums;

public enum EntityLoanStatus {
  NOT_PRESENT, PROCESSING, SUCCESS, FAILED
}
