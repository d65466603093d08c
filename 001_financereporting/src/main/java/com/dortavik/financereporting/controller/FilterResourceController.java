/*
 * Serves lookup data for filter widgets under /filter-resources, delegating every call to
 * FilterResourceService and wrapping its SearchDTO list in a Response. Free-text search can be
 * reached two ways on the base path: a GET with filterKey and pattern as query parameters, or a
 * POST with a SearchRequestDTO that can also carry attributes. Both end in the same service search
 * method. The remaining GET routes each return one option list from the service and take no input.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.finance.dto.request.SearchRequestDTO;
import com.dortavik.finance.dto.response.SearchDTO;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.service.FilterResourceService;

import io.swagger.annotations.ApiImplicitParam;

import java.util.HashMap;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Slf4j
@RequestMapping("/filter-resources")
public class FilterResourceController {
  private static final String AUTHORIZATION_KEY = "Authorization";

  /**
   * Field-injected service shared by all handlers; the controller keeps no state of its own.
   */
  @Autowired FilterResourceService filterResourceService;

  /**
   * Both filterKey and pattern are required query parameters, so a request missing either is
   * rejected before the service runs. This route passes a new empty map for attributes, so it
   * never narrows the search by attributes, and the map argument is never null from here.
   */
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(method = RequestMethod.GET)
  public Response<List<SearchDTO>> search(
      @RequestParam("filterKey") String filterKey, @RequestParam("pattern") String pattern) {
    return new Response(filterResourceService.search(filterKey, pattern, new HashMap<>(0)));
  }

  /**
   * Body fields are forwarded without checks, so a missing filterKey or pattern is not rejected
   * here the way it is on the GET route. Attributes reach the service exactly as the DTO holds
   * them.
   */
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(method = RequestMethod.POST)
  public Response<List<SearchDTO>> searchV2(@RequestBody SearchRequestDTO searchRequestDTO) {
    return new Response(
        filterResourceService.search(
            searchRequestDTO.getFilterKey(),
            searchRequestDTO.getPattern(),
            searchRequestDTO.getAttributes()));
  }

  /**
   * Each fixed option route from here down takes no parameters and wraps whatever list its
   * matching service getter returns.
   */
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(value="/freight-types", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getFreightTypes() {
    return new Response(filterResourceService.getFreightTypes());
  }

  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(value="/service-types", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getServiceTypes() {
    return new Response(filterResourceService.getServiceTypes());
  }

  /**
   * The contra-transaction, merge and group option lists are separate routes, so a client fetches
   * each list with its own request.
   */
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(value="/exclude-contra-transaction-options", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getExcludeContraTransactionOptions() {
    return new Response(filterResourceService.getExcludeContraTransactionOptions());
  }

  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(value="/merge-transaction-options", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getMergeTransactionOptions() {
    return new Response(filterResourceService.getMergeTransactionOptions());
  }

  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  @RequestMapping(value="/group-transaction-options", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getGroupTransactionOptions() {
    return new Response(filterResourceService.getGroupTransactionOptions());
  }

  /**
   * Route types and diesel sources follow the same shape as the option routes above: one service
   * call per request, wrapped in a Response.
   */
  @ApiImplicitParam(
          name = AUTHORIZATION_KEY,
          value = "Authorization Key",
          required = true,
          dataType = "string",
          paramType = "header")
  @RequestMapping(value="/route-types", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getRouteTypes() {
    return new Response(filterResourceService.getRouteTypes());
  }

  @ApiImplicitParam(
          name = AUTHORIZATION_KEY,
          value = "Authorization Key",
          required = true,
          dataType = "string",
          paramType = "header")
  @RequestMapping(value="/diesel-sources", method = RequestMethod.GET)
  public Response<List<SearchDTO>> getDieselSources() {
    return new Response(filterResourceService.getDieselSources());
  }

}
