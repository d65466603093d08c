/*
 * Checks that the global search endpoint classifies a key as a consignment, trip, invoice, note,
 * contract or client and returns that entity's cards. One linked set of rows is seeded across the
 * billing, invoicing and contract schemas. The consignment carries the contract and lane codes,
 * the note points at the invoice, and the route points at the contract by id, so cards that join
 * related data have rows to join. Every test goes through search, which asserts the 200 status and
 * the echoed key and category before the test adds its own checks. cleanUp runs both before
 * seeding and after each test.
 */
package com.dortavik.financereporting;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class GlobalSearchTest extends ServiceTest {

  @BeforeEach
  void insertEntities() {
    cleanUp();
    // Carries contract GS-CT-1 and lane GS-LANE-1. Of the seeded rows, it is the only one that
    // names both.
    jdbcTemplate.update("insert into zoom_billing.consignment_book (id, client_code, client_name,"
        + " contract_code, lane_rate_code, service_type, cnote, cn_book_status, origin_city,"
        + " destination_city, booking_timestamp) values (9501, 'GSC1', 'Gs Client', 'GS-CT-1',"
        + " 'GS-LANE-1', 'ZOOM_CORPORATE', 'GS-CN-1', 'UNBILLED', 'Pune', 'Delhi', 1000)");
    // Linked to the consignment by cn_book_id. final_charged_weight 120 becomes the card's
    // chargeWeight.
    jdbcTemplate.update("insert into zoom_billing.basic_freight (cn_book_id, total,"
        + " final_charged_weight, boxes) values (9501, 500, 120, 4)");
    // The row id 9502, not the journey id, is what the trip card's filter helper returns.
    jdbcTemplate.update("insert into prime_billing.trip_book (id, journey_id, service_type,"
        + " trip_client_code, vehicle_number, status, distance_covered_kms) values"
        + " (9502, 'GS-J-1', 'PRIME', 'GSC1', 'MH12', 'BILLED', 640)");
    jdbcTemplate.update("insert into dortavik_invoicing.invoice (id, invoice_number, type,"
        + " service_type, client_code, client_entity_name, status, internal_status,"
        + " verification_status, base_amount, total_amount, created_at) values (9503, 'GS-INV-1',"
        + " 'TAX_INVOICE', 'ZOOM_CORPORATE', 'GSC1', 'Gs Client', 'EMAILED', 'EMAILED', 'VERIFIED',"
        + " 100, 118, now())");
    // The note points at invoice 9503. That link yields both the invoice's note card and the
    // note's invoiceNumber.
    jdbcTemplate.update("insert into dortavik_invoicing.note (invoice_id, note_number, client_code,"
        + " service_type, type, base_amount, total_amount, status, created_at) values (9503,"
        + " 'GS-N-1', 'GSC1', 'ZOOM_CORPORATE', 'CREDIT', 10, 12, 'CREATED', now())");
    jdbcTemplate.update("insert into contract_management_system.client (id, code, name) values"
        + " (9504, 'GSC1', 'Gs Client')");
    // Id 9505 ties the route below to this contract. The ACTIVE status is what the contract card
    // reports.
    jdbcTemplate.update("insert into contract_management_system.client_contract (id, code,"
        + " client_code, type, service_type, signed_timestamp, activation_timestamp,"
        + " expiry_timestamp, status, current_sequence) values (9505, 'GS-CT-1', 'GSC1',"
        + " 'CONTRACTED', 'ZOOM_CORPORATE', '2026-01-01', '2026-01-01', '2027-01-01 00:00:00',"
        + " 'ACTIVE', 1)");
    // freight_charges 45000 is shown as the route card's rate.
    jdbcTemplate.update("insert into contract_management_system.prime_contract_route (code,"
        + " contract_route_hash, standard_uom_quantity, freight_charges, contract_id,"
        + " route_expiry_date) values ('GS-R-1', 'h1', 9, 45000, 9505, '2027-01-01')");
    // is_express 1 is read back as the boolean true on the lane card.
    jdbcTemplate.update("insert into contract_management_system.zoom_lane (code, rate,"
        + " origin_city, destination_city, is_express) values ('GS-LANE-1', 12.5, 'Pune',"
        + " 'Delhi', 1)");
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from zoom_billing.basic_freight where cn_book_id = 9501");
    jdbcTemplate.update("delete from zoom_billing.consignment_book where id = 9501");
    jdbcTemplate.update("delete from prime_billing.trip_book where id = 9502");
    jdbcTemplate.update("delete from dortavik_invoicing.invoice where id = 9503");
    jdbcTemplate.update("delete from dortavik_invoicing.note where invoice_id = 9503");
    jdbcTemplate.update("delete from contract_management_system.client where id = 9504");
    jdbcTemplate.update("delete from contract_management_system.client_contract where id = 9505");
    jdbcTemplate.update("delete from contract_management_system.prime_contract_route where code = 'GS-R-1'");
    jdbcTemplate.update("delete from contract_management_system.zoom_lane where code = 'GS-LANE-1'");
  }

  /**
   * Posts the key in the path with the user token and checks the status, echoed key and category.
   * It returns the actions so each test can chain its own card checks.
   */
  private ResultActions search(String key, String category) throws Exception {
    return mockMvc.perform(post("/global-search/" + key).header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.key").value(key))
        .andExpect(jsonPath("$.category").value(category));
  }

  @Test
  void findsConsignmentByCnote() throws Exception {
    search("GS-CN-1", "CONSIGNMENT_BOOK")
        .andExpect(jsonPath("$.sections[0].serviceType").value("ZOOM_CORPORATE"))
        .andExpect(jsonPath("$.sections[0].clientCode").value("GSC1"))
        .andExpect(jsonPath("$.sections[0].cards[0].chargeWeight").value(120.0))
        .andExpect(jsonPath("$.sections[0].cards[0].fromCity").value("Pune"))
        .andExpect(jsonPath("$.sections[0].cards[0].filterHelper.CNOTE").value("GS-CN-1"));
  }

  @Test
  void findsTripByJourneyId() throws Exception {
    // The filter helper returns the trip id as the string 9502.
    search("GS-J-1", "TRIP_BOOK")
        .andExpect(jsonPath("$.sections[0].serviceType").value("PRIME"))
        .andExpect(jsonPath("$.sections[0].cards[0].status").value("BILLED"))
        .andExpect(jsonPath("$.sections[0].cards[0].distanceCoveredKms").value(640))
        .andExpect(jsonPath("$.sections[0].cards[0].filterHelper.TRIPBOOK_ID").value("9502"));
  }

  @Test
  void findsInvoiceWithItsNotes() throws Exception {
    // The invoice card shows total_amount 118 and lists the seeded credit note both as a note card
    // and among the credit and debit notes.
    search("GS-INV-1", "INVOICE")
        .andExpect(jsonPath("$.sections[0].cards[0].name").value("Invoice Details"))
        .andExpect(jsonPath("$.sections[0].cards[0].totalAmount").value(118.0))
        .andExpect(jsonPath("$.sections[0].cards[0].noteCards[0].number").value("GS-N-1"))
        .andExpect(jsonPath("$.sections[0].cards[0].creditDebitNotes[0].noteType").value("CREDIT"));
  }

  @Test
  void findsNoteWithItsInvoice() throws Exception {
    search("GS-N-1", "NOTE")
        .andExpect(jsonPath("$.sections[0].cards[0].invoiceNumber").value("GS-INV-1"))
        .andExpect(jsonPath("$.sections[0].cards[0].filterHelper.INVOICE_NUMBER").value("GS-INV-1"));
  }

  @Test
  void findsContractWithRoutesAndLanes() throws Exception {
    // Cards come in the order contract, route, lane. The lane has no contract column, and the
    // consignment is the seeded row carrying both its code and the contract code.
    search("GS-CT-1", "CONTRACT")
        .andExpect(jsonPath("$.sections[0].cards[*].name",
            contains("Contract Details", "Route Details", "Lane Details")))
        .andExpect(jsonPath("$.sections[0].cards[0].clientName").value("Gs Client"))
        .andExpect(jsonPath("$.sections[0].cards[0].contractStatus").value("ACTIVE"))
        .andExpect(jsonPath("$.sections[0].cards[1].rate").value(45000.0))
        .andExpect(jsonPath("$.sections[0].cards[2].laneCode").value("GS-LANE-1"))
        .andExpect(jsonPath("$.sections[0].cards[2].isExpress").value(true));
  }

  @Test
  void findsClientContracts() throws Exception {
    // GSC1 is also the client code on the consignment, trip, invoice and note, yet it resolves as
    // CLIENT and returns only the contract card.
    search("GSC1", "CLIENT")
        .andExpect(jsonPath("$.sections[0].cards[*].name", contains("Contract Details")))
        .andExpect(jsonPath("$.sections[0].cards[0].filterHelper.CONTRACT_CODE").value("GS-CT-1"));
  }

  @Test
  void refusesUnknownKey() throws Exception {
    // A key that matches no seeded entity gives 400.
    mockMvc.perform(post("/global-search/GS-NOTHING").header("Authorization", USER_TOKEN))
        .andExpect(status().isBadRequest());
  }
}
