/*
 * End-to-end tests of the ageing report. Before each test, setup seeds invoices, receivables, a
 * ledger credit and payments in the collections schema and clears earlier uploads. Each test then
 * posts a request to the reports endpoint, waits for the mail and reads the single CSV uploaded to
 * the bucket. Expected rows follow from due dates placed around the report day and from the 30-day
 * buckets with interval 2 that every request sends.
 */
package com.dortavik.financereporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.util.IOUtils;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class AgeingReportTest extends ServiceTest {

  /** 2026-11-16 00:00 IST, the start of the report's day. */
  private static final long DAY_START = 1794767400000L;
  private static final long DAY = 86400000L;
  /** AgeingReportHandler adds 5 h 30 min to a due date before ageing it. */
  private static final long SHIFT = 19800000L;

  @BeforeEach
  void insertCollections() {
    // Cleanup also runs before seeding, so rows left behind when the cleanup after a test never
    // ran cannot change the totals.
    cleanUp();
    String invoice = "insert into dortavik_collections.invoice_due_detail (client_code,"
        + " business_type, invoice_number, amount, due_date, due_amount, created_timestamp)"
        + " values (?, ?, ?, ?, ?, ?, ?)";
    // Invoice A is due 30 days plus SHIFT before the day, so after the handler's shift it is
    // exactly 30 days overdue and lands in 1-30 days.
    jdbcTemplate.update(invoice, "AGEC1", "ZOOM_CORPORATE", "AGE-INV-A", 1000,
        DAY_START - 30 * DAY - SHIFT, 1000, DAY_START - 40 * DAY);
    // Invoice B falls due 5 days after the day, so its 500 is Not Due.
    jdbcTemplate.update(invoice, "AGEC1", "ZOOM_CORPORATE", "AGE-INV-B", 500,
        DAY_START + 5 * DAY, 500, DAY_START - DAY);
    // Invoice C is 45 days overdue, in 31-60 days; its receivable below carries the disputed
    // adjustment of 100 expected on AGEC2's row.
    jdbcTemplate.update(invoice, "AGEC2", "PRIME", "AGE-INV-C", 2000,
        DAY_START - 45 * DAY - SHIFT, 2000, DAY_START - 50 * DAY);
    // Created a day after the day starts, later than the report date sent in the request; its 7000
    // appears in no expected total.
    jdbcTemplate.update(invoice, "AGEC2", "PRIME", "AGE-INV-LATER", 7000,
        DAY_START, 7000, DAY_START + DAY);
    String receivable = "insert into dortavik_collections.receivable_details (client_code,"
        + " service_type, entity_id, disputed_adjustment, entry_date, posting_date)"
        + " values (?, ?, ?, ?, ?, ?)";
    jdbcTemplate.update(receivable, "AGEC1", "ZOOM_CORPORATE", "AGE-INV-A", 0, DAY_START, DAY_START);
    jdbcTemplate.update(receivable, "AGEC1", "ZOOM_CORPORATE", "AGE-INV-B", 0, DAY_START, DAY_START);
    jdbcTemplate.update(receivable, "AGEC2", "PRIME", "AGE-INV-C", 100, DAY_START, DAY_START);
    // The book user code joins client and business type, which ties the ledger credit below to
    // AGEC1.
    jdbcTemplate.update("insert into dortavik_collections.book_user (id, code, type)"
        + " values (9301, 'AGEC1-ZOOM_CORPORATE', 'RECEIVABLES')");
    // This 300 credit is shown as -300 payment on account on AGEC1's row.
    jdbcTemplate.update("insert into dortavik_collections.ledger (book_user_id, entity, type,"
        + " amount, posting_date) values (9301, 'PAYMENT_ON_ACCOUNT', 'credit', 300, ?)",
        DAY_START - DAY);
    // Only the RECEIVED payment counts: the unposted line expects -250, without the EXCLUDED 999.
    jdbcTemplate.update("insert into dortavik_collections.payment (unposted_amount, status,"
        + " payment_date) values (250, 'RECEIVED', ?), (999, 'EXCLUDED', ?)",
        DAY_START - DAY, DAY_START - DAY);
    // Removes earlier uploads so requestAgeingReport can expect exactly one object under the
    // prefix.
    s3.listObjects("finance-reporting", "finance-reporting/AGEING_REPORT/").getObjectSummaries()
        .forEach(object -> s3.deleteObject("finance-reporting", object.getKey()));
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from dortavik_collections.invoice_due_detail where client_code like 'AGEC%'");
    jdbcTemplate.update("delete from dortavik_collections.receivable_details where client_code like 'AGEC%'");
    jdbcTemplate.update("delete from dortavik_collections.ledger where book_user_id = 9301");
    jdbcTemplate.update("delete from dortavik_collections.book_user where id = 9301");
    // Deletes every payment row, not just the two seeded ones.
    jdbcTemplate.update("delete from dortavik_collections.payment");
  }

  /**
   * Bucket size 30 and interval 2 go into every request; the date, when included, is one hour
   * after the day starts, and group_by is sent as given.
   */
  private static String ageingRequest(String code, String groupBy, boolean withDate) {
    return "{\"sourceReportCode\":\"" + code + "\",\"appliedFilters\":["
        + "{\"key\":\"bucket_size\",\"inputValue\":\"30\"},{\"key\":\"interval\",\"inputValue\":\"2\"},"
        + (withDate ? "{\"key\":\"date\",\"inputValue\":\"" + (DAY_START + 3600000) + "\"}," : "")
        + "{\"key\":\"group_by\",\"inputValue\":\"" + groupBy + "\"}]}";
  }

  /** Requests the report, waits for its mail and returns the lines of its one upload. */
  private String[] requestAgeingReport(String request) throws Exception {
    takeMails("ageing.reader@mail.example");
    mockMvc.perform(post("/reports/with-recipient").param("recipient", "ageing.reader@mail.example")
        .contentType(MediaType.APPLICATION_JSON).content(request)
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response.sourceReportCode").value("AGEING_REPORT"));

    List<String> mails = awaitMails("ageing.reader@mail.example");
    assertEquals(1, mails.size());
    assertTrue(mails.get(0).startsWith("Ageing Report\n"));

    List<S3ObjectSummary> uploaded = s3.listObjects("finance-reporting",
        "finance-reporting/AGEING_REPORT/").getObjectSummaries();
    assertEquals(1, uploaded.size());
    String key = uploaded.get(0).getKey();
    String csv = IOUtils.toString(s3.getObject("finance-reporting", key).getObjectContent());
    // Deleting the upload at once lets a second request in the same test again find exactly one
    // object.
    s3.deleteObject("finance-reporting", key);
    return csv.split("\n");
  }

  @Test
  void buildsUploadsAndMailsAgeingReport() throws Exception {
    String[] lines = requestAgeingReport(ageingRequest("AGEING_REPORT", "Client Code", true));
    // Bucket 30 with interval 2 gives the columns Not Due, 1-30, 31-60 and >60 days.
    assertEquals("Client Code,Total OutStanding,Not Due,1-30 days,31-60 days,>60 days,"
        + "Payment on Account,Disputed Adjustment,Entry Date,Posting Date", lines[0]);
    // AGEC1 totals 1500 = 1000 + 500, with 500 Not Due, 1000 in 1-30, nothing older, -300 on
    // account and no dispute; buckets without an invoice stay empty.
    assertTrue(lines[1].startsWith("AGEC1,1500,500,1000,,,-300,0,"), lines[1]);
    // AGEC2 has only invoice C: 2000 in 31-60, nothing on account and its 100 disputed.
    assertTrue(lines[2].startsWith("AGEC2,2000,,,2000,,0,100,"), lines[2]);
    assertEquals("Total Unposted Amount, all , -250", lines[3]);
  }

  @Test
  void buildsReportWithoutGroupingOrMatchingRows() throws Exception {
    // No known group_by value: every invoice falls under one blank key.
    String[] lines = requestAgeingReport(ageingRequest("AGEING_REPORT", "", true));
    assertTrue(lines[0].startsWith(",Total OutStanding,"), lines[0]);
    // 3500 = 1000 + 500 + 2000, with the later invoice still left out, and both clients' -300 and
    // 100 summed into the one row.
    assertTrue(lines[1].startsWith(",3500,500,1000,2000,,-300,100,"), lines[1]);
    // No invoice and no payment of the client: the header and the unposted line alone.
    lines = requestAgeingReport(ageingRequest("AGEING_REPORT", "invoice", true)
        .replace("]}", ",{\"key\":\"client_code\",\"inputValue\":\"AGEC9\"}]}"));
    // The unposted line still appears, because the payment total does not depend on the client
    // filter.
    assertEquals(2, lines.length);
    assertEquals("Total Unposted Amount, all , -250", lines[1]);
  }

  @Test
  void refusesBadRequests() throws Exception {
    // Each case breaks one rule: a token without access, no date filter, five group columns where
    // four are allowed, and an unknown report code; each pairs by index with a message below.
    String[][] refused = {
        {ageingRequest("AGEING_REPORT", "client code", true), "Bearer guest-token"},
        {ageingRequest("AGEING_REPORT", "client code", false), USER_TOKEN},
        {ageingRequest("AGEING_REPORT", "client code,parent code,business type,invoice,business"
            + " spoc 1", true), USER_TOKEN},
        {ageingRequest("NO_SUCH_REPORT", "client code", true), USER_TOKEN}};
    String[] messages = {"Unauthorized user", "Mandatory filter(s) not applied",
        "Filter Group by has a limit of 4", "Report request has invalid sourceReportCode"};
    for (int i = 0; i < refused.length; i++) {
      mockMvc.perform(post("/reports/with-recipient").param("recipient", "a@mail.example")
          .contentType(MediaType.APPLICATION_JSON).content(refused[i][0])
          .header("Authorization", refused[i][1]))
          .andExpect(status().isBadRequest())
          .andExpect(jsonPath("$.errorMessage").value(messages[i]));
    }
  }
}
