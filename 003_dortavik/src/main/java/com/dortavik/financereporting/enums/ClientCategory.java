package com.dortavik.financereporting.enums;

public enum ClientCategory {

  /**
   * Client category representing the time sensitive nature of delivery time sla
   * defined in the respective contract
   */
  TIME_SENSITIVE("Time sensitive"),

  /**
   * Client category representing the product sensitive nature of delivery time sla defined in
   * the respective contract
   */
  PRODUCT_SENSITIVE("Product sensitive"),
  ;

  /**
   * Label text, e.g. "Product sensitive" for PRODUCT_SENSITIVE; set once by the constructor and
   * never changed.
   */
  private String str;

  ClientCategory(String str) {
    this.str = str;
  }

  public String getStr() {
    return str;
  }
}
