/*
 * Calls the ReportingClient Feign interface against this same service, which listens on port
 * 18080. Feign sends the configured Authorization header with every call. Each test seeds two
 * invoices for client RCLC, one 40 days overdue and one due in 10 days, into the invoice,
 * receivable_details and invoice_due_detail tables. The tests then check the dashboard amounts,
 * paging of invoice details, and a report request that is echoed back and then mailed.
 */
package com.dortavik.financereporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dortavik.finance.dto.response.DashboardDTO;
import com.dortavik.financereporting.app.FinanceReporting;
import com.dortavik.financereporting.client.ReportingClient;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.clientportal.response.InvoiceDetailDTO;
import com.dortavik.financereporting.dto.request.ReportRequestDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.oauth2.resource.config.OAuth2ResourceConfig;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * ReportingClient as the service's Feign scan registers it, pointed at the service on a port with a
 * stand-in token.
 */
@SpringBootTest(classes = {FinanceReporting.class, OAuth2ResourceConfig.class},
    webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
        "server.port=18080", "finance-reporting.feign.url=http://127.0.0.1:18080",
        "feign.client.config.finance-reporting.default-request-headers.Authorization=Bearer dev-token"})
class ReportingClientTest extends ServiceTest {

  // 24 × 60 × 60 × 1000 ms, so the due dates below are whole days from now.
  private static final long DAY = 86400000L;

  @Autowired
  private ReportingClient reportingClient;

  // Restricting to RCLC keeps invoices of other clients out of the sums and counts.
  private final FilterRequestDTO filter = FilterRequestDTO.builder()
      .clientCodes(Arrays.asList("RCLC")).build();

  @BeforeEach
  void insertInvoices() {
    cleanUp();
    // Reading the clock once places both invoices relative to the same instant.
    long now = System.currentTimeMillis();
    // 9501 is due 40 days ago and was created 60 days ago, with 300 open. 9502 is due in 10 days
    // and was created 10 days ago, with 200 open.
    insertInvoice(9501, "RCL-1", now - 40 * DAY, 300);
    insertInvoice(9502, "RCL-2", now + 10 * DAY, 200);
  }

  private void insertInvoice(long id, String number, long dueDate, long open) {
    // Each invoice is created 20 days before its due date. The same instant serves as the
    // receivable's entry and posting date and as the due detail's creation stamp.
    long createdAt = dueDate - 20 * DAY;
    jdbcTemplate.update("insert into dortavik_invoicing.invoice (id, invoice_number, type,"
        + " service_type, client_code, client_entity_name, status, internal_status,"
        + " verification_status, due_date, base_amount, total_amount, created_at) values"
        + " (?, ?, 'TAX_INVOICE', 'ZOOM_CORPORATE', 'RCLC', 'Client', 'EMAILED', 'EMAILED',"
        + " 'VERIFIED', ?, 400, 472, ?)", id, number, new Timestamp(dueDate),
        new Timestamp(createdAt));
    // The receivable row reuses the invoice id and names the invoice by its number in entity_id.
    // It has no disputed adjustment, so the full open amount is outstanding.
    jdbcTemplate.update("insert into dortavik_collections.receivable_details (id, client_code,"
        + " service_type, entity, entity_id, open_amount, disputed_adjustment, entry_date,"
        + " posting_date) values (?, 'RCLC', 'ZOOM_CORPORATE', 'INVOICE', ?, ?, 0, ?, ?)",
        id, number, open, createdAt, createdAt);
    // These rows carry no id, so cleanup removes them by client code.
    jdbcTemplate.update("insert into dortavik_collections.invoice_due_detail (client_code,"
        + " business_type, invoice_number, amount, due_date, due_amount, created_timestamp)"
        + " values ('RCLC', 'ZOOM_CORPORATE', ?, ?, ?, ?, ?)", number, open, dueDate, open,
        createdAt);
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from dortavik_invoicing.invoice where id in (9501, 9502)");
    jdbcTemplate.update("delete from dortavik_collections.receivable_details where id in (9501, 9502)");
    jdbcTemplate.update("delete from dortavik_collections.invoice_due_detail where client_code = 'RCLC'");
  }

  @Test
  void readsDashboardsAndInvoiceDetails() {
    DashboardDTO billed = reportingClient.getDashboard(
        Arrays.asList(DashboardName.BILLED_AMOUNT), filter).getResponse().get(0);
    // The first label is expected to equal the overdue invoice's open amount (300) and the second
    // that of the invoice not yet due (200).
    assertEquals(300.0, billed.getLabelDTOList().get(0).getValue().doubleValue());
    assertEquals(200.0, billed.getLabelDTOList().get(1).getValue().doubleValue());

    // With page 1 of size 1, only one row comes back, but totalCount still counts both invoices.
    PaginatedResponse<InvoiceDetailDTO> invoices = reportingClient.getInvoiceDetails(1, 1, filter);
    assertEquals(2, invoices.getTotalCount());
    // RCL-2, created and due later than RCL-1, is expected first.
    assertEquals("RCL-2", invoices.getData().get(0).getInvoiceNumber());
  }

  @Test
  void requestsReport() throws Exception {
    // Emptying the mailbox first makes awaitMails return only this report's mail.
    takeMails("client.reader@mail.example");
    ReportRequestDTO ageing = new ReportRequestDTO("AGEING_REPORT", Arrays.asList(
        new ReportRequestDTO.AppliedFilter("bucket_size", "30"),
        new ReportRequestDTO.AppliedFilter("interval", "2"),
        new ReportRequestDTO.AppliedFilter("date", String.valueOf(System.currentTimeMillis())),
        new ReportRequestDTO.AppliedFilter("group_by", "client code")));
    ReportRequestDTO echoed = reportingClient.requestReport("client.reader@mail.example", ageing)
        .getResponse();
    // This comparison relies on ReportRequestDTO's equals to match the request field by field.
    assertEquals(ageing, echoed);
    List<String> mails = awaitMails("client.reader@mail.example");
    // Each mail is read as its subject, a newline and then the body, so this checks the subject.
    assertTrue(mails.get(0).startsWith("Ageing Report\n"));
  }
}
