package com.dortavik.financereporting.enums;

/**
 * This enum contains types of GST exemptions
 */
public enum GSTExemptionType {

  /**
   * Categories an exemption can be recorded under; constants carry no further data.
   */
  AGRICULTURAL_PRODUCE,
  MILK,
  SALT,
  FOOD,
  FLOUR,
  PULSES,
  RICE,
  ORGANIC_MANURE,
  NEWSPAPER,
  MAGAZINES,
  RELIEF_MATERIALS,
  DEFENCE_OR_MILITARY_EQUIPMENT,
  GTA,
}
