/*
 * Unchecked exception that carries an optional numeric error code with its message; Lombok
 * generates getters, setters and a builder.
 */
package com.dortavik.financereporting.exceptions;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApplicationException extends RuntimeException {

  private Integer appErrorCode;

  private String appErrorMessage;

  /**
   * The builder goes through this constructor, so built instances also pass the message to
   * RuntimeException.
   */
  @Builder
  public ApplicationException(Integer appErrorCode, String appErrorMessage) {
    super(appErrorMessage);
    this.appErrorCode = appErrorCode;
    this.appErrorMessage = appErrorMessage;
  }

  /**
   * Leaves appErrorCode null.
   */
  public ApplicationException(String appErrorMessage) {
    super(appErrorMessage);
    this.appErrorMessage = appErrorMessage;
  }
}
