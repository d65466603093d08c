/*
 * Carries a report request through stages that callers chain in order: generateReport writes a CSV
 * file and stores its path on the request, uploadReport sends that file to the configured bucket
 * and records its URLs, and sendMail mails the presigned link. Each stage returns the same request
 * it was given, after changing it. The query-based generation and the upload catch their errors
 * and record them as FAILED status with the exception's message. The listing and download helpers
 * read back from the same bucket and throw ApplicationException on any error.
 */
package com.dortavik.financereporting.utils;

import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.util.IOUtils;
import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.dto.DsrReportDTO;
import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.enums.ReportRequestStatus;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.querybuilder.MySQLQueryBuilder;
import com.dortavik.financereporting.service.EmailService;
import com.dortavik.financereporting.service.IS3Service;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Component;

/**
 * The steps every report goes through: its CSV file, the upload to S3 and the mail with its link.
 * Each step records its outcome on the report request.
 */
@Slf4j
@Component
public class ReportUtils {

  /**
   * Top-level key prefix; the short uploadReport builds keys as this folder, then the report code,
   * then the file's own name.
   */
  private static final String REPORT_FOLDER = "finance-reporting";

  @Autowired
  private CommonDao commonDao;

  @Autowired
  private IS3Service s3Service;

  @Autowired
  private EmailService emailService;

  /**
   * Bucket used by every S3 call in this class.
   */
  @Value("${finance.aws.bucket}")
  private String bucketName;

  public static MySQLQueryBuilder getQueryBuilder(SourceReport sourceReport,
      ReportRequest reportRequest) {
    return new MySQLQueryBuilder(sourceReport, reportRequest);
  }

  /**
   * Runs the query and writes its rows under the report's column names to fileName.
   */
  public ReportRequest generateReport(SourceReport sourceReport, ReportRequest reportRequest,
      String query, Map<String, String> queryParams, Map<String, List<String>> queryListParams,
      String fileName) {
    try {
      // Rows come back either as Object[] for several columns or as a bare value; the loop below
      // turns both into one CSV line each.
      List<?> rows = commonDao.executeNative(query, queryParams, queryListParams);
      StringBuilder data = new StringBuilder();
      for (Object row : rows) {
        // A value that is not an array becomes a one-cell row, so a single-column result still
        // yields one cell per line.
        Object[] values = row instanceof Object[] ? (Object[]) row : new Object[] {row};
        List<String> cells = new ArrayList<>();
        for (Object value : values) {
          // Nulls become the shared placeholder and other values pass through getNonNullCSV, so a
          // row {"A", null, 5} gives A, the placeholder and 5 joined by commas.
          cells.add(value == null ? CommonUtils.CSV_EMPTY_FIELD_PLACEHOLDER
              : CommonUtils.getNonNullCSV(String.valueOf(value)));
        }
        data.append(String.join(CommonUtils.COMMA, cells)).append(CommonUtils.NEW_LINE);
      }
      return writeReport(sourceReport, reportRequest, header(sourceReport), data.toString(),
          fileName);
    } catch (Exception e) {
      // Any failure, including the ApplicationException from the file write, marks the request
      // FAILED here instead of propagating.
      return failed(reportRequest, "generation", e);
    }
  }

  /**
   * Writes report data that was built elsewhere, under its header line.
   */
  public ReportRequest generateReport(SourceReport sourceReport, ReportRequest reportRequest,
      String headerData, String reportData) {
    String fileName = "/tmp/" + sourceReport.getCode() + "-" + System.currentTimeMillis() + ".csv";
    // Unlike the query variant, a write error here is not caught and reaches the caller as
    // ApplicationException.
    return writeReport(sourceReport, reportRequest, headerData, reportData, fileName);
  }

  private ReportRequest writeReport(SourceReport sourceReport, ReportRequest reportRequest,
      String headerData, String reportData, String fileName) {
    // The header and its newline always come first, even when the header is empty or there are no
    // rows; since the write appends, an existing file keeps its earlier content.
    FileUtils.appendDataToFile(fileName, headerData + CommonUtils.NEW_LINE + reportData);
    // uploadReport reads this path back, so generation must run before the upload.
    reportRequest.setReportFile(fileName);
    log.info("Report {} written to {}", sourceReport.getCode(), fileName);
    return reportRequest;
  }

