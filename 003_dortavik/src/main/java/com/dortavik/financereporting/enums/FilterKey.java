package com.dortavik.financereporting.enums;

/**
 * This enum declares the various filters which can be applied.
 */
public enum FilterKey {
  /**
   * Range keys come in _FROM/_TO pairs, each pair bounding one field.
   */
  INVOICE_FROM,
  INVOICE_TO,
  NOTE_FROM,
  NOTE_TO,
  CONSIGNMENT_FROM,
  CONSIGNMENT_TO,
  LANE_FROM,
  LANE_TO,
  ROUTE_FROM,
  ROUTE_TO,
  CLIENT_CODE,
  CNOTE,
  INVOICE_NUMBER,
  TRIPBOOK_ID,
  JOURNEY_ID,
  TRIP_CLOSED_FROM,
  TRIP_CLOSED_TO,
  CONTRACT_CODE
}
