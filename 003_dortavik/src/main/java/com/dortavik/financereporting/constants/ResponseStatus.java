/*
 * Pairs each refusal with a numeric code and a message. The codes have the same values as the HTTP
 * statuses 400 and 401.
 */
package com.dortavik.financereporting.constants;

/**
 * The error codes and messages of refused requests.
 */
public enum ResponseStatus {
  BAD_REQUEST(400, "Bad request"),
  NOT_AUTHORIZED(401, "Not authorized");

  private final int errorCode;

  private final String errorMessage;

  ResponseStatus(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
