/*
 * Names the fixed set of column keys for the overall snapshot report.
 */
package com.dortavik.financereporting.pojo;

public enum OverallCnSnapshotReportColumnKey {
  MANUAL_ADJUSTMENT,
  DOCUMENT_NUMBER,
  DOCUMENT_DATE,
  DOCUMENT_STATUS,
  DOCUMENT_AMOUNT,
  DOCUMENT_TYPE
}
