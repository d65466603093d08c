/*
 * Maps each invoice date choice to a field name: DUE_DATE gives "dueDate", CREATION_DATE gives
 * "createdAt".
 */
package com.dortavik.financereporting.enums;

public enum InvoiceDateType {

  DUE_DATE("dueDate"),
  CREATION_DATE("createdAt"),
  ;

  private String dateField;

  InvoiceDateType(String dateField) {
    this.dateField = dateField;
  }

  public String getDateField() {
    return dateField;
  }
}
