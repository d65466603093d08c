/*
 * Provides GET endpoints under /dsr that trigger or preview the prime and zoom DSR reports by
 * delegating to ScheduledReportService with a caller-supplied timestamp. The send endpoints
 * forward an email-list switch and an optional email list. The summary endpoints return the HTML
 * email body the service builds, and the report endpoint asks the service to generate and upload
 * the zoom file. The zoom summary and report routes fall back to DsrConstants.ZOOM_DSR_CODE when
 * no dsrCode is given.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.service.ScheduledReportService;
import com.dortavik.financereporting.utils.DsrConstants;

import io.swagger.annotations.ApiImplicitParam;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dsr")
@Slf4j
public class DsrController {
  private static final String AUTHORIZATION_KEY = "Authorization";

  @Autowired
  ScheduledReportService scheduledReportService;

  /**
   * customEmailList has no default and is required, so Spring rejects a request without it before
   * the service runs. emailList may be absent and then reaches the service as null. The method
   * returns an empty Response once the service call completes without throwing.
   */
  @RequestMapping(path = "/prime/send", method = RequestMethod.GET)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response primeDsr(@RequestParam(value = "timestamp") Long timestamp,
                           @RequestParam(value = "customEmailList") boolean customEmailList,
                           @RequestParam(value = "emailList", required = false) String emailList)
  {
    scheduledReportService.generatePrimeDsrSummary(timestamp, customEmailList, emailList);
    return new Response();
  }

  /**
   * Takes the same parameters as the prime send route, but the response carries TRUE. That value
   * is fixed and shows only that generateZoomDsrSummary returned without an exception.
   */
  @RequestMapping(path = "/zoom/send", method = RequestMethod.GET)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<Boolean> zoomDsr(@RequestParam(value = "timestamp") Long timestamp,
                          @RequestParam(value = "customEmailList") boolean customEmailList,
                          @RequestParam(value = "emailList", required = false) String emailList)
  {
    scheduledReportService.generateZoomDsrSummary(timestamp, customEmailList, emailList);
    return new Response(Boolean.TRUE);
  }

  /**
   * Delivery variant of the zoom send route, with the same three parameters and the same fixed
   * TRUE result. It is declared with GetMapping, which maps it to GET just like the RequestMapping
   * routes beside it.
   */
  @GetMapping(path = "/zoom/send/delivery")
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<Boolean> zoomDsrDelivery(@RequestParam(value = "timestamp") Long timestamp,
                                           @RequestParam(value = "customEmailList") boolean customEmailList,
                                           @RequestParam(value = "emailList", required = false) String emailList)
  {
    scheduledReportService.generateZoomDsrDeliverySummary(timestamp, customEmailList, emailList);
    return new Response(Boolean.TRUE);
  }

  /**
   * Passes an empty string as the service's second argument and wraps the returned HTML string in
   * the response body unchanged.
   */
  @RequestMapping(path = "/prime/summary", method = RequestMethod.GET)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<String> primeDsrEmailSummary(@RequestParam(value = "timestamp") Long timestamp) {
    return new Response(scheduledReportService.getPrimeDsrSummaryEmailBodyHtml(timestamp, ""));
  }

  @RequestMapping(path = "/zoom/summary", method = RequestMethod.GET)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<String> zoomDsrEmailSummary(@RequestParam(value = "timestamp") Long timestamp,
                                              @RequestParam(value = "dsrCode", required = false) String dsrCode) {
    // Omitting dsrCode, as in /zoom/summary?timestamp=..., selects the default zoom code, so the
    // service never receives null for it from this route.
    if (dsrCode == null) {
      dsrCode = DsrConstants.ZOOM_DSR_CODE;
    }
    return new Response(scheduledReportService.getZoomDsrSummaryEmailBodyHtml(timestamp, "", dsrCode));
  }

  @RequestMapping(path = "/zoom/report", method = RequestMethod.GET)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<String> zoomDsrReport(@RequestParam(value = "timestamp") Long timestamp,
                                        @RequestParam(value = "dsrCode", required = false) String dsrCode) {
    // Applies the same default as the summary route, so generation and upload also run for the
    // standard zoom code when none is given.
    if (dsrCode == null) {
      dsrCode = DsrConstants.ZOOM_DSR_CODE;
    }
    // The empty Response is returned only after this call returns. Any exception it throws
    // propagates instead.
    scheduledReportService.generateAndUploadZoomDsrFile(timestamp, dsrCode);
    return new Response();
  }
}
