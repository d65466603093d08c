package com.dortavik.financereporting.service;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.entity.mongo.write.SourceReport;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds, uploads and mails one kind of report.
 */
public interface ReportHandler {

  /**
   * Left: whether the request can be handled; right: why not.
   */
  Pair<Boolean, String> validateInput(SourceReport sourceReport, ReportRequest reportRequest);

  ReportRequest handle(SourceReport sourceReport, ReportRequest reportRequest);
}
