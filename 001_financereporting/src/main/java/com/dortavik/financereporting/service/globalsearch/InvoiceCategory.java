/*
 * Answers an invoice number search by loading each invoice with that number and then its notes
 * ordered by note number. Each invoice becomes one card holding its amounts, tax split and
 * addresses. The card holds the notes twice: as full cards from NoteCategory.noteCard, and as
 * short entries of number, type and status. addCard groups the cards by service type and client
 * code.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.BaseInvoiceCard.BaseNoteCard;
import com.dortavik.financereporting.dto.response.cards.InvoiceCard;
import com.dortavik.financereporting.dto.response.cards.NoteCard;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Note;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * An invoice number: the invoice, with its credit and debit notes.
 */
@Component
public class InvoiceCategory extends AbstractGlobalCategory {

  public InvoiceCategory() {
    super(GlobalSearchCategoryName.INVOICE);
  }

  @Override
  public List<Section> search(String key) {
    Map<String, Section> sections = sections();
    for (Invoice invoice : find("select i from Invoice i where i.invoiceNumber = :key",
        Invoice.class, key)) {
      // Notes are matched by invoice id under a different parameter name, so find is not used. One
      // query runs per matching invoice.
      List<Note> notes = entityManager.createQuery(
          "select n from Note n where n.invoiceId = :invoiceId order by n.noteNumber", Note.class)
          .setParameter("invoiceId", invoice.getId()).getResultList();
      InvoiceCard card = new InvoiceCard();
      card.setNumber(invoice.getInvoiceNumber());
      card.setStatus(invoice.getStatus() == null ? null : invoice.getStatus().name());
      card.setTotalAmount(invoice.getTotalAmount());
      // A null creation time stays null; otherwise getTime supplies the value.
      card.setCreatedAt(invoice.getCreatedAt() == null ? null : invoice.getCreatedAt().getTime());
      card.setDortavikAddress(invoice.getDortavikAddress());
      card.setClientAddress(invoice.getClientAddress());
      card.setBaseAmount(invoice.getBaseAmount());
      card.setIgst(invoice.getIgst());
      card.setSgst(invoice.getSgst());
      card.setCgst(invoice.getCgst());
      card.setUgst(invoice.getUgst());
      // Both note views come from the same list, so they have the same length and order.
      card.setNoteCards(notes.stream().map(NoteCategory::noteCard).collect(Collectors.toList()));
      card.setCreditDebitNotes(notes.stream().map(note -> {
        BaseNoteCard noteCard = new BaseNoteCard();
        noteCard.setNumber(note.getNoteNumber());
        noteCard.setNoteType(note.getType());
        noteCard.setStatus(note.getStatus() == null ? null : note.getStatus().name());
        return noteCard;
      }).collect(Collectors.toList()));
      card.setFilterHelper(filters(FilterKey.INVOICE_NUMBER, invoice.getInvoiceNumber(),
          FilterKey.CLIENT_CODE, invoice.getClientCode()));
      addCard(sections, invoice.getServiceType(), invoice.getClientCode(), card);
    }
    // Empty when no invoice has the number.
    return new ArrayList<>(sections.values());
  }
}
