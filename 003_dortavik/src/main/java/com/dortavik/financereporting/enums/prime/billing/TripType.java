package com.dortavik.financereporting.enums.prime.billing;

public enum TripType {
  ONE_WAY_TRIP("One Way Trip"),
  ROUND_TRIP("Round Trip");

  private String label;

  TripType(String str) {
    this.label = str;
  }

  public String getStr() {
    return label;
  }

  /**
   * Matches the exact, case-sensitive constant name, not the label; unknown or null input returns
   * null.
   */
  public static TripType getTripType(String visibilityType) {
    for (TripType v : values()) {
      if (v.name().equals(visibilityType)) {
        return v;
      }
    }
    return null;
  }
}
