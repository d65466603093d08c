package com.dortavik.finance.dto.response;

import com.dortavik.financereporting.clientportal.enums.DashboardLabel;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One figure of a dashboard: a count or an amount, under its label.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DashboardLabelDTO {

  private DashboardLabel label;

  private String labelDisplayName;

  private BigDecimal value;
}
