/*
 * Looks up the notes whose note number equals the search key and turns each into a card for the
 * global search response. Each card also carries the number of the invoice the note belongs to,
 * found by the note's invoice id. The card is then handed to addCard with the note's service type
 * and client code. The class registers under the NOTE category name through the parent
 * constructor.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.NoteCard;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Note;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * A note number: the note, with the number of the invoice it is against.
 */
@Component
public class NoteCategory extends AbstractGlobalCategory {

  public NoteCategory() {
    super(GlobalSearchCategoryName.NOTE);
  }

  @Override
  public List<Section> search(String key) {
    Map<String, Section> sections = sections();
    for (Note note : find("select n from Note n where n.noteNumber = :key", Note.class, key)) {
      // The invoice is fetched by primary key, so a note whose invoice row is absent gets a null
      // invoice number on its card rather than failing the search.
      Invoice invoice = entityManager.find(Invoice.class, note.getInvoiceId());
      NoteCard card = noteCard(note);
      card.setInvoiceNumber(invoice == null ? null : invoice.getInvoiceNumber());
      // The invoice number is read back from the card, so it must be set before the filter helper
      // is built.
      card.setFilterHelper(filters(FilterKey.CLIENT_CODE, note.getClientCode(),
          FilterKey.INVOICE_NUMBER, card.getInvoiceNumber()));
      addCard(sections, note.getServiceType(), note.getClientCode(), card);
    }
    // A new list is built from the section values; no matching notes gives an empty list.
    return new ArrayList<>(sections.values());
  }

  /**
   * Copies the note's display fields onto a fresh card. A null status or creation date stays null;
   * otherwise the status becomes its enum name and the date becomes epoch milliseconds.
   */
  static NoteCard noteCard(Note note) {
    NoteCard card = new NoteCard();
    card.setNumber(note.getNoteNumber());
    card.setNoteType(note.getType());
    card.setStatus(note.getStatus() == null ? null : note.getStatus().name());
    card.setClientCode(note.getClientCode());
    card.setTotalAmount(note.getTotalAmount());
    card.setCreatedAt(note.getCreatedAt() == null ? null : note.getCreatedAt().getTime());
    return card;
  }
}
