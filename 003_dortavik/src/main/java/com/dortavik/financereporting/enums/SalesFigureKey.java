package com.dortavik.financereporting.enums;

/**
 * This enum represents the keys of the sales figure which are stored/accumulated month wise
 */
public enum SalesFigureKey {

  /**
   * One key per figure accumulated month wise; add new figures here.
   */
  REVENUE,
  CHARGED_WEIGHT,
  DISTANCE_COVERED,
  TRIPS
}
