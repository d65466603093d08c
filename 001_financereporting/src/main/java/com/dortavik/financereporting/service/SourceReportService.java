/*
 * Looks up one source report by code and lists report DTOs grouped under string keys.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.SourceReportDTO;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;

import java.util.List;
import java.util.Map;

public interface SourceReportService {

  SourceReport getSourceReport(String sourceReportCode);

  Map<String, List<SourceReportDTO>> getSourceReports();
}
