/*
 * Sort keys for invoice lists, as bare constants with no labels.
 */
package com.dortavik.financereporting.enums;

public enum InvoiceSortOptions {

  DUE_DATE,
  CREATION_DATE,
  OPEN_AMOUNT,
}
