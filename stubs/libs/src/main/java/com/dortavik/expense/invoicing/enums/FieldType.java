// Stand-in for the maker's expense-invoicing library enum: the service names no constant of it.
package com.dortavik.expense.invoicing.enums;

public enum FieldType {
}
