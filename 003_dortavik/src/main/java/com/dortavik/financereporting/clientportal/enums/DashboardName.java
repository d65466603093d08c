/*
 * Dashboards known to the client portal, each with fixed title text; DashboardLabel constants
 * point back here to group their labels.
 */
package com.dortavik.financereporting.clientportal.enums;

public enum DashboardName {

  DUE_INVOICE("All Invoices"),
  BILLED_AMOUNT("Billed Amount");

  private final String displayName;

  DashboardName(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

}
