/*
 * Summarises a past report request: source code, file link, requester, status, creation time and
 * filters; Lombok generates the builder, accessors, equals, hashCode and toString.
 */
package com.dortavik.financereporting.dto;

import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.enums.ReportRequestStatus;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@Setter
@EqualsAndHashCode
@ToString
public class PastReportsLiteDTO {

  private String sourceReportCode;

  private String reportFileS3Url;

  private String requestedBy;

  private ReportRequestStatus status;

  private Long createdAt;

  /**
   * Reuses the nested filter type from the request DTO, so changes there alter this shape.
   */
  private List<ReportRequestDTO.AppliedFilter> appliedFilters;
}
