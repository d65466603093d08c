/*
 * Builds scheduled finance reports and emails links to them. The prime and zoom DSR jobs run in
 * order: ask ReportService for a CSV covering the month so far, turn its S3 location into an
 * encrypted public link, render a Velocity email from DAO summary rows, then mail the recipient
 * lists. Each DSR step derives its date window from getParametersForTimestamp. The zoom body also
 * turns twelve summary rows into revenue, volume and yield tables of strings. The BabyCare and FSC
 * jobs take ready-made data from optional services and push it through ReportUtils' generate,
 * upload and mail steps, saving the request after each step.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.dao.DsrSummaryDao;
import com.dortavik.financereporting.dto.PrimeDsrEmailSummaryDTO;
import com.dortavik.financereporting.dto.ReportEmailData;
import com.dortavik.financereporting.dto.UrlDto;
import com.dortavik.financereporting.dto.ZoomDsrEmailSummaryDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.enums.ReportCode;
import com.dortavik.financereporting.enums.ReportRequestStatus;
import com.dortavik.financereporting.enums.VelocityTemplate;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.service.BabyCareReportService;
import com.dortavik.financereporting.service.CommonHelperService;
import com.dortavik.financereporting.service.EmailService;
import com.dortavik.financereporting.service.FscRateRevisionReportService;
import com.dortavik.financereporting.service.ReportService;
import com.dortavik.financereporting.service.ScheduledReportService;
import com.dortavik.financereporting.service.SourceReportService;
import com.dortavik.financereporting.service.TemplateDataBinder;
import com.dortavik.financereporting.utils.CommonUtils;
import com.dortavik.financereporting.utils.Constants;
import com.dortavik.financereporting.utils.DsrConstants;
import com.dortavik.financereporting.utils.ReportUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Recipient settings are comma-separated strings, split with StringUtils.split when non-blank; a
 * blank setting leaves that list empty.
 */
@Service
public class ScheduledReportServiceImpl implements ScheduledReportService {

  private static final Logger log = LoggerFactory.getLogger(ScheduledReportServiceImpl.class);
  /**
   * Used as the whole email body when the BabyCare service reports no data, in place of an
   * attached report.
   */
  private static final String FTL_BABY_CARE_EMPTY_REPORT_BODY = "No BabyCare Clients Found";
  private static final String FSC_RATE_REVISION_EMPTY_REPORT_BODY =
      "No Routes Found eligible for Rate Revision";
  /**
   * Source report code for the prime report; the zoom codes come from DsrConstants instead.
   */
  private static final String PRIME_DSR_CODE = "PRIME_DSR";
  private final String CSV_EXT = ".csv";
  private final String OVERALL_CN_BOOK_REPORT_CODE = "OVERALL_CN";
  /**
   * Divisor applied by convertToUnit to the revenue and freight amounts in the revenue table, e.g.
   * 2,500,000 becomes 25.
   */
  private final int LAKH = 100000;
  /**
   * Divisor applied to the three weight columns of the volume table; the yield table divides raw,
   * unconverted amounts.
   */
  private final int TONNES = 1000;
  /**
   * The zoom tables read the summary rows in groups of three, so this value requires at least 4 ×
   * 3 = 12 rows from the zoom DAO.
   */
  private final int NO_OF_GROUPS = 4;
  /**
   * Subject and recipient settings for the prime email; to is used only when no custom list is
   * requested.
   */
  @Value("${prime.dsr.email.subject}")
  public String primeDsrEmailSubject;
  @Value("${prime.dsr.email.to}")
  public String primeDsrEmailTo;
  @Value("${prime.dsr.email.cc}")
  public String primeDsrEmailCc;
  @Value("${prime.dsr.email.bcc}")
  public String primeDsrEmailBcc;
  @Value("${zoom.dsr.email.subject}")
  public String zoomDsrEmailSubject;
  @Value("${zoom.dsr.email.to}")
  public String zoomDsrEmailTo;
  @Value("${zoom.dsr.email.cc}")
  public String zoomDsrEmailCc;
  @Value("${zoom.dsr.email.bcc}")
  public String zoomDsrEmailBcc;
  @Value("${zoom.dsr.delivery.email.subject}")
  public String zoomDsrDeliveryEmailSubject;
  @Value("${zoom.dsr.delivery.email.to}")
  public String zoomDsrDeliveryEmailTo;
  @Value("${zoom.dsr.delivery.email.cc}")
  public String zoomDsrDeliveryEmailCc;
  @Value("${zoom.dsr.delivery.email.bcc}")
  public String zoomDsrDeliveryEmailBcc;
  /**
   * Two implementations of the same DAO interface, chosen by qualifier: one returns prime rows,
   * the other zoom rows.
   */
  @Autowired
  @Qualifier("primeDsrSummaryDaoImpl")
  private DsrSummaryDao primeDsrSummaryDao;
  @Autowired
  @Qualifier("zoomDsrSummaryDaoImpl")
  private DsrSummaryDao zoomDsrSummaryDao;
  @Autowired
  private TemplateDataBinder templateDataBinder;
  @Autowired
  private ReportService reportService;
  @Value("${finance.aws.bucket}")
  private String s3BucketName;
  @Autowired
  private EmailService emailService;
  @Autowired
  private CommonHelperService commonHelperService;
  @Autowired
  private SourceReportService sourceReportService;
  @Autowired
  private ReportUtils reportUtils;
  /**
   * Injected only when such a bean exists, so these two fields can be null in a context without
   * them.
   */
  @Autowired(required = false)
  private BabyCareReportService babyCareReportService;
  @Autowired(required = false)
  private FscRateRevisionReportService fscRateRevisionReportService;

