/*
 * Offers one DELETE endpoint at /file-deletion that forwards a timestamp to
 * FileDeletionService.cleanTempFiles and wraps its result in a Response.
 */
package com.dortavik.financereporting.controller;

import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.service.FileDeletionService;

import io.swagger.annotations.ApiImplicitParam;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/file-deletion")
public class FileDeletionController {
  private static final String AUTHORIZATION_KEY = "Authorization";
  @Autowired private FileDeletionService fileDeletionService;

  /**
   * When method security is enabled, Spring Security requires the ROLE_COMPASS_DEV_ACTION
   * authority before the method runs. Without it the request is denied and the service is never
   * called. The empty value maps this handler to the controller's base path itself.
   */
  @DeleteMapping(value = "")
  @PreAuthorize("hasAuthority('ROLE_COMPASS_DEV_ACTION')")
  @ApiImplicitParam(name = AUTHORIZATION_KEY, value = "Authorization Key", required = true, dataType = "string", paramType = "header")
  public Response<String> delete(@RequestParam(value = "timestamp") Long timestamp) {
    return new Response(fileDeletionService.cleanTempFiles(timestamp));
  }
}
