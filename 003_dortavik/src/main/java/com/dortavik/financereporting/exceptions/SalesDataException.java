/*
 * Unchecked exception that keeps its message in its own field as well as in RuntimeException.
 */
package com.dortavik.financereporting.exceptions;

public class SalesDataException extends RuntimeException {
  private static final long serialVersionUID = 1L;
  private String errorMessage;

  public SalesDataException(String errorMessage) {
    super(errorMessage);
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

}
