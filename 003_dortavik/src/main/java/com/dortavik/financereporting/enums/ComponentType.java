package com.dortavik.financereporting.enums;

/** To specify the type of component */
public enum ComponentType {

  /**
   * TRIP and CONSIGNMENT match the strings ServiceType.serviceTypeByLineItemType accepts.
   */
  TRIP,
  LINE_ITEM,
  CONSIGNMENT
}