  /**
   * Generates and uploads the CSV first, because the email body needs the public link built from
   * the stored file location.
   */
  @Override
  @Transactional
  public void generatePrimeDsrSummary(Long forTimestamp, boolean customEmailList, String emailList) {
    ReportRequest reportRequest = generateAndUploadPrimeDsrFile(forTimestamp);
    String reportPublicAccessUrl = getReportPublicAccessUrl(reportRequest);
    String emailBodyHtml = getPrimeDsrSummaryEmailBodyHtml(forTimestamp, reportPublicAccessUrl);
    List<String> toEmailList = new ArrayList<>();
    List<String> ccEmailList = new ArrayList<>();
    List<String> bccEmailList = new ArrayList<>();
    // With a custom list, a non-blank list gets the email alone, with no cc or bcc, and the method
    // returns. A blank custom list falls through, sending to an empty to-list plus the configured
    // cc and bcc.
    if(customEmailList){
      if(StringUtils.isNotBlank(emailList)){
        toEmailList = Arrays.asList(StringUtils.split(emailList, ","));
        boolean emailSent = emailService
            .sendEmail(toEmailList, ccEmailList, bccEmailList, primeDsrEmailSubject, emailBodyHtml,
                null, null);
        if (emailSent) {
          reportRequest.setStatus(ReportRequestStatus.FILE_MAILED);
          reportService.saveReportRequest(reportRequest);
        }
        // Returning here keeps the configured cc/bcc from being added and stops a second email
        // going out.
        return;
      }
    }
    else {
      // Configured to-recipients are used only when no custom list was asked for.
      if (StringUtils.isNotBlank(primeDsrEmailTo)) {
        toEmailList = Arrays.asList(StringUtils.split(primeDsrEmailTo, ","));
      }
    }

    // These cc and bcc lists are reached by both the configured path and the blank-custom-list
    // path.
    if (StringUtils.isNotBlank(primeDsrEmailCc)) {
      ccEmailList = Arrays.asList(StringUtils.split(primeDsrEmailCc, ","));
    }
    if (StringUtils.isNotBlank(primeDsrEmailBcc)) {
      bccEmailList = Arrays.asList(StringUtils.split(primeDsrEmailBcc, ","));
    }
    boolean emailSent = emailService
        .sendEmail(toEmailList, ccEmailList, bccEmailList, primeDsrEmailSubject, emailBodyHtml,
            null, null);
    // The request moves to FILE_MAILED and is saved again only when the email service reports
    // success; on failure it keeps the status set during generation.
    if (emailSent) {
      reportRequest.setStatus(ReportRequestStatus.FILE_MAILED);
      reportService.saveReportRequest(reportRequest);
    }
  }

  /**
   * Filters the prime report on arrival date from the window start up to midnight of the run day,
   * as "startMillis,tillMillis".
   */
  private ReportRequest generateAndUploadPrimeDsrFile(Long forTimestamp) {
    Map<String, Object> additionalParameters = getParametersForTimestamp(forTimestamp);
    ReportRequestDTO reportRequestDTO = new ReportRequestDTO();
    reportRequestDTO.setSourceReportCode(PRIME_DSR_CODE);
    ReportRequestDTO.AppliedFilter appliedFilter = new ReportRequestDTO.AppliedFilter();
    // Prime uses a literal filter key, while the zoom filters take their keys from DsrConstants.
    appliedFilter.setKey("arrival_date_range");
    appliedFilter.setInputValue(additionalParameters.get(DsrConstants.START_OF_THIS_MONTH) + ","
        + additionalParameters.get(DsrConstants.MONTH_TILL_DATE));
    reportRequestDTO.setAppliedFilters(Arrays.asList(appliedFilter));
    // The trailing null upload location lets ReportService choose where the prime file goes; the
    // zoom path passes its own dated path.
    return reportService
        .requestReport(reportRequestDTO, false, null, null, null, StringUtils.EMPTY,
            StringUtils.EMPTY, null);
  }

  /**
   * Zoom DSR filtered by created date, sent to the zoom recipient settings.
   */
  @Override
  @Transactional
  public void generateZoomDsrSummary(Long forTimestamp, boolean customEmailList, String emailList) {
    generateZoomDSR(forTimestamp, customEmailList, emailList, DsrConstants.ZOOM_DSR_CODE,
        zoomDsrEmailTo, zoomDsrEmailCc, zoomDsrEmailBcc, zoomDsrEmailSubject);
  }

  /**
   * Same flow as the zoom DSR, but keyed to delivery date with its own recipients and subject.
   */
  @Override
  @Transactional
  public void generateZoomDsrDeliverySummary(Long forTimestamp, boolean customEmailList, String emailList) {
    generateZoomDSR(forTimestamp, customEmailList, emailList,
        DsrConstants.ZOOM_DSR_DELIVERY_CODE, zoomDsrDeliveryEmailTo,
        zoomDsrDeliveryEmailCc, zoomDsrDeliveryEmailBcc, zoomDsrDeliveryEmailSubject);
  }

  /**
   * Shared zoom flow. Unlike the prime flow it never updates the request status after mailing, and
   * it ignores the result of sendEmail.
   */
  private void generateZoomDSR(Long forTimestamp, boolean customEmailList, String emailList,
      String dsrCode, String emailTo, String emailCc, String emailBcc, String emailSubject) {
    ReportRequest reportRequest = generateAndUploadZoomDsrFile(forTimestamp, dsrCode);
    String reportPublicAccessUrl = getReportPublicAccessUrl(reportRequest);
    String emailBodyHtml = getZoomDsrSummaryEmailBodyHtml(forTimestamp, reportPublicAccessUrl,
        dsrCode);
    List<String> toEmailList = new ArrayList<>();
    List<String> ccEmailList = new ArrayList<>();
    List<String> bccEmailList = new ArrayList<>();
    // A custom list never gets the configured cc/bcc here. A blank custom list leaves all three
    // lists empty.
    if(customEmailList){
      if(StringUtils.isNotBlank(emailList)){
        toEmailList = Arrays.asList(StringUtils.split(emailList, ","));
      }
    }
    else {
      if (StringUtils.isNotBlank(emailTo)) {
        toEmailList = Arrays.asList(StringUtils.split(emailTo, ","));
      }
      if (StringUtils.isNotBlank(emailCc)) {
        ccEmailList = Arrays.asList(StringUtils.split(emailCc, ","));
      }
      if (StringUtils.isNotBlank(emailBcc)) {
        bccEmailList = Arrays.asList(StringUtils.split(emailBcc, ","));
      }
    }
    // The email is sent even when every list is empty; any effect of that depends on EmailService.
    emailService
        .sendEmail(toEmailList, ccEmailList, bccEmailList, emailSubject, emailBodyHtml,
            null, null);
  }

