/*
 * Names the three bases a charge can use, including the higher of weight or capacity.
 */
package com.dortavik.financereporting.enums.prime.billing;

public enum FtlChargeBasis {
  CUSTOM,
  PER_TRIP,
  HIGHER_OF_WEIGHT_OR_VEHICLE_CAPACITY
}
