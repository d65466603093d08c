/*
 * Prime contract route statuses, each with a display name from getDisplayName; labels such as
 * "Pending BD Owner" drop the hyphen that ContractStatus uses.
 */
package com.dortavik.financereporting.enums;

/**
 * Status of a prime contract route.
 */
public enum PrimeContractRouteStatus {

  NOT_SUBMITTED ("Not Submitted"),
  PENDING_BD_OWNER ("Pending BD Owner"),
  PENDING_FINANCE_MANAGER ("Pending Finance Manager"),
  APPROVED ("Approved"),
  REJECTED ("Rejected"),
  ACTIVE ("Active"),
  EXPIRED ("Expired"),
  /**
   * PENDING_CONTRACT_APPROVAL follows DISCARDED, so it comes last, with ordinal 8.
   */
  DISCARDED ("Discarded")
  ,PENDING_CONTRACT_APPROVAL ("Pending Contract Approval"),
  ;

  private String displayName;

  PrimeContractRouteStatus(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
