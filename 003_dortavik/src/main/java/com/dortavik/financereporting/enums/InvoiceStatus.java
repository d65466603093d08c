/*
 * Lists invoice lifecycle states, each with an integer rank that getOrder returns.
 */
package com.dortavik.financereporting.enums;

public enum InvoiceStatus {
  CREATED(1),
  PDF_CREATED(2),
  PDF_UPLOADED(3),
  ANNEXURE_PENDING(4),
  ANNEXURE_UPLOADED(5),
  READY_FOR_APPROVAL(6),
  /**
   * REJECTED and APPROVED share order 7, so getOrder alone cannot separate them.
   */
  REJECTED(7),
  APPROVED(7),
  EMAILED(8),
  DISPATCHED(9),
  INVALIDATED(11);

  private int order;

  InvoiceStatus(int order) {
    this.order = order;
  }

  public int getOrder() {
    return this.order;
  }
}
