/*
 * Integration tests for the metrics pipeline. Each test first puts fixed billing rows into the
 * prime_billing and zoom_billing schemas through JDBC. It then starts metric generation, either
 * over POST /metric/generate or by calling MetricsGeneratorTask directly. Finally it reads the
 * JSON payloads back from partition 0 of the finance-metrics Kafka topic and checks revenue and
 * yield for each service type and metric type. A third test checks that the mongo delete endpoint
 * keeps ClientRevenueRequest documents whose expiry is still ahead.
 */
package com.dortavik.financereporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dortavik.financereporting.entity.mongo.write.ClientRevenueRequest;
import com.dortavik.financereporting.repository.mongo.write.ClientRevenueRequestRepository;
import com.dortavik.financereporting.scheduler.MetricsGeneratorTask;
import com.dortavik.financereporting.utils.CommonUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.joda.time.DateTime;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MetricsTest extends ServiceTest {

  /** 2025-01-15 10:00 IST and the start of January 2025 in IST. */
  private static final long HOUR = 1736915400000L;
  private static final long JAN_1 = 1735669800000L;

  @Autowired
  private ClientRevenueRequestRepository clientRevenueRequestRepository;

  @Autowired
  private MetricsGeneratorTask metricsGeneratorTask;

  @BeforeEach
  void insertBooks() {
    // Clearing first removes rows an interrupted run left behind. Rows reusing id 9701 or an MT-
    // journey id would otherwise collide or be counted twice in the sums.
    cleanUp();
    // MT-J1 and MT-J2 fall inside the hour, but MT-J3 falls only inside the month. So MT-J3 shows
    // up in the MTD figures and not in the HOURLY ones.
    jdbcTemplate.update("insert into prime_billing.trip_book (journey_id, service_type,"
        + " total_charges, distance_covered_kms, arrival_timestamp) values"
        + " ('MT-J1', 'PRIME', 30000, 300, ?), ('MT-J2', 'GREEN', 10000, 100, ?),"
        + " ('MT-J3', 'PRIME', 60000, 200, ?)", HOUR + 60000, HOUR + 3599000, JAN_1 + 1000);
    // Only the ZOOM_RETAIL consignment is expected under the ZOOM service type, with total_charges
    // 5000 as its revenue.
    jdbcTemplate.update("insert into zoom_billing.consignment_book (id, client_code, service_type,"
        + " cnote, total_charges, created_timestamp) values (9701, 'MTC', 'ZOOM_RETAIL', 'MT-CN-1',"
        + " 5000, ?)", HOUR + 120000);
    // The 250 charged weight sets the ZOOM yield. The freight total of 4000 is not what the
    // assertions divide: 4000 / 250 would give 16, not the expected 20.
    jdbcTemplate.update("insert into zoom_billing.basic_freight (cn_book_id, total,"
        + " final_charged_weight) values (9701, 4000, 250)");
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from prime_billing.trip_book where journey_id like 'MT-%'");
    // The freight row refers to the consignment through cn_book_id, so it is removed before the
    // consignment.
    jdbcTemplate.update("delete from zoom_billing.basic_freight where cn_book_id = 9701");
    jdbcTemplate.update("delete from zoom_billing.consignment_book where id = 9701");
  }

  @Test
  void publishesHourlyAndMonthToDateMetrics() throws Exception {
    // The range runs from one ms after the hour to half an hour in. Yet the payloads are read by
    // the hour's start, and the revenue below includes MT-J2, which arrives a second before the
    // hour ends. So the whole hour the range falls in is expected to be covered.
    mockMvc.perform(post("/metric/generate").param("from", String.valueOf(HOUR + 1))
        .param("to", String.valueOf(HOUR + 1800000)).header("Authorization", USER_TOKEN))
        .andExpect(status().isOk());

    Map<String, JsonNode> payloads = readPayloads(HOUR);
    // 30000 from MT-J1 plus 10000 from the GREEN row MT-J2 makes 40000, so GREEN trips are
    // expected under PRIME. The yield is 40000 / (300 + 100 km) = 100.
    assertEquals(40000.0, payloads.get("PRIME/HOURLY").path("revenue").asDouble());
    assertEquals(100.0, payloads.get("PRIME/HOURLY").path("yield").asDouble());
    // Adding MT-J3 gives 100000 over 600 km, which is 166.666…. That value is compared with a 1e-9
    // delta.
    assertEquals(100000.0, payloads.get("PRIME/MTD").path("revenue").asDouble());
    assertEquals(166.66666666666666, payloads.get("PRIME/MTD").path("yield").asDouble(), 1e-9);
    assertEquals(5000.0, payloads.get("ZOOM/HOURLY").path("revenue").asDouble());
    assertEquals(20.0, payloads.get("ZOOM/MTD").path("yield").asDouble());
  }

  @Test
  void publishesLastHourOnSchedule() throws Exception {
    // This is the start of the previous clock hour, and the row is placed one second into it. The
    // fixture rows lie far outside this hour, so the hourly payload holds only this trip.
    DateTime lastHour = CommonUtils.startOfHour(DateTime.now().minusHours(1));
    jdbcTemplate.update("insert into prime_billing.trip_book (journey_id, service_type,"
        + " total_charges, distance_covered_kms, arrival_timestamp) values"
        + " ('MT-LAST', 'PRIME', 12000, 60, ?)", lastHour.getMillis() + 1000);
    // Calling the task directly runs the scheduled job at once, without waiting for its schedule.
    metricsGeneratorTask.runForLastHour();
    JsonNode hourly = readPayloads(lastHour.getMillis()).get("PRIME/HOURLY");
    assertEquals(12000.0, hourly.path("revenue").asDouble());
    // 12000 / 60 km = 200.
    assertEquals(200.0, hourly.path("yield").asDouble());
  }

  @Test
  void deletesOnlyExpiredClientRevenueDocuments() throws Exception {
    // Emptying the collection first means findAll below sees only the two documents saved here.
    clientRevenueRequestRepository.deleteAll();
    clientRevenueRequestRepository.saveAll(Arrays.asList(
        ClientRevenueRequest.builder().clientCode("EXPIRED")
            .expiryTimestamp(DateTime.now().minusMinutes(1)).build(),
        ClientRevenueRequest.builder().clientCode("KEPT")
            .expiryTimestamp(DateTime.now().plusDays(1)).build()));
    mockMvc.perform(post("/metric/mongo/delete").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk());
    // The whole remaining list must equal ["KEPT"], so any extra document fails the test.
    assertEquals(Arrays.asList("KEPT"), clientRevenueRequestRepository.findAll().stream()
        .map(ClientRevenueRequest::getClientCode).collect(Collectors.toList()));
  }

  /** The payloads of the hour on the metrics topic, by service type and metric type. */
  private static Map<String, JsonNode> readPayloads(long hour) throws Exception {
    Properties properties = new Properties();
    // The broker address is fixed, so a broker must be listening locally on 9092.
    properties.put("bootstrap.servers", "127.0.0.1:9092");
    properties.put("key.deserializer", StringDeserializer.class.getName());
    properties.put("value.deserializer", StringDeserializer.class.getName());
    Map<String, JsonNode> payloads = new HashMap<>();
    try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(properties)) {
      TopicPartition partition = new TopicPartition("finance-metrics", 0);
      // Assigning the partition directly needs no consumer group. Seeking to the beginning
      // re-reads every payload the topic still holds, including those of earlier runs.
      consumer.assign(Arrays.asList(partition));
      consumer.seekToBeginning(Arrays.asList(partition));
      // The loop makes at most 20 polls of 500 ms each. It stops early once four keys are held,
      // one for each of PRIME and ZOOM under each of HOURLY and MTD.
      for (int i = 0; i < 20 && payloads.size() < 4; i++) {
        for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
          JsonNode payload = new ObjectMapper().readTree(record.value());
          // Only payloads stamped with the requested hour's start are kept. A later record with
          // the same serviceType/metricType key replaces an earlier one.
          if (payload.path("createdTimestamp").asLong() == hour) {
            payloads.put(payload.path("serviceType").asText() + "/"
                + payload.path("metricType").asText(), payload);
          }
        }
      }
    }
    return payloads;
  }
}
