/*
 * Pairs a lookup key and display name with a report's raw bytes.
 */
package com.dortavik.financereporting.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class DsrReportDTO {

  String key;

  String displayName;

  byte[] report;
}
