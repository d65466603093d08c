/*
 * Payload kinds; the publisher writes a constant's name into a Kafka record header.
 */
package com.dortavik.financereporting.event.enums;

public enum FinanceReportingEventPayload {
  FINANCE_METRICS_PAYLOAD
}
