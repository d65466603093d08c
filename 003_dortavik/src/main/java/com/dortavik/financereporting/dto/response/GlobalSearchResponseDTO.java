/*
 * Answers a global search for a key within one category, grouping results into sections; each
 * section ties a service type and client code to a name and a list of cards.
 */
package com.dortavik.financereporting.dto.response;

import com.dortavik.financereporting.dto.response.cards.Card;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;
import com.dortavik.financereporting.enums.ServiceType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class GlobalSearchResponseDTO {

  private String key;

  private GlobalSearchCategoryName category;

  private List<Section> sections;

  @Getter
  @Setter
  public static class Section {
    private ServiceType serviceType;

    private String clientCode;

    private String name;

    private List<Card> cards;

    /**
     * This is Section's only constructor, so callers create it empty and fill it through the
     * setters.
     */
    public Section() {
    }
  }
}
