// Stand-in for the maker's vendor-management library enum: the constants and the method that
// ReportServiceImpl calls, with rent as the one rent expense.
package com.dortavik.vms.enums;

import java.util.EnumSet;
import java.util.Set;

public enum ExpenseType {
  RENT, SECURITY, HOUSEKEEPING;

  public static Set<ExpenseType> getAllRentExpenseTypes() {
    return EnumSet.of(RENT);
  }
}
