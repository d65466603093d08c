package com.dortavik.financereporting.enums;

/**
 * This enum represents the current status of a report request. For example,
 * a report which is being generated would have the status NEW, while a report which has been
 * downloaded and uploaded successfully would have the status FILE_UPLOADED
 */
public enum ReportRequestStatus {

  /** The report is under process for generation.*/
  NEW,

  /** The report has been generated and uploaded correctly, and now is ready to be sent via email.*/
  FILE_UPLOADED,

  /** The report has been e-mailed to the cc user and is now ready to be downloaded*/
  FILE_MAILED,

  /** E-mail for the report has been sent to the required/specified email ids.*/
  EMAIL_SENT,

  /** could not perform all task for this request */
  FAILED

}
