/*
 * Logs the URI of each outgoing HTTP client request at info level, then passes the request on
 * unchanged. It affects only clients it is registered with.
 */
package com.dortavik.financereporting.interceptor;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.stereotype.Component;

@Component
public class RestClientLoggingInterceptor implements ClientHttpRequestInterceptor {

  private static final Logger log = LoggerFactory.getLogger(RestClientLoggingInterceptor.class);

  @Override
  public ClientHttpResponse intercept(HttpRequest request, byte[] body,
      ClientHttpRequestExecution execution) throws IOException {
    log.info("Executing Http - {}", request.getURI());
    // Returning the execution's response keeps the chain going; neither body nor response is
    // logged.
    return execution.execute(request, body);
  }
}
