package com.dortavik.financereporting.enums;

/**
 * This enum defines all the categories of report which can be generated to study various overall performances
 * of the business.
 */
public enum ReportCategory {

  /** Represents the overall finance category of report. Reports in this category deal with
   * overall details of a client, like create a client, onboard a client, etc.*/
  OVERALL_FINANCE("Overall Finance"),

  /** Represents the revenue from the PRIME product*/
  PRIME_REVENUE("Prime Revenue"),

  /** Represents the revenue from the ZOOM product*/
  ZOOM_REVENUE("Zoom Revenue"),

  /** Represents the expense incurred for the ZOOM product*/
  ZOOM_EXPENSE("Zoom Expense"),

  /** Represents the expense incurred for the PRIME product*/
  PRIME_EXPENSE("Prime Expense"),

  /** Represents the amount receivable from and the amount already received from business for a given period*/
  ACCOUNT_RECEIVABLES("Account Receivables"),

  /** Represents the expenses incurred by the corporate P&L cost centers for non-contracted services (Examples: Pan cards, AMC etc.)*/
  NON_CONTRACTED_EXPENSE("Non Contracted Expense"),

  /** Represents the expenses incurred by cost centers (such as security, connectivity etc.) */
  CONTRACTED_EXPENSE("Contracted Expense")
  ;

  /**
   * Display label; it spells the constant name in title case, e.g. "Non Contracted Expense" for
   * NON_CONTRACTED_EXPENSE.
   */
  private String displayName;

  ReportCategory(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Returns the fixed label; the field has no setter, so the value never changes after
   * construction.
   */
  public String getDisplayName() {
    return displayName;
  }
}
