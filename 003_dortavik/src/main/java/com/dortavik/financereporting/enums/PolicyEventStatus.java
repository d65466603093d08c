package com.dortavik.financereporting.enums;

/* Status of policy events */
public enum PolicyEventStatus {

  /**
   * Event successfully consumed and relevant entities have been updated as part of consumption
   */
  CONSUMED,

  /**
   * Event pending read and consumption
   */
  PENDING,

  /**
   * Event is not to be consumed
   */
  CANCELLED,
  /**
   * The constant list ends here; new statuses go above this semicolon.
   */
  ;
}
