/*
 * Keeps the global search categories in a map sorted by category name. Each search asks them in
 * that order and stops at the first one that returns sections. Categories add themselves through
 * register; if none finds the key, a 400 error is raised.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO;
import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.service.GlobalSearchService;
import com.dortavik.financereporting.service.globalsearch.GlobalCategory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * Asks the registered categories in the order of GlobalSearchCategoryName and answers the first
 * that finds the key.
 */
@Slf4j
@Service
public class GlobalSearchServiceImpl implements GlobalSearchService {

  /**
   * The skip list map sorts by the enum's natural order, which is declaration order, and it allows
   * registering and iterating from different threads. Iteration is weakly consistent, so a
   * category registered during a search may or may not be asked.
   */
  private final Map<GlobalSearchCategoryName, GlobalCategory> categories =
      new ConcurrentSkipListMap<>();

  @Override
  public void register(GlobalCategory category, GlobalSearchCategoryName categoryName) {
    // The first category registered under a name is kept, and later ones for that name are
    // ignored.
    categories.putIfAbsent(categoryName, category);
  }

  @Override
  public GlobalSearchResponseDTO search(String keyword) {
    for (Map.Entry<GlobalSearchCategoryName, GlobalCategory> category : categories.entrySet()) {
      // Categories receive the trimmed key, while the response echoes the keyword as given. A null
      // keyword throws here.
      List<Section> sections = category.getValue().search(keyword.trim());
      // An empty section list means the category did not find the key; later categories are not
      // asked once one answers.
      if (!sections.isEmpty()) {
        GlobalSearchResponseDTO response = new GlobalSearchResponseDTO();
        response.setKey(keyword);
        response.setCategory(category.getKey());
        response.setSections(sections);
        return response;
      }
    }
    log.info("Nothing found for global search key {}", keyword);
    throw new ApplicationException(400, "Nothing found for " + keyword);
  }
}
