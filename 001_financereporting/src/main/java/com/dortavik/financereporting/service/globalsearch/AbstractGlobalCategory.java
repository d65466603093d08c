/*
 * Gives each global search category its registration and shared helpers. After injection, init
 * hands the bean to GlobalSearchService under the name its constructor received. Subclasses run
 * single-parameter JPQL through find and build cards. They collect the cards with addCard into the
 * insertion-ordered map from sections(), then return its values. filters packs alternating keys
 * and values into a card's filter map, and millis turns optional timestamps into epoch
 * milliseconds.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.Card;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.service.GlobalSearchService;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A category that registers itself with the global search under its name, and groups its cards
 * into one section per service type and client code.
 */
public abstract class AbstractGlobalCategory implements GlobalCategory {

  @Autowired
  private GlobalSearchService globalSearchService;

  @PersistenceContext
  protected EntityManager entityManager;

  private final GlobalSearchCategoryName categoryName;

  protected AbstractGlobalCategory(GlobalSearchCategoryName categoryName) {
    this.categoryName = categoryName;
  }

  /**
   * PostConstruct runs after field injection, so globalSearchService is already set when register
   * is called.
   */
  @PostConstruct
  public void init() {
    globalSearchService.register(this, categoryName);
  }

  /**
   * Only a parameter named key is bound, so every query passed here must use :key and no other
   * parameter.
   */
  protected <T> List<T> find(String jpql, Class<T> type, String key) {
    return entityManager.createQuery(jpql, type).setParameter("key", key).getResultList();
  }

  /**
   * Adds the card to the section of its service type and client code, in the order first met.
   */
  protected static void addCard(Map<String, Section> sections, ServiceType serviceType,
      String clientCode, Card card) {
    // The map key joins the string forms of both parts, as in PRIME/C001 or null/C001. Equal pairs
    // share one section, and the section is created on the first card.
    sections.computeIfAbsent(serviceType + "/" + clientCode, k -> {
      Section section = new Section();
      section.setServiceType(serviceType);
      section.setClientCode(clientCode);
      section.setName(serviceType == null ? clientCode : serviceType.getDisplayName() + " - "
          + clientCode);
      section.setCards(new ArrayList<>());
      return section;
    }).getCards().add(card);
  }

  protected static Map<String, Section> sections() {
    // LinkedHashMap keeps sections in the order their first card arrived, which is the order
    // callers return them in.
    return new LinkedHashMap<>();
  }

  protected static Map<FilterKey, String> filters(Object... keysAndValues) {
    Map<FilterKey, String> filters = new EnumMap<>(FilterKey.class);
    // Arguments are read in pairs. An odd count throws ArrayIndexOutOfBoundsException, a key that
    // is not a FilterKey throws ClassCastException, and a null value becomes the text null.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      filters.put((FilterKey) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
    }
    return filters;
  }

  protected static Long millis(DateTime dateTime) {
    // Null in gives null out, so cards can take optional dates directly.
    return dateTime == null ? null : dateTime.getMillis();
  }
}
