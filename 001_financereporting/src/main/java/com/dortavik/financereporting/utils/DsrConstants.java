/*
 * Constants for the DSR reports: report codes, a fixed +05:30 zone, date and time patterns, size
 * and page limits, and string keys that name date-range filters and computed values. The private
 * constructor throws to stop instantiation.
 */
package com.dortavik.financereporting.utils;

import org.joda.time.DateTimeZone;

public final class DsrConstants {

  private DsrConstants() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  public static final String ZOOM_DSR_CODE = "ZOOM_DSR";
  public static final String ZOOM_DSR_DELIVERY_CODE = "ZOOM_DSR_DELIVERY";

  /**
   * This is a fixed offset rather than a region ID, so no zone rules ever change it. DateUtils
   * uses the Asia/Kolkata ID, which gives the same +05:30 for present-day instants.
   */
  public static final DateTimeZone IST = DateTimeZone.forOffsetHoursMinutes(5, 30);
  /**
   * 24 × 60 × 60 × 1000 = 86,400,000 ms.
   */
  public static final Long MILLIS_IN_A_DAY = 86400000L;
  public static final String DATE_FORMAT = "dd/MM/yyyy";
  /**
   * hh with a is a 12-hour clock, whereas DATE_TIME_FORMAT uses the 24-hour HH.
   */
  public static final String TIME_FORMAT = "hh:mm:ss a";
  public static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm";
  /**
   * EEEE prints the full weekday name and MMMM the full month name, both in the default locale.
   */
  public static final String DATE_DAY_TIME_FORMAT = "EEEE, dd MMMM yyyy";
  /**
   * Equals 10 × 1024 × 1024.
   */
  public static final Long EMAIL_ATTACHMENT_MAX_SIZE = 10485760L;
  public static final Integer MAX_PAGE_SIZE = 100;
  public static final Integer DEFAULT_PAGE_SIZE = 20;

  public static final String FILE_PATH_SEPARATOR = "/";

  public static final String START_OF_THIS_MONTH = "START_OF_THIS_MONTH";
  public static final String END_OF_THIS_MONTH = "END_OF_THIS_MONTH";
  public static final String MONTH_TILL_DATE = "MONTH_TILL_DATE";



  public static final String START_OF_LAST_MONTH = "START_OF_LAST_MONTH";
  public static final String LAST_MONTH_TILL_DATE = "LAST_MONTH_TILL_DATE";
  public static final String DAYS_PASSED = "DAYS_PASSED";
  public static final String DAYS_LEFT = "DAYS_LEFT";
  public static final String START_TIME = "START_TIME";
  public static final String END_TIME = "END_TIME";
  /**
   * Both date-range filter names are lower-case keys, unlike the upper-case value keys above.
   */
  public static final String CREATED_DATE_RANGE_FILTER_NAME = "created_date_range";
  public static final String DELIVERY_DATE_RANGE_FILTER_NAME = "delivery_date_range";
  public static final String DATE_TO_FETCH_FOR = "DATE_TO_FETCH_FOR";

  public static final String CREATED_TIMESTAMP = "created_timestamp";
  public static final String DELIVERY_TIMESTAMP = "delivery_timestamp";


  public static final String DSR_CODE_NOT_SUPPORTED_ERROR = "DSR Code not supported";
  public static final String DSR_CODE_STRING = "DSR_CODE";
}
