/*
 * Names the two units a tolerance can use: rupees or percentage.
 */
package com.dortavik.financereporting.enums.prime.billing;

public enum ToleranceType {
  RUPEE,
  PERCENTAGE;
}