  /**
   * Only the two zoom codes are accepted. The code picks the filter key, created or delivery date
   * range, and the file path, and any other code throws before a request is made.
   */
  @Override
  @Transactional
  public ReportRequest generateAndUploadZoomDsrFile(Long forTimestamp, String dsrCode) {
    Map<String, Object> additionalParameters = getParametersForTimestamp(forTimestamp);
    ReportRequestDTO reportRequestDTO = new ReportRequestDTO();
    reportRequestDTO.setSourceReportCode(dsrCode);
    ReportRequestDTO.AppliedFilter appliedFilter = new ReportRequestDTO.AppliedFilter();
    // The filter key has to match the date field the summary DAO is later told to use in
    // getZoomDsrSummaryEmailBodyHtml.
    if (DsrConstants.ZOOM_DSR_CODE.equals(dsrCode)) {
      appliedFilter.setKey(DsrConstants.CREATED_DATE_RANGE_FILTER_NAME);
    } else if (DsrConstants.ZOOM_DSR_DELIVERY_CODE.equals(dsrCode)) {
      appliedFilter.setKey(DsrConstants.DELIVERY_DATE_RANGE_FILTER_NAME);
    } else {
      throw new ApplicationException(DsrConstants.DSR_CODE_NOT_SUPPORTED_ERROR);
    }
    appliedFilter.setInputValue(
        additionalParameters.get(DsrConstants.START_OF_THIS_MONTH) + ","
            + additionalParameters.get(DsrConstants.MONTH_TILL_DATE));
    reportRequestDTO.setAppliedFilters(Arrays.asList(appliedFilter));
    // Path built from the run timestamp's own date, even on the 1st when the filter window covers
    // the previous month.
    String uploadLocation = getUploadLocation(forTimestamp, dsrCode);
    return reportService
        .requestReport(reportRequestDTO, false, null, null, null, StringUtils.EMPTY,
            StringUtils.EMPTY, uploadLocation);
  }

  /**
   * Date-window parameters go to the prime DAO as query inputs and are reused to format the dates
   * shown in the template.
   */
  @Override
  @Transactional
  public String getPrimeDsrSummaryEmailBodyHtml(Long forTimestamp, String reportPublicAccessUrl) {
    Map<String, Object> additionalParameters = getParametersForTimestamp(forTimestamp);
    List<PrimeDsrEmailSummaryDTO> primeDsrEmailSummaryDTOs = primeDsrSummaryDao
        .getDsrSummary(additionalParameters);
    return generatePrimeBodyHtml(primeDsrEmailSummaryDTOs, additionalParameters, reportPublicAccessUrl);
  }

  /**
   * The zoom DAO and the body renderer both read from the one parameter map, each using keys the
   * other doesn't need.
   */
  @Override
  @Transactional
  public String getZoomDsrSummaryEmailBodyHtml(Long forTimestamp, String reportPublicAccessUrl,
      String dsrCode) {
    Map<String, Object> additionalParameters = getParametersForTimestamp(forTimestamp);
    // DATE_TO_FETCH_FOR is set before the DAO call so the query knows whether to aggregate by
    // created or delivery timestamp. An unknown code throws.
    if (DsrConstants.ZOOM_DSR_CODE.equals(dsrCode)) {
      additionalParameters.put(DsrConstants.DATE_TO_FETCH_FOR, DsrConstants.CREATED_TIMESTAMP);
    } else if (DsrConstants.ZOOM_DSR_DELIVERY_CODE.equals(dsrCode)) {
      additionalParameters.put(DsrConstants.DATE_TO_FETCH_FOR, DsrConstants.DELIVERY_TIMESTAMP);
    } else {
      throw new ApplicationException(DsrConstants.DSR_CODE_NOT_SUPPORTED_ERROR);
    }
    List<ZoomDsrEmailSummaryDTO> zoomDsrEmailSummaryDTOS = zoomDsrSummaryDao
        .getDsrSummary(additionalParameters);
    // Added after the DAO call and read only by generateZoomBodyHtml, which uses it to decide
    // whether the download link is included.
    additionalParameters.put(DsrConstants.DSR_CODE_STRING, dsrCode);
    return generateZoomBodyHtml(zoomDsrEmailSummaryDTOS, additionalParameters,
        reportPublicAccessUrl);
  }

  /**
   * The request is created and saved before any data is built, so a record exists even when the
   * report turns out empty.
   */
  @Override
  @Transactional
  public void generateBabyCareReport() {
    // The same code looks up both the request and the source report definition, which supplies the
    // presigned-link expiry used when uploading.
    ReportRequest reportRequest = generateReportRequest(ReportCode.FTL_BABY_CARE.name());
    SourceReport report = sourceReportService.getSourceReport(ReportCode.FTL_BABY_CARE.name());
    ReportEmailData emailData = babyCareReportService.generateReportData();
    // An empty report sends only the fixed notice body and leaves the saved request in its initial
    // state, with no file generated.
    if (emailData.isEmptyReport()) {
      emailData.setEmailBody(FTL_BABY_CARE_EMPTY_REPORT_BODY);
      emailService.sendEmail(emailData.getEmailRecipients(), emailData.getEmailCcRecipients(),
          emailData.getEmailBccRecipients(), emailData.getEmailSubject(), emailData.getEmailBody(),
          null, null);
    } else {
      reportRequest = reportUtils.generateReport(report, reportRequest, emailData.getHeaderData(),
          emailData.getReportData());
      reportService.saveReportRequest(reportRequest);
      // Upload and mail are skipped when generation marked the request FAILED. Saving after each
      // step keeps the stored status matching the last step completed.
      if (!reportRequest.getStatus().equals(ReportRequestStatus.FAILED)) {
        reportRequest = reportUtils.uploadReport(reportRequest, report.getExpiryTimePresignedLink());
        reportService.saveReportRequest(reportRequest);
        reportRequest = reportUtils
            .sendMail(reportRequest, report, emailData.getEmailRecipients(),
                emailData.getEmailCcRecipients(), emailData.getEmailBccRecipients(),
                emailData.getEmailSubject(), emailData.getEmailBody());
        reportService.saveReportRequest(reportRequest);
      }
    }
  }

  /**
   * One source report definition is shared by every email, but each email gets its own request,
   * file, upload and mail.
   */
  @Override
  @Transactional
  public void generateFscClientAlignedRateRevisionReport() {
    SourceReport report = sourceReportService
        .getSourceReport(ReportCode.FSC_CLIENT_ALIGNED_RATE_REVISION.name());
    List<ReportEmailData> emailDataList = fscRateRevisionReportService.generateReportData();
    // An empty or null list only logs; no request is created in that case.
    if (CollectionUtils.isEmpty(emailDataList)) {
      log.info("No eligible data for Fsc Rate Revision today");
    } else {
      // Each item runs through generate, upload and mail on its own request; a FAILED item skips
      // upload and mail without stopping the loop.
      for (ReportEmailData emailData : emailDataList) {
        ReportRequest reportRequest = generateReportRequest(
            ReportCode.FSC_CLIENT_ALIGNED_RATE_REVISION.name());
        reportRequest = reportUtils
            .generateReport(report, reportRequest, emailData.getHeaderData(),
                emailData.getReportData());
        reportService.saveReportRequest(reportRequest);
        if (!reportRequest.getStatus().equals(ReportRequestStatus.FAILED)) {
          reportRequest = reportUtils
              .uploadReport(reportRequest, report.getExpiryTimePresignedLink());
          reportService.saveReportRequest(reportRequest);
          reportRequest = reportUtils
              .sendMail(reportRequest, report, emailData.getEmailRecipients(),
                  emailData.getEmailCcRecipients(), emailData.getEmailBccRecipients(),
                  emailData.getEmailSubject(), emailData.getEmailBody());
          reportService.saveReportRequest(reportRequest);
        }
      }
    }
  }

