/*
 * Holds a regex matching names ending in thirteen digits then csv.
 */
package com.dortavik.financereporting.constants;

public class Constants {

  public static final String FILE_REGEX_PATTERN = "(^.*)([\\d]{13}).csv$";
}
