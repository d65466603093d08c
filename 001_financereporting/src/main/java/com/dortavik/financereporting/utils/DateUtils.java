/*
 * Formats Joda DateTimes as day-month-year strings in the Asia/Kolkata zone and builds zone-set
 * SimpleDateFormats. It also lists every calendar day between two epoch-millisecond instants as
 * pattern-formatted strings.
 */
package com.dortavik.financereporting.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class DateUtils {

  private static final String dateTimeFormat = "dd-MM-yyyy";
  /**
   * hh with aa is a 12-hour clock, so 15:05 local prints as 03:05:00 PM.
   */
  private static final String dateTimeFormatWithTime = "dd-MM-yyyy hh:mm:ss aa";
  private static final String IST = "Asia/Kolkata";

  public static String getDateFormat(DateTime dateTime) {
    return DateTimeFormat.forPattern(dateTimeFormat).withZone(DateTimeZone.forID(IST)).print(dateTime);
  }

  public static String getDateTimeFormat(DateTime dateTime) {
    return DateTimeFormat
        .forPattern(dateTimeFormatWithTime)
        .withZone(DateTimeZone.forID(IST))
        .print(dateTime);
  }

  public static SimpleDateFormat getSimpleDateFormat(String format,String timeZone) {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
    return sdf;
  }

  /**
   * Adds each formatted day from start until it formats the same as end or passes it, then always
   * appends end. For example, start 23:00 on one day and end 01:00 two days later yield three
   * strings.
   */
  public static List<String> getDatesBetweenInclusive(long start, long end,String pattern) {
    DateTime s = new DateTime(start).withZone(DateTimeZone.forID(IST));
    DateTime e = new DateTime(end ).withZone(DateTimeZone.forID(IST));
    // Throws when start is later than end. Equal instants give a single entry.
    if(s.isAfter(end)){
      throw new RuntimeException("Start date cannot be before end date.");
    }
    List<String> totalDates = new ArrayList<>();
    while (!s.toString(pattern).equals(e.toString(pattern))) {
      totalDates.add(s.toString(pattern));
      s = s.plusDays(1);
      if(s.isAfter(e)){
        break;
      }
    }
    totalDates.add(e.toString(pattern));
    return totalDates;
  }
}
