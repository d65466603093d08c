package com.dortavik.financereporting.clientportal.request;

import com.dortavik.financereporting.enums.ServiceType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The client portal's filters: the client's codes, its service types and a created-date range in
 * epoch millis. A filter left empty applies no condition.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FilterRequestDTO {

  private List<String> clientCodes;

  private List<ServiceType> serviceTypes;

  private Long createdFrom;

  private Long createdTo;
}
