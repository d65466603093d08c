/*
 * Lets a caller run the finance metrics generation for a chosen time window, or delete Mongo
 * documents, by calling MetricsGeneratorTask directly from a POST request.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.scheduler.MetricsGeneratorTask;
import com.dortavik.financereporting.utils.CommonUtils;

import io.swagger.annotations.ApiImplicitParam;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/metric")
@Slf4j
public class MetricController {
  private static final String AUTHORIZATION_KEY = "Authorization";

  @Autowired MetricsGeneratorTask metricsGeneratorTask;

  /**
   * from and to are required Long values, each converted by CommonUtils.dateTimeFromLong before
   * the task receives them. The method returns an empty Response after the task call returns, and
   * any exception it throws propagates instead.
   */
  @RequestMapping(path = "/generate", method = RequestMethod.POST)
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  public Response generateMetrics(@RequestParam("from") Long from, @RequestParam("to") Long to) {
    metricsGeneratorTask.runFinanceMetricsGenerationTask(CommonUtils.dateTimeFromLong(from), CommonUtils.dateTimeFromLong(to));
    return new Response();
  }

  /**
   * Takes no parameters, so which documents are removed is decided entirely inside
   * MetricsGeneratorTask.deleteMongoDocuments.
   */
  @RequestMapping(path = "/mongo/delete", method = RequestMethod.POST)
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  public Response deleteMongoDocuments() {
    metricsGeneratorTask.deleteMongoDocuments();
    return new Response();
  }
}