  private static String header(SourceReport sourceReport) {
    // Without configured columns the header is empty, but writeReport still puts a newline after
    // it.
    if (sourceReport.getColumns() == null) {
      return "";
    }
    return sourceReport.getColumns().stream().map(SourceReport.Column::getDisplayName)
        .map(CommonUtils::getNonNullCSV).collect(Collectors.joining(CommonUtils.COMMA));
  }

  /**
   * Uploads the report file under finance-reporting/&lt;code&gt;/ with its own name.
   */
  public ReportRequest uploadReport(ReportRequest reportRequest, Long expiryTimePresignedLink) {
    String reportFile = reportRequest.getReportFile();
    // lastIndexOf keeps the leading slash, so /tmp/X-1.csv for report code X becomes the key
    // finance-reporting/X/X-1.csv.
    return uploadReport(reportRequest, REPORT_FOLDER + "/" + reportRequest.getSourceReportCode()
        + reportFile.substring(reportFile.lastIndexOf('/')), expiryTimePresignedLink);
  }

  public ReportRequest uploadReport(ReportRequest reportRequest, String uploadLocation,
      Long expiryTimePresignedLink) {
    try {
      Pair<?, ?> urls = s3Service.uploadFile(bucketName, new File(reportRequest.getReportFile()),
          uploadLocation, expiryTimePresignedLink);
      // The pair's first element is stored as the file's S3 URL and its second as the presigned
      // link that sendMail later puts in the mail.
      reportRequest.setReportFileS3Url(urls.getFirst().toString());
      reportRequest.setReportFileS3PresignedUrl(urls.getSecond().toString());
      reportRequest.setStatus(ReportRequestStatus.FILE_UPLOADED);
    } catch (Exception e) {
      return failed(reportRequest, "upload", e);
    }
    return reportRequest;
  }

  /**
   * Shared error path: logs the step and request id, sets FAILED and copies the exception message,
   * which can be null.
   */
  private static ReportRequest failed(ReportRequest reportRequest, String step, Exception e) {
    log.error("Report {} failed for report request {}", step, reportRequest.getId(), e);
    reportRequest.setStatus(ReportRequestStatus.FAILED);
    reportRequest.setErrorMessage(e.getMessage());
    return reportRequest;
  }

  /**
   * Mails the report's link to its requester, with the given copies.
   */
  public ReportRequest sendMail(ReportRequest reportRequest, SourceReport sourceReport,
      List<String> ccRecipients) {
    // Sends to the requester alone, with no bcc, using the report name as subject.
    return sendMail(reportRequest, sourceReport,
        Collections.singletonList(reportRequest.getRequestedBy()), ccRecipients, null,
        sourceReport.getName(), "Your report " + sourceReport.getName() + " is ready.");
  }

  /**
   * Mails the body with the report's download link below it.
   */
  public ReportRequest sendMail(ReportRequest reportRequest, SourceReport sourceReport,
      List<String> toRecipients, List<String> ccRecipients, List<String> bccRecipients,
      String subject, String body) {
    // The link takes the stored presigned URL, so this should follow a successful uploadReport.
    String mailBody = body + "<br /><a href=\"" + reportRequest.getReportFileS3PresignedUrl()
        + "\">Download " + sourceReport.getCode() + "</a>";
    // A false result leaves the status as it was and only records an error message, unlike the
    // FAILED path of the other steps.
    if (emailService.sendEmail(toRecipients, ccRecipients, bccRecipients, subject, mailBody, null,
        true)) {
      reportRequest.setStatus(ReportRequestStatus.FILE_MAILED);
    } else {
      reportRequest.setErrorMessage("Unable to mail the report");
    }
    return reportRequest;
  }

  public List<String> getListOfFiles(String key) {
    try {
      return s3Service.listFiles(bucketName, key).getObjectSummaries().stream()
          .map(S3ObjectSummary::getKey).collect(Collectors.toList());
    } catch (Exception e) {
      log.error("Unable to list reports under {}", key, e);
      throw new ApplicationException("Unable to list reports");
    }
  }

  public DsrReportDTO getFile(String key) {
    try (S3Object object = s3Service.getFile(bucketName, key)) {
      // The file name is the part after the last slash, or the whole key when it has none; the
      // content is read fully into memory before try-with-resources closes the object.
      return new DsrReportDTO(key, key.substring(key.lastIndexOf('/') + 1),
          IOUtils.toByteArray(object.getObjectContent()));
    } catch (Exception e) {
      log.error("Unable to read report {}", key, e);
      throw new ApplicationException("Unable to read report " + key);
    }
  }
}
