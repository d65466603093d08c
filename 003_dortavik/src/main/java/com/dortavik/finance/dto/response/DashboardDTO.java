/*
 * Response shape for one dashboard, pairing its DashboardName constant with display text and its
 * label list; Lombok generates accessors.
 */
package com.dortavik.finance.dto.response;

import com.dortavik.financereporting.clientportal.enums.DashboardName;

import java.util.List;

import lombok.Data;

@Data
public class DashboardDTO {

  private DashboardName dashboardName;

  private String dashboardDisplayName;

  private List<DashboardLabelDTO> labelDTOList;
}
