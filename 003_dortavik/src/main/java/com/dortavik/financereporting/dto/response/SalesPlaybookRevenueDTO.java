/*
 * Revenue of one client for one service type, with optional from and to dates held as Long values.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
@Builder
public class SalesPlaybookRevenueDTO {
  String clientCode;
  BigDecimal revenue;
  ServiceType serviceType;
  Long fromDate;
  Long toDate;

  /**
   * Leaves fromDate and toDate null; a range must be set afterward through the setters or built
   * with the builder instead.
   */
  public SalesPlaybookRevenueDTO(String clientCode, BigDecimal revenue, ServiceType serviceType) {
    this.clientCode = clientCode;
    this.revenue = revenue;
    this.serviceType = serviceType;
  }
}
