/*
 * Mutable report response with generated getters and setters: the source report code, requester,
 * Long timestamps and the filters applied.
 */
package com.dortavik.financereporting.dto.response;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReportResponseDTO {
  private String sourceReportCode;
  private List<AppliedFilter> appliedFilters;
  private String requestedBy;
  private Long createdAt;
  private Long updatedAt;

  @Getter
  @Setter
  public static class AppliedFilter {
    /**
     * Each filter pairs a key with the raw user input given for it.
     */
    private String key;
    private String userInput;
  }
}
