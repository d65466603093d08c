/*
 * Static helpers shared by the finance reports. They hold CSV header and key constants, turn
 * loosely typed values into BigDecimal or BigInteger and then into grouped display strings, and
 * compute Joda DateTime boundaries in the fixed +05:30 zone from DsrConstants.IST. They also parse
 * and format dates and write report text to a temp CSV file. convertObjectToStringValue builds on
 * the two value converters and shows null or unsupported input as the "-" placeholder.
 */
package com.dortavik.financereporting.utils;

import com.ibm.icu.text.DecimalFormat;
import com.dortavik.financereporting.pojo.ZoomBookTransactionDTO;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.function.Function;

import org.apache.commons.lang.StringEscapeUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CommonUtils {

  private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);

  public static final BigDecimal CENT = new BigDecimal(100L);

  /**
   * Emitted as one CSV header line. Several titles keep a leading space after their comma, so that
   * space is part of the column name in the file.
   */
  public static final String CONSIGNMENT_MIS_DOWNLOAD_HEADER = "CNote,Status,Created At,Booking Date,Book Created Date,Consignor Name,Consignor Address,Consignee Name,Consignee Address,From Pincode,From Location,To Pincode,To Location,Pincode Serviceability,Client,PRQ Number,Consignment Liability,Weight,Volume,Number of boxes,CFT,Charged Weight,Per Box weight,Route Rate,Basic Freight,Way Bill Charge,Surcharge,ODA Charge,RCS/FOV,Fuel Linkage Charge,Additional Handling Charge,FOD Charge,Appointment Delivery,Appointment Delivery Charges,COD/DOD,COD/DOD Charges,Mall Delivery Charges,Processing Charges,Sunday Delivery Charges, Green Tax,Metro Congestion, Business Development Surcharge, Liquid Handling, Hazardous Handling, Canteen Delivery, Government Compound Delivery, Railway Delivery, SEZ Delivery, Higher Floor, Delivery Reattempt, IGST,SGST,CGST,UGST,Total Charges,Invoice Value,CN Type,Retail Payment Type,Retail Payment Amount,CPD,Actual Delivery Date, Invoice Number";
  public static final String NEW_LINE = "\n";
  public static final String COMMA = ",";
  public static final String BOOKING_RANGE = "booking_range";
  public static final String CC_EMAIL = "cc_email";
  public static final String TO_EMAIL = "to_email";
  public static final String BCC_EMAIL = "bcc_email";
  public static final String CLIENT_CODE = "client_code";
  /**
   * Written into a cell whenever a value is null, unsupported or not convertible.
   */
  public static final String CSV_EMPTY_FIELD_PLACEHOLDER = "-";
  public static final String HYPHEN = "-";
  public static final int BF_RECON_REPORT_DURATION_LIMIT = 31;
  public static final int OVERALL_CN_SNAPSHOT_REPORT_LIMIT = 90;

  public static final String BF_CONSIGNMENT_RECON_REPORT = "BF_CONSIGNMENT_RECON_REPORT";
  public static final String BF_RECON_RECON_REPORT = "BF_RECON_RECON_REPORT";

  public static final String BF_CONSIGNMENT_RECON_HEADER = "Org, Cnote, Created At, Billing Pre Tax Amount, Billing Tax Amount, Zoom Book Pre Tax Amount, Zoom Book Tax Amount, Billing Amount, Zoom Book Amount";
  public static final String BF_RECON_RECON_HEADER = "Transaction Number, Transaction Amount, Reconciled Amount";

  public static final String ENCRYPTION_SALT = "<ENCRYPTION_SALT>";

  public static final   String   VENDOR_CONTRACT = "VENDOR_CONTRACT";
  public static final   String   EXPENSE_BOOK = "EXPENSE_BOOK";
  public static final   String   ENTITY_CODE = "ENTITY_CODE";
  public static final   String   FROM_TIMESTAMP = "FROM_TIMESTAMP";
  public static final   String   TO_TIMESTAMP = "TO_TIMESTAMP";
  public static final List<String> EXPENSE_IDENTIFIERS = Arrays
      .asList("RENT", "MANPOWER", "FUEL", "BP", "RP", "RLH_FEEDER", "REPAIR_MAINTENANCE",
          "HOUSEKEEPING", "SECURITY", "FAUJI");

  /**
   * Returns null both for null and for unsupported types such as Integer or Long, so a caller
   * cannot tell these cases apart. A String that is not a number throws NumberFormatException. A
   * Double goes through BigDecimal.valueOf, so 0.1 stays 0.1 rather than its full binary
   * expansion.
   */
  public static BigDecimal getBigDecimalValueFromObject(Object object) {
    if (object == null) {
      return null;
    } else if (object instanceof Double) {
      return BigDecimal.valueOf((double) object);
    } else if (object instanceof String) {
      return new BigDecimal((String) object);
    } else if (object instanceof BigDecimal) {
      return (BigDecimal) object;
    } else if (object instanceof BigInteger) {
      return new BigDecimal((BigInteger) object);
    }
    return null;
  }

  /**
   * A BigDecimal is truncated toward zero, so 12.99 becomes 12 and -12.99 becomes -12. Integer and
   * other types give null.
   */
  public static BigInteger getBigIntegerValueFromObject(Object object) {
    if (object == null) {
      return null;
    } else if (object instanceof Long) {
      return BigInteger.valueOf((Long) object);
    } else if (object instanceof String) {
      return new BigInteger((String) object);
    } else if (object instanceof BigInteger) {
      return (BigInteger) object;
    } else if (object instanceof BigDecimal) {
      return ((BigDecimal) object).toBigInteger();
    }
    return null;
  }

  /**
   * convertTo picks the output type, not the input type. For BigDecimal the value is rounded
   * half-even to two places before grouping, so 1234567.125 prints 12,34,567.12 and 1234567.135
   * prints 12,34,567.14. With appendPercent, a "%" is added after the digits. Any other convertTo
   * yields the placeholder.
   */
  public static String convertObjectToStringValue(Object o, Class convertTo, boolean appendPercent) {
    if (BigDecimal.class.equals(convertTo)) {
      BigDecimal bigDecimal = getBigDecimalValueFromObject(o);
      if (bigDecimal == null) {
        return CSV_EMPTY_FIELD_PLACEHOLDER;
      }
      return df.format(bigDecimal.setScale(2, RoundingMode.HALF_EVEN)) + (
          appendPercent ? "%" : "");
    } else if (BigInteger.class.equals(convertTo)) {
      BigInteger bigInteger = getBigIntegerValueFromObject(o);
      if (bigInteger == null) {
        return CSV_EMPTY_FIELD_PLACEHOLDER;
      }
      return nf.format(bigInteger) + (appendPercent ? "%" : "");
    }
    return CSV_EMPTY_FIELD_PLACEHOLDER;
  }

  /**
   * ICU DecimalFormat honours the secondary grouping size, so these patterns group the last three
   * digits and then pairs. For example, 1234567 prints as 12,34,567.
   */
  public static final DecimalFormat df = new DecimalFormat("#,##,##,##0.00");
  public static final DecimalFormat nf = new DecimalFormat("#,##,##,##0");

  /**
   * A null timestamp yields the placeholder. Otherwise the epoch millis are shown in +05:30,
   * whatever the JVM's default zone is.
   */
  public static String timestampToFormattedString(Long timestamp, String format) {
    if (timestamp == null) {
      return CSV_EMPTY_FIELD_PLACEHOLDER;
    }
    return new DateTime(timestamp).withZone(DsrConstants.IST)
        .toString(format);
  }

  /**
   * There is no null check here. The Long argument selects Joda's Object constructor, which treats
   * null as the current instant.
   */
  public static DateTime dateTimeFromLong(Long timestamp) {
    return new DateTime(timestamp).withZone(DsrConstants.IST);
  }

  /**
   * The value is converted to +05:30 first, so the result is midnight of the first day of the
   * local month, not of the input's zone.
   */
  public static DateTime startOfMonth(DateTime date) {
    DateTime dateTime = date.withZone(DsrConstants.IST);
    return dateTime.withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
        .withMillisOfSecond(0);
  }

  /**
   * startOfHour and endOfHour bound the same local hour. The end is at .999 ms, so an inclusive
   * comparison against it covers the final millisecond.
   */
  public static DateTime startOfHour(DateTime date) {
    DateTime dateTime = date.withZone(DsrConstants.IST);
    return dateTime.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
  }

  public static DateTime endOfHour(DateTime date) {
    DateTime dateTime = date.withZone(DsrConstants.IST);
    return dateTime.withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999);
  }

  /**
   * days = 0 gives today's local midnight and 1 gives yesterday's. A negative value moves forward
   * in time.
   */
  public static DateTime startOfLastNthDay(int days) {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    return dateTime.minusDays(days).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
        .withMillisOfSecond(0);
  }

  /**
   * Paired with startOfLastNthDay, this covers one whole local day ending at 23:59:59.999.
   */
  public static DateTime endOfLastNthDay(int days) {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    return dateTime.minusDays(days).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
        .withMillisOfSecond(999);
  }

  public static DateTime startOfToday() {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    return dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
  }

  /**
   * Computes the same instant as startOfToday.
   */
  public static DateTime todayStartOfDay() {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    return dateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
  }

  /**
   * Together with yesterdayEndOfDay, this spans the previous local day in +05:30.
   */
  public static DateTime yesterdayStartOfDay() {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    DateTime yesterdayDateTime = dateTime.minusDays(1);
    return yesterdayDateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
  }

  public static DateTime yesterdayEndOfDay() {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    DateTime yesterdayDateTime = dateTime.minusDays(1);
    return yesterdayDateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999);
  }

  /**
   * Equals startOfMonth applied to the current instant.
   */
  public static DateTime monthStartOfDay() {
    DateTime dateTime = DateTime.now().withZone(DsrConstants.IST);
    return dateTime.withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
        .withMillisOfSecond(0);
  }

  /**
   * Delegates to EncryptionUtils.hexEncode with ENCRYPTION_SALT. Any failure there propagates as
   * the declared Exception.
   */
  public static String encryptUrl(String url) throws Exception {
    return EncryptionUtils.hexEncode(url, ENCRYPTION_SALT);
  }

  /**
   * Formats in the JVM default time zone, unlike the +05:30 helpers above, so the same instant can
   * show a different day here.
   */
  public static String getDateStringInFormat(Date date,String format) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
    return simpleDateFormat.format(date);
  }

  /**
   *
   * @param date string date
   * @param pattern pattern of date string
   * @param tz   time zone of input date string
   */
  public static Date getDateFromString(String date, String pattern, TimeZone tz) {
    // Text that does not match the pattern is logged and null is returned rather than thrown, so
    // callers need a null check.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
    simpleDateFormat.setTimeZone(tz);
    try {
      return simpleDateFormat.parse(date);
    } catch (ParseException e) {
      log.error("error parsing date: {} to patter: {}", date, pattern);
    }
    return null;
  }

  public static Date getDateFromTimestamp(Long timestamp) {
    // A null timestamp throws NullPointerException when it is unboxed.
    return new Date(timestamp);
  }

  public static Double bigDecimalToDouble(BigDecimal bigDecimal) {
    if (bigDecimal == null) {
      return null;
    }
    return bigDecimal.doubleValue();
  }

  /**
   * Signs the amount by the flag's integer value. For example, amount 250.00 with flag -1 gives
   * -250.00. A null amount or flag throws NullPointerException.
   */
  public static Function<ZoomBookTransactionDTO, BigDecimal> zoomBookTransactionAmount = transaction -> transaction.getAmount().multiply(
      new BigDecimal(transaction.getCreditDebitFlag().intValue()));

  public static String getNonNullCSV(String value) {
    // escapeCsv wraps values that contain commas, quotes or newlines in quotes and doubles any
    // inner quotes, so a,b becomes "a,b". A null value gives "-".
    return Optional.ofNullable(value).map(StringEscapeUtils::escapeCsv).orElse("-");
  }

  public static String getNonNullCSV(BigDecimal value) {
    // Rounds half-up to two places with no grouping, so 2.345 becomes 2.35 and 7 becomes 7.00.
    return Optional.ofNullable(value).map(v -> v.setScale(2, BigDecimal.ROUND_HALF_UP))
        .map(BigDecimal::toString).orElse("-");
  }

  public static String getNonNullCSV(Double value) {
    // new BigDecimal(double) keeps the exact binary value before rounding. So 2.675, stored as
    // 2.67499…, prints 2.67 rather than 2.68.
    return Optional.ofNullable(value).map(BigDecimal::new).map(CommonUtils::getNonNullCSV)
        .orElse("-");
  }

  public static String getNonNullCSV(Integer value) {
    return Optional.ofNullable(value).map(Object::toString).orElse("-");
  }

  public static String getNonNullCSV(Boolean value) {
    return Optional.ofNullable(value).map(Object::toString).orElse("-");
  }

  /**
   * A null operand or a zero divisor returns null instead of Infinity or NaN.
   */
  public static Double  divideNullSafe(Double d1, Integer d2) {
    if (d1 == null || d2 == null || d2 == 0) {
      return null;
    }
    return d1 / d2;
  }

  /**
   * The current millis make the file name differ between runs of the same report code. The data is
   * appended through FileUtils, and the path is returned for the caller to use.
   */
  public static String writeToFile(String reportCode, String data) {
    String absolutePath = String
        .format("/tmp/%s-%d.csv", reportCode, DateTime.now().getMillis());
    FileUtils.appendDataToFile(absolutePath, data);
    return absolutePath;
  }
}
