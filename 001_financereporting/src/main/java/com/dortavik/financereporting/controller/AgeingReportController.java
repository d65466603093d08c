/*
 * Registers a REST controller at the /ageing base path with a field-injected AgeingReportHandler.
 * The class declares no request-handling methods, so it maps no routes under that path.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.service.impl.AgeingReportHandler;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ageing")
@Slf4j
public class AgeingReportController {

  private static final String AUTHORIZATION_KEY = "Authorization";

  @Autowired
  AgeingReportHandler ageingReportHandler;
}
