// Stand-in for the maker's zoom-billing library exception.
package com.dortavik.zoom.billing.exceptions;

public class ZoomBillingException extends RuntimeException {

  public ZoomBillingException(String message) {
    super(message);
  }
}
