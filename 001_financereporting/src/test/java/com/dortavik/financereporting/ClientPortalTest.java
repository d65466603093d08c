/*
 * Exercises the client portal's dashboard and paged invoice endpoints against three seeded
 * invoices. Each invoice is written with a receivable row of the same id that holds its open
 * amount. The first invoice also gets two credit notes and three components, so every expected
 * count and sum can be traced back to known rows. cleanUp runs before the inserts as well as after
 * each test, so rows left by an interrupted run don't collide with the fixed ids.
 */
package com.dortavik.financereporting;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class ClientPortalTest extends ServiceTest {

  /**
   * Milliseconds in one day. Due and creation dates are offsets from the current time, so the due
   * and not-due split holds whenever the test runs.
   */
  private static final long DAY = 86400000L;
  /**
   * Request body that limits both endpoints to the two seeded client codes.
   */
  private static final String BOTH_CLIENTS = "{\"clientCodes\":[\"CPC1\",\"CPC2\"]}";

  @BeforeEach
  void insertInvoices() {
    cleanUp();
    long now = System.currentTimeMillis();
    // CP-1 is overdue by a day with 100 open, and CP-2 falls due ten days ahead with 250 open.
    // CP-3 is overdue but has nothing open. Creation times step back one day at a time from CP-1
    // to CP-3.
    insertInvoice(9401, "CP-1", "CPC1", now - DAY, now - DAY, 100);
    insertInvoice(9402, "CP-2", "CPC1", now + 10 * DAY, now - 2 * DAY, 250);
    insertInvoice(9403, "CP-3", "CPC2", now - 5 * DAY, now - 3 * DAY, 0);
    // The two credit notes on CP-1, of 30 and 20, add up to its expected noteAmount of 50.
    jdbcTemplate.update("insert into dortavik_invoicing.note (invoice_id, note_number, client_code,"
        + " service_type, type, base_amount, total_amount, status, created_at) values"
        + " (9401, 'CPN-1', 'CPC1', 'ZOOM_CORPORATE', 'CREDIT', 30, 30, 'CREATED', now()),"
        + " (9401, 'CPN-2', 'CPC1', 'ZOOM_CORPORATE', 'CREDIT', 20, 20, 'CREATED', now())");
    jdbcTemplate.update("insert into dortavik_invoicing.invoice_component (component_type,"
        + " invoice_id) values ('CONSIGNMENT', 9401), ('CONSIGNMENT', 9401), ('CONSIGNMENT', 9401)");
  }

  /**
   * Writes the invoice with fixed base and total amounts, then a receivable row that shares its id
   * and names it by invoice number. The row's open_amount is the figure the portal reports as
   * dueAmount.
   */
  private void insertInvoice(long id, String number, String client, long dueDate, long createdAt,
      long open) {
    jdbcTemplate.update("insert into dortavik_invoicing.invoice (id, invoice_number, type,"
        + " service_type, client_code, client_entity_name, status, internal_status,"
        + " verification_status, due_date, base_amount, total_amount, created_at) values"
        + " (?, ?, 'TAX_INVOICE', 'ZOOM_CORPORATE', ?, 'Client', 'EMAILED', 'EMAILED', 'VERIFIED',"
        + " ?, 400, 472, ?)", id, number, client, new Timestamp(dueDate), new Timestamp(createdAt));
    jdbcTemplate.update("insert into dortavik_collections.receivable_details (id, client_code,"
        + " service_type, entity, entity_id, open_amount) values (?, ?, 'ZOOM_CORPORATE',"
        + " 'INVOICE', ?, ?)", id, client, number, open);
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from dortavik_invoicing.invoice where id between 9401 and 9403");
    jdbcTemplate.update("delete from dortavik_collections.receivable_details where id between 9401 and 9403");
    jdbcTemplate.update("delete from dortavik_invoicing.note where invoice_id = 9401");
    jdbcTemplate.update("delete from dortavik_invoicing.invoice_component where invoice_id = 9401");
  }

  @Test
  void countsAndSumsDashboards() throws Exception {
    // The billed amounts split into 100 due and 250 not due. The due figure comes from CP-1 alone,
    // because the other overdue invoice, CP-3, has zero open.
    mockMvc.perform(post("/client-portal/dashboard").param("name", "DUE_INVOICE")
        .param("name", "BILLED_AMOUNT").contentType(MediaType.APPLICATION_JSON)
        .content(BOTH_CLIENTS).header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response[0].dashboardDisplayName").value("All Invoices"))
        .andExpect(jsonPath("$.response[0].labelDTOList[*].value").value(
            org.hamcrest.Matchers.contains(1, 1, 1)))
        .andExpect(jsonPath("$.response[1].labelDTOList[*].label").value(
            org.hamcrest.Matchers.contains("DUE_AMOUNT", "NOT_DUE_AMOUNT")))
        .andExpect(jsonPath("$.response[1].labelDTOList[*].value").value(
            org.hamcrest.Matchers.contains(100.0, 250.0)));
  }

  @Test
  void pagesInvoiceDetails() throws Exception {
    // Pages are numbered from 1. With size 2, page 1 holds CP-1 and CP-2 and page 2 holds CP-3,
    // while totalCount stays 3 on both.
    mockMvc.perform(post("/client-portal/invoice").param("page", "1").param("size", "2")
        .contentType(MediaType.APPLICATION_JSON).content(BOTH_CLIENTS)
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.totalCount").value(3))
        .andExpect(jsonPath("$.data[*].invoiceNumber").value(
            org.hamcrest.Matchers.contains("CP-1", "CP-2")))
        .andExpect(jsonPath("$.data[0].dueAmount").value(100.0))
        .andExpect(jsonPath("$.data[0].noteAmount").value(50.0))
        .andExpect(jsonPath("$.data[0].numberOfComponents").value(3))
        .andExpect(jsonPath("$.data[0].status").value("EMAILED"));
    mockMvc.perform(post("/client-portal/invoice").param("page", "2").param("size", "2")
        .contentType(MediaType.APPLICATION_JSON).content(BOTH_CLIENTS)
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.data[*].invoiceNumber").value(
            org.hamcrest.Matchers.contains("CP-3")));
  }
}
