/*
 * Lists the kinds of value a snapshot report column can hold.
 */
package com.dortavik.financereporting.pojo;

public enum OverallCnSnapshotReportColumnDataType {
  STRING,
  DATE,
  TIME,
  DATE_TIME,
  BOOLEAN,
  EXISTS_AND_CHARGE_BASIS_APPLICABLE
}
