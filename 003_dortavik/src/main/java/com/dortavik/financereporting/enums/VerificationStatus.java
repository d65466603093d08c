package com.dortavik.financereporting.enums;

/**
 * The status of verification of an invoice
 */
public enum VerificationStatus {

  /**
   * The invoice is awaiting verification from the client's finance
   */
  VERIFICATION_PENDING,

  /**
   * The invoice has been verified by the client with no discrepancy found in the billing
   */
  VERIFIED,

  /**
   * The invoice has been disputed by the client and awaits resolution
   */
  DISPUTED,
  /**
   * The constant list ends here; add new verification states above this line.
   */
  ;
}
