/*
 * Exposes two POST endpoints under /client-portal. Each takes a FilterRequestDTO body and passes
 * it straight to ClientPortalService, which is injected through a Lombok-generated public
 * constructor. The dashboard route wraps the service's list in a Response, while the invoice route
 * returns the service's PaginatedResponse unchanged. The Authorization header is declared only for
 * Swagger documentation; neither method reads it.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.finance.dto.response.DashboardDTO;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.clientportal.response.InvoiceDetailDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.service.ClientPortalService;

import io.swagger.annotations.ApiImplicitParam;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/client-portal")
@Slf4j
@AllArgsConstructor(onConstructor = @__(@Autowired), access = AccessLevel.PUBLIC)
public class ClientPortalController {

  private static final String AUTHORIZATION_KEY = "Authorization";

   private final ClientPortalService clientPortalService;

  /**
   * Spring binds each 'name' query value to a DashboardName constant, so name=A&name=B yields a
   * two-element list. A value that matches no constant fails binding, and the service is never
   * called.
   */
  @RequestMapping(path = "/dashboard", method = RequestMethod.POST)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, paramType = "header")
  public Response<List<DashboardDTO>> getDashboard(
          @RequestParam(value = "name") List<DashboardName> dashboardNames,
          @RequestBody FilterRequestDTO filterRequestDTO) {
    return new Response<>(clientPortalService.getDashboard(dashboardNames, filterRequestDTO));
  }

  /**
   * Page defaults to 1 and size to 20 when omitted. The service takes the filter first and the
   * paging values after it, which is the reverse of this method's parameter order.
   */
  @RequestMapping(path = "/invoice", method = RequestMethod.POST)
  @ApiImplicitParam(name = AUTHORIZATION_KEY, paramType = "header")
  public PaginatedResponse<InvoiceDetailDTO> getInvoiceDetails(
      @RequestParam(value = "page", defaultValue = "1") Integer page,
      @RequestParam(value = "size", defaultValue = "20") Integer size,
      @RequestBody FilterRequestDTO filterRequestDTO) {
    return clientPortalService.getInvoiceDetails(filterRequestDTO, page, size);
  }
}
