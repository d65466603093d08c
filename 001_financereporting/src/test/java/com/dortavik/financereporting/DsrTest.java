/*
 * Checks the daily sales report endpoints at the run time the RUN comment describes. The data is a
 * monthly plan per service plus consignments and trips booked inside and outside the report
 * windows. The summary tests match exact HTML table cells inside the JSON response, so each figure
 * traces back to the seeded rows. The report test reads the uploaded CSV back from S3, and two of
 * the mail tests take the recipient's pending mails before sending. cleanUp runs before and after
 * every test: it clears the whole plan table, but only the billing rows with this class's ids and
 * journey prefix.
 */
package com.dortavik.financereporting;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.amazonaws.util.IOUtils;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DsrTest extends ServiceTest {

  /** 2026-11-16 13:20 IST: yesterday is 15 November, MTD 1-15 November, LMTD 1-15 October. */
  private static final long RUN = 1794815400000L;
  /**
   * Starts of the current and the previous month windows. Bookings are placed at day and hour
   * offsets from these.
   */
  private static final long NOV_1 = 1793471400000L;
  private static final long OCT_1 = 1790793000000L;
  private static final long DAY = 86400000L;

  @BeforeEach
  void insertBooks() {
    cleanUp();
    // The expected plan figures follow from a month total of 3000000 (30 lakhs) over 30 days: 1.00
    // a day and 15.00 after fifteen days. The PRIME row's last value, 30, gives the trip plan of 1
    // a day.
    jdbcTemplate.update("insert into finance_reporting.dsr_plan values"
        + " ('ZOOM_CORPORATE', ?, 3000000, 1500000, 30000, 0), ('PRIME', ?, 3000000, 0, 0, 30)",
        NOV_1, NOV_1);
    // Yesterday's booking, one hour into the day, worth 1.00 lakh.
    insertConsignment(9101, "DSR-CN-1", NOV_1 + 14 * DAY + 3600000, 100000, 80000, 1000);
    // Booked earlier this month. Together with CN-1 it makes the MTD 3.00 lakhs, against the 1.50
    // of CN-3 in the previous month's window.
    insertConsignment(9102, "DSR-CN-2", NOV_1 + 4 * DAY, 200000, 120000, 2000);
    insertConsignment(9103, "DSR-CN-3", OCT_1 + 9 * DAY, 150000, 100000, 1500);
    // Booked on the run day itself, so it falls outside every window. Its large amounts would show
    // at once if it were counted, and it is also absent from the CSV.
    insertConsignment(9104, "DSR-CN-4", NOV_1 + 15 * DAY + 3600000, 999999, 999999, 9999);
    // J1 (yesterday) and J2 (earlier this month) give 1 trip yesterday and 2 month to date. J3 is
    // the only trip in the previous window, and it is counted even though its service type is
    // GREEN.
    jdbcTemplate.update("insert into prime_billing.trip_book (journey_id, service_type,"
        + " total_charges, arrival_timestamp) values ('DSR-J1', 'PRIME', 50000, ?),"
        + " ('DSR-J2', 'PRIME', 150000, ?), ('DSR-J3', 'GREEN', 100000, ?)",
        NOV_1 + 14 * DAY + 3600000, NOV_1 + 2 * DAY, OCT_1 + 4 * DAY);
  }

  /**
   * Writes a consignment for client DSR-C and its basic freight row, linked by cn_book_id, with
   * one weight used for both the charged and actual columns.
   */
  private void insertConsignment(long id, String cnote, long created, long total, long freight,
      long weight) {
    jdbcTemplate.update("insert into zoom_billing.consignment_book (id, client_code, service_type,"
        + " cnote, total_charges, created_timestamp) values (?, 'DSR-C', 'ZOOM_CORPORATE', ?, ?, ?)",
        id, cnote, total, created);
    jdbcTemplate.update("insert into zoom_billing.basic_freight (cn_book_id, total,"
        + " final_charged_weight, actual_weight) values (?, ?, ?, ?)", id, freight, weight, weight);
  }

  @AfterEach
  void cleanUp() {
    // Removes every plan row. The other deletes are limited to this class's ids and journey
    // prefix.
    jdbcTemplate.update("delete from finance_reporting.dsr_plan");
    jdbcTemplate.update("delete from zoom_billing.basic_freight where cn_book_id between 9101 and 9104");
    jdbcTemplate.update("delete from zoom_billing.consignment_book where id between 9101 and 9104");
    jdbcTemplate.update("delete from prime_billing.trip_book where journey_id like 'DSR-%'");
  }

  /**
   * Worked figures: MTD against LMTD is (3.00 − 1.50) / 1.50 = 100%. The run rate is 3.00 over 15
   * days = 0.20. The required rate is the 27.00 still missing from the 30.00 plan, spread over the
   * 15 remaining days = 1.80.
   */
  @Test
  void zoomSummaryShowsActualsAgainstPlan() throws Exception {
    // Revenue row of ZOOM_CORPORATE in lakhs: yesterday 1.00 of a 1.00 plan, MTD 3.00 of 15.00,
    // LMTD 1.50, MTD against LMTD +100%, 0.20 a day so far and 1.80 a day still needed.
    mockMvc.perform(get("/dsr/zoom/summary").param("timestamp", String.valueOf(RUN))
        .param("dsrCode", "ZOOM_DSR").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response", containsString("<tr><td>1.00</td><td>1.00</td>"
            + "<td>100.00%</td><td>3.00</td><td>15.00</td><td>20.00%</td><td>1.50</td>"
            + "<td>100.00%</td><td>0.20</td><td>1.80</td></tr>")));
    // A plan with no VAS (revenue equal to basic freight) shows '-' for VAS against plan.
    jdbcTemplate.update("update finance_reporting.dsr_plan set basic_freight = total_revenue");
    // Same request after the plan edit, which sets the plan's VAS to zero.
    mockMvc.perform(get("/dsr/zoom/summary").param("timestamp", String.valueOf(RUN))
        .param("dsrCode", "ZOOM_DSR").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.response", containsString("<td>0.00</td><td>-</td>")));
  }

  @Test
  void refusesUnknownDsrCode() throws Exception {
    // A dsrCode other than ZOOM_DSR is answered with 400.
    mockMvc.perform(get("/dsr/zoom/summary").param("timestamp", String.valueOf(RUN))
        .param("dsrCode", "OTHER").header("Authorization", USER_TOKEN))
        .andExpect(status().isBadRequest());
  }

  /**
   * In the month-end call, the 2 trips are measured against the full 30-trip plan: 2 / 30 = 6.67%.
   */
  @Test
  void primeSummaryOnFirstOfMonthCoversPreviousMonth() throws Exception {
    // Trip row: 1 trip against a plan of 1 yesterday is 100%. Month to date, 2 trips against a
    // plan of 15 is 13.33%. Against the single LMTD trip, 2 is +100%.
    mockMvc.perform(get("/dsr/prime/summary").param("timestamp", String.valueOf(RUN))
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response", containsString("<tr><td>Trips</td><td>1</td><td>1</td>"
            + "<td>100.00%</td><td>15</td><td>2</td><td>13.33%</td><td>1</td><td>100.00%</td>")));
    // On 1 December the window is the whole of November, with no days left to plan for.
    mockMvc.perform(get("/dsr/prime/summary").param("timestamp", String.valueOf(NOV_1 + 30 * DAY))
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response", containsString("MTD: 01/11/2026 to 30/11/2026")))
        .andExpect(jsonPath("$.response", containsString("<td>2.00</td><td>6.67%</td>")))
        .andExpect(jsonPath("$.response", containsString("<td>-</td></tr>")));
  }

  @Test
  void zoomReportIsUploadedUnderItsDay() throws Exception {
    mockMvc.perform(get("/dsr/zoom/report").param("timestamp", String.valueOf(RUN))
        .header("Authorization", USER_TOKEN))
        .andExpect(status().isOk());
    // The object key is built from the run day under the report code, with folders for year and
    // month.
    String csv = IOUtils.toString(s3.getObject("finance-reporting",
        "finance-reporting/ZOOM_DSR/2026/11/2026_11_16.csv").getObjectContent());
    // Header plus two rows. CN-2, booked earlier, comes before CN-1, and CN-3 and CN-4 are left
    // out.
    String[] lines = csv.split("\n");
    assertTrue(lines[0].startsWith("CNote,Client Code"));
    assertEquals(3, lines.length);
    assertTrue(lines[1].startsWith("DSR-CN-2,DSR-C") && lines[2].startsWith("DSR-CN-1,DSR-C"));
  }

  @Test
  void mailsPrimeSummaryToConfiguredRecipients() throws Exception {
    // Takes this recipient's pending mails first, so the later size check sees only what this send
    // produced.
    takeMails("prime.dsr@mail.example");
    // customEmailList false sends to the recipients from configuration instead of a list in the
    // request.
    mockMvc.perform(get("/dsr/prime/send").param("timestamp", String.valueOf(RUN))
        .param("customEmailList", "false").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk());
    List<String> prime = takeMails("prime.dsr@mail.example");
    assertEquals(1, prime.size());
    // The prime mail carries a public report link, while the zoom summary mail checked below has
    // none.
    assertTrue(prime.get(0).startsWith("Prime DSR\n") && prime.get(0).contains("Trips")
        && prime.get(0).contains("http://127.0.0.1:8080/public/reports/"));
  }

  @Test
  void mailsZoomSummaryToConfiguredRecipients() throws Exception {
    takeMails("zoom.dsr@mail.example");
    mockMvc.perform(get("/dsr/zoom/send").param("timestamp", String.valueOf(RUN))
        .param("customEmailList", "false").header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response").value(true));
    List<String> zoom = takeMails("zoom.dsr@mail.example");
    assertEquals(1, zoom.size());
    assertTrue(zoom.get(0).startsWith("Zoom DSR\n") && !zoom.get(0).contains("/public/reports/"));
  }

  @Test
  void mailsZoomDeliverySummaryToGivenList() throws Exception {
    // With customEmailList true, the emailList parameter gets the mail and the configured delivery
    // recipient gets nothing. The link names a ZOOM_DSR_DELIVERY file.
    mockMvc.perform(get("/dsr/zoom/send/delivery").param("timestamp", String.valueOf(RUN))
        .param("customEmailList", "true").param("emailList", "dsr.reader@mail.example")
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response").value(true));
    List<String> delivery = takeMails("dsr.reader@mail.example");
    assertEquals(1, delivery.size());
    assertTrue(delivery.get(0).startsWith("Zoom DSR Delivery\n")
        && delivery.get(0).contains("/public/reports/")
        && delivery.get(0).contains("ZOOM_DSR_DELIVERY-"));
    assertTrue(takeMails("zoom.dsr.delivery@mail.example").isEmpty());
  }
}
