package com.dortavik.financereporting.enums;

/**
 * Kind of client contract; constants carry no data beyond name() and ordinal().
 */
public enum ContractType {

  /**
   * Contract entered by the client to facilitate the business with CORP services
   */
  LOI,

  /**
   * Contract which defines the standard business agreement between client and the CORP
   */
  CONTRACTED;
}
