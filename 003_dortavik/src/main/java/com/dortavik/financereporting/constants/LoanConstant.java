/*
 * Shared loan-request constants: numeric entity-kind codes, date patterns and a GMT zone, invoice
 * and note prefixes and type names, lender request fields, trip and consignment detail keys, and
 * email subject and body templates.
 */
package com.dortavik.financereporting.constants;

import java.util.TimeZone;

public class LoanConstant {

  /**
   * Codes run from 1 to 9 with no repeats, so a new kind needs an unused number to stay
   * distinguishable.
   */
  public static final int INVOICE = 1;
  public static final int INVOICE_COMPONENT = 2;
  public static final int INVOICE_CONSIGNMENT_DETAILS = 3;
  public static final int INVOICE_TRIP_DETAILS = 4;
  public static final int CONSIGNMENT_BOOK = 5;
  public static final int TRIP_BOOK = 6;
  public static final int NOTE = 7;
  public static final int ENTITY_LOAN_STATUS = 8;
  public static final int NOTE_COMPONENT_MAPPING = 9;

  /**
   * SimpleDateFormat-style patterns where HH is the 24-hour clock, MM the month and SSS
   * milliseconds; the loan pattern keeps only the date.
   */
  public static final String FILTER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
  public static final String LOAN_DATE_FORMAT = "yyyy-MM-dd";

  public static final TimeZone TIME_ZONE_GMT = TimeZone.getTimeZone("GMT");

  public static final String INVOICE_PREFIX = "ri_i";
  public static final String NOTE_PREFIX = "ri_n";
  public static final String INVOICE_TYPE = "INVOICE";
  public static final String NOTE_TYPE = "NOTE";
  public static final String SUCCESS_MESSAGE =
      "Request submitted successfully, you will receive email with current request status shortly.";

  public static final String KREDX_LOB_ID = "RECEIVABLES";
  public static final String KREDX_TYPE = "INVOICE_DISCOUNTING";
  /**
   * Fixed tenure of 90 days for lender requests.
   */
  public static final int KREDX_TENURE_DAYS = 90;
  public static final String KREDX_ASSET_TYPE = "TAX_INVOICE";
  public static final String KREDX_DATE_FORMAT = "yyyy-MM-dd";

  public static final String CONSIGNMENT_TYPE = "CONSIGNMENT";
  public static final String TRIP_TYPE = "TRIP";
  /**
   * Lower snake-case keys for consignment and trip details.
   */
  public static final String CNOTE = "cnote";
  public static final String JOURNEY_ID = "journey_id";
  public static final String ORIGIN_CITY = "origin_city";
  public static final String DESTINATION_CITY = "destination_city";
  public static final String POD_URL = "pod_url";
  public static final String BOOKING_TIMESTAMP = "booking_timestamp";
  public static final String TRIP_TIMESTAMP = "trip_timestamp";
  public static final String VEHICLE_NUMBER = "vehicle_number";
  /**
   * 432,000,000 seconds divided by 86,400 per day gives 5,000 days.
   */
  public static final long S3_LINK_EXPIRY_SECONDS = 432000000;
  public static final String POD_TYPE = "POD";

  public static final String INVOICE_DOCUMENT_FOLDER = "invoicing";

  public static final String X_API_KEY = "x-api-key";

  /**
   * Templates for String.format: the success subject takes one argument, the loan id, and each
   * body takes the time then the invoice number, with br tags for an HTML body.
   */
  public static final String KREDX_SUCCESS_SUBJECT = "KREDX Loan Request Success loan_id: %s";
  public static final String KREDX_FAILURE_SUBJECT = "KREDX Loan Request Failed";

  public static final String KREDX_SUCCESS_BODY = "Request Success at: %s<br />Invoice#: %s";
  public static final String KREDX_FAILURE_BODY = "Request Failed at: %s<br />Invoice#: %s";

  public static final int KREDX_RETRY_COUNT = 1;

  public static final String SPACE_DELIMITER = " ";
  public static final String BCC_COMPASS = "finance.bcc@mail.example";
}
