/*
 * Unit tests of AgeingReportHandler built without Spring: where getBucket puts ages at the edges
 * of its buckets, which row positions generateKey uses for named group columns, and how
 * createQuery fills a query template from applied filters.
 */
package com.dortavik.financereporting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dortavik.financereporting.entity.mongo.write.ReportRequest;
import com.dortavik.financereporting.service.impl.AgeingReportHandler;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class AgeingReportHandlerTest {

  private static final long DAY = 86400000L;
  private static final long SHIFT = 19800000L;

  private final AgeingReportHandler handler = new AgeingReportHandler();

  /** The edges of the buckets; AgeingReportTest ages invoices inside them. */
  @Test
  void bucketsAgesAtTheirEdges() {
    long day = 200 * DAY;
    // A due date exactly SHIFT before the day ages to zero and is Not Due; one millisecond earlier
    // enters the first bucket.
    assertEquals("Not Due", handler.getBucket(30, 3, day, day - SHIFT));
    assertEquals("1-30 days", handler.getBucket(30, 3, day, day - SHIFT - 1));
    // Bucket size 30 with 3 intervals: exactly 90 days still counts as 61-90, one millisecond more
    // falls into >90.
    assertEquals("61-90 days", handler.getBucket(30, 3, day, day - SHIFT - 90 * DAY));
    assertEquals(">90 days", handler.getBucket(30, 3, day, day - SHIFT - 90 * DAY - 1));
  }

  @Test
  void keysRowsByGroupColumns() {
    Object[] row = {"C1", "P1", "ZOOM", "INV,1", "01-11-2026", 10.0, null, 0, 0, 0, 0,
        "s1@mail.example", "s2@mail.example", null, null, null};
    // Client code reads index 0, business spoc 1 index 11 and business type index 2, joined in the
    // order of the column list.
    assertEquals("C1,s1@mail.example,ZOOM",
        handler.generateKey(Arrays.asList("client code", "business spoc 1", "business type"), row));
  }

  @Test
  void quotesAndEscapesFilterValuesInQuery() {
    HashMap<String, ReportRequest.AppliedFilter> filters = new HashMap<>();
    filters.put("client_code", new ReportRequest.AppliedFilter("client_code", "O'Neil,B\\1"));
    filters.put("parent_code", new ReportRequest.AppliedFilter("parent_code", "P1"));
    // Quotes and backslashes are doubled, the comma splits one value into two in-list items,
    // placeholders without a filter become blanks, and $trans_ts takes the passed 5.
    assertEquals("from t where ts < 5  and idd.client_code in('O''Neil','B\\\\1')  "
            + "  and cl.parent_code in('P1')  ",
        handler.createQuery("from $table_name where ts < $trans_ts $client code $business type"
            + " $parent_code $business_spoc_1", "t", filters, 5L));
  }
}
