/*
 * Takes report requests over HTTP: the recipient comes as a query parameter and the request as a
 * JSON body. Both go to ReportService.requestReport, and its result is returned inside a Response.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.service.ReportService;

import io.swagger.annotations.ApiImplicitParam;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reports")
@Slf4j
public class ReportController {
  /**
   * This header name is used only in the Swagger parameter declaration; the method itself never
   * reads the header.
   */
  private static final String AUTHORIZATION_KEY = "Authorization";

  @Autowired
  private ReportService reportService;

  /**
   * Requests a report for another recipient, as ReportingClient.requestReport does; the report is
   * built in the background and mailed to the recipient.
   */
  @RequestMapping(path = "/with-recipient", method = RequestMethod.POST)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<ReportRequestDTO> requestReport(@RequestParam(value = "recipient") String recipient,
      @RequestBody ReportRequestDTO reportRequestDTO) {
    // The recipient parameter is required by default, so Spring rejects a request without it
    // before this line runs. The service's return value is wrapped as it is.
    return new Response<>(reportService.requestReport(reportRequestDTO, recipient));
  }
}
