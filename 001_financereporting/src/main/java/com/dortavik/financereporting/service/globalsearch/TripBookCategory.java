/*
 * Looks up the trip books whose journey id equals the search key and turns each into a trip card
 * for the global search response. Each card carries the trip's route, charges, status, vehicle and
 * distance, plus a filter helper. The card is handed to addCard with the trip's service type and
 * trip client code. The class registers under the TRIP_BOOK category name.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.TripCard;
import com.dortavik.financereporting.entity.mysql.read.primebilling.TripBook;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * A journey id: its trip books.
 */
@Component
public class TripBookCategory extends AbstractGlobalCategory {

  public TripBookCategory() {
    super(GlobalSearchCategoryName.TRIP_BOOK);
  }

  @Override
  public List<Section> search(String key) {
    Map<String, Section> sections = sections();
    // The journey id must match the key exactly; several trip books can share a journey id, and
    // each gets its own card.
    for (TripBook trip : find("select t from TripBook t where t.journeyId = :key", TripBook.class,
        key)) {
      TripCard card = new TripCard();
      card.setOriginCity(trip.getOriginCity());
      card.setDestinationCity(trip.getDestinationCity());
      card.setTotalCharges(trip.getTotalCharges());
      // A null trip book status leaves the card status null; otherwise its enum name is used.
      card.setStatus(trip.getTripBookStatus() == null ? null : trip.getTripBookStatus().name());
      card.setDepartureTimestamp(trip.getDepartureTimestamp());
      card.setVehicleType(trip.getVehicleType());
      card.setVehicleNumber(trip.getVehicleNumber());
      card.setDistanceCoveredKms(trip.getDistanceCoveredKms());
      // The filter helper pairs each filter key with its value: journey id, trip book id, then the
      // trip's client code.
      card.setFilterHelper(filters(FilterKey.JOURNEY_ID, trip.getJourneyId(),
          FilterKey.TRIPBOOK_ID, trip.getId(), FilterKey.CLIENT_CODE, trip.getTripClientCode()));
      addCard(sections, trip.getServiceType(), trip.getTripClientCode(), card);
    }
    // No matching trip books gives an empty list.
    return new ArrayList<>(sections.values());
  }
}
