package com.dortavik.example;

import com.dortavik.financereporting.client.ReportingClient;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;

import feign.RequestInterceptor;

import java.util.Arrays;


import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;

/**
 * Calls the three methods of ReportingClient against a running finance-reporting service and
 * prints what comes back. The service's URL and the bearer token come from
 * reporting-client-example.properties. It stays outside com.dortavik.financereporting, so that the
 * service's component scan does not take it in where both share a classpath (the service's tests).
 */
@SpringBootApplication
@EnableFeignClients(clients = ReportingClient.class)
@PropertySource("classpath:reporting-client-example.properties")
public class ReportingClientExample {

  @Bean
  public RequestInterceptor bearerToken(@Value("${finance-reporting.token}") String token) {
    return template -> template.header("Authorization", "Bearer " + token);
  }

  public static void main(String[] args) {
    try (ConfigurableApplicationContext context = new SpringApplicationBuilder(
        ReportingClientExample.class).web(WebApplicationType.NONE).run(args)) {
      ReportingClient client = context.getBean(ReportingClient.class);
      FilterRequestDTO filter = new FilterRequestDTO();
      System.out.println("getDashboard: " + client.getDashboard(
          Arrays.asList(DashboardName.values()), filter));
      System.out.println("getInvoiceDetails: " + client.getInvoiceDetails(1, 20, filter));
      ReportRequestDTO ageing = new ReportRequestDTO();
      ageing.setSourceReportCode("AGEING_REPORT");
      ageing.setAppliedFilters(Arrays.asList(
          new ReportRequestDTO.AppliedFilter("bucket_size", "30"),
          new ReportRequestDTO.AppliedFilter("interval", "3"),
          new ReportRequestDTO.AppliedFilter("date", String.valueOf(System.currentTimeMillis())),
          new ReportRequestDTO.AppliedFilter("group_by", "client code")));
      System.out.println("requestReport: " + client.requestReport("reader@mail.example", ageing));
    }
  }
}
