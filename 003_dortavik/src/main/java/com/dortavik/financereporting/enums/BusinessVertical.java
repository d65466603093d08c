package com.dortavik.financereporting.enums;

/**
 * This enum represents the type of the client, based on the offerings that it has
 * purchased.
 */
public enum BusinessVertical {

  /**
   * Vertical representing the FTL offering, in which the entire truck is packed with the client's goods.
   * */
  FTL,

  /**
   * Vertical representing the PTL offering, in which individual boxes or booking items are packed into
   * the truck from different clients.
   * */
  PTL,
}
