/*
 * Accepts report requests, checks them, stores each one as a ReportRequest document and produces
 * the report either on a background executor or inline, and it also resumes unfinished requests.
 * The single-recipient requestReport resolves the SourceReport, checks the caller's roles,
 * mandatory filters and date limits, saves a NEW request, and hands it to the registered
 * ReportHandler inside an AsyncReportGenerator. The overload that takes recipient lists instead
 * runs the query in the calling thread: it writes a /tmp CSV, uploads it and optionally mails it,
 * saving the request after each step. Retry paths reload the source report and continue from the
 * request's current status. Handlers are looked up by the source report's handler name in a static
 * map that register fills, so a handler must be registered before any request names it.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.async.AsyncReportGenerator;
import com.dortavik.financereporting.concurrent.ContextAwareExecutor;
import com.dortavik.financereporting.concurrent.ContextAwareExecutorFactory;
import com.dortavik.financereporting.constants.ResponseStatus;
import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.dao.mongo.financereporting.ReportRequestDao;
import com.dortavik.financereporting.dto.DsrReportDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.enums.FilterType;
import com.dortavik.financereporting.enums.ReportRequestStatus;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.querybuilder.MySQLQueryBuilder;
import com.dortavik.financereporting.repository.mongo.write.ReportRequestRepository;
import com.dortavik.financereporting.service.ReportHandler;
import com.dortavik.financereporting.service.ReportHandlerRegistry;
import com.dortavik.financereporting.service.ReportService;
import com.dortavik.financereporting.service.SourceReportService;
import com.dortavik.financereporting.utils.DsrConstants;
import com.dortavik.financereporting.utils.FileUtils;
import com.dortavik.financereporting.utils.ReportUtils;
import com.dortavik.vms.enums.ExpenseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Serves both as the report service and as the registry that maps handler names to ReportHandler
 * instances.
 */
@Service
public class ReportServiceImpl implements ReportService, ReportHandlerRegistry {

  private static final Logger log = LoggerFactory.getLogger(ReportServiceImpl.class);

  /**
   * Lookups use SourceReport.getReportHandler(), so that field must equal the registered name
   * exactly, including the camel-case value of CUSTOMER_LEDGER_REPORT_HANDLER.
   */
  public static final String DEFAULT_REPORT_HANDLER                   = "DEFAULT_REPORT_HANDLER";
  public static final String BILLING_SUMMARY_REPORT_HANDLER           = "BILLING_SUMMARY_REPORT_HANDLER";
  public static final String ANNEXURE_COLLATION_REPORT_HANDLER        = "ANNEXURE_COLLATION_REPORT_HANDLER";
  public static final String NOTE_ANNEXURE_COLLATION_REPORT_HANDLER   = "NOTE_ANNEXURE_COLLATION_REPORT_HANDLER";
  public static final String OVERALL_CN_INVOICING_SNAPSHOT_REPORT_HANDLER = "OVERALL_CN_INVOICING_SNAPSHOT_REPORT_HANDLER";
  public static final String OVERALL_CN_SNAPSHOT_REPORT_HANDLER       = "OVERALL_CN_SNAPSHOT_REPORT_HANDLER";
  public static final String CONTRACT_DUMP_REPORT_HANDLER             = "CONTRACT_DUMP_REPORT_HANDLER";
  public static final String CUSTOMER_LEDGER_REPORT_HANDLER           = "customerLedgerReportHandler";
  public static final String COLLECTIONS_SUMMARY_REPORT_HANDLER       = "COLLECTIONS_SUMMARY_REPORT_HANDLER";
  public static final String AGEING_REPORT_HANDLER                    = "AGEING_REPORT_HANDLER";
  public static final String NON_CONTRACTED_EXPENSE_REPORT_HANDLER    = "NON_CONTRACTED_EXPENSE_REPORT_HANDLER";
  public static final String BF_MIS_REPORT_HANDLER                    = "BF_MIS_REPORT_HANDLER";
  public static final String BF_CONSIGNMENT_RECONCILIATION_HANDLER    = "BF_CONSIGNMENT_RECONCILIATION_HANDLER";
  public static final String BF_RECONCILIATION_RECONCILIATION_HANDLER = "BF_RECONCILIATION_RECONCILIATION_HANDLER";
  public static final String FSC_RATE_REVISION_REPORT_HANDLER         = "FSC_RATE_REVISION_REPORT_HANDLER";
  public static final String DIESEL_MASTER_REPORT_HANDLER             = "DIESEL_MASTER_REPORT_HANDLER";
  public static final String POLICY_EVENT_REPORT_HANDLER              = "POLICY_EVENT_REPORT_HANDLER";
  public static final String GLOBAL_ROUTE_MASTER_REPORT_HANDLER       = "GLOBAL_ROUTE_MASTER_REPORT_HANDLER";

