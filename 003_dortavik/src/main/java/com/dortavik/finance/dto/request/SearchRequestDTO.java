/*
 * Request payload for a search; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.dortavik.finance.dto.request;

import java.util.Map;

import lombok.Data;

@Data
public class SearchRequestDTO {

  private String pattern;
  private Map<String, Object> attributes;
  private String filterKey;
}
