/*
 * Runs a global search for a single key taken from the URL path by passing it to
 * GlobalSearchService. The service's GlobalSearchResponseDTO is returned as the body without a
 * Response wrapper.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO;
import com.dortavik.financereporting.service.GlobalSearchService;

import io.swagger.annotations.ApiImplicitParam;

import javax.validation.constraints.NotNull;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/global-search")
public class GlobalSearchController {
  private static final String AUTHORIZATION_KEY = "Authorization";

  @Autowired private GlobalSearchService globalSearchService;

  /**
   * The key is a path segment, so POST /global-search/ABC123 searches for ABC123. No request body
   * is read.
   */
  @RequestMapping(path = "/{key}", method = RequestMethod.POST)
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  public GlobalSearchResponseDTO search(@PathVariable(value = "key") @NotNull String key) {
    return globalSearchService.search(key);
  }
}
