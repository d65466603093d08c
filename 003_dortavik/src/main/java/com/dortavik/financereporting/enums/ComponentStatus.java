package com.dortavik.financereporting.enums;

/**
 * compliance checks status for Component
 */
public enum ComponentStatus {

  /**
   * Declaration order fixes ordinal(); appending new states keeps existing ordinals unchanged.
   */
  CREATED,
  DOCUMENTS_REQUESTED,
  DOCUMENTS_UPLOADED,
  DOCUMENTS_NOT_REQUIRED,
  REJECTED,
  REFUNDED
}