  private static final String DIESEL_MASTER_CODE        = "DIESEL_MASTER";
  private static final String ZOOM_BILLING_SUMMARY_CODE = "ZOOM_BILLING_SUMMARY";
  /**
   * Base limit of 32 days in milliseconds, from which the per-report limits below are derived.
   */
  private static final Long   MAX_DATE_RANGE            = 32 * DsrConstants.MILLIS_IN_A_DAY;
  /**
   * Three times the base minus one day, which is 95 days; a ZOOM_BILLING_SUMMARY request whose to
   * minus from exceeds this is rejected.
   */
  private static final Long   ZOOM_BILLING_SUMMARY_MAX_DATE_RANGE = MAX_DATE_RANGE * 3 - DsrConstants.MILLIS_IN_A_DAY;
  /**
   * Three times the base minus three days, which is 93 days, applied to DIESEL_MASTER requests.
   */
  private static final Long   DIESEL_MASTER_MAX_DATE_RANGE = MAX_DATE_RANGE * 3 - 3 * DsrConstants.MILLIS_IN_A_DAY;
  /**
   * Static, so every instance shares one registry; the concurrent map lets registration and
   * lookups from different threads overlap.
   */
  private static final Map<String, ReportHandler> reportHandlers = new ConcurrentHashMap<>();

  /**
   * fetchQueuedReportRequests subtracts this from now to get the newest creation time it will pick
   * up, so very recent requests are left alone.
   */
  @Value("${retry.report.delay}")
  private long retryReportDelay;

  /**
   * Subtracted from now to get the oldest creation time fetchQueuedReportRequests will pick up.
   */
  @Value("${retry.report.from}")
  private long retryReportFrom;

  @Autowired
  private ReportRequestRepository reportRequestRepository;

  @Autowired
  private ReportRequestDao reportRequestDao;

  @Autowired
  private SourceReportService sourceReportService;

  @Autowired
  private ReportUtils reportUtils;

  @Autowired
  private ContextAwareExecutorFactory executorFactory;

  @Override
  public void register(String reportHandlerName, ReportHandler reportHandler) {
    // The first handler registered under a name wins; a later registration with the same name is
    // silently ignored.
    reportHandlers.putIfAbsent(reportHandlerName, reportHandler);
  }

  @Override
  public ReportRequest saveReportRequest(ReportRequest reportRequest) {
    // Every save through this method refreshes updatedAt first, so the stored timestamp marks the
    // latest step reached.
    reportRequest.setUpdatedAt(System.currentTimeMillis());
    return reportRequestRepository.save(reportRequest);
  }

  @Override
  public List<ReportRequest> getRetriableReportRequests(long createdAfter, long createdBefore) {
    // The query is the same one fetchQueuedReportRequests runs, but with a creation window chosen
    // by the caller.
    return reportRequestDao.getRetriableReportRequests(
        ReportRequestStatus.FILE_MAILED,
        createdAfter,
        createdBefore
    );
  }

