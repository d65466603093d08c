/*
 * Two route types, each with a display name; the trailing comma before the semicolon adds no
 * constant.
 */
package com.dortavik.financereporting.enums;

public enum RouteType {

  ONE_WAY_TRIP ("One Way Trip"),
  ROUND_TRIP ("Round Trip"),;

  private String displayName;

  RouteType(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