  /**
   * Requests the overall CN report with booking time from 0 to forTimestamp and the unbilled
   * billing status. It uses the single-argument requestReport, unlike the DSR methods.
   */
  @Override
  @Transactional
  public void overallCnBookUnbilledMonthEnd(Long forTimestamp, String recipient) {
    // A non-blank recipient is trimmed and stored on the current UserContext before the request is
    // made. A blank one leaves the context as it was.
    if (StringUtils.isNotBlank(recipient)) {
      UserContext.current().setEmail(recipient.trim());
    }
    log.info("Sending monthEnd Overall CN report for time: {}, toEmail: {}",
        forTimestamp, recipient);
    ReportRequestDTO reportRequestDTO = new ReportRequestDTO();
    reportRequestDTO.setSourceReportCode(OVERALL_CN_BOOK_REPORT_CODE);
    List<ReportRequestDTO.AppliedFilter> filters = new ArrayList<>();

    ReportRequestDTO.AppliedFilter bookingDateFilter = new ReportRequestDTO.AppliedFilter();
    bookingDateFilter.setKey(Constants.REPORTS_FILTER_BOOKING_TIME_RANGE);
    // The range starts at epoch zero, so it covers every booking up to forTimestamp, e.g.
    // "0,1700000000000".
    bookingDateFilter.setInputValue("0,".concat(String.valueOf(forTimestamp)));
    filters.add(bookingDateFilter);

    ReportRequestDTO.AppliedFilter billingStatusFilter = new ReportRequestDTO.AppliedFilter();
    billingStatusFilter.setKey(Constants.REPORTS_FILTER_BILLING_STATUS);
    billingStatusFilter.setInputValue(Constants.REPORTS_FILTER_VALUE_CN_UNBILLED_STATUS);
    filters.add(billingStatusFilter);
    reportRequestDTO.setAppliedFilters(filters);
    // The result is not kept, and nothing is mailed from this method.
    reportService.requestReport(reportRequestDTO);
  }


  //********************
  //   HELPER METHOD
  //*******************

  private ReportRequest generateReportRequest(String reportCode) {
    // Builds a system-owned request with an empty filter list and the current time, and returns
    // the saved instance so later steps work with the stored copy.
    ReportRequest reportRequest = new ReportRequest();
    reportRequest.setSourceReportCode(reportCode);
    reportRequest.setAppliedFilters(new ArrayList<>());
    reportRequest.setRequestedBy("System");
    reportRequest.setCreatedAt(System.currentTimeMillis());
    return reportService.saveReportRequest(reportRequest);
  }

  /**
   * Computes the date window for a run. All bounds are midnight instants in the DsrConstants.IST
   * zone, and the till-date bound is exclusive.
   */
  private Map<String, Object> getParametersForTimestamp(Long timestamp) {
    Map<String, Object> additionalParameters = new HashMap<>();
    // A null timestamp gives an empty map, so none of the date keys exist for callers.
    if (timestamp == null) {
      return additionalParameters;
    }
    // Example: a run at 10:00 on the 15th of a 31-day month gives monthTillDate = 15th 00:00,
    // start = 1st, end = 1st of next month, daysPassed = 14 and daysLeft = 17.
    DateTime dateTime = new DateTime(timestamp).withZone(DsrConstants.IST);
    DateTime monthTillDate = dateTime.withTimeAtStartOfDay();
    DateTime startOfThisMonth = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
    DateTime endOfThisMonth = dateTime.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
    // On the 1st, the window moves back to the whole previous month. Example: on the 1st after a
    // 31-day month, start is that month's 1st, end and monthTillDate are both today 00:00,
    // daysPassed = 31 and daysLeft = 0. Because of this daysPassed is never zero, and daysLeft is
    // zero only on the 1st.
    if (dateTime.getDayOfMonth() == 1) {
      startOfThisMonth = startOfThisMonth.minusMonths(1);
      endOfThisMonth = startOfThisMonth.plusMonths(1);
    }
    additionalParameters.put(DsrConstants.MONTH_TILL_DATE, monthTillDate.getMillis());
    additionalParameters.put(DsrConstants.START_OF_THIS_MONTH, startOfThisMonth.getMillis());
    additionalParameters.put(DsrConstants.END_OF_THIS_MONTH, endOfThisMonth.getMillis());
    additionalParameters.put(DsrConstants.START_OF_LAST_MONTH,
        startOfThisMonth.minusMonths(1).getMillis());
    additionalParameters.put(DsrConstants.LAST_MONTH_TILL_DATE,
        monthTillDate.minusMonths(1).getMillis());
    // Day counts are stored as BigDecimal because the table code parses them back from toString()
    // into BigDecimal for division.
    additionalParameters
        .put(DsrConstants.DAYS_PASSED, getDaysBetweenDates(startOfThisMonth, monthTillDate));
    additionalParameters.put(DsrConstants.DAYS_LEFT,
        getDaysBetweenDates(monthTillDate, endOfThisMonth));
    return additionalParameters;
  }

  /**
   * Gives finance-reporting/<code>/<year>/<month>/<year>_<month>_<day>.csv, joined with
   * DsrConstants.FILE_PATH_SEPARATOR.
   */
  private String getUploadLocation(Long forTimestamp, String dsrCode) {
    DateTime dateTime = new DateTime(forTimestamp).withZone(DsrConstants.IST);
    int year = dateTime.getYear();
    int month = dateTime.getMonthOfYear();
    int day = dateTime.getDayOfMonth();
    // Month and day are not zero-padded, e.g. the 5th of month 3 yields 3/<year>_3_5.csv after the
    // year folder.
    return "finance-reporting" + DsrConstants.FILE_PATH_SEPARATOR + dsrCode
        + DsrConstants.FILE_PATH_SEPARATOR + year + DsrConstants.FILE_PATH_SEPARATOR + month
        + DsrConstants.FILE_PATH_SEPARATOR + year + "_" + month + "_" + day + CSV_EXT;
  }

