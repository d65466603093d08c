/*
 * Declares a search registry. Categories are registered under a category name, and search takes a
 * keyword and returns one response object.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;
import com.dortavik.financereporting.service.globalsearch.GlobalCategory;

public interface GlobalSearchService {
    void register(GlobalCategory category, GlobalSearchCategoryName categoryName);

    GlobalSearchResponseDTO search(String keyword);
}