  @Override
  public ReportRequestDTO requestReport(ReportRequestDTO reportRequestDTO, String recipient) {
    // VENDOR_CONTRACT and EXPENSE_BOOK are resolved through the expense_type filter; other codes
    // are looked up directly.
    SourceReport sourceReport = getSourceReport(reportRequestDTO);

    if (sourceReport == null) {
      log.error("No source report found for sourceReportCode = {}",
          reportRequestDTO.getSourceReportCode());
      throw new ApplicationException("Report request has invalid sourceReportCode");
    }
    log.info("source report {} ", sourceReport);
    Set<String> accessRoles = UserContext.current().getAccessRoleSet();
    // The user needs at least one role in common with the source report; an empty authorized-role
    // set rejects everyone.
    if (Collections.disjoint(sourceReport.getAuthorizedRoles(), accessRoles)) {
      log.error("User {} is not authorized to request report with sourceReportCode = {}",
          UserContext.current().getEmail(), reportRequestDTO.getSourceReportCode());
      throw new ApplicationException("Unauthorized user");
    }

    // Filter and date checks run before persisting, so a request rejected by them is never stored.
    checkMandatoryFilters(sourceReport, reportRequestDTO);

    validateReportRequest(reportRequestDTO, sourceReport);

    ReportRequest reportRequest = persistReportRequest(reportRequestDTO, recipient);

    // The map returns null when no handler is registered under the source report's handler name.
    ReportHandler reportHandler = reportHandlers.get(sourceReport.getReportHandler());
    Pair<Boolean, String> haveValidInput = reportHandler.validateInput(sourceReport, reportRequest);
    if (!haveValidInput.getLeft()) {
      log.info("input validation failed. {} ", haveValidInput.getRight());
      // The request was saved as NEW above; an invalid one must not stay for the retry job.
      reportRequestRepository.delete(reportRequest);
      throw new ApplicationException(haveValidInput.getRight());
    }
    // A submission failure is only logged; the request stays NEW in storage and the caller still
    // gets its DTO back.
    try {
      ContextAwareExecutor contextAwareExecutor = executorFactory.getExecutor(this.getClass()
          .getName());
      AsyncReportGenerator asyncReportGenerator = new AsyncReportGenerator(sourceReport, reportRequest, reportHandler);
      contextAwareExecutor.submit(asyncReportGenerator);
    } catch (Exception e) {
      log.info("Failed to submit report generation task for report request id = {}",
          reportRequest.getId(), e);
    }
    // Returns the incoming DTO, not the saved request, so the caller gets no request id from this
    // method.
    return reportRequestDTO;
  }

  @Override
  public ReportRequest requestReport(ReportRequestDTO reportRequestDTO,
                                     List<String> toRecipients,
                                     List<String> ccRecipients,
                                     List<String> bccRecipients,
                                     String subject,
                                     String body) {
    // Always mails, and the empty upload location selects the default upload call further down.
    return requestReport(reportRequestDTO, true, toRecipients, ccRecipients,
        bccRecipients, subject, body, "");
  }

  @Override
  public ReportRequest requestReport(ReportRequestDTO reportRequestDTO,
                                     Boolean sendEmail,
                                     List<String> toRecipients,
                                     List<String> ccRecipients,
                                     List<String> bccRecipients,
                                     String subject,
                                     String body,
                                     String uploadLocation) {
    // This path skips the role check and the expense-type mapping and looks up the source report
    // by its code alone.
    SourceReport sourceReport = sourceReportService.getSourceReport(
        reportRequestDTO.getSourceReportCode());
    if (sourceReport == null) {
      log.error("No source report found for sourceReportCode = {}",
          reportRequestDTO.getSourceReportCode());
      throw new ApplicationException("Report request has invalid sourceReportCode");
    }

    checkMandatoryFilters(sourceReport, reportRequestDTO);

    validateReportRequest(reportRequestDTO, sourceReport);

    // The current user's email is stored as requestedBy, while the recipient lists are used only
    // for the mail.
    ReportRequest reportRequest = persistReportRequest(reportRequestDTO,
        UserContext.current().getEmail());
    // The temporary file is named as /tmp/<code>-<current millis>.csv and lives only until the
    // finally block below.
    String fileName = "/tmp/" + sourceReport.getCode() + "-" + System.currentTimeMillis() + ".csv";
    try {
      MySQLQueryBuilder queryBuilder = ReportUtils.getQueryBuilder(sourceReport, reportRequest);
      reportRequest = reportUtils.generateReport(
          sourceReport,
          reportRequest,
          queryBuilder.getQuery(),
          queryBuilder.getQueryParamsMap(),
          queryBuilder.getQueryListParamsMap(),
          fileName);

      // Saving right after generation records the generated status even if the upload or mail
      // later throws.
      saveReportRequest(reportRequest);

      // A FAILED generation skips upload and mail, and the request is returned with that status.
      if (!reportRequest.getStatus().equals(ReportRequestStatus.FAILED)) {
        // A non-blank location picks the three-argument upload; blank or null uses the default
        // one.
        if (StringUtils.isNotBlank(uploadLocation)) {
          reportRequest = reportUtils.uploadReport(reportRequest, uploadLocation, sourceReport.getExpiryTimePresignedLink());
        } else {
          reportRequest = reportUtils.uploadReport(reportRequest, sourceReport.getExpiryTimePresignedLink());
        }

        saveReportRequest(reportRequest);

        // The argument is a boxed Boolean, so passing null throws a NullPointerException here.
        if (sendEmail) {
          reportRequest = reportUtils.sendMail(reportRequest,
              sourceReport, toRecipients, ccRecipients, bccRecipients, subject, body);
        }
        reportRequest = saveReportRequest(reportRequest);
      }
    } finally {
      // The CSV is deleted whether generation, upload and mail succeed or throw.
      FileUtils.deleteFile(fileName);
    }
    return reportRequest;
  }

