/*
 * Names a source report by its code and lists the filters to apply to it, each as a key with an
 * input value.
 */
package com.dortavik.financereporting.dto.request;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class ReportRequestDTO {

  private String sourceReportCode;

  /**
   * Only the no-args constructor leaves this list empty; Lombok's builder ignores field
   * initializers, so built instances hold null unless the list is set.
   */
  private List<AppliedFilter> appliedFilters = new ArrayList<>();

  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  @Builder
  @ToString
  public static class AppliedFilter {

    private String key;

    private String inputValue;

  }

}
