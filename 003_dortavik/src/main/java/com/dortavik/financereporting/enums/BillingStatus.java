package com.dortavik.financereporting.enums;

/**
 * This enum defines the billing status for a client.
 */
public enum BillingStatus {
  UNBILLED ("Unbilled"),  //all the prospective clients will have this status
  DATA_MISSING ("Data Missing"),
  BILLED("Billed"),
  DORMANT("Dormant"),
  DELETED("Deleted"),
  BILLING_IN_PROGRESS("Billing In Progress"),
  EXCLUDED("Excluded"); //all the entities which are ignored by the billing engine at the time of bill generation


  /**
   * Label for display; it differs from name(), e.g. BILLING_IN_PROGRESS shows as "Billing In
   * Progress".
   */
  private String displayName;

  BillingStatus(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