  @Override
  public List<DsrReportDTO> getZoomDsrReports(Long timestamp, String reportCode) {
    List<DsrReportDTO> dsrReportDTOS = new ArrayList<>();

    DateTime date = new DateTime(timestamp);
    // Builds a prefix of the form finance-reporting, separator, code/year/month/. getMonthOfYear
    // is 1 to 12 without padding, so month three gives "3/", not "03/".
    String key = new StringBuilder()
        .append("finance-reporting").append(DsrConstants.FILE_PATH_SEPARATOR).append(reportCode).append('/')
        .append(date.getYear()).append('/')
        .append(date.getMonthOfYear()).append('/')
        .toString();
    List<String> reports = reportUtils.getListOfFiles(key);
    for (String report : reports) {
      // Shows the part after the last slash; a name without a slash gives lastIndexOf -1, so the
      // whole string is kept.
      String displayName = report.substring(report.lastIndexOf("/") + 1);
      // Only names are listed, with empty content; the bytes are fetched per key through
      // getZoomDsrReport.
      dsrReportDTOS.add(new DsrReportDTO(report, displayName, new byte[0]));
    }
    return dsrReportDTOS;
  }

  @Override
  public DsrReportDTO getZoomDsrReport(String key) {
    return reportUtils.getFile(key);
  }

  /**
   * Throws unless every mandatory filter key is among the applied filters, then enforces the value
   * limits of mandatory multi-select filters.
   */
  private void checkMandatoryFilters(SourceReport sourceReport,
                                     ReportRequestDTO reportRequestDTO) {
    List<SourceReport.Filter> sourceReportFilters = sourceReport.getFilters();
    List<ReportRequestDTO.AppliedFilter> appliedFilters = reportRequestDTO.getAppliedFilters();
    //checking if all mandatory filters are applied
    Set<String> mandatoryFilterKeys = sourceReportFilters.stream()
        .filter(x -> x.isMandatory())
        .map(SourceReport.Filter::getKey)
        .collect(Collectors.toSet());

    // Collectors.toMap throws IllegalStateException when two applied filters share a key, so
    // duplicates fail here.
    Map<String, ReportRequestDTO.AppliedFilter> appliedFilterMap =
        appliedFilters.stream().collect(Collectors.toMap(ReportRequestDTO.AppliedFilter::getKey, Function.identity()));

    // Applied filters beyond the mandatory ones are allowed and not checked.
    if (!appliedFilterMap.keySet().containsAll(mandatoryFilterKeys)) {
      log.error("Mandatory filter(s) is/are not applied. Applied Filters = {} and Mandatory Filters = {}",
          appliedFilterMap.keySet().toString(), mandatoryFilterKeys.toString());

      throw new ApplicationException("Mandatory filter(s) not applied");
    }

    //checking if limit of multiselect filters is crossed
    sourceReportFilters.stream().filter(x -> x.isMandatory() &&
        x.getFilterType().equals(FilterType.MULTI_SELECT)).forEach(f -> {
          // The map entry exists because the mandatory keys were checked above. For example,
          // "a,b,c" splits into 3 values, which a limit of 2 rejects; non-mandatory multi-select
          // filters are never limit-checked.
          if (f.getLimit() != null && appliedFilterMap.get(f.getKey())
              .getInputValue().split(",").length > f.getLimit()) {
            throw new ApplicationException("Filter " + f.getDisplayName() +
                " has a limit of " + f.getLimit());
          }
        }
    );
  }

  private void validateReportRequest(ReportRequestDTO reportRequestDTO,
                                     SourceReport sourceReport) {
    // Only the two codes below have a date limit; a null code makes the String switch throw a
    // NullPointerException.
    switch (reportRequestDTO.getSourceReportCode()) {
      case ZOOM_BILLING_SUMMARY_CODE:
        validateDateRangeOnReportRequest(reportRequestDTO, ZOOM_BILLING_SUMMARY_MAX_DATE_RANGE, sourceReport);
        break;
      case DIESEL_MASTER_CODE:
        validateDateRangeOnReportRequest(reportRequestDTO, DIESEL_MASTER_MAX_DATE_RANGE, sourceReport);
        break;
      default:
        break;
    }
  }

