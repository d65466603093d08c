/*
 * Nests revenue in two levels: a client code holds per-service entries, and each entry groups
 * ClientRevenueData rows under one ServiceType.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.enums.ServiceType;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class SalesPlaybookClientRevenueDTO {
  /**
   * These fields have no access modifier, so same-package code can reach them directly as well as
   * through the accessors.
   */
  String clientCode;
  List<SalesPlayBookServiceRevenueDTO> salesPlayBookServiceRevenueDTOs;

  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  @Builder
  public static class SalesPlayBookServiceRevenueDTO {
    ServiceType serviceType;
    List<ClientRevenueData> clientRevenueDataList;
  }
}
