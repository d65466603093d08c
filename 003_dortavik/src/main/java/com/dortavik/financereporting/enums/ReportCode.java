package com.dortavik.financereporting.enums;

/**
 * This enum defines all the types of data or reports which can be downloaded
 * from a dashboard
 */
public enum ReportCode {

  /** Represents the route master data dump*/
  ROUTE_MASTER,

  /** Represents the client spoc master data dump*/
  SPOC_MASTER,

  /** Represents the client address master data dump*/
  ADDRESS_MASTER,

  /** Represents the client master data dump*/
  CLIENT_MASTER,

  /** Represents the report downloaded from failed trip dashboard, which shows the trip which have failed their nightly billing*/
  FAILED_TRIP,

  /** Represents the report downloaded from one way routes dashboard, which shows the prime one way routes*/
  ONE_WAY_ROUTES,

  /** Represents the report downloaded from round trip routes dashboard, which shows the details of routes*/
  ROUND_TRIP_ROUTES,

  /** Represents the report downloaded from global route master dashboard, which shows the global route master details*/
  GLOBAL_ROUTE_MASTER,

  /** Represents the report downloaded from zoom lane master dashboard .*/
  ZOOM_LANE_MASTER,

  /** Represents the report downloaded from zoom failed consignment dashboard.*/
  FAILED_CONSIGNMENT,

  /**
   * Report code for Prime DSR; VelocityTemplate.PRIME_DSR_EMAIL_SUMMARY shares its prefix.
   */
  PRIME_DSR,

  /** Represents the report downloaded from billing summary trip dashboard. */
  BILLING_SUMMARY_TRIP,

  /** Represents the report downloaded from billing summary invoice dashboard. */
  BILLING_SUMMARY_INVOICE,

  /** Represents the report downloaded from ftl dashboard. */
  FTL_BABY_CARE,
  /**
   * FSC rate revision report; VelocityTemplate.FTL_FSC_RATE_REVISION_SUMMARY carries the same rate
   * revision name.
   */
  FSC_CLIENT_ALIGNED_RATE_REVISION,
  /**
   * Lane upload data, a separate code from ZOOM_LANE_MASTER.
   */
  ZOOM_LANE_UPLOAD_DATA,
  /**
   * New report codes go above this semicolon.
   */
  ;
}
