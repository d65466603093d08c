package com.dortavik.financereporting.utils;

public class StringUtils {

  /**
   * True for null or a zero-length string; whitespace counts as content.
   */
  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
