/*
 * Carries a URL with a timestamp, and can rebuild itself from its own Lombok toString text through
 * the string constructor.
 */
package com.dortavik.financereporting.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class UrlDto {

  private String url;
  private Long timestamp;

  /** Parses the output of {@link #toString()} back into a DTO. */
  public UrlDto(String dtoString) {
    dtoString = dtoString.replace("UrlDto(url=", "");
    url = dtoString.substring(0, dtoString.indexOf(", timestamp="));
    dtoString = dtoString.replace(url, "");
    dtoString = dtoString.replace(", timestamp=", "");
    // For "UrlDto(url=u1, timestamp=5)" the text is down to "5)" here, so dropping the closing
    // parenthesis leaves 5.
    timestamp = Long.parseLong(dtoString.substring(0, dtoString.length() - 1));
  }
}
