package com.dortavik.financereporting.querybuilder;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.enums.FilterType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

/**
 * A source report's native query with its applied filters as named parameters: a filter binds
 * :key, a DATE_RANGE filter "from,to" binds :key_from and :key_to, and a MULTI_SELECT filter binds
 * :key to its list of values.
 */
@Getter
public class MySQLQueryBuilder {

  private final String query;

  private final Map<String, String> queryParamsMap = new HashMap<>();

  private final Map<String, List<String>> queryListParamsMap = new HashMap<>();

  public MySQLQueryBuilder(SourceReport sourceReport, ReportRequest reportRequest) {
    this.query = sourceReport.getNativeQuery();
    Map<String, FilterType> filterTypes = new HashMap<>();
    if (sourceReport.getFilters() != null) {
      sourceReport.getFilters().forEach(f -> filterTypes.put(f.getKey(), f.getFilterType()));
    }
    for (ReportRequest.AppliedFilter filter : reportRequest.getAppliedFilters()) {
      FilterType type = filterTypes.get(filter.getKey());
      if (FilterType.DATE_RANGE.equals(type)) {
        String[] range = filter.getInputValue().split(",");
        queryParamsMap.put(filter.getKey() + "_from", range[0].trim());
        queryParamsMap.put(filter.getKey() + "_to", range[1].trim());
      } else if (FilterType.MULTI_SELECT.equals(type)) {
        queryListParamsMap.put(filter.getKey(), Arrays.asList(filter.getInputValue().split(",")));
      } else {
        queryParamsMap.put(filter.getKey(), filter.getInputValue());
      }
    }
  }
}
