package com.dortavik.financereporting.enums;

/**
 * denotes the status of the client
 */
public enum ClientStatus {

  PENDING("Pending"), //After adding the client
  ACTIVE("Active"),
  REJECTED("Rejected"),
  INACTIVE("Inactive"); //could be upsold (old=inactive)

  /**
   * Display label; it differs from name() only in case, e.g. "Inactive" for INACTIVE.
   */
  private String displayName;

  ClientStatus(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
