package com.dortavik.financereporting.dao;

import com.dortavik.financereporting.dao.cms.CommonDao;
import com.dortavik.financereporting.utils.DsrConstants;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * The monthly sales plans of the DSR summaries: finance_reporting.dsr_plan holds one row per
 * service type and month, keyed by the month's first midnight in IST.
 */
@Repository
public class DsrPlanDao {

  private static final String PLAN_QUERY = "select coalesce(sum(total_revenue), 0),"
      + " coalesce(sum(basic_freight), 0), coalesce(sum(actual_weight), 0), coalesce(sum(trips), 0)"
      + " from finance_reporting.dsr_plan where service_type in (:service_types)"
      + " and month_start = :month_start";

  @Autowired
  private CommonDao commonDao;

  /**
   * Total revenue, basic freight, actual weight and trips planned for the month.
   */
  public BigDecimal[] getMonthPlan(List<String> serviceTypes, long monthStart) {
    Map<String, List<String>> listParams = new HashMap<>();
    listParams.put("service_types", serviceTypes);
    Object[] plan = commonDao.executeNative(PLAN_QUERY,
        Collections.singletonMap("month_start", String.valueOf(monthStart)), listParams).get(0);
    BigDecimal[] values = new BigDecimal[plan.length];
    for (int i = 0; i < plan.length; i++) {
      values[i] = decimal(plan[i]);
    }
    return values;
  }

  /**
   * The month plan's share for the window {from, to, month start}: its days over the month's.
   */
  public BigDecimal[] prorate(BigDecimal[] monthPlan, long[] window) {
    DateTime monthStart = new DateTime(window[2]).withZone(DsrConstants.IST);
    BigDecimal share = BigDecimal.valueOf((window[1] - window[0]) / DsrConstants.MILLIS_IN_A_DAY)
        .divide(BigDecimal.valueOf(monthStart.dayOfMonth().getMaximumValue()),
            MathContext.DECIMAL64);
    BigDecimal[] plan = new BigDecimal[monthPlan.length];
    for (int i = 0; i < monthPlan.length; i++) {
      plan[i] = monthPlan[i].multiply(share, MathContext.DECIMAL64);
    }
    return plan;
  }

  static BigDecimal decimal(Object value) {
    return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
  }
}
