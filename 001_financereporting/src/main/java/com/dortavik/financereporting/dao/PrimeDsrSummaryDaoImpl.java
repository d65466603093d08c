/*
 * Builds the one-row prime DSR summary from the window timestamps in the parameters. Three windows
 * are formed: the day ending at monthTillDate, month to date, and last month to date. Trip-book
 * actuals are queried for each window through CommonDao. The month plan is loaded through
 * DsrPlanDao and prorated to yesterday and MTD. Every figure is then turned into a string, with
 * '-' wherever a divisor would be zero.
 */
package com.dortavik.financereporting.dao;

import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.dto.PrimeDsrEmailSummaryDTO;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.utils.CommonUtils;
import com.dortavik.financereporting.utils.DsrConstants;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * The prime summary: revenue (in lakhs) and trips of the trip books that arrived yesterday, month
 * to date and last month to date, against the month's plan for the trip service types.
 */
@Repository
public class PrimeDsrSummaryDaoImpl implements DsrSummaryDao<PrimeDsrEmailSummaryDTO> {

  /**
   * One list filters both the trip_book actuals and the dsr_plan rows, so actuals and plan cover
   * the same service types.
   */
  private static final List<String> SERVICE_TYPES = ServiceType.serviceTypeByLineItemType("TRIP");

  /**
   * Divisor from rupees to lakhs: 250000 becomes 2.5.
   */
  private static final BigDecimal LAKH = new BigDecimal(100000);

  /**
   * The window is half-open, so a trip arriving exactly at :to counts in the next window and
   * adjacent windows never double count. The aggregate always yields one row, which is 0 and 0
   * when nothing matches.
   */
  private static final String ACTUALS_QUERY = "select coalesce(sum(total_charges), 0), count(*)"
      + " from prime_billing.trip_book where service_type in (:service_types)"
      + " and arrival_timestamp >= :from and arrival_timestamp < :to";

  @Autowired
  private CommonDao commonDao;

  @Autowired
  private DsrPlanDao dsrPlanDao;

  @Override
  public List<PrimeDsrEmailSummaryDTO> getDsrSummary(Map<String, Object> parameters) {
    // These keys must be present with Long and BigDecimal values; a missing Long fails with a
    // NullPointerException on unboxing.
    long monthTillDate = (Long) parameters.get(DsrConstants.MONTH_TILL_DATE);
    long startOfThisMonth = (Long) parameters.get(DsrConstants.START_OF_THIS_MONTH);
    BigDecimal daysPassed = (BigDecimal) parameters.get(DsrConstants.DAYS_PASSED);
    BigDecimal daysLeft = (BigDecimal) parameters.get(DsrConstants.DAYS_LEFT);
    // Windows are {from, to, month start}. Yesterday is the 24 hours ending at monthTillDate, and
    // only prorate reads the third value.
    long[] yesterday = {monthTillDate - DsrConstants.MILLIS_IN_A_DAY, monthTillDate,
        startOfThisMonth};
    long[] mtd = {startOfThisMonth, monthTillDate, startOfThisMonth};
    BigDecimal[] actualYesterday = actuals(yesterday);
    BigDecimal[] actualMtd = actuals(mtd);
    // The LMTD window has just two values because it is never prorated; actuals reads only indices
    // 0 and 1.
    BigDecimal[] actualLmtd = actuals(new long[] {
        (Long) parameters.get(DsrConstants.START_OF_LAST_MONTH),
        (Long) parameters.get(DsrConstants.LAST_MONTH_TILL_DATE)});
    // Plan arrays are ordered revenue, basic freight, actual weight, trips, so index 0 is revenue
    // and index 3 is trips. Actuals arrays hold revenue at index 0 and trips at index 1.
    BigDecimal[] monthPlan = dsrPlanDao.getMonthPlan(SERVICE_TYPES, startOfThisMonth);
    // The plan is prorated by whole days over the month's length. With 300 trips planned in a
    // 30-day month, yesterday's share is 1/30, which gives 10.
    BigDecimal[] planYesterday = dsrPlanDao.prorate(monthPlan, yesterday);
    BigDecimal[] planMtd = dsrPlanDao.prorate(monthPlan, mtd);
    // The current run rates divide the MTD actuals by daysPassed with no zero check, so daysPassed
    // must be non-zero.
    return Collections.singletonList(PrimeDsrEmailSummaryDTO.builder()
        .revenuePlanYesterday(amount(planYesterday[0]))
        .revenueActualYesterday(amount(actualYesterday[0]))
        .revenueSayDoRatioYesterday(percent(actualYesterday[0], planYesterday[0]))
        .revenuePlanMTD(amount(planMtd[0]))
        .revenueActualMTD(amount(actualMtd[0]))
        .revenueSayDoRatioMTD(percent(actualMtd[0], planMtd[0]))
        .revenueActualLMTD(amount(actualLmtd[0]))
        .revenuePercentChange(change(actualLmtd[0], actualMtd[0]))
        .revenueRunRateCurrent(amount(actualMtd[0].divide(daysPassed, MathContext.DECIMAL64)))
        .revenueRunRateRequired(required(monthPlan[0], actualMtd[0], daysLeft, true))
        .numberOfTripsPlanYesterday(count(planYesterday[3]))
        .numberOfTripsActualYesterday(count(actualYesterday[1]))
        .numberOfTripsSayDoRatioYesterday(percent(actualYesterday[1], planYesterday[3]))
        .numberOfTripsPlanMTD(count(planMtd[3]))
        .numberOfTripsActualMTD(count(actualMtd[1]))
        .numberOfTripsSayDoRatioMTD(percent(actualMtd[1], planMtd[3]))
        .numberOfTripsActualLMTD(count(actualLmtd[1]))
        .numberOfTripsPercentChange(change(actualLmtd[1], actualMtd[1]))
        .numberOfTripsRunRateCurrent(count(actualMtd[1].divide(daysPassed, MathContext.DECIMAL64)))
        .numberOfTripsRunRateRequired(required(monthPlan[3], actualMtd[1], daysLeft, false))
        .build());
  }

