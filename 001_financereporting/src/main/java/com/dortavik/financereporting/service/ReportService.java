package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.DsrReportDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.entity.mongo.write.ReportRequest;

import java.util.List;

public interface ReportService {

  ReportRequest saveReportRequest(ReportRequest reportRequest);

  List<ReportRequest> getRetriableReportRequests(long createdAfter, long createdBefore);

  /**
   * Runs the report's handler on the context-aware executor; the file is mailed to recipient.
   */
  ReportRequestDTO requestReport(ReportRequestDTO reportRequestDTO, String recipient);

  ReportRequestDTO requestReport(ReportRequestDTO reportRequestDTO);

  ReportRequest requestReport(ReportRequestDTO reportRequestDTO, List<String> toRecipients,
      List<String> ccRecipients, List<String> bccRecipients, String subject, String body);

  /**
   * Generates and uploads the report now, to uploadLocation when one is given, and mails it when
   * sendEmail is set.
   */
  ReportRequest requestReport(ReportRequestDTO reportRequestDTO, Boolean sendEmail,
      List<String> toRecipients, List<String> ccRecipients, List<String> bccRecipients,
      String subject, String body, String uploadLocation);

  List<DsrReportDTO> getZoomDsrReports(Long timestamp, String reportCode);

  DsrReportDTO getZoomDsrReport(String key);

  void retry(String reportId);

  void retry(ReportRequest reportRequest);

  List<ReportRequest> fetchQueuedReportRequests();
}
