package com.dortavik.financereporting.service;

/**
 * Where report handlers register under the name a source report's report_handler gives.
 */
public interface ReportHandlerRegistry {

  void register(String reportHandlerName, ReportHandler reportHandler);
}
