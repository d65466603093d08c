package com.dortavik.financereporting.enums;

/**
 * This enumeration describes the different types of filters which can be used.
 * It also describes the behaviour of each of different filter types.
 */
public enum FilterType {

  /** Used to enter a range such as 01/02/2019 to 28/02/2019*/
  DATE_RANGE,

  /** Only one object can be pinned*/
  SINGLE_SELECT,

  /** Multiple objects can be pinned*/
  MULTI_SELECT,

  /** Used to be toggled to true or false*/
  CHECKBOX,

  /** Used to enter a date*/
  DATE,

  /** Used to enter integer in a field*/
  FREE_TEXT_INTEGER,
}
