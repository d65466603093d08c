/*
 * Lists the report definitions a user may see, grouped by category, and fetches a single
 * definition by code. getSourceReports loads every stored definition and removes expense-specific
 * codes. It then keeps those sharing at least one role with the current user and converts each one
 * with its columns and filters into a DTO. The result is a map keyed by the stored category
 * string.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.dto.SourceReportDTO;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.enums.ReportCategory;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.repository.mongo.write.SourceReportRepository;
import com.dortavik.financereporting.service.SourceReportService;
import com.dortavik.financereporting.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SourceReportServiceImpl implements SourceReportService {

  private static final Logger log = LoggerFactory.getLogger(SourceReportServiceImpl.class);

  @Autowired
  private SourceReportRepository sourceReportRepository;

  @Override
  public SourceReport getSourceReport(String sourceReportCode) {
    // Returns the first definition with this code, with no role check applied.
    return sourceReportRepository.findFirstByCode(sourceReportCode);
  }

  @Override
  public Map<String, List<SourceReportDTO>> getSourceReports() {

    List<SourceReport> sourceReports = sourceReportRepository.findAll();
    sourceReports = filterExpenseSpecificReports(sourceReports);
    // Throws only when nothing survives the expense filter. If role filtering later removes
    // everything, an empty map is returned instead.
    if (CollectionUtils.isEmpty(sourceReports)) {
      throw new ApplicationException("No source Reports Found");
    }
    Set<String> accessRoles = UserContext.current().getAccessRoleSet();
    // A report is visible when its authorised roles and the user's roles share at least one entry.
    // Collections.disjoint requires both sets to be non-null.
    List<SourceReport> sourceReportsFiltered = sourceReports.stream()
        .filter(sourceReport -> !Collections.disjoint(sourceReport.getAuthorizedRoles(), accessRoles))
        .collect(Collectors.toList());
    Map<String, List<SourceReportDTO>> categoryToReports = new HashMap<>();

    // Reports without a category are skipped. ReportCategory.valueOf throws
    // IllegalArgumentException for a category string that is not an enum constant.
    sourceReportsFiltered.stream().filter(sourceReport -> Objects.nonNull(sourceReport.getCategory())).forEach(report -> {
      SourceReportDTO reportDTO = SourceReportDTO.builder().code(report.getCode())
          .name(report.getName()).category(ReportCategory.valueOf(report.getCategory()))
          .createdBy(report.getCreatedBy()).createdAt(report.getCreatedAt()).build();
      prepareColumns(report, reportDTO);
      prepareFilters(report, reportDTO);
      categoryToReports.computeIfAbsent(report.getCategory(), k -> new ArrayList<>())
          .add(reportDTO);
    });

    return categoryToReports;
  }

  /**
   * Copies filter definitions only when some exist; otherwise the DTO's filters stay as the
   * builder left them.
   */
  private void prepareFilters(SourceReport report, SourceReportDTO reportDTO) {
    if (!CollectionUtils.isEmpty(report.getFilters())) {
      List<SourceReportDTO.Filter> filterDTOs = new ArrayList<>();
      report.getFilters().forEach(filter -> {
        SourceReportDTO.Filter filterDTO = SourceReportDTO.Filter.builder().key(filter.getKey())
            .displayName(filter.getDisplayName()).filterType(filter.getFilterType())
            .isMandatory(filter.isMandatory()).possibleValues(filter.getPossibleValues())
            .limit(filter.getLimit()).resourceURL(filter.getResourceURL())
            .defaultValue(filter.getDefaultValue()).build();
        filterDTOs.add(filterDTO);
      });
      reportDTO.setFilters(filterDTOs);
    }
  }

  /**
   * Same rule as filters: an empty or missing column list leaves the DTO's columns unset.
   */
  private void prepareColumns(SourceReport report, SourceReportDTO reportDTO) {
    if (CollectionUtils.isEmpty(report.getColumns())) {
      return;
    }
    List<SourceReportDTO.Column> columnDTOs = new ArrayList<>();
    report.getColumns().forEach(column -> {
      SourceReportDTO.Column columnDTO = SourceReportDTO.Column.builder().key(column.getKey())
          .displayName(column.getDisplayName()).build();
      columnDTOs.add(columnDTO);
    });
    reportDTO.setColumns(columnDTOs);
  }

  /**
   * Drops reports whose code equals an expense identifier followed by "_CONTRACT" or "_BOOK", for
   * example identifier X removes "X_CONTRACT" and "X_BOOK". A null or empty input gives an empty
   * list.
   */
  private List<SourceReport> filterExpenseSpecificReports(List<SourceReport> sourceReports) {
    List<SourceReport> filteredList = new ArrayList<>();
    if (org.apache.commons.collections.CollectionUtils.isNotEmpty(sourceReports)) {
      for (SourceReport sourceReport : sourceReports) {
        boolean keep = true;
        for (String identifier : CommonUtils.EXPENSE_IDENTIFIERS) {
          // A report with a null code matches no identifier, so it is kept, and its details are
          // printed to standard output once per identifier.
          if (sourceReport.getCode() == null) {
            System.out
                .println(sourceReport.getCategory() + " " + sourceReport.getName() + " " + sourceReport
                    .getCode());
          }
          if ((identifier + "_CONTRACT").equals(sourceReport.getCode())
              || (identifier + "_BOOK").equals(sourceReport.getCode())) {
            keep = false;
          }
        }
        if (keep) {
          filteredList.add(sourceReport);
        }
      }
    }
    return filteredList;
  }
}
