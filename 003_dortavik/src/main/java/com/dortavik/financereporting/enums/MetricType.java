package com.dortavik.financereporting.enums;

/**
 * Types of Intervals for which we want to compute metrics.
 */
public enum MetricType {

  /**
   * Signifies that we need metrics for the range [hour.00 - hour.59]
   */
  HOURLY,

  /**
   * Signifies that we need metrics for the range [1 - current date of the month]
   */
  MTD,
}
