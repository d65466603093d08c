/*
 * Freight types with display names; AD_HOC shows as "AdHoc", with no underscore or space.
 */
package com.dortavik.financereporting.enums;

public enum FreightType {

  REGULAR ("Regular"),
  AD_HOC ("AdHoc"),
  SPOT ("Spot");

  private String displayName;

  FreightType(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
