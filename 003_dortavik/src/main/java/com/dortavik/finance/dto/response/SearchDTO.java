/*
 * Key and display-name pair with no no-arg constructor, so instances come from
 * SearchDTO.builder().
 */
package com.dortavik.finance.dto.response;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class SearchDTO {

  private String key;

  private String displayName;
}
