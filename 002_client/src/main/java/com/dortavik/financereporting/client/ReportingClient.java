/*
 * Declares an HTTP client that Spring Cloud OpenFeign implements at runtime to call a remote
 * reporting service, whose base URL is read from the finance-reporting.feign.url property. Each
 * method maps to one POST endpoint: simple values travel as query parameters, the request or
 * filter object travels as the body, and replies come back wrapped in Response or
 * PaginatedResponse.
 */
package com.dortavik.financereporting.client;

import com.dortavik.finance.dto.response.DashboardDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.clientportal.response.InvoiceDetailDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The url placeholder is resolved from configuration, so each environment can point this client at
 * a different host.
 */
@FeignClient(name = "finance-reporting", url = "${finance-reporting.feign.url}")
public interface ReportingClient {

  /**
   * Sends the recipient as a query parameter and the report request as the body.
   */
  @RequestMapping(value = "/reports/with-recipient", method = RequestMethod.POST)
  Response<ReportRequestDTO> requestReport(@RequestParam(value = "recipient") String recipient,
      @RequestBody ReportRequestDTO reportRequest);

  /**
   * Sends the list of requested dashboard names under the single query parameter name, with the
   * filter as the body.
   */
  @RequestMapping(value = "/client-portal/dashboard", method = RequestMethod.POST)
  Response<List<DashboardDTO>> getDashboard(@RequestParam(value = "name") List<DashboardName> dashboardNames,
      @RequestBody FilterRequestDTO filterRequest);

  /**
   * Sends page and size as query parameters next to the filter body and returns a single page of
   * invoice details.
   */
  @RequestMapping(value = "/client-portal/invoice", method = RequestMethod.POST)
  PaginatedResponse<InvoiceDetailDTO> getInvoiceDetails(@RequestParam(value = "page", defaultValue = "1") Integer page,
      @RequestParam(value = "size", defaultValue = "20") Integer size,
      @RequestBody FilterRequestDTO filterRequest);
}
