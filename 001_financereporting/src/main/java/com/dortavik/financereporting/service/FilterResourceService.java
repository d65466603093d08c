/*
 * Declares filter option lists as SearchDTO lists: one keyword search plus several fixed lists
 * that take no arguments.
 */
package com.dortavik.financereporting.service;

import com.dortavik.finance.dto.response.SearchDTO;

import java.util.List;
import java.util.Map;

public interface FilterResourceService {
    /**
     * Besides the filter and keyword, an untyped params map carries any further criteria.
     */
    List<SearchDTO> search(String filter, String keyword, Map<String, Object> params);

    List<SearchDTO> getFreightTypes();

    List<SearchDTO> getRouteTypes();

    List<SearchDTO> getServiceTypes();

    List<SearchDTO> getExcludeContraTransactionOptions();

    List<SearchDTO> getMergeTransactionOptions();

    List<SearchDTO> getGroupTransactionOptions();

    List<SearchDTO> getDieselSources();
}
