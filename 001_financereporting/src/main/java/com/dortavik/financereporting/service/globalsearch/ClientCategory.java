/*
 * Answers a client code search by loading all of the client's contracts ordered by code and
 * passing them to ContractCategory, which builds the cards and sections.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.entity.mysql.read.cms.ClientContract;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A client code: the client's contracts.
 */
@Component
public class ClientCategory extends AbstractGlobalCategory {

  @Autowired
  private ContractCategory contractCategory;

  public ClientCategory() {
    super(GlobalSearchCategoryName.CLIENT);
  }

  /**
   * Passes false, so only contract cards are built; route and lane lookups run just for a contract
   * code search.
   */
  @Override
  public List<Section> search(String key) {
    return contractCategory.contractSections(find(
        "select c from ClientContract c where c.clientCode = :key order by c.code",
        ClientContract.class, key), false);
  }
}
