/*
 * Declares a no-argument operation that produces report email data.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.ReportEmailData;

public interface BabyCareReportService {
    ReportEmailData generateReportData();
}
