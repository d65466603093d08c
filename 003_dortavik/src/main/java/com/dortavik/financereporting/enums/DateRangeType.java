package com.dortavik.financereporting.enums;

/**
 * Preset ranges: the previous day, or month to date for this or last month.
 */
public enum DateRangeType {
  YESTERDAY,
  MTD, //Month to date
  LMTD //Last Month to date
}
