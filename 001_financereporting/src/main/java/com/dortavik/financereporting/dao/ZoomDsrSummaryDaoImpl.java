/*
 * Produces one DTO for every pair of service type and DateRangeType. Each DTO holds
 * consignment_book actuals, summed with their basic_freight rows, next to the plan prorated to
 * that window. The column compared against the window comes from the DATE_TO_FETCH_FOR parameter,
 * limited to the created or delivery timestamp. LMTD is prorated from last month's plan, and the
 * other ranges from this month's plan.
 */
package com.dortavik.financereporting.dao;

import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.dto.ZoomDsrEmailSummaryDTO;
import com.dortavik.financereporting.enums.DateRangeType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.utils.DsrConstants;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Four groups, one per Zoom service type, of YESTERDAY, MTD and LMTD: the actuals of the
 * consignment books booked (or delivered) in each window with their basic freight, and the month's
 * plan prorated to the window's days.
 */
@Repository
public class ZoomDsrSummaryDaoImpl implements DsrSummaryDao<ZoomDsrEmailSummaryDTO> {

  /**
   * The enum list must hold at least four entries, otherwise subList throws
   * IndexOutOfBoundsException. Its order decides which service types are reported.
   */
  private static final List<String> GROUPS =
      ServiceType.serviceTypeByLineItemType("CONSIGNMENT").subList(0, 4);

  /**
   * These are the only column names allowed into the SQL text.
   */
  private static final List<String> DATE_COLUMNS =
      Arrays.asList(DsrConstants.CREATED_TIMESTAMP, DsrConstants.DELIVERY_TIMESTAMP);

  /**
   * %1$s is replaced by the date column name before the query runs, because a column name cannot
   * be a bound parameter. The left join keeps consignments that have no basic_freight row in the
   * revenue sum.
   */
  private static final String ACTUALS_QUERY = "select coalesce(sum(cb.total_charges), 0),"
      + " coalesce(sum(bf.total), 0), coalesce(sum(bf.final_charged_weight), 0),"
      + " coalesce(sum(bf.actual_weight), 0) from zoom_billing.consignment_book cb"
      + " left join zoom_billing.basic_freight bf on bf.cn_book_id = cb.id"
      + " where cb.service_type = :service_type and cb.%1$s >= :from and cb.%1$s < :to";

  @Autowired
  private CommonDao commonDao;

  @Autowired
  private DsrPlanDao dsrPlanDao;

  @Override
  public List<ZoomDsrEmailSummaryDTO> getDsrSummary(Map<String, Object> parameters) {
    String dateColumn = (String) parameters.get(DsrConstants.DATE_TO_FETCH_FOR);
    // Any other value, null included, falls back to the created timestamp, so only whitelisted
    // names ever reach String.format.
    if (!DATE_COLUMNS.contains(dateColumn)) {
      dateColumn = DsrConstants.CREATED_TIMESTAMP;
    }
    long monthTillDate = (Long) parameters.get(DsrConstants.MONTH_TILL_DATE);
    long startOfThisMonth = (Long) parameters.get(DsrConstants.START_OF_THIS_MONTH);
    long startOfLastMonth = (Long) parameters.get(DsrConstants.START_OF_LAST_MONTH);
    // Rows are looked up by DateRangeType.ordinal(). Their order must therefore match the order of
    // the enum constants, and the enum may have at most three constants.
    long[][] windows = {
        {monthTillDate - DsrConstants.MILLIS_IN_A_DAY, monthTillDate, startOfThisMonth},
        {startOfThisMonth, monthTillDate, startOfThisMonth},
        {startOfLastMonth, (Long) parameters.get(DsrConstants.LAST_MONTH_TILL_DATE),
            startOfLastMonth}};
    List<ZoomDsrEmailSummaryDTO> summary = new ArrayList<>();
    for (String serviceType : GROUPS) {
      // Both plans are fetched once per service type and reused for every range.
      BigDecimal[] monthPlan = dsrPlanDao.getMonthPlan(Arrays.asList(serviceType),
          startOfThisMonth);
      BigDecimal[] lastMonthPlan = dsrPlanDao.getMonthPlan(Arrays.asList(serviceType),
          startOfLastMonth);
      for (DateRangeType range : DateRangeType.values()) {
        long[] window = windows[range.ordinal()];
        // The LMTD window's third value is startOfLastMonth, so prorating divides by last month's
        // length.
        BigDecimal[] plan = dsrPlanDao.prorate(
            range == DateRangeType.LMTD ? lastMonthPlan : monthPlan, window);
        Map<String, String> params = new HashMap<>();
        params.put("service_type", serviceType);
        params.put("from", String.valueOf(window[0]));
        params.put("to", String.valueOf(window[1]));
        // The list-parameter map is empty because this query has no IN list. This runs once per
        // service type and range.
        Object[] actuals = commonDao.executeNative(
            String.format(ACTUALS_QUERY, dateColumn), params, new HashMap<>()).get(0);
        // planTotalYield is planned revenue per unit of planned actual weight, and is zero when no
        // weight is planned. For example, 50000 over 2000 gives 25.
        summary.add(ZoomDsrEmailSummaryDTO.builder().dateRangeType(range)
            .actualTotalRevenue(DsrPlanDao.decimal(actuals[0]))
            .actualBasicFreight(DsrPlanDao.decimal(actuals[1]))
            .chargedWeight(DsrPlanDao.decimal(actuals[2]))
            .actualWeight(DsrPlanDao.decimal(actuals[3]))
            .planTotalRevenue(plan[0]).planBasicFreight(plan[1]).planActualWeight(plan[2])
            .planTotalYield(plan[2].signum() == 0 ? BigDecimal.ZERO
                : plan[0].divide(plan[2], MathContext.DECIMAL64))
            .monthPlanTotalRevenue(monthPlan[0]).monthPlanBasicFreight(monthPlan[1])
            .monthPlanActualWeight(monthPlan[2]).build());
      }
    }
    // Entries are grouped by service type, each group in enum order.
    return summary;
  }
}
