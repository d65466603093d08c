package com.dortavik.financereporting.dao;

import java.util.List;
import java.util.Map;

/**
 * The figures of a daily sales report summary, for the window keys that
 * ScheduledReportServiceImpl puts in the parameters (see DsrConstants).
 */
public interface DsrSummaryDao<T> {

  List<T> getDsrSummary(Map<String, Object> parameters);
}
