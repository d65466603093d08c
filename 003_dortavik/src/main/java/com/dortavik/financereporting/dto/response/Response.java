package com.dortavik.financereporting.dto.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The envelope every endpoint answers with: the value, or an error code and message.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Response<T> {

  private T response;

  private Integer appErrorCode;

  private String errorMessage;

  public Response(T response) {
    this.response = response;
  }
}
