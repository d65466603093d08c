/*
 * Contract statuses, each with a label from getStr; DRAFTED keeps its upper-case name, while the
 * others use readable text such as "Pending - BD Owner".
 */
package com.dortavik.financereporting.enums;

public enum ContractStatus {

  DRAFTED("DRAFTED"),
  PENDING_BD_OWNER("Pending - BD Owner"),
  PENDING_FINANCE_MANAGER("Pending - Finance Manager"),
  APPROVED("Approved"),
  REJECTED("Rejected"),
  ACTIVE("Active"),
  EXPIRED("Expired"),
  DISCARDED("Discarded"),
  ;

  private String str;

  ContractStatus(String str) {
    this.str = str;
  }

  public String getStr() {
    return str;
  }
}
