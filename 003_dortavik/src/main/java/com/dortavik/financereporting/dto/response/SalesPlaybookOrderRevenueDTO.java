/*
 * Revenue of one order, with its service type, origin and destination cities and charged weight.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * No no-argument constructor is generated, so instances come from the builder or the six-argument
 * constructor.
 */
@AllArgsConstructor
@Getter
@Setter
@Builder
public class SalesPlaybookOrderRevenueDTO {
  String orderId;
  BigDecimal revenue;
  ServiceType serviceType;
  String originCity;
  String destinationCity;
  BigDecimal chargedWeight;
}
