package com.dortavik.financereporting.enums;

/**
 * This enum defines the billing cycle for a client.
 */
public enum BillingCycle {

  /**
   * Billing cycle for onGoing client where the period of the invoice is defined in the state defining field
   * and a particular time period is decided
   * */
  ONGOING,

  /**
   * Billing cycle for weekly client. The period of the invoice is a calendar week.
   * */
  WEEKLY,

  /**
   * Billing cycle for fortnightly client. The period of the invoice is a fortnight (calendar month split into
   * two periods)
   * */
  FORTNIGHTLY,

  /**
   * Billing cycle for monthly client. The period of the invoice is a full calendar month.
   * */
  MONTHLY,
}
