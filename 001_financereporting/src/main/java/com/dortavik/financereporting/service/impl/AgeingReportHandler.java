/*
 * Builds an ageing CSV report for one day. handle reads the source report's native query and fills
 * its placeholders with createQuery. It then runs that query, a payment-on-account query, a
 * receivable-details query for disputed amounts and dates, and an unposted-amount sum. Main rows
 * are deduplicated per invoice, grouped under keys built from the group_by filter, and summed into
 * age buckets from getBucket. The header, group rows, optional payment rows and an unposted line
 * are then written to a file under /tmp. The report is uploaded, saved, mailed and saved again.
 * All working maps are local to one handle call, and the handler is registered with the registry
 * once, at startup.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.service.ReportHandler;
import com.dortavik.financereporting.service.ReportHandlerRegistry;
import com.dortavik.financereporting.service.ReportService;
import com.dortavik.financereporting.utils.DsrConstants;
import com.dortavik.financereporting.utils.ReportUtils;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean name given here must equal the name init passes to getBean, because init looks the bean
 * up again by that string.
 */
@Service(AgeingReportHandler.BEAN_NAME)
public class AgeingReportHandler implements ReportHandler {

  private static final Logger log = LoggerFactory.getLogger(AgeingReportHandler.class);
  /**
   * Used both as the Spring bean name and as the lookup key in init. Changing it in only one place
   * makes getBean throw for an unknown bean.
   */
  static final String BEAN_NAME = "AgeingReportHandler";

  @Autowired
  private ReportHandlerRegistry reportHandlerRegistry;

  @Autowired
  private ApplicationContext applicationContext;

  @Autowired
  private CommonDao commonDao;

  @Autowired
  private ReportUtils reportUtils;

  @Autowired
  private ReportService reportService;


  /**
   * The bean is fetched from the context so that the registry holds the Spring-managed instance,
   * including the transactional proxy around handle. It is registered under the handler name that
   * the ageing source report's report_handler gives.
   */
  @PostConstruct
  public void init() {
    reportHandlerRegistry
        .register(ReportServiceImpl.AGEING_REPORT_HANDLER,
            (ReportHandler) applicationContext.getBean(BEAN_NAME));
  }

  /**
   * Every request is accepted with "ok". handle still needs the bucket_size, interval and date
   * filters, and a request without them fails inside handle when it reads their values.
   */
  @Override
  public Pair<Boolean, String> validateInput(SourceReport sourceReport,
      ReportRequest reportRequest) {
    return Pair.of(Boolean.TRUE, "ok");
  }

  /**
   * This string replaces $table_name in the source report's native query inside createQuery.
   */
  public String getTableName() {
    return "dortavik_collections.invoice_due_detail";
  }

  /**
   * Formats epoch milliseconds as dd-MM-yyyy. SimpleDateFormat uses the JVM default time zone
   * here, so the shown day depends on that zone. It is used for due, entry and posting dates.
   */
  public String getStringDate(long filterDate) {
    return new SimpleDateFormat("dd-MM-yyyy").format(new Date(filterDate));
  }

  /**
   * Builds the lookup key for disputedResults. For example, "C1-B2" and "INV9" give "C1-B2:INV9",
   * which matches how handle keys the receivable-details rows.
   */
  private String keyForCCBTInvoice(String ccbt, String invoiceNumber) {
    return ccbt + ":" + invoiceNumber;
  }

  /**
   * Joins client code and business type with "-". For example, "C1" and "B2" give "C1-B2", the
   * same shape that receivableDetailQuery builds with concat in SQL.
   */
  private String keyForCCBT(String cc, String bt) {
    return cc + "-" + bt;
  }

