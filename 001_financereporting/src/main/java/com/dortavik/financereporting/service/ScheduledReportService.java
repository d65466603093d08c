/*
 * Declares report jobs, most of them keyed by a timestamp: prime and Zoom DSR summaries taking a
 * flag and an email list, a Zoom DSR file made and uploaded by code, HTML mail bodies built around
 * a report's public URL, a month-end unbilled report for one recipient, and two reports taking no
 * arguments.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;

public interface ScheduledReportService {

  void generatePrimeDsrSummary(Long forTimestamp, boolean customEmailList, String emailList);

  void generateZoomDsrSummary(Long forTimestamp, boolean customEmailList, String emailList);

  void generateZoomDsrDeliverySummary(Long forTimestamp, boolean customEmailList,
      String emailList);

  ReportRequest generateAndUploadZoomDsrFile(Long forTimestamp, String dsrCode);

  String getPrimeDsrSummaryEmailBodyHtml(Long forTimestamp, String reportPublicAccessUrl);

  String getZoomDsrSummaryEmailBodyHtml(Long forTimestamp, String reportPublicAccessUrl,
      String dsrCode);

  void generateBabyCareReport();

  void generateFscClientAlignedRateRevisionReport();

  void overallCnBookUnbilledMonthEnd(Long forTimestamp, String recipient);
}
