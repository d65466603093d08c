/*
 * Defines four fixed constants for choosing a sales report's period.
 */
package com.dortavik.financereporting.enums;

public enum SalesReportPeriod {
    WEEKLY,
    LAST_SEVEN_DAYS,
    MONTHLY,
    LAST_THIRTY_DAYS;
}