  private void validateDateRangeOnReportRequest(
      ReportRequestDTO reportRequestDTO,
      Long dateRange,
      SourceReport sourceReport) {

    // Lets each applied filter be classified by the type its key has in the source report;
    // duplicate filter keys in the source report make toMap throw.
    Map<String, FilterType> filterKeyVSTypeMap = sourceReport.getFilters().stream().collect(Collectors.toMap(SourceReport.Filter::getKey,
        SourceReport.Filter::getFilterType));

    // Used only for the message, for example 95 for ZOOM_BILLING_SUMMARY.
    long days = dateRange / DsrConstants.MILLIS_IN_A_DAY;
    for (ReportRequestDTO.AppliedFilter appliedFilter : reportRequestDTO.getAppliedFilters()) {
      if (FilterType.DATE_RANGE.equals(filterKeyVSTypeMap.get(appliedFilter.getKey()))) {
        // Expects "from,to" in epoch millis. A span equal to the limit passes and only a larger
        // one fails; a missing second value or non-numeric text throws before the check.
        String[] values = appliedFilter.getInputValue().split(",");
        Long from = Long.parseLong(values[0]);
        Long to = Long.parseLong(values[1]);
        if ((to - from) > dateRange) {
          throw new ApplicationException(
              ResponseStatus.BAD_REQUEST.getErrorCode(),
              "Date range exceeds " + days + " day limit for this report."
          );
        }
      }
    }
  }

  /**
   * Every new request starts as NEW with retryCount 0 and equal created and updated times, and it
   * is saved before any handler sees it.
   */
  private ReportRequest persistReportRequest(ReportRequestDTO reportRequestDTO, String recipient) {
    DateTime dateTime = new DateTime();
    ReportRequest reportRequest = ReportRequest.builder()
        .sourceReportCode(reportRequestDTO.getSourceReportCode())
        .requestedBy(recipient)
        .status(ReportRequestStatus.NEW)
        .retryCount(0)
        .createdAt(dateTime.getMillis())
        .updatedAt(dateTime.getMillis())
        .build();
    prepareAppliedFilters(reportRequestDTO, reportRequest);
    return reportRequestRepository.save(reportRequest);
  }

  /**
   * Only key and inputValue are copied from each DTO filter, in the same order.
   */
  private void prepareAppliedFilters(ReportRequestDTO reportRequestDTO, ReportRequest reportRequest) {
    List<ReportRequest.AppliedFilter> appliedFilters = new ArrayList<>();
    reportRequestDTO.getAppliedFilters().forEach(appliedFilterDTO -> {
      ReportRequest.AppliedFilter appliedFilter = ReportRequest.AppliedFilter.builder()
          .key(appliedFilterDTO.getKey())
          .inputValue(appliedFilterDTO.getInputValue())
          .build();
      appliedFilters.add(appliedFilter);
    });
    reportRequest.setAppliedFilters(appliedFilters);
  }

  @Override
  public void retry(String reportId) {
    Optional<ReportRequest> result = reportRequestRepository.findById(reportId);
    if (!result.isPresent()) throw new ApplicationException("No such report request exists!");
    ReportRequest reportRequest = result.get();
    // Unlike retry(ReportRequest), this path does not raise retryCount or save the request
    // afterwards, and its exceptions reach the caller.
    doRetry(reportRequest);
  }

  @Override
  public void retry(ReportRequest reportRequest) {
    // A null count is treated as 0, so the first retry stores 1.
    Integer updatedRetryCount = reportRequest.getRetryCount() == null ? 1
        : reportRequest.getRetryCount() + 1;
    reportRequest.setRetryCount(updatedRetryCount);
    // Failures are only logged; the finally block saves the request so the raised retry count and
    // any status change persist even when doRetry throws.
    try {
      doRetry(reportRequest);
    } catch (Exception e) {
      log.error("Failed to retry request {}. Error - {}", reportRequest.getId(), e);
    } finally {
      reportRequestRepository.save(reportRequest);
    }
  }

  @Override
  public List<ReportRequest> fetchQueuedReportRequests() {
    // Selects requests created between now minus retryReportFrom and now minus retryReportDelay.
    // For example, a value of one day for from and ten minutes for delay picks requests older than
    // ten minutes but newer than a day.
    return reportRequestDao.getRetriableReportRequests(
        ReportRequestStatus.FILE_MAILED,
        System.currentTimeMillis() - retryReportFrom,
        System.currentTimeMillis() - retryReportDelay
    );
  }

