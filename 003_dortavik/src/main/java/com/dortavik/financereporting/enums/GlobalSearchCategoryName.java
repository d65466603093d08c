/*
 * Plain constants naming global search categories, with no display text attached.
 */
package com.dortavik.financereporting.enums;

public enum GlobalSearchCategoryName {
  CONSIGNMENT_BOOK,
  TRIP_BOOK,
  INVOICE,
  NOTE,
  CLIENT,
  CONTRACT,
  PROVISIONAL_NOTE,
}
