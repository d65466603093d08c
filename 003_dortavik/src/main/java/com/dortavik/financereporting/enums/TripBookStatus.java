package com.dortavik.financereporting.enums;

public enum TripBookStatus {

  /**
   * Set at the time of trip closure, if there are some data missing (like some epod/trip has been created without a cN book)
   * When we wish to force bill this trip, then we modify the status to DATA MISSING.
   */
  INCOMPLETE("INCOMPLETE"),

  /**
   * The trip book has been closed, but some data is missing to generate the bill.
   * Like, a combo trip has its cn book un-aligned/un-matched, or there is some mismatch, etc.
   */
  DATA_MISSING("DATA MISSING"),

  /**
   * State reached from BILLING_IN_PROGRESS once its conditions are met.
   */
  UNBILLED("UNBILLED"),
  BILLED("BILLED"),
  EXCLUDED("EXCLUDED"),

  /**
   * The trip billing is not triggered, which means, it will not create bills over the trip/trip book, as it hasn't
   * yet attained the required state (trip closed), or it belongs to some excluded client, or its a delhi hub trip, etc.
   * Once the conditions are met, we set it unbilled.
   */
  BILLING_IN_PROGRESS("BILLING IN PROGRESS")
  ;


  /**
   * Label differs from name() for multi-word states: DATA_MISSING reads "DATA MISSING", with a
   * space instead of the underscore.
   */
  private String str;

  TripBookStatus(String str) {
    this.str = str;
  }

  public String getStr() {
    return str;
  }
}