  /**
   * Prime rows go to the template as a list; the template itself lays out the table.
   */
  private String generatePrimeBodyHtml(List<PrimeDsrEmailSummaryDTO> primeDsrEmailSummaryDTOs,
      Map<String, Object> additionalParameters, String reportPublicAccessUrl) {
    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("primeDsrEmailSummaryDTOs", primeDsrEmailSummaryDTOs);
    // One millisecond is subtracted because MONTH_TILL_DATE is midnight of the run day and
    // exclusive. Shown as a date, 15th 00:00 minus 1 ms becomes the 14th, the last day the data
    // covers.
    paramsMap.put("monthTillDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_FORMAT));
    paramsMap.put("monthStartDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.START_OF_THIS_MONTH),
        DsrConstants.DATE_FORMAT));
    paramsMap.put("lastMonthStartDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.START_OF_LAST_MONTH),
        DsrConstants.DATE_FORMAT));
    paramsMap.put("lastMonthTillDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.LAST_MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_FORMAT));
    paramsMap.put("currentFormattedDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_DAY_TIME_FORMAT));
    paramsMap.put("reportPublicAccessUrl", reportPublicAccessUrl);
    return templateDataBinder
        .bindTemplateData(VelocityTemplate.PRIME_DSR_EMAIL_SUMMARY.getFilename(), paramsMap);
  }

  /**
   * The three tables are built in Java as lists of string rows, so the template only prints the
   * cells. The date labels follow the same minus-1-ms rule as the prime body.
   */
  private String generateZoomBodyHtml(List<ZoomDsrEmailSummaryDTO> zoomDsrEmailSummaryDTOs,
      Map<String, Object> additionalParameters, String reportPublicAccessUrl) {
    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("revenueTable", getRevenueTable(zoomDsrEmailSummaryDTOs, additionalParameters));
    paramsMap.put("volumeTable", getVolumeTable(zoomDsrEmailSummaryDTOs, additionalParameters));
    paramsMap.put("yieldTable", getYieldTable(zoomDsrEmailSummaryDTOs, additionalParameters));
    paramsMap.put("monthTillDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_FORMAT));
    paramsMap.put("monthStartDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.START_OF_THIS_MONTH),
        DsrConstants.DATE_FORMAT));
    paramsMap.put("lastMonthStartDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.START_OF_LAST_MONTH),
        DsrConstants.DATE_FORMAT));
    paramsMap.put("lastMonthTillDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.LAST_MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_FORMAT));
    paramsMap.put("currentFormattedDate", CommonUtils.timestampToFormattedString(
        (Long) additionalParameters.get(DsrConstants.MONTH_TILL_DATE) - 1,
        DsrConstants.DATE_DAY_TIME_FORMAT));
    // The download link goes into the body only for the delivery variant. The created-date email
    // carries the tables alone, although its file is still generated and its link built.
    if (DsrConstants.ZOOM_DSR_DELIVERY_CODE
        .equals(additionalParameters.get(DsrConstants.DSR_CODE_STRING))) {
      paramsMap.put("reportPublicAccessUrl", reportPublicAccessUrl);
    }
    return templateDataBinder
        .bindTemplateData(VelocityTemplate.ZOOM_DSR_EMAIL_SUMMARY.getFilename(), paramsMap);
  }

  /**
   * The link encrypts the S3 URL together with the current time. A failure to encrypt is logged
   * and rethrown as ApplicationException, which stops the whole send.
   */
  private String getReportPublicAccessUrl(ReportRequest reportRequest) {
    UrlDto urlDto = UrlDto.builder().url(reportRequest.getReportFileS3Url())
        .timestamp(DateTime.now().getMillis()).build();
    log.info("Url to encrypt: {}", urlDto.toString());
    String reportEncryptedUrl = null;
    try {
      // Encrypts UrlDto's toString() form, so that string format is what any decoder of the link
      // must parse.
      reportEncryptedUrl = CommonUtils.encryptUrl(urlDto.toString());
    } catch (Exception e) {
      log.error("Unable to encrypt url for report request {}", reportRequest.getId());
      throw new ApplicationException("Unable to encrypt DSR report url");
    }
    // The file name is everything after the last "/", e.g. "a/b/2024_3_5.csv" gives
    // "2024_3_5.csv". With no slash, lastIndexOf gives -1 and the whole string is used.
    int fileNameStartIndex = reportRequest.getReportFile().lastIndexOf("/");
    return commonHelperService
        .createPublicAccessResourceUrl(reportEncryptedUrl,
            reportRequest.getReportFile().substring(fileNameStartIndex + 1));
  }

  /**
   * Counts whole days between the two midnight bounds, e.g. the 1st to the 15th gives 14.
   */
  private BigDecimal getDaysBetweenDates(DateTime from, DateTime to) {
    return new BigDecimal(Days.daysBetween(from, to).getDays());
  }

  /**
   * Returns (thisMonth - lastMonth) / lastMonth × 100, e.g. 200 then 250 gives 25, or "-" when the
   * base is zero. Table callers pass the group's last row as the base, so the change runs from
   * that row to the one before it.
   */
  private String getChangePercent(BigDecimal lastMonth, BigDecimal thisMonth) {
    if (lastMonth.compareTo(BigDecimal.ZERO) == 0) {
      return "-";
    }
    // DECIMAL64 keeps 16 significant digits, so non-terminating quotients such as 1/3 round
    // instead of throwing ArithmeticException.
    return CommonUtils
        .convertObjectToStringValue(thisMonth.subtract(lastMonth)
            .divide(lastMonth, MathContext.DECIMAL64).multiply(CommonUtils.CENT),
            BigDecimal.class, true);
  }

  /**
   * The int factor is widened to a double and wrapped exactly, so dividing by 100000 or 1000 adds
   * no rounding beyond DECIMAL64.
   */
  private BigDecimal convertToUnit(BigDecimal value, double dividingFactor) {
    return value.divide(new BigDecimal(dividingFactor), MathContext.DECIMAL64);
  }

  /**
   * For each of the four groups, rows 3i..3i+2 produce four table rows: total revenue, basic
   * freight, VAS (total minus freight) and VAS as a percent of freight. The first two rows add
   * actual, plan and achievement% (3 cells each). The third adds value, change, per-day average
   * and required per-day rate (4 cells), so every row has 10 cells.
   */
  private List<List<String>> getRevenueTable(List<ZoomDsrEmailSummaryDTO> zoomDsrEmailSummaryDTOS,
      Map<String, Object> additionalParameters) {
    List<List<String>> revenueTable = new ArrayList<>();
    for (int i = 0; i < NO_OF_GROUPS; i++) {
      List<String> groupRow = new ArrayList<>();
      List<String> basicFreightRow = new ArrayList<>();
      List<String> vasRow = new ArrayList<>();
      List<String> vasPercentBasicFreightRow = new ArrayList<>();
      // The day counts are the same for every group; they are re-read on each pass of the loop.
      BigDecimal daysPassed =
          new BigDecimal(additionalParameters.get(DsrConstants.DAYS_PASSED).toString());
      BigDecimal daysLeft =
          new BigDecimal(additionalParameters.get(DsrConstants.DAYS_LEFT).toString());
      // Monthly plan figures come only from the first row of each group and feed the
      // required-run-rate cells of that group's third row.
      BigDecimal planBasicFreightMonth = convertToUnit(
          zoomDsrEmailSummaryDTOS.get(3 * i).getMonthPlanBasicFreight(), LAKH);
      BigDecimal planTotalRevenueMonth = convertToUnit(
          zoomDsrEmailSummaryDTOS.get(3 * i).getMonthPlanTotalRevenue(), LAKH);
      // Reads rows 3i, 3i+1 and 3i+2; fewer than twelve rows in the list makes get() throw
      // IndexOutOfBoundsException.
      for (int j = i * 3; j < (3 * i) + 3; j++) {
        BigDecimal actualTotalRevenue = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getActualTotalRevenue(), LAKH);
        BigDecimal planTotalRevenue = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getPlanTotalRevenue(), LAKH);
        BigDecimal actualBasicFreight = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getActualBasicFreight(), LAKH);
        BigDecimal planBasicFreight = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getPlanBasicFreight(), LAKH);
        // VAS is derived here, not fetched, e.g. total 30 lakh minus freight 25 lakh gives VAS 5.
        BigDecimal actualVas = actualTotalRevenue.subtract(actualBasicFreight);
        BigDecimal planVas = planTotalRevenue.subtract(planBasicFreight);
        // last entry of each group is compared against the preceding one
        if (j == (3 * i) + 2) {
          groupRow
              .add(CommonUtils.convertObjectToStringValue(actualTotalRevenue, BigDecimal.class,
                  false));
          basicFreightRow
              .add(CommonUtils.convertObjectToStringValue(actualBasicFreight, BigDecimal.class,
                  false));
          vasRow.add(CommonUtils.convertObjectToStringValue(actualVas, BigDecimal.class, false));
          if (actualBasicFreight.compareTo(BigDecimal.ZERO) == 0) {
            vasPercentBasicFreightRow.add("-");
          } else {
            vasPercentBasicFreightRow.add(CommonUtils.convertObjectToStringValue(
                actualVas.divide(actualBasicFreight, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, false));
          }
          // The row before the last one, in the mtd variables, supplies the values for the change,
          // average and run-rate cells.
          BigDecimal mtdTotalRevenue = convertToUnit(
              zoomDsrEmailSummaryDTOS.get(j - 1).getActualTotalRevenue(), LAKH);
          BigDecimal mtdBasicFreight = convertToUnit(
              zoomDsrEmailSummaryDTOS.get(j - 1).getActualBasicFreight(), LAKH);
          BigDecimal mtdVas = mtdTotalRevenue.subtract(mtdBasicFreight);
          // getChangePercent takes the last row as its base, e.g. last row 40 and previous row 50
          // gives (50 - 40) / 40 × 100 = 25.
          groupRow.add(getChangePercent(actualTotalRevenue, mtdTotalRevenue));
          basicFreightRow.add(getChangePercent(actualBasicFreight, mtdBasicFreight));
          vasRow.add(getChangePercent(actualVas, mtdVas));
          // change in vas as a share of basic freight between the two entries

          if (actualBasicFreight.compareTo(BigDecimal.ZERO) != 0 && mtdBasicFreight
              .compareTo(BigDecimal.ZERO) != 0) {
            // Compares the two VAS-to-freight ratios, which needs both freight values to be
            // non-zero. Otherwise the cell is "-".
            vasPercentBasicFreightRow.add(getChangePercent(
                actualVas.divide(actualBasicFreight, MathContext.DECIMAL64),
                mtdVas.divide(mtdBasicFreight, MathContext.DECIMAL64)));
          } else {
            vasPercentBasicFreightRow.add("-");
          }
          // The daily average divides the previous row's amount by days passed, e.g. 140 lakh over
          // 14 days is 10 per day.
          groupRow.add(CommonUtils.convertObjectToStringValue(
              mtdTotalRevenue.divide(daysPassed, MathContext.DECIMAL64), BigDecimal.class, false));
          basicFreightRow.add(CommonUtils.convertObjectToStringValue(
              mtdBasicFreight.divide(daysPassed, MathContext.DECIMAL64), BigDecimal.class, false));
          vasRow.add(CommonUtils.convertObjectToStringValue(
              mtdVas.divide(daysPassed, MathContext.DECIMAL64), BigDecimal.class, false));
          if (mtdBasicFreight.compareTo(BigDecimal.ZERO) == 0) {
            vasPercentBasicFreightRow.add("-");
          } else {
            // The VAS share is a percentage divided by days passed, e.g. VAS 14 on freight 70 is
            // 20%, which over 10 days gives 2 per day.
            vasPercentBasicFreightRow.add(
                CommonUtils.convertObjectToStringValue(mtdVas.divide(mtdBasicFreight,
                    MathContext.DECIMAL64).divide(daysPassed, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT), BigDecimal.class, false));
          }
          // daysLeft is zero only on the 1st, when the window is the whole previous month and no
          // required rate can be computed, so all four run-rate cells become "-".
          if (daysLeft.compareTo(BigDecimal.ZERO) == 0) {
            groupRow.add("-");
            basicFreightRow.add("-");
            vasRow.add("-");
            vasPercentBasicFreightRow.add("-");
          } else {
            // Required rate = (month plan - amount so far) / days left, e.g. plan 300, so far 140,
            // 16 days left gives 10. A negative shortfall, meaning the plan is already met, shows
            // as "-".
            if (planTotalRevenueMonth.subtract(mtdTotalRevenue).compareTo(BigDecimal.ZERO) < 0) {
              groupRow.add("-");
            } else {
              groupRow.add(CommonUtils.convertObjectToStringValue(
                  planTotalRevenueMonth.subtract(mtdTotalRevenue)
                      .divide(daysLeft, MathContext.DECIMAL64),
                  BigDecimal.class, false));
            }
            if (planBasicFreightMonth.subtract(mtdBasicFreight).compareTo(BigDecimal.ZERO) < 0) {
              basicFreightRow.add("-");
            } else {
              basicFreightRow.add(CommonUtils.convertObjectToStringValue(
                  planBasicFreightMonth.subtract(mtdBasicFreight)
                      .divide(daysLeft, MathContext.DECIMAL64),
                  BigDecimal.class, false));
            }
            // The VAS plan is the monthly total plan minus the monthly freight plan, both taken
            // from the group's first row.
            if (planTotalRevenueMonth.subtract(planBasicFreightMonth).subtract(mtdVas)
                .compareTo(BigDecimal.ZERO) < 0) {
              vasRow.add("-");
            } else {
              vasRow.add(CommonUtils.convertObjectToStringValue(
                  planTotalRevenueMonth.subtract(planBasicFreightMonth).subtract(mtdVas)
                      .divide(daysLeft, MathContext.DECIMAL64),
                  BigDecimal.class, false));
            }

            // Required daily change in the VAS share = (plan VAS/freight ratio - ratio so far) /
            // days left × 100. It is shown only when both denominators are non-zero and the gap is
            // not negative.
            if (planBasicFreightMonth.compareTo(BigDecimal.ZERO) != 0 && mtdBasicFreight
                .compareTo(BigDecimal.ZERO) != 0 && planTotalRevenueMonth
                .subtract(planBasicFreightMonth).divide(planBasicFreightMonth,
                    MathContext.DECIMAL64).subtract(mtdVas.divide(mtdBasicFreight,
                    MathContext.DECIMAL64)).compareTo(BigDecimal.ZERO) >= 0) {
              vasPercentBasicFreightRow.add(CommonUtils.convertObjectToStringValue(planTotalRevenueMonth.subtract(planBasicFreightMonth)
                  .divide(planBasicFreightMonth, MathContext.DECIMAL64).subtract(mtdVas.divide(mtdBasicFreight,MathContext.DECIMAL64))
                  .divide(daysLeft, MathContext.DECIMAL64).multiply(CommonUtils.CENT), BigDecimal.class, false));
            } else {
              vasPercentBasicFreightRow.add("-");
            }
          }
        } else {
          // For the first two rows of a group, each table row gets actual, plan and actual as a
          // percent of plan.
          groupRow
              .add(CommonUtils.convertObjectToStringValue(actualTotalRevenue, BigDecimal.class,
                  false));
          groupRow.add(
              CommonUtils.convertObjectToStringValue(planTotalRevenue, BigDecimal.class, false));
          // A zero plan makes achievement undefined, so the cell shows "-" instead of dividing.
          if (planTotalRevenue.compareTo(BigDecimal.ZERO) == 0) {
            groupRow.add("-");
          } else {
            groupRow.add(CommonUtils.convertObjectToStringValue(
                actualTotalRevenue.divide(planTotalRevenue, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, true));
          }
          basicFreightRow
              .add(CommonUtils.convertObjectToStringValue(actualBasicFreight, BigDecimal.class,
                  false));
          basicFreightRow
              .add(CommonUtils.convertObjectToStringValue(planBasicFreight, BigDecimal.class,
                  false));
          if (planBasicFreight.compareTo(BigDecimal.ZERO) == 0) {
            basicFreightRow.add("-");
          } else {
            basicFreightRow.add(CommonUtils.convertObjectToStringValue(
                actualBasicFreight.divide(planBasicFreight, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, true));
          }
          vasRow.add(CommonUtils.convertObjectToStringValue(actualVas, BigDecimal.class, false));
          vasRow.add(CommonUtils.convertObjectToStringValue(planVas, BigDecimal.class, false));
          if (planVas.compareTo(BigDecimal.ZERO) == 0) {
            vasRow.add("-");
          } else {
            vasRow.add(CommonUtils.convertObjectToStringValue(
                actualVas.divide(planVas, MathContext.DECIMAL64).multiply(CommonUtils.CENT),
                BigDecimal.class, true));
          }
          if (actualBasicFreight.compareTo(BigDecimal.ZERO) == 0) {
            vasPercentBasicFreightRow.add("-");
          } else {
            vasPercentBasicFreightRow.add(CommonUtils.convertObjectToStringValue(
                actualVas.divide(actualBasicFreight, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, false));
          }
          if (planBasicFreight.compareTo(BigDecimal.ZERO) == 0) {
            vasPercentBasicFreightRow.add("-");
          } else {
            vasPercentBasicFreightRow.add(CommonUtils.convertObjectToStringValue(
                planVas.divide(planBasicFreight, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, false));
          }
          // The ratio of actual to planned VAS share needs all three divisors non-zero, since plan
          // VAS itself becomes a divisor.
          if (actualBasicFreight.compareTo(BigDecimal.ZERO) != 0 && planBasicFreight
              .compareTo(BigDecimal.ZERO) != 0 && planVas.compareTo(BigDecimal.ZERO) != 0) {
            vasPercentBasicFreightRow.add(CommonUtils.convertObjectToStringValue(
                actualVas.divide(actualBasicFreight, MathContext.DECIMAL64)
                    .divide(planVas.divide(planBasicFreight, MathContext.DECIMAL64),
                        MathContext.DECIMAL64).multiply(CommonUtils.CENT),
                BigDecimal.class, true));
          } else {
            vasPercentBasicFreightRow.add("-");
          }
        }
      }
      // Rows are added in a fixed order: revenue, freight, VAS, VAS%. A group's rows then sit at
      // indices 4i to 4i+3.
      revenueTable.add(groupRow);
      revenueTable.add(basicFreightRow);
      revenueTable.add(vasRow);
      revenueTable.add(vasPercentBasicFreightRow);
    }
    return revenueTable;
  }

  /**
   * Builds one row per group from the three summary rows, with weights divided by TONNES. Each of
   * the first two rows adds charged weight, actual weight, charged/actual ratio and achievement%
   * against plan. The third adds the same first three cells plus a per-day average and a required
   * per-day rate, giving 13 cells.
   */
  private List<List<String>> getVolumeTable(List<ZoomDsrEmailSummaryDTO> zoomDsrEmailSummaryDTOS,
      Map<String, Object> additionalParameters) {
    List<List<String>> volumeTable = new ArrayList<>();
    // The day counts are read once here, unlike the revenue table, which re-reads them for each
    // group.
    BigDecimal daysPassed =
        new BigDecimal(additionalParameters.get(DsrConstants.DAYS_PASSED).toString());
    BigDecimal daysLeft =
        new BigDecimal(additionalParameters.get(DsrConstants.DAYS_LEFT).toString());
    for (int i = 0; i < NO_OF_GROUPS; i++) {
      List<String> groupRow = new ArrayList<>();
      // The group's monthly weight plan comes from its first row only.
      BigDecimal planActualWeightMonth = convertToUnit(
          zoomDsrEmailSummaryDTOS.get(3 * i).getMonthPlanActualWeight(), TONNES);
      for (int j = 3 * i; j < (3 * i) + 3; j++) {
        BigDecimal chargedWeight = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getChargedWeight(), TONNES);
        BigDecimal actualWeight = convertToUnit(zoomDsrEmailSummaryDTOS.get(j).getActualWeight(),
            TONNES);
        BigDecimal planActualWeight = convertToUnit(
            zoomDsrEmailSummaryDTOS.get(j).getPlanActualWeight(), TONNES);
        // Weights are shown as whole numbers rounded half up, e.g. 1,234,567 divided by 1000 is
        // 1234.567, shown as 1235. The ratio cell still uses the unrounded values.
        groupRow.add(
            CommonUtils.convertObjectToStringValue(chargedWeight.setScale(0, RoundingMode.HALF_UP)
                .toBigInteger(), BigInteger.class, false));
        groupRow
            .add(CommonUtils.convertObjectToStringValue(actualWeight.setScale(0, RoundingMode.HALF_UP)
                .toBigInteger(), BigInteger.class, false));
        if (actualWeight.compareTo(BigDecimal.ZERO) == 0) {
          groupRow.add("-");
        } else {
          groupRow.add(
              CommonUtils.convertObjectToStringValue(chargedWeight.divide(actualWeight, MathContext.DECIMAL64),
                  BigDecimal.class, false));
        }
        // Only the first two rows of each group get achievement against their own plan; the third
        // gets run-rate cells instead.
        if (j < (3 * i) + 2) {
          if (planActualWeight.compareTo(BigDecimal.ZERO) == 0) {
            groupRow.add("-");
          } else {
            groupRow.add(CommonUtils.convertObjectToStringValue(
                actualWeight.divide(planActualWeight, MathContext.DECIMAL64)
                    .multiply(CommonUtils.CENT),
                BigDecimal.class, true));
          }
        } else {
          // The per-day average uses the previous row's charged weight over days passed, e.g. 700
          // over 14 days gives 50.
          BigDecimal mtdChargedWeight = convertToUnit(
              zoomDsrEmailSummaryDTOS.get(j - 1).getChargedWeight(), TONNES);
          groupRow.add(CommonUtils.convertObjectToStringValue(
              mtdChargedWeight.divide(daysPassed, MathContext.DECIMAL64), BigDecimal.class, false));
          // The required rate is (month plan actual weight - charged weight so far) / days left.
          // It is "-" on the 1st, when daysLeft is zero, or once the charged weight exceeds the
          // plan.
          if (daysLeft.compareTo(BigDecimal.ZERO) == 0 || planActualWeightMonth
              .subtract(mtdChargedWeight).compareTo(BigDecimal.ZERO) < 0) {
            groupRow.add("-");
          } else {
            groupRow.add(CommonUtils.convertObjectToStringValue(
                planActualWeightMonth.subtract(mtdChargedWeight)
                    .divide(daysLeft, MathContext.DECIMAL64),
                BigDecimal.class, false));
          }
        }
      }
      volumeTable.add(groupRow);
    }
    return volumeTable;
  }

  /**
   * Builds one row per group with three cells per summary row, nine in all: basic freight per
   * charged weight, revenue per charged weight and that yield as a percent of plan yield. Amounts
   * here are not divided by LAKH or TONNES.
   */
  private List<List<String>> getYieldTable(List<ZoomDsrEmailSummaryDTO> zoomDsrEmailSummaryDTOS,
      Map<String, Object> additionalParameters) {
    List<List<String>> yieldTable = new ArrayList<>();
    for (int i = 0; i < NO_OF_GROUPS; i++) {
      List<String> groupRow = new ArrayList<>();
      for (int j = 3 * i; j < (3 * i) + 3; j++) {
        // Raw amounts are divided directly, e.g. revenue 500,000 on charged weight 10,000 gives a
        // yield of 50.
        BigDecimal actualRevenue = zoomDsrEmailSummaryDTOS.get(j).getActualTotalRevenue();
        BigDecimal actualBasicFreight = zoomDsrEmailSummaryDTOS.get(j).getActualBasicFreight();
        BigDecimal chargedWeight = zoomDsrEmailSummaryDTOS.get(j).getChargedWeight();
        BigDecimal planYield = zoomDsrEmailSummaryDTOS.get(j).getPlanTotalYield();
        // A zero charged weight blanks both yield cells, since they share that divisor.
        if (chargedWeight.compareTo(BigDecimal.ZERO) == 0) {
          groupRow.add("-");
          groupRow.add("-");
        } else {
          groupRow.add(CommonUtils.convertObjectToStringValue(
              actualBasicFreight.divide(chargedWeight, MathContext.DECIMAL64), BigDecimal.class,
              false));
          groupRow.add(CommonUtils
              .convertObjectToStringValue(actualRevenue.divide(chargedWeight, MathContext.DECIMAL64),
                  BigDecimal.class, false));
        }
        // Yield achievement needs both a non-zero plan yield and a non-zero charged weight, e.g.
        // yield 50 against plan 40 gives 125. Either zero gives "-".
        if (planYield.compareTo(BigDecimal.ZERO) == 0) {
          groupRow.add("-");
        } else if (chargedWeight.compareTo(BigDecimal.ZERO) != 0) {
          groupRow.add(CommonUtils.convertObjectToStringValue(
              actualRevenue.divide(chargedWeight, MathContext.DECIMAL64)
                  .divide(planYield, MathContext.DECIMAL64).multiply(CommonUtils.CENT),
              BigDecimal.class, true));
        } else {
          groupRow.add("-");
        }
      }
      yieldTable.add(groupRow);
    }
    return yieldTable;
  }
}
