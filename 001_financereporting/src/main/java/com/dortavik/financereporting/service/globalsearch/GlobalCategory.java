package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;

import java.util.List;

/**
 * One kind of thing a global search key can name, such as a cnote or an invoice number.
 */
public interface GlobalCategory {

  /**
   * The sections of cards for what the key names; empty when it names nothing of this kind.
   */
  List<Section> search(String key);
}
