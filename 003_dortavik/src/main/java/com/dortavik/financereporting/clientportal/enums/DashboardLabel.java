/*
 * Fixed labels shown on dashboards, each tied to exactly one DashboardName and a display text;
 * DUE_INVOICE owns three labels and BILLED_AMOUNT owns two.
 */
package com.dortavik.financereporting.clientportal.enums;

public enum DashboardLabel {

  DUE_INVOICE(DashboardName.DUE_INVOICE, "Due"),

  NOT_DUE_INVOICE(DashboardName.DUE_INVOICE, "Not Due"),

  CLEARED_INVOICE(DashboardName.DUE_INVOICE, "Cleared"),

  DUE_AMOUNT(DashboardName.BILLED_AMOUNT, "Due Amount"),

  NOT_DUE_AMOUNT(DashboardName.BILLED_AMOUNT, "Not Due Amount");

  /**
   * Owning dashboard, set once when the constant is created; filtering values() on this field
   * gives one dashboard's labels.
   */
  private final DashboardName dashboardName;

  private final String displayName;


  DashboardLabel(DashboardName dashboardName, String displayName) {
    this.dashboardName = dashboardName;
    this.displayName = displayName;
  }

  public DashboardName getDashboardName() {
    return dashboardName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
