package com.dortavik.financereporting.enums;

/**
 * This enum represents the basis on which the date filters should filter the trip book.
 **/
public enum DateRangeBasis {

  TRIP_START("Trip Start"),
  TRIP_END("Trip End"),
  ;

  /**
   * Label shown for the basis, e.g. "Trip End" for TRIP_END.
   */
  private String displayName;

  DateRangeBasis(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