  /** Revenue and number of trips in the window. */
  private BigDecimal[] actuals(long[] window) {
    // Window bounds are bound as strings of epoch millis.
    Map<String, String> params = new HashMap<>();
    params.put("from", String.valueOf(window[0]));
    params.put("to", String.valueOf(window[1]));
    Map<String, List<String>> listParams = new HashMap<>();
    listParams.put("service_types", SERVICE_TYPES);
    // The aggregate query without GROUP BY always returns exactly one row, so get(0) always finds
    // it.
    Object[] row = commonDao.executeNative(ACTUALS_QUERY, params, listParams).get(0);
    // Values go through their string form, so any numeric type the driver returns is accepted; a
    // null becomes zero.
    return new BigDecimal[] {DsrPlanDao.decimal(row[0]), DsrPlanDao.decimal(row[1])};
  }

  private static String amount(BigDecimal rupees) {
    // 1234567 rupees becomes 12.34567 lakhs before formatting.
    return CommonUtils.convertObjectToStringValue(rupees.divide(LAKH, MathContext.DECIMAL64),
        BigDecimal.class, false);
  }

  private static String count(BigDecimal trips) {
    // Rounds half up to a whole count: 9.5 becomes 10 and 9.4 becomes 9.
    return CommonUtils.convertObjectToStringValue(
        trips.setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger(), BigInteger.class, false);
  }

  private static String percent(BigDecimal actual, BigDecimal plan) {
    // Actual 45 against plan 50 gives a ratio of 0.9, which is then scaled by CommonUtils.CENT. A
    // zero plan gives '-' instead of a division by zero.
    return plan.signum() == 0 ? "-" : CommonUtils.convertObjectToStringValue(
        actual.divide(plan, MathContext.DECIMAL64).multiply(CommonUtils.CENT),
        BigDecimal.class, true);
  }

  private static String change(BigDecimal before, BigDecimal now) {
    // Growth against the earlier period: before 200 and now 250 calls percent(50, 200), a ratio of
    // 0.25. A zero earlier figure gives '-'.
    return before.signum() == 0 ? "-" : percent(now.subtract(before), before);
  }

  /** What is still needed each day left to reach the month's plan; '-' once it is reached. */
  private static String required(BigDecimal monthPlan, BigDecimal actual, BigDecimal daysLeft,
      boolean isAmount) {
    // With a plan of 300, an actual of 240 and 6 days left, the result is 10 a day. Only an actual
    // above the plan gives '-'; an actual exactly equal to the plan gives zero a day.
    BigDecimal remaining = monthPlan.subtract(actual);
    // No days left also gives '-', which avoids dividing by zero.
    if (daysLeft.signum() == 0 || remaining.signum() < 0) {
      return "-";
    }
    BigDecimal perDay = remaining.divide(daysLeft, MathContext.DECIMAL64);
    // Revenue is shown in lakhs, and trips are rounded to a whole count.
    return isAmount ? amount(perDay) : count(perDay);
  }
}
