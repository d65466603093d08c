/*
 * Base for every response card: a display name that each subclass constructor fills, plus a filter
 * map keyed by FilterKey that stays null until set.
 */
package com.dortavik.financereporting.dto.response.cards;

import com.dortavik.financereporting.enums.FilterKey;

import java.util.Map;

public class Card {

  private String name;
  private Map<FilterKey, String> filterHelper;

  public String getName() {
    return name;
  }

  public Map<FilterKey, String> getFilterHelper() {
    return filterHelper;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setFilterHelper(Map<FilterKey, String> filterHelper) {
    this.filterHelper = filterHelper;
  }
}
