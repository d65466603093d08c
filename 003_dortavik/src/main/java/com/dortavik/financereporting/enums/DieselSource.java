/*
 * Lists diesel price sources with display names; IOCL_IF_NOT_MY_PETROL_PRICE is its own constant,
 * so code must check it separately.
 */
package com.dortavik.financereporting.enums;

public enum DieselSource {

  MY_PETROL_PRICE("My Petrol Price"),
  IOCL("IOCL"),
  IOCL_IF_NOT_MY_PETROL_PRICE("IOCL If Not My Petrol Price"),
  ;

  private String displayName;

  DieselSource(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
