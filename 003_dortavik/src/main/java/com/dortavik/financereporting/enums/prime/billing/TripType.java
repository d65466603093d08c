/*
 * Names the two trip types, each with a display label and a lookup by constant name.
 */
package com.dortavik.financereporting.enums.prime.billing;

public enum TripType {
  ONE_WAY_TRIP("One Way Trip"),
  ROUND_TRIP("Round Trip");

  private String label;

  TripType(String label) {
    this.label = label;
  }

  public String getStr() {
    return label;
  }

  /**
   * Matches the exact, case-sensitive constant name and returns null for null or unknown input,
   * where valueOf would throw.
   */
  public static TripType getTripType(String name) {
    for (TripType tripType : values()) {
      if (tripType.name().equals(name)) {
        return tripType;
      }
    }
    return null;
  }
}
