/*
 * Lists statuses, each paired with a string identical to its own constant name, which getStr
 * returns unchanged.
 */
package com.dortavik.financereporting.enums;

public enum CnBookStatus {

  UNBILLED("UNBILLED"),
  BILLED("BILLED"),
  REJECTED("REJECTED"),
  EXCLUDED("EXCLUDED"),
  DELETED("DELETED"),
  STALE("STALE"),
  BILLING_IN_PROGRESS("BILLING_IN_PROGRESS"),
  DORMANT("DORMANT"),
  DATA_MISSING("DATA_MISSING");
  private String str;

  CnBookStatus(String str) {
    this.str = str;
  }

  public String getStr() {
    return str;
  }
}
