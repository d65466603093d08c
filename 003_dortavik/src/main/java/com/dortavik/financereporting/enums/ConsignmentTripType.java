/*
 * Pairs each constant with a delta unit count: NEW and STATUS_ACTIVE give 1, OLD gives 0,
 * STATUS_INACTIVE gives -1.
 */
package com.dortavik.financereporting.enums;

public enum ConsignmentTripType {

  NEW(1),
  OLD(0),
  STATUS_INACTIVE(-1),
  STATUS_ACTIVE(1),
  ;

  private Integer deltaUnitCount;

  ConsignmentTripType(Integer deltaUnitCount) {
    this.deltaUnitCount = deltaUnitCount;
  }

  public Integer getDeltaUnitCount() {
    return deltaUnitCount;
  }
}
