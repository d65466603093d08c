/*
 * Report filter keys and values. The private constructor throws to stop instantiation, even
 * through reflection.
 */
package com.dortavik.financereporting.utils;

public final class Constants {

  private Constants() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }
  public static final String REPORTS_FILTER_BOOKING_TIME_RANGE = "booking_range";
  public static final String REPORTS_FILTER_BILLING_STATUS = "billing_status";

  public static final String REPORTS_FILTER_VALUE_CN_UNBILLED_STATUS =
      "UNBILLED,DATA_MISSING,BILLING_IN_PROGRESS";
}
