package com.dortavik.financereporting.enums;

/**
 * This enum contains states of gst statuses
 */
public enum GSTStatus {

  /**
   * GST state; each constant is identified only by its name().
   */
  APPLICABLE,
  EXEMPTED,
  NOT_REGISTERED,
}