  /*
     it read ageing query, replace all params and filters, and build the report for a given day
  */
  @Override
  @Transactional
  public ReportRequest handle(SourceReport sourceReport, ReportRequest reportRequest)
      throws RuntimeException {

    log.info("request for ageing report");
    // The stored query is expected to contain $table_name, $client code, $business type, $trans_ts
    // and the AdditionalFilters placeholders, which createQuery replaces textually.
    String query = sourceReport.getNativeQuery();
    // Stays empty: createQuery inlines every value into the SQL text, so no parameters are bound.
    HashMap<String, String> queryParamsMap = new HashMap<>();
    HashMap<String, ReportRequest.AppliedFilter> appliedFilterMap = new HashMap<>();

    // If two filters share a key, the later one overwrites the earlier.
    for (ReportRequest.AppliedFilter appliedFilter : reportRequest.getAppliedFilters()) {
      appliedFilterMap.put(appliedFilter.getKey(), appliedFilter);
    }

    // bucket_size is the width of each bucket in days and interval is the number of closed
    // buckets. The date is normalised to the start of its day by getStartDayMillis. For example,
    // 30 and 3 give Not Due, 1-30, 31-60, 61-90 and >90 days.
    long bucketSize = Long.parseLong(appliedFilterMap.get("bucket_size").getInputValue());
    long interval = Long.parseLong(appliedFilterMap.get("interval").getInputValue());
    Long filterDate = getStartDayMillis(Long.parseLong(appliedFilterMap.get("date").getInputValue()));
    String tableName = getTableName();

    log.info("preparing native query to execute");
    query = createQuery(query, tableName, appliedFilterMap, filterDate);
    log.info("query to execute  {} ", query);

    // Main rows are positional. Columns 0-2 are client code, parent code and business type, and 3
    // is the entity or invoice. Columns 4-6 are creation day, amount (a Double) and due date (a
    // BigInteger of milliseconds). Column 7 is the bucket amount, 8-10 are note, payment and
    // adjustment amounts, and 11-15 are the five spoc values.
    List<Object[]> result = commonDao
        .executeNative(query, queryParamsMap, new HashMap<>());

    // Each option is trimmed and lowercased, so " Client Code" matches the "client code" case in
    // generateKey.
    List<String> groupBy = new ArrayList<>();
    if (appliedFilterMap.get("group_by") != null) {
      for (String split : appliedFilterMap.get("group_by").getInputValue().split(",")) {
        groupBy.add(split.trim().toLowerCase());
      }
    }
    // The header writes note, payment and adjustment labels straight after the invoice group's
    // columns, while rows append those values after the whole key. Moving invoice last keeps the
    // two aligned. swap exchanges places, so [invoice, client code, business type] becomes
    // [business type, client code, invoice].
    if (groupBy.contains("invoice")) {
      Collections.swap(groupBy, groupBy.indexOf("invoice"), groupBy.size() - 1);
    }
    // Selects one of two layouts. With invoice, the note, payment and adjustment columns are shown
    // and payment-on-account deposits become separate rows. Without it, one payment-on-account
    // column per group is shown.
    boolean showInvoice = groupBy.contains("invoice");
    log.info("Querying Payment on Account column");
    List<Object[]> paymentOnAccountResults = null;
    // Without invoice, the summary query yields [book_user code, ledger type, summed amount]. With
    // invoice, the detail query yields per-deposit rows filtered like the main query.
    if (!showInvoice) {
      paymentOnAccountResults = commonDao
          .executeNative(paymentOnAccountQuery(filterDate), new HashMap<String, String>(),
              new HashMap<>());
    } else {
      paymentOnAccountResults = commonDao
          .executeNative(paymentOnAccountQuery(filterDate, appliedFilterMap),
              new HashMap<String, String>(), new HashMap<>());
    }

    log.info("Querying disputed adjustments");
    // Collects quoted, escaped entity ids from column 3 of the main rows and column 2 of the
    // payment rows. The Set removes repeats before they are joined into the IN list of
    // receivableDetailQuery.
    Set<String> entityList = result.stream()
        .map(rowResult -> "'" + escapeSqlValue(rowResult[3].toString()) + "'")
        .collect(Collectors.toSet());
    Set<String> paymentEntityList = paymentOnAccountResults.stream()
        .map(rowResult -> "'" + escapeSqlValue(rowResult[2].toString()) + "'")
        .collect(Collectors.toSet());
    entityList.addAll(paymentEntityList);
    // Collectors.toMap throws IllegalStateException on a repeated key, so each
    // "client-service:entity" pair must occur once in receivable_details. The values are [disputed
    // amount, with null read as 0; entry date; posting date]. A null date makes Long.parseLong
    // fail.
    // With no entities the IN list would be empty, which is invalid SQL, so nothing is queried.
    Map<String, Object[]> disputedResults = entityList.isEmpty() ? Collections.emptyMap() : commonDao
        .executeNative(receivableDetailQuery(String.join(",", entityList)),
            new HashMap<String, String>(), new HashMap<>()).stream().collect(
            Collectors.toMap(
                row -> keyForCCBTInvoice((String) row[0], (String) row[1]),
                row -> {
                  Object[] object = new Object[3];
                  object[0] = Double.parseDouble(String.valueOf(row[2] != null ? row[2] : "0"));
                  object[1] = Long.parseLong(String.valueOf(row[3]));
                  object[2] = Long.parseLong(String.valueOf(row[4]));
                  return object;
                })
        );
    // TreeMaps make the output rows come out sorted by their key string. measuresMap maps key to
    // label to summed amount, and dateMap maps key to the entry and posting dates in milliseconds.
    Map<String, Map<String, Double>> measuresMap = new TreeMap<>();
    Map<String, Map<String, Long>> dateMap = new TreeMap<>();
    // poaHistory holds "client-businessType" pairs whose payment on account has been counted or
    // seen. invoiceHistory holds the invoices already summed.
    Map<String, Boolean> poaHistory = new TreeMap<>();
    Map<String, Boolean> invoiceHistory = new TreeMap<>();

    for (Object[] row : result) {
      // A row without a due date cannot be bucketed, so it is logged with its entity and skipped
      // entirely, including from the totals.
      if (row[6] == null) {
        log.error("Null invoice due date found for {}", row[3]);
        continue;
      }
      // Only the first row for each client code, business type and entity combination is summed;
      // later rows with the same hashkey are skipped.
      String hashkey = generateInvoiceHashkey(row);
      if (Boolean.TRUE.equals(invoiceHistory.get(hashkey))) {
        continue;
      }
      invoiceHistory.put(hashkey, true);
      String key = generateKey(groupBy, row);

      Map<String, Double> measure = measuresMap.computeIfAbsent(key, k -> new HashMap<>());
      Map<String, Long> date = dateMap.computeIfAbsent(key, k -> new HashMap<>());
      // The age bucket comes from the due date in column 6 against the filter day. The amount in
      // column 7 is added to that bucket's running sum.
      String bucket = getBucket(bucketSize, interval, filterDate, Long.parseLong(String.valueOf(row[6])));

      Double d = measure.get(bucket) == null ? 0 : measure.get(bucket);

      measure.put(bucket, d
          + Double.parseDouble(String.valueOf(row[7])));
      // These three sums exist only in the invoice layout, because generateHeader writes their
      // columns only then.
      if (showInvoice) {
        d = measure.get(ExtraBucket.noteAmount.value) == null ? 0 : measure.get(ExtraBucket.noteAmount.value);
        measure.put(ExtraBucket.noteAmount.value, d + Double.parseDouble(String.valueOf(row[8])));

        d = measure.get(ExtraBucket.paymentRec.value) == null ? 0 : measure.get(ExtraBucket.paymentRec.value);
        measure.put(ExtraBucket.paymentRec.value, d + Double.parseDouble(String.valueOf(row[9])));

        d = measure.get(ExtraBucket.financialAdj.value) == null ? 0 : measure.get(ExtraBucket.financialAdj.value);
        measure.put(ExtraBucket.financialAdj.value, d + Double.parseDouble(String.valueOf(row[10])));
      }

      // Outstanding adds the amount plus the note, payment and adjustment columns. For example,
      // 1000 + 50 + (-600) + 0 adds 450 to the key's total.
      d = measure.get(ExtraBucket.outstanding.value) == null ? 0 : measure.get(ExtraBucket.outstanding.value);
      measure.put(ExtraBucket.outstanding.value,
          d + (Double.parseDouble(String.valueOf(row[5])) + Double.parseDouble(String.valueOf(row[8]))
              + Double.parseDouble(String.valueOf(row[9]))
              + Double.parseDouble(String.valueOf(row[10]))));

      // Without invoice, each client and business type pair gets its payment on account once:
      // getPaymentOnAccount returns 0 for a pair already in poaHistory. With invoice, storeKey
      // records the pair so that the payment rows loop below keeps deposits for it.
      if (paymentOnAccountResults != null && !showInvoice) {
        Double prv =
            measure.get(ExtraBucket.paymentOnAccount.value) == null ? 0
                : measure.get(ExtraBucket.paymentOnAccount.value);
        measure.put(ExtraBucket.paymentOnAccount.value,
            prv + getPaymentOnAccount(row, paymentOnAccountResults, poaHistory));
      } else {
        storeKey(row, poaHistory);
      }

      // Disputed amounts are summed per key, but the entry and posting dates below are
      // overwritten. The last row processed for a key therefore sets that key's dates.
      Double prv = measure.get(ExtraBucket.disputed.value) == null ? 0 : measure.get(ExtraBucket.disputed.value);
      measure.put(ExtraBucket.disputed.value,
          prv + (Double.parseDouble(String.valueOf(disputedResults
              .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[2]), (String) row[3]))[0]))));

      date.put(ExtraBucket.entry.value, Long.parseLong(String.valueOf(disputedResults
          .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[2]), (String) row[3]))[1])));

      date.put(ExtraBucket.posting.value, Long.parseLong(String.valueOf(disputedResults
          .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[2]), (String) row[3]))[2])));
    }

    // Separate maps for deposit rows in the invoice layout. They are keyed by generatePaymentKey
    // and written after the invoice rows.
    Map<String, Map<String, Double>> paymeasuresMap = new TreeMap<>();
    Map<String, Map<String, Long>> payDatesMap = new TreeMap<>();
    Map<String, Boolean> paymentHistory = new TreeMap<>();

    if (showInvoice) {
      // Only deposits whose client and business type pair occurred among the main rows are kept;
      // the rest are dropped. Repeats of the same client, type and deposit are then skipped.
      for (Object[] row : paymentOnAccountResults) {
        if (!ifRowNeedToProcessed(row, poaHistory)) {
          continue;
        }
        String hashkey = generatePaymentHashkey(row);
        if (Boolean.TRUE.equals(paymentHistory.get(hashkey))) {
          continue;
        }
        paymentHistory.put(hashkey, true);
        String key = generatePaymentKey(groupBy, row);

        Map<String, Double> measure = paymeasuresMap.computeIfAbsent(key, k -> new HashMap<>());
        Map<String, Long> date = payDatesMap.computeIfAbsent(key, k -> new HashMap<>());
        // Column 4 of the detail query is a dd-MM-yyyy string. A value that fails to parse aborts
        // the whole report with a RuntimeException.
        long millis = 0;
        try {
          millis = new SimpleDateFormat("dd-MM-yyyy").parse(String.valueOf(row[4])).getTime();
        } catch (ParseException e) {
          log.error("", e);
          throw new RuntimeException(e);
        }
        // Column 5 is the payment received. Column 6, the amount still to clear, goes into both
        // the age bucket and outstanding.
        double d = measure.get(ExtraBucket.paymentRec.value) == null ? 0 : measure.get(ExtraBucket.paymentRec.value);
        measure.put(ExtraBucket.paymentRec.value, d + Double.parseDouble(String.valueOf(row[5])));
        String bucket = getBucket(bucketSize, interval, filterDate, millis);
        d = measure.get(bucket) == null ? 0 : measure.get(bucket);
        measure.put(bucket, d + Double.parseDouble(String.valueOf(row[6])));
        d = measure.get(ExtraBucket.outstanding.value) == null ? 0 : measure.get(ExtraBucket.outstanding.value);
        measure.put(ExtraBucket.outstanding.value, d + Double.parseDouble(String.valueOf(row[6])));

        // Unlike the invoice rows, the disputed value is set rather than added, so the last
        // deposit processed under a key decides it.
        measure.put(ExtraBucket.disputed.value, 0 + Double.parseDouble(String.valueOf(disputedResults
            .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[1]), (String) row[2]))[0])));

        date.put(ExtraBucket.entry.value, Long.parseLong(String.valueOf(disputedResults
            .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[1]), (String) row[2]))[1])));

        date.put(ExtraBucket.posting.value, Long.parseLong(String.valueOf(disputedResults
            .get(keyForCCBTInvoice(keyForCCBT((String) row[0], (String) row[1]), (String) row[2]))[2])));
      }
    }
    // The lines are, in order: header, invoice or group rows, deposit rows, then the unposted
    // line.
    List<String> finalResultSet = new ArrayList<>();
    String header = generateHeader(groupBy, bucketSize, interval);
    log.info("generated header {}", header);
    finalResultSet.add(header);
    // This is the same list that generateHeader uses, so bucket cells line up with their header
    // labels.
    List<String> bucketList = getBucketList(bucketSize, interval);
    // Each row is the key, then the optional note, payment and adjustment columns, then
    // outstanding, buckets, optional payment on account, disputed, entry and posting. intValue
    // truncates toward zero, so 1234.99 is written as 1234. A bucket with no amount is an empty
    // cell.
    for (Map.Entry<String, Map<String, Double>> entry : measuresMap.entrySet()) {
      String fullRow = entry.getKey();
      if (showInvoice) {

        // The loop above set these three entries for every key whenever showInvoice is true, so
        // get finds them.
        fullRow += "," + entry.getValue().get(ExtraBucket.noteAmount.value).intValue();
        fullRow += "," + entry.getValue().get(ExtraBucket.paymentRec.value).intValue();
        fullRow += "," + entry.getValue().get(ExtraBucket.financialAdj.value).intValue();
      }
      fullRow += "," + entry.getValue().get(ExtraBucket.outstanding.value).intValue();
      for (String buck : bucketList) {
        String suffix = entry.getValue().get(buck) == null ? ""
            : String.valueOf(entry.getValue().get(buck).intValue());
        fullRow += ("," + suffix);
      }
      // In the non-invoice layout the loop set paymentOnAccount for every key, even when the added
      // value is 0.
      if (!showInvoice) {
        fullRow += ",";
        fullRow += String.valueOf(entry.getValue().get(ExtraBucket.paymentOnAccount.value).intValue());
      }
      fullRow += ("," + String
          .valueOf(entry.getValue().get(ExtraBucket.disputed.value).intValue()));
      fullRow += ("," + getStringDate(dateMap.get(
          entry.getKey()).get(ExtraBucket.entry.value)));
      fullRow += ("," + getStringDate(dateMap
          .get(entry.getKey()).get(ExtraBucket.posting.value)));

      finalResultSet.add(fullRow);
    }

    if (showInvoice) {
      for (Map.Entry<String, Map<String, Double>> entry : paymeasuresMap.entrySet()) {
        // A deposit row leaves the note and adjustment cells empty and writes payment and
        // outstanding with a leading "-". For example, payment 500 and outstanding 200 give
        // ",,-500,,-200" after the key.
        String fullRow = entry.getKey();
        fullRow += ",";
        fullRow += ((",") + "-" + entry.getValue().get(ExtraBucket.paymentRec.value).intValue());
        fullRow += ",";
        fullRow += (",-" + entry.getValue().get(ExtraBucket.outstanding.value).intValue());
        for (String buck : bucketList) {
          String suffix = entry.getValue().get(buck) == null ? ""
              : "-" + String.valueOf(entry.getValue().get(buck).intValue());
          fullRow += ("," + suffix);
        }
        // Disputed, entry and posting are written without negation, in the same positions as the
        // invoice rows.
        fullRow += ("," + entry.getValue().get(ExtraBucket.disputed.value).intValue());
        fullRow += ("," + getStringDate(payDatesMap.get(
            entry.getKey()).get(ExtraBucket.entry.value)));
        fullRow += ("," + getStringDate(payDatesMap
            .get(entry.getKey()).get(ExtraBucket.posting.value)));

        finalResultSet.add(fullRow);
      }
    }

    log.info("inserting separate row for unposted amount");
    // The sum query returns one scalar, read as a BigDecimal, which is null when no payment
    // matches.
    List<BigDecimal> totalUnpostedAmount = commonDao.executeNative(
        unpostedAmountQuery(filterDate));
    String unpostedRow;
    if (totalUnpostedAmount != null && !totalUnpostedAmount.isEmpty()
        && totalUnpostedAmount.get(0) != null) {
      // The unposted total is a final, shorter line with a negated amount. It reads "0" when no
      // payment is unposted, as the sum is then null.
      unpostedRow =
          "Total Unposted Amount, all , -" + String.valueOf(totalUnpostedAmount.get(0).intValue());
    } else {
      unpostedRow = "Total Unposted Amount,all,0";
    }
    finalResultSet.add(unpostedRow);

    // The path must be set before uploadReport. The request is saved after the upload and again
    // after the mail, so each step's result is persisted.
    File file = writeToFile(sourceReport.getCode(), finalResultSet);
    reportRequest.setReportFile(file.getAbsolutePath());
    reportRequest = reportUtils
        .uploadReport(reportRequest, sourceReport.getExpiryTimePresignedLink());
    reportService.saveReportRequest(reportRequest);
    reportRequest = reportUtils.sendMail(reportRequest, sourceReport, null);
    reportService.saveReportRequest(reportRequest);
    return reportRequest;
  }

  public File writeToFile(String reportCode, List<String> data) {
    // The name is the report code plus the current milliseconds. Lines are joined with "\n", and
    // FileWriter uses the platform default charset.
    File file = new File("/tmp/" + reportCode + "-" + System.currentTimeMillis() +
        ".csv");
    try {
      FileWriter fileWriter = new FileWriter(file);
      for (String line : data) {
        fileWriter.write(line);
        fileWriter.write("\n");
      }
      fileWriter.close();
      return file;
    } catch (Exception e) {
      // Any write error is logged and rethrown as ApplicationException, which ends handle before
      // the upload.
      log.error("Exception in writing ageing report to file. Error - {}", e);
      throw new ApplicationException(
          "Exception in writing ageing report to file. Error - " + e.getMessage());
    }

  }

  /**
   * Concatenates client code, business type and entity without a separator. For example, "C1",
   * "B2" and "INV9" give "C1B2INV9".
   */
  public String generateInvoiceHashkey(Object[] row) {
    return String.valueOf(row[0]) + String.valueOf(row[2]) + String.valueOf(row[3]);
  }

  /**
   * Uses columns 0-2 of the detail payment rows: client code, business type and deposit id.
   */
  public String generatePaymentHashkey(Object[] row) {
    return String.valueOf(row[0]) + String.valueOf(row[1]) + String.valueOf(row[2]);
  }

  /*
    return comma separated key string according to row format
    this is common for both format invoice detail  or not
   */
  public String generateKey(List<String> groupBy, Object[] resultSet) {
    // Each recognised option appends its cell and a comma; unknown options add nothing. The
    // invoice option adds four cells: the entity, creation day, amount truncated to int, and
    // formatted due date. Column 5 must be a Double and column 6 a BigInteger, or the casts throw.
    // For example, [client code, invoice] gives "C1,INV9,<day>,1000,<due>".
    StringBuilder stringBuilder = new StringBuilder();
    for (String group : groupBy) {
      switch (group) {
        case "client code":
          stringBuilder.append(String.valueOf(resultSet[0]));
          stringBuilder.append(",");
          break;
        case "parent code":
          stringBuilder.append(String.valueOf(resultSet[1]));
          stringBuilder.append(",");
          break;
        case "business type":
          stringBuilder.append(String.valueOf(resultSet[2]));
          stringBuilder.append(",");
          break;
        case "business spoc 1":
          stringBuilder.append(String.valueOf(resultSet[11]));
          stringBuilder.append(",");
          break;
        case "business spoc 2":
          stringBuilder.append(String.valueOf(resultSet[12]));
          stringBuilder.append(",");
          break;
        case "business spoc 3":
          stringBuilder.append(String.valueOf(resultSet[13]));
          stringBuilder.append(",");
          break;
        case "business spoc 4":
          stringBuilder.append(String.valueOf(resultSet[14]));
          stringBuilder.append(",");
          break;
        case "business spoc 5":
          stringBuilder.append(String.valueOf(resultSet[15]));
          stringBuilder.append(",");
          break;
        case "invoice":
          // escapeCsv quotes an entity containing a comma or quote, so it stays one CSV cell.
          stringBuilder.append(StringEscapeUtils.escapeCsv(String.valueOf(resultSet[3])));
          stringBuilder.append(",");
          stringBuilder.append(String.valueOf(resultSet[4]));
          stringBuilder.append(",");
          Double d = (Double) resultSet[5];
          stringBuilder.append(String.valueOf(d.intValue()));
          stringBuilder.append(",");
          BigInteger dueDate = (BigInteger) resultSet[6];
          stringBuilder.append(getStringDate(dueDate.longValue()));
          stringBuilder.append(",");
          break;
      }
    }
    String key = stringBuilder.toString();
    // This strips the trailing comma. If no group_by value matches a case, the key is empty and
    // stays empty, so all rows fall under one key.
    return key.isEmpty() ? key : key.substring(0, key.lastIndexOf(","));
  }


  /*
    generate key for all poa rows
  */
  public String generatePaymentKey(List<String> groupBy, Object[] resultSet) {
    // Gives deposit rows the same column layout as generateKey so they fall under the same header.
    // Parent code becomes a blank cell, and the spoc values come from columns 7-11. Invoice
    // becomes the deposit id plus three empty cells standing in for creation day, amount and due
    // date.
    StringBuilder stringBuilder = new StringBuilder();
    for (String group : groupBy) {
      switch (group) {
        case "client code":
          stringBuilder.append(String.valueOf(resultSet[0]));
          stringBuilder.append(",");
          break;
        case "parent code":
          stringBuilder.append(" ");
          stringBuilder.append(",");
          break;
        case "business type":
          stringBuilder.append(String.valueOf(resultSet[1]));
          stringBuilder.append(",");
          break;
        case "business spoc 1":
          stringBuilder.append(String.valueOf(resultSet[7]));
          stringBuilder.append(",");
          break;
        case "business spoc 2":
          stringBuilder.append(String.valueOf(resultSet[8]));
          stringBuilder.append(",");
          break;
        case "business spoc 3":
          stringBuilder.append(String.valueOf(resultSet[9]));
          stringBuilder.append(",");
          break;
        case "business spoc 4":
          stringBuilder.append(String.valueOf(resultSet[10]));
          stringBuilder.append(",");
          break;
        case "business spoc 5":
          stringBuilder.append(String.valueOf(resultSet[11]));
          stringBuilder.append(",");
          break;
        case "invoice":
          stringBuilder.append(String.valueOf(resultSet[2]));
          stringBuilder.append(",");
          stringBuilder.append(",");
          stringBuilder.append(",");
          stringBuilder.append(",");
          break;
      }
    }
    String key = stringBuilder.toString();
    return key.isEmpty() ? key : key.substring(0, key.lastIndexOf(","));

  }

  /*
     return csv formatted header according to group by option
  */
  public String generateHeader(List<String> groupBy, long bucketSize, long interval) {

    // Each option is written with capitalizeFully, so "business spoc 1" becomes "Business Spoc 1".
    // The order follows groupBy, which is the same order generateKey uses for rows.
    StringBuilder stringBuilder = new StringBuilder();
    for (String group : groupBy) {

      stringBuilder.append(WordUtils.capitalizeFully(group));
      stringBuilder.append(",");
      // The check uses substring matching, so any option containing "invoice" also adds the
      // creation day, amount, due date, note, payment and adjustment columns.
      if (group.contains("invoice")) {
        stringBuilder.append("Invoice Creation Day");
        stringBuilder.append(",");
        stringBuilder.append("Amount");
        stringBuilder.append(",");
        stringBuilder.append("Due Date");
        stringBuilder.append(",");
        stringBuilder.append(ExtraBucket.noteAmount.value);
        stringBuilder.append(",");
        stringBuilder.append(ExtraBucket.paymentRec.value);
        stringBuilder.append(",");
        stringBuilder.append(ExtraBucket.financialAdj.value);
        stringBuilder.append(",");
      }
    }
    // From here the order must match the row building in handle: outstanding, buckets, payment on
    // account only without invoice, disputed, entry, posting.
    stringBuilder.append(ExtraBucket.outstanding.value);
    stringBuilder.append(",");
    List<String> bucketList = getBucketList(bucketSize, interval);
    for (int i = 0; i < bucketList.size(); i++) {
      stringBuilder.append(bucketList.get(i));
      if (i != bucketList.size() - 1) {
        stringBuilder.append(",");
      }
    }
    if (!groupBy.contains("invoice")) {
      stringBuilder.append(",");
      stringBuilder.append(ExtraBucket.paymentOnAccount.value);
    }
    stringBuilder.append(",");
    stringBuilder.append(ExtraBucket.disputed.value);
    stringBuilder.append(",");
    stringBuilder.append(ExtraBucket.entry.value);
    stringBuilder.append(",");
    stringBuilder.append(ExtraBucket.posting.value);
    return stringBuilder.toString();
  }

  /**
   * Returns interval + 2 labels. For example, 30 and 3 give "Not Due", "1-30 days", "31-60 days",
   * "61-90 days" and ">90 days". An interval of 0 gives only "Not Due" and ">0 days".
   */
  public List<String> getBucketList(long bucketSize, long interval) {
    List<String> bucketList = new ArrayList<>();
    bucketList.add("Not Due");
    for (int i = 0; i < interval; i++) {
      String size = String.valueOf(i * bucketSize + 1) + "-" + String
          .valueOf((i + 1) * bucketSize) + " days";
      bucketList.add(size);
    }
    bucketList.add(">" + String.valueOf(bucketSize * interval) + " days");
    return bucketList;
  }

  /*
    get bucket name on the basis of duedate with query date
    here is 4 type of example of return
    'Not Due'
    '1-30 days'
    '31-60 days'
    '>90 days'
    here  bucket size is 30  and interval is 3
  */
  public String getBucket(long bucketSize, long interval, long queryDate, long duedate) {
    // The due date is shifted forward by a fixed 19800000 ms before the age is taken against the
    // start-of-day query date.
    duedate = duedate + 19800000;
    long age = queryDate - duedate;

    // A due date on or after the shifted query moment gives a non-positive age, so the invoice is
    // not yet due.
    if (age <= 0) {
      return "Not Due";
    }
    // The label is built as ">" + (product + " days"), the same string that getBucketList adds
    // last.
    if (age > bucketSize * interval * DsrConstants.MILLIS_IN_A_DAY) {
      return ">" + String.valueOf(bucketSize * interval + " days");
    }
    // Example with bucketSize 30: an age of 45 days gives mid = 1, so the label is "31-60 days",
    // and an age of exactly 30 days is still "1-30 days". Labels must be spelled exactly as in
    // getBucketList, because handle looks up measures by those strings.
    long mid = (age - 1) / (bucketSize * DsrConstants.MILLIS_IN_A_DAY);
    return String.valueOf((mid) * bucketSize + 1) + "-" + String
        .valueOf((mid + 1) * bucketSize) + " days";
  }

  /*
    escape quotes and backslashes of a filter value before it is placed in a quoted sql literal
  */
  private String escapeSqlValue(String value) {
    // Doubles backslashes, then doubles single quotes. For example, O'Ne\l becomes O''Ne\\l, so
    // the value cannot end the quoted SQL literal.
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /*
    create query by applying table name, filters and transaction timestamp
  */
  public String createQuery(String query, String tableName,
      HashMap<String, ReportRequest.AppliedFilter> appliedFilterMap, Long day) {

    // Plain text replacement, not a regex, so every occurrence of the placeholder is replaced.
    query = query.replace("$table_name", tableName);

    // The filter is looked up by enum name (client_code) but the placeholder uses the label
    // ("$client code"). For example, "A,B" becomes " and idd.client_code in('A','B') ". Commas
    // always split values because escaping does not touch them. Without the filter, the
    // placeholder is removed.
    for (DueDetailKeyMapping filterKey : DueDetailKeyMapping.values()) {
      String groupQuery = "";
      if (appliedFilterMap.get(filterKey.toString()) != null) {
        String values = appliedFilterMap.get(filterKey.toString())
            .getInputValue();
        values = "'" + escapeSqlValue(values)
            .replace(",", "','") + "'";
        groupQuery = " and idd." + filterKey.toString() + " in(" + values
            + ") ";
      }
      query = query.replace("$" + filterKey.value, groupQuery);
    }
    // Here the enum name is both the filter key and the placeholder. For example, business_spoc_1
    // becomes " and business_spoc_1.email in(...) ".
    for (AdditionalFilters filterKey : AdditionalFilters.values()) {
      String groupQuery = "";
      if (appliedFilterMap.get(filterKey.toString()) != null) {
        String values = appliedFilterMap.get(filterKey.toString())
            .getInputValue();
        values = "'" + escapeSqlValue(values)
            .replace(",", "','") + "'";
        groupQuery = " and " + filterKey.getTableName() + "." + filterKey.getKeyName() + " in(" + values
            + ") ";
      }
      query = query.replace("$" + filterKey.name(), groupQuery);
    }

    // $trans_ts becomes the start-of-day milliseconds that handle computed.
    return query.replace("$trans_ts", String.valueOf(day));
  }

  /**
   * Moves the instant to 23:59:59.999 of its IST day. It is the inclusive upper bound for the
   * unposted and summary payment queries.
   */
  public long getEndDayMillis(long filterDay) {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("IST"));
    c.setTimeInMillis(filterDay);
    c.set(Calendar.HOUR_OF_DAY, 23);
    c.set(Calendar.MINUTE, 59);
    c.set(Calendar.SECOND, 59);
    c.set(Calendar.MILLISECOND, 999);
    return c.getTimeInMillis();
  }

  /**
   * Moves the instant to 00:00:00.000 of its IST day. handle uses it for the filter date, so
   * bucket ages are measured from the start of that day.
   */
  public long getStartDayMillis(long filterDay) {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("IST"));
    c.setTimeInMillis(filterDay);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  /**
   * Sums unposted amounts of payments not marked EXCLUDED with a payment date up to the end of the
   * filter day.
   */
  public String unpostedAmountQuery(long filterDate) {
    long endDate = getEndDayMillis(filterDate);
    return
        "select sum(py.unposted_amount) from dortavik_collections.payment as py where py.status <> 'EXCLUDED' and py.payment_date <= "
            + String.valueOf(endDate);
  }

  /**
   * Builds per-deposit rows: client code, business type, deposit id, created timestamp,
   * transaction day, payment received, amount to clear, then five spoc emails. The transaction day
   * is converted from a +05:30 date to milliseconds and compared with filterDate. The built text
   * has no $parent_code placeholder, so a parent_code filter leaves this query unchanged.
   */
  public String paymentOnAccountQuery(long filterDate,
      HashMap<String, ReportRequest.AppliedFilter> appliedFilterMap) {
    String query = "select ledger.client_code, ledger.business_type, ledger.deposit_id, " +
        " ledger.created_timestamp, ledger.transaction_day, ledger.payment_received, ledger.amount_to_clear, business_spoc_1.email as 'Business Spoc 1', business_spoc_2.email as 'Business Spoc 2', "
        +
        "business_spoc_3.email as 'Business Spoc 3',  business_spoc_4.email as 'Business Spoc 4', business_spoc_5.email as 'Business Spoc 5' " +
        "from dortavik_collections.account_payment_detail as ledger left join contract_management_system.client as cl on ledger.client_code = cl.code " +
        " left join (select client_id, service_type, email from contract_management_system.client_spoc where type='DORTAVIK_BUSINESS' and is_active=1 and level=1)  as business_spoc_1 on cl.id = business_spoc_1.client_id and business_spoc_1.service_type = ledger.business_type "
        +
        " left join (select client_id, service_type, email from contract_management_system.client_spoc where type='DORTAVIK_BUSINESS' and is_active=1 and level=2)  as business_spoc_2 on cl.id = business_spoc_2.client_id and business_spoc_2.service_type = ledger.business_type "
        +
        " left join (select client_id, service_type, email from contract_management_system.client_spoc where type='DORTAVIK_BUSINESS' and is_active=1 and level=3)  as business_spoc_3 on cl.id = business_spoc_3.client_id and business_spoc_3.service_type = ledger.business_type "
        +
        " left join (select client_id, service_type, email from contract_management_system.client_spoc where type='DORTAVIK_BUSINESS' and is_active=1 and level=4)  as business_spoc_4 on cl.id = business_spoc_4.client_id and business_spoc_4.service_type = ledger.business_type "
        +
        " left join (select client_id, service_type, email from contract_management_system.client_spoc where type='DORTAVIK_BUSINESS' and is_active=1 and level=5)  as business_spoc_5 on cl.id = business_spoc_5.client_id and business_spoc_5.service_type = ledger.business_type "
        +
        " where (UNIX_TIMESTAMP(CONVERT_TZ(STR_TO_DATE(ledger.transaction_day,'%d-%m-%Y'),'+05:30',@@global.time_zone))*1000) <= "
        + filterDate
        + " " +
        "$client code $business type $business_spoc_1 $business_spoc_2 $business_spoc_3 $business_spoc_4 $business_spoc_5 " +
        " order by (UNIX_TIMESTAMP(CONVERT_TZ(STR_TO_DATE(ledger.transaction_day,'%d-%m-%Y'),'+05:30',@@global.time_zone))*1000) desc";
    log.info("uncooked query {} ", query);

    // Same substitution as createQuery, but the client code and business type conditions refer to
    // the ledger alias.
    for (DueDetailKeyMapping filterKey : DueDetailKeyMapping.values()) {
      String groupQuery = "";
      if (appliedFilterMap.get(filterKey.toString()) != null) {
        String values = appliedFilterMap.get(filterKey.toString())
            .getInputValue();
        values = "'" + escapeSqlValue(values)
            .replace(",", "','") + "'";
        groupQuery = " and ledger." + filterKey.toString() + " in(" + values
            + ") ";
      }
      log.info("replacing {} ", filterKey);
      query = query.replace("$" + filterKey.value, groupQuery);
      log.info("replaced {} ", query);
    }

    for (AdditionalFilters filterKey : AdditionalFilters.values()) {
      String groupQuery = "";
      if (appliedFilterMap.get(filterKey.toString()) != null) {
        String values = appliedFilterMap.get(filterKey.toString())
            .getInputValue();
        values = "'" + escapeSqlValue(values)
            .replace(",", "','") + "'";
        groupQuery = " and " + filterKey.getTableName() + "." + filterKey.getKeyName() + " in(" + values
            + ") ";
      }
      query = query.replace("$" + filterKey.name(), groupQuery);
    }
    log.info("query to execute {} ", query);
    return query;
  }

  /**
   * Sums ledger amounts of PAYMENT_ON_ACCOUNT entries for receivables users up to the end of the
   * day, one row per book_user code and ledger type. getPaymentOnAccount splits that code on "-"
   * into client code and business type.
   */
  public String paymentOnAccountQuery(long filterDate) {
    long endDate = getEndDayMillis(filterDate);
    return
        "select book_user.code, ledger.type, sum(ledger.amount) " +
            " from dortavik_collections.ledger as ledger,dortavik_collections.book_user as book_user where ledger.entity='PAYMENT_ON_ACCOUNT' "
            +
            "and ledger.book_user_id = book_user.id and book_user.type ='RECEIVABLES'  and " +
            "ledger.posting_date <= " + endDate + " group by book_user.code, ledger.type";
  }

  /**
   * entities must already be a quoted, escaped, comma-separated list; handle builds it and only
   * calls this when the list is non-empty.
   */
  public String receivableDetailQuery(String entities) {
    return
        "select concat(rd.client_code,\"-\",rd.service_type), rd.entity_id , rd.disputed_adjustment, "
            + "rd.entry_date, rd.posting_date  from dortavik_collections.receivable_details as rd where rd.entity_id in ( "
            + entities + " ) ";
  }

  /**
   * Reads columns 0 and 2 of a main row, so the pair matches the "client-businessType" form that
   * ifRowNeedToProcessed builds from a deposit row.
   */
  public void storeKey(Object[] resultRow, Map<String, Boolean> poaHistory) {
    String clientCode = String.valueOf(resultRow[0]);
    String businessType = String.valueOf(resultRow[2]);
    poaHistory.put(clientCode + "-" + businessType, true);
  }

  /*
      check if (client_code,business_type) of the row is already stored in poa history
   */
  public boolean ifRowNeedToProcessed(Object[] resultRow, Map<String, Boolean> poaHistory) {
    // Reads columns 0 and 1 because deposit rows hold business type at index 1, unlike main rows.
    String clientCode = String.valueOf(resultRow[0]);
    String businessType = String.valueOf(resultRow[1]);
    String code = clientCode + "-" + businessType;
    return Boolean.TRUE.equals(poaHistory.get(code));
  }

  /*
    calculate payment on account value and store against (client_code,business_type) in poa history
    so it does not compute multiple time
   */
  public double getPaymentOnAccount(Object[] resultRow, List<Object[]> paymentOnAccount,
      Map<String, Boolean> poa) {
    // On the first call for a pair, it adds debit rows and subtracts credit rows for that pair.
    // For example, debit 800 and credit 300 return 500. Grouping by code and type leaves at most
    // one row of each, so the loop stops after two matches. The pair is then marked, so later
    // calls return 0.
    String clientCode = String.valueOf(resultRow[0]);
    String businessType = String.valueOf(resultRow[2]);
    if (poa.get(clientCode + "-" + businessType) != null) {
      return 0;
    }
    double amount = 0;
    int count = 0;
    for (Object[] row : paymentOnAccount) {
      String[] code = String.valueOf(row[0]).split("-");
      if (code[0].equalsIgnoreCase(clientCode) && code[1].equalsIgnoreCase(businessType)) {
        if ("debit".equalsIgnoreCase(String.valueOf(row[1]))) {
          amount += Double.parseDouble(String.valueOf(row[2]));
          count++;
        } else if ("credit".equalsIgnoreCase(String.valueOf(row[1]))) {
          amount -= Double.parseDouble(String.valueOf(row[2]));
          count++;
        }
      }
      if (count == 2) {
        break;
      }
    }
    poa.put(clientCode + "-" + businessType, true);
    return amount;
  }


  /**
   * Each label is both a header cell and a key in the per-group measure and date maps. It must
   * differ from every bucket label, or the sums would mix.
   */
  public enum ExtraBucket {
    noteAmount("Note Amount"),
    paymentRec("Payment Received"),
    financialAdj("Financial Adjustment"),
    outstanding("Total OutStanding"),
    paymentOnAccount("Payment on Account"),
    disputed("Disputed Adjustment"),
    entry("Entry Date"),
    posting("Posting Date");

    private String value;

    ExtraBucket(String label) {
      value = label;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * The enum name is the request filter key and the SQL column. The label is the placeholder text
   * after "$", with a space instead of an underscore.
   */
  public enum DueDetailKeyMapping {
    client_code("client code"),
    business_type("business type");

    private String value;

    DueDetailKeyMapping(String label) {
      value = label;
    }

    public String getValue() {
      return value;
    }
  }


  /**
   * The enum name is both the filter key and the placeholder after "$". tableName and keyName give
   * the SQL alias and column used in the IN condition.
   */
  public enum AdditionalFilters {
    parent_code("cl", "parent_code"),
    business_spoc_1("business_spoc_1", "email"),
    business_spoc_2("business_spoc_2", "email"),
    business_spoc_3("business_spoc_3", "email"),
    business_spoc_4("business_spoc_4", "email"),
    business_spoc_5("business_spoc_5", "email");

    private String tableName;
    private String keyName;

    AdditionalFilters(String tableName, String keyName) {
      this.tableName = tableName;
      this.keyName = keyName;
    }

    public String getTableName() {
      return tableName;
    }

    public String getKeyName() {
      return keyName;
    }
  }
  /**
   * Lets commonDao be set directly instead of through field injection.
   */
  public void setCommonDao(final CommonDao commonDao) {
    this.commonDao = commonDao;
  }

}
