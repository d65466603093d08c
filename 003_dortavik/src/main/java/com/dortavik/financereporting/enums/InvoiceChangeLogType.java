package com.dortavik.financereporting.enums;

/**
 * This enum defines the field being changed in the invoice in the change logs
 */
public enum InvoiceChangeLogType {

  /**
   * Only discount and note changes have a log type here.
   */
  DISCOUNT,

  NOTE,
  ;
}
