package com.dortavik.financereporting.enums;

/**
 * This enum defines the sub type of an invoice.
 */
public enum InvoiceSubType {

  /**
   * This represents the normal invoice, for which UI doesn't need to show confirmation / customisation screen.
   * Differentiated from NORMAL_TO_PAY invoice.
   */
  NORMAL,

  /**
   * This represents the normal invoice, for which UI shows confirmation / customisation screen.
   */
  NORMAL_TO_PAY,

  /**
   * Retail invoice sub type, distinct from both NORMAL variants above.
   */
  RETAIL,
  ;
}
