/*
 * Answers a cnote search by turning each consignment book with that cnote into one consignment
 * card. The card is filled from the book's origin, destination and status fields and, where
 * present, its basic freight. addCard groups the cards by the book's service type and client code,
 * so books sharing a cnote but differing in client land in separate sections.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.ConsignmentCard;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.BasicFreight;
import com.dortavik.financereporting.entity.mysql.read.zoombilling.ConsignmentBook;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * A cnote: its consignment book, with the weight, volume and boxes of its basic freight.
 */
@Component
public class ConsignmentBookCategory extends AbstractGlobalCategory {

  public ConsignmentBookCategory() {
    super(GlobalSearchCategoryName.CONSIGNMENT_BOOK);
  }

  @Override
  public List<Section> search(String key) {
    Map<String, Section> sections = sections();
    // The query may match several books; each becomes its own card.
    for (ConsignmentBook book : find("select c from ConsignmentBook c where c.cnote = :key",
        ConsignmentBook.class, key)) {
      ConsignmentCard card = new ConsignmentCard();
      card.setBookingTimestamp(book.getBookingTimestamp());
      card.setCnoteType(book.getCnoteType());
      card.setZoomConsignmentStatus(book.getConsignmentStatus());
      // The status enum is sent as its name, and a null status stays null.
      card.setConsignmentBookStatus(book.getCnBookStatus() == null ? null
          : book.getCnBookStatus().name());
      card.setFromBranchCode(book.getFromBranchCode());
      card.setToBranchCode(book.getToBranchCode());
      card.setFromPcCode(book.getFromPcCode());
      card.setToPcCode(book.getToPcCode());
      card.setFromPincode(book.getFromPincode());
      card.setToPincode(book.getToPincode());
      card.setFromCity(book.getOriginCity());
      card.setToCity(book.getDestinationCity());
      card.setFromStateIsoCode(book.getFromStateIsoCode());
      card.setToStateIsoCode(book.getToStateIsoCode());
      // A book with no basic freight still gets a card, but its weight, volume and boxes stay
      // unset.
      BasicFreight freight = book.getBasicFreight();
      if (freight != null) {
        card.setChargeWeight(freight.getFinalChargedWeight());
        card.setVolume(freight.getVolume());
        card.setBoxes(freight.getBoxes());
      }
      // The keys and values are given in the alternating order filters reads them.
      card.setFilterHelper(filters(FilterKey.CNOTE, book.getCnote(), FilterKey.CLIENT_CODE,
          book.getClientCode()));
      addCard(sections, book.getServiceType(), book.getClientCode(), card);
    }
    // Empty when no book has the cnote.
    return new ArrayList<>(sections.values());
  }
}