  @Override
  public ReportRequestDTO requestReport(ReportRequestDTO reportRequestDTO) {
    return requestReport(reportRequestDTO, UserContext.current().getEmail());
  }

  /**
   * Moves a request forward from its current status toward the source report's terminate status,
   * running only the remaining steps.
   */
  private ReportRequest doRetry(ReportRequest reportRequest) {
    SourceReport sourceReport = sourceReportService.getSourceReport(
        reportRequest.getSourceReportCode());

    if (sourceReport == null) {
      throw new ApplicationException("No source report exists for this request.");
    }

    // Without a configured terminate status, a request counts as finished once it has been mailed.
    ReportRequestStatus reportTerminateStatus = sourceReport.getReportTerminateStatus() == null ? ReportRequestStatus.FILE_MAILED
        : sourceReport.getReportTerminateStatus();

    // A FAILED request is reset to NEW in memory, so the switch below regenerates it from scratch.
    if (reportRequest.getStatus().equals(ReportRequestStatus.FAILED)) {
      reportRequest.setStatus(ReportRequestStatus.NEW);
    }
    // A request already at the terminate status is returned unchanged.
    if (reportTerminateStatus.equals(reportRequest.getStatus())) {
      return reportRequest;
    }

    switch (reportRequest.getStatus()) {
      case FILE_MAILED:
        // Reached only when FILE_MAILED is not the terminate status, and it is reported as an
        // error.
        throw new ApplicationException("request already completed!");
      case NEW:
        if (ReportRequestStatus.NEW.equals(reportTerminateStatus)) {
          return reportRequest;
        }
        // The handler runs the whole generation on the calling thread, unlike requestReport, which
        // submits it to the executor.
        reportHandlers.get(sourceReport.getReportHandler()).handle(sourceReport, reportRequest);
        break;
      case FILE_UPLOADED:
        if (ReportRequestStatus.FILE_UPLOADED.equals(reportTerminateStatus)) {
          return reportRequest;
        }
        // After an upload only the mail step remains, and the result is saved straight away.
        reportRequest = reportUtils.sendMail(reportRequest, sourceReport, null);
        reportRequestRepository.save(reportRequest);
        break;
      // Other statuses fall through and the request is returned as it is.
      default:
        break;
    }
    return reportRequest;
  }


  private SourceReport getSourceReport(ReportRequestDTO reportRequestDTO) {
    SourceReport sourceReport;
    // These two codes are not stored as source reports themselves; the real code comes from the
    // expense_type filter.
    if ("VENDOR_CONTRACT".equals(reportRequestDTO.getSourceReportCode()) ||
        "EXPENSE_BOOK".equals(reportRequestDTO.getSourceReportCode())) {
      sourceReport = handleExpenseSourceReport(reportRequestDTO);
    } else {
      sourceReport = sourceReportService.getSourceReport(reportRequestDTO.getSourceReportCode());
    }
    return sourceReport;
  }

  private SourceReport handleExpenseSourceReport(ReportRequestDTO reportRequestDTO) {
    Optional<ReportRequestDTO.AppliedFilter> expenseTypeFilter = reportRequestDTO.getAppliedFilters()
        .stream()
        .filter(d -> "expense_type".equals(d.getKey())).findAny();
    String expenseType = expenseTypeFilter.map(ReportRequestDTO.AppliedFilter::getInputValue)
        .orElse(null);
    // A missing or empty expense_type returns null, which requestReport turns into an invalid
    // sourceReportCode error.
    if(StringUtils.isEmpty(expenseType)) return null;
    StringBuilder code = new StringBuilder();
    // valueOf throws IllegalArgumentException for a value that is not an ExpenseType name.
    if(ExpenseType.getAllRentExpenseTypes().contains(ExpenseType.valueOf(expenseType))) {
      code.append("RENT").append("_");
    } else {
      if (ExpenseType.SECURITY.equals(ExpenseType.valueOf(expenseType)) ||
          ExpenseType.HOUSEKEEPING.equals(ExpenseType.valueOf(expenseType))) {
        code.append("MANPOWER").append("_");
      } else {
        code.append(expenseType).append("_");
      }
    }
    // Appends the text after the first underscore, so VENDOR_CONTRACT with a rent type gives
    // RENT_CONTRACT, and EXPENSE_BOOK with SECURITY gives MANPOWER_BOOK.
    return sourceReportService.getSourceReport(code
        .append(reportRequestDTO.getSourceReportCode().split("_")[1]).toString());
  }
}
