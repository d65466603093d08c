package com.dortavik.financereporting.enums;

/**
 * two allowed status for issue; open / closed
 */
public enum IssueStatus {

  /**
   * No intermediate state; any status other than OPEN is CLOSED.
   */
  OPEN,
  CLOSED
}
