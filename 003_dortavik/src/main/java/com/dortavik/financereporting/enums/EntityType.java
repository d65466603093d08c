package com.dortavik.financereporting.enums;

/**
 * This enum declares the types of entities which can be filtered.
 */
public enum EntityType {
  /** contract entity */
  CONTRACT,

  /** route entity */
  ROUTE,

  /** client entity */
  CLIENT,

  /** invoice entity */
  INVOICE,

  /** note entity */
  NOTE,
}
