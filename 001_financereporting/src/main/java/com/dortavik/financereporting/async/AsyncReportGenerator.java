/*
 * Packages one report-generation job as a Runnable that passes a SourceReport and ReportRequest to
 * a ReportHandler.
 */
package com.dortavik.financereporting.async;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;
import com.dortavik.financereporting.service.ReportHandler;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Lombok builds the constructor with parameters in field order: sourceReport, reportRequest,
 * reportHandler; reordering the fields changes its signature.
 */
@Slf4j
@AllArgsConstructor
public class AsyncReportGenerator implements Runnable {

    private SourceReport sourceReport;

    private ReportRequest reportRequest;

    private ReportHandler reportHandler;

    @Override
    public void run() {
        log.info("Submitting async report generation task for report request id = {}", reportRequest.getId());
        try {
            reportHandler.handle(sourceReport, reportRequest);
        } catch (Exception e) {
            // Any failure is logged with its stack trace and swallowed, so whoever runs this task
            // never sees it.
            log.info("Report generation failed for report request id = {}", reportRequest.getId(), e);
        }
    }

}
