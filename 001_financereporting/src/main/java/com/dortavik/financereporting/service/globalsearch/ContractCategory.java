/*
 * Builds contract sections for both contract code and client code searches. search looks contracts
 * up by exact code and asks for routes and lanes as well. contractSections, which ClientCategory
 * also calls with that flag off, turns each contract into a card. With the flag on, prime routes
 * come from PrimeContractRoute rows matched by contract id. Zoom lanes come from lanes that
 * consignment books on the contract code reference. Every card of a contract lands in the section
 * of its service type and client code.
 */
package com.dortavik.financereporting.service.globalsearch;

import com.dortavik.financereporting.dto.response.GlobalSearchResponseDTO.Section;
import com.dortavik.financereporting.dto.response.cards.Card;
import com.dortavik.financereporting.dto.response.cards.ContractCard;
import com.dortavik.financereporting.dto.response.cards.LaneCard;
import com.dortavik.financereporting.dto.response.cards.RouteCard;
import com.dortavik.financereporting.entity.mysql.read.cms.ClientContract;
import com.dortavik.financereporting.entity.mysql.read.cms.PrimeContractRoute;
import com.dortavik.financereporting.entity.mysql.read.cms.ZoomLane;
import com.dortavik.financereporting.enums.FilterKey;
import com.dortavik.financereporting.enums.GlobalSearchCategoryName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * A contract code: the contract, with its prime routes and the Zoom lanes that its consignments
 * are booked on.
 */
@Component
public class ContractCategory extends AbstractGlobalCategory {

  public ContractCategory() {
    super(GlobalSearchCategoryName.CONTRACT);
  }

  @Override
  public List<Section> search(String key) {
    return contractSections(find("select c from ClientContract c where c.code = :key",
        ClientContract.class, key), true);
  }

  /**
   * Package-private so ClientCategory can reuse it. Each contract card is added before its routes
   * and lanes, so within a section a contract is followed by its own route and lane cards, and
   * contracts with the same service type and client code share that section.
   */
  List<Section> contractSections(List<ClientContract> contracts, boolean withRoutesAndLanes) {
    Map<String, Section> sections = sections();
    for (ClientContract contract : contracts) {
      ContractCard card = new ContractCard();
      card.setCode(contract.getCode());
      card.setClientCode(contract.getClientCode());
      // Client and status are read null-safely, so one contract missing either does not throw and
      // end the whole search.
      card.setClientName(contract.getClient() == null ? null : contract.getClient().getName());
      card.setContractStatus(contract.getStatus() == null ? null : contract.getStatus().name());
      card.setExpiryDate(millis(contract.getExpiryTimestamp()));
      card.setFilterHelper(contractFilters(contract));
      addCard(sections, contract.getServiceType(), contract.getClientCode(), card);
      if (withRoutesAndLanes) {
        routes(contract).forEach(route -> addCard(sections, contract.getServiceType(),
            contract.getClientCode(), route));
        lanes(contract).forEach(lane -> addCard(sections, contract.getServiceType(),
            contract.getClientCode(), lane));
      }
    }
    return new ArrayList<>(sections.values());
  }

  private List<Card> routes(ClientContract contract) {
    List<Card> cards = new ArrayList<>();
    // Routes are matched by contract id under its own parameter name, so find, which binds only
    // :key, cannot be used here.
    for (PrimeContractRoute route : entityManager.createQuery(
        "select r from PrimeContractRoute r where r.contractId = :contractId order by r.code",
        PrimeContractRoute.class).setParameter("contractId", contract.getId()).getResultList()) {
      RouteCard card = new RouteCard();
      card.setCode(route.getCode());
      card.setHash(route.getContractRouteHash());
      card.setStatus(route.getStatus() == null ? null : route.getStatus().name());
      card.setEffectiveDate(millis(route.getRouteEffectiveDate()));
      card.setExpiryDate(millis(route.getRouteExpiryDate()));
      card.setStandardUomQuantity(route.getStandardUomQuantity());
      card.setRate(route.getFreightCharges());
      card.setFilterHelper(contractFilters(contract));
      cards.add(card);
    }
    return cards;
  }

  private List<Card> lanes(ClientContract contract) {
    List<Card> cards = new ArrayList<>();
    // A lane appears only if some consignment book on this contract code uses it. The in clause
    // drops duplicates, so a lane booked many times still gives one card.
    for (ZoomLane lane : find("select l from ZoomLane l where l.code in (select c.laneCode"
        + " from ConsignmentBook c where c.contractCode = :key) order by l.code", ZoomLane.class,
        contract.getCode())) {
      LaneCard card = new LaneCard();
      card.setLaneCode(lane.getCode());
      // The contract code comes from the contract being built, since the lane is reached through
      // bookings rather than through the contract.
      card.setContractCode(contract.getCode());
      card.setLaneRate(lane.getRate());
      card.setLaneCFT(lane.getCft());
      card.setStatus(lane.getStatus());
      card.setFrom(lane.getOriginCity());
      card.setTo(lane.getDestinationCity());
      card.setEffectiveDate(millis(lane.getEffectiveDate()));
      card.setExpiryDate(millis(lane.getExpiryDate()));
      card.setIsExpress(lane.getIsExpress());
      card.setFilterHelper(contractFilters(contract));
      cards.add(card);
    }
    return cards;
  }

  /**
   * Contract, route and lane cards all get this same pair, so a route or lane card carries its
   * contract's filters rather than its own.
   */
  private static Map<FilterKey, String> contractFilters(ClientContract contract) {
    return filters(FilterKey.CONTRACT_CODE, contract.getCode(), FilterKey.CLIENT_CODE,
        contract.getClientCode());
  }
}
