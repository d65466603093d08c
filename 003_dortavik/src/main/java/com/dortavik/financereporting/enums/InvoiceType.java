package com.dortavik.financereporting.enums;

/**
 * The kind of an invoice, stored by name in the invoice's type column.
 */
public enum InvoiceType {
  TAX_INVOICE,
  BILL_OF_SUPPLY
}
