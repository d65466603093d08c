/*
 * Declares report email data builders: a no-argument form that returns a list, and a single-id
 * form.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.ReportEmailData;

import java.util.List;

public interface FscRateRevisionReportService {

    List<ReportEmailData> generateReportData();
    ReportEmailData generateReportData(String id);
}
