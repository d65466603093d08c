/*
 * Registers AuthenticationInterceptor with Spring MVC so that it runs around handler calls.
 */
package com.dortavik.financereporting.config;

import com.dortavik.financereporting.interceptor.AuthenticationInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Fills the UserContext of every request from its authentication.
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

  @Autowired
  private AuthenticationInterceptor authenticationInterceptor;

  @Override
  public void addInterceptors(InterceptorRegistry registry) {
    // No include or exclude path patterns are given, so the interceptor applies to every mapped
    // request path.
    registry.addInterceptor(authenticationInterceptor);
  }
}
