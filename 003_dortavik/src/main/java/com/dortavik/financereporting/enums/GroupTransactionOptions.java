/*
 * Options for grouping transactions, each with a display name; BUSINESS_SPOC_1 to BUSINESS_SPOC_5
 * differ only in number.
 */
package com.dortavik.financereporting.enums;

public enum GroupTransactionOptions {

  CLIENT_CODE("Client"),
  PARENT_CODE("Parent Client"),
  BUSINESS_TYPE("Business Type"),
  BUSINESS_SPOC_1("Business Spoc 1"),
  BUSINESS_SPOC_2("Business Spoc 2"),
  BUSINESS_SPOC_3("Business Spoc 3"),
  BUSINESS_SPOC_4("Business Spoc 4"),
  BUSINESS_SPOC_5("Business Spoc 5"),
  ;

  private String displayName;

  GroupTransactionOptions(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * Changes the label on the single shared enum constant, so every later caller sees the new name
   * for the rest of the run.
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
