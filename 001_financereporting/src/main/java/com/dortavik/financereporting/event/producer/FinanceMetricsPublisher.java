/*
 * Sends finance metrics messages to a Kafka topic named in configuration. publish rejects null and
 * accepts only FinanceMetricsPayload. It tags the record with a payload_type header, serializes
 * the payload to a JSON string and hands the record to the KafkaTemplate. Any other message type,
 * or a serialization failure, is logged and rethrown before anything is sent.
 */
package com.dortavik.financereporting.event.producer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortavik.financereporting.event.dto.BaseMessage;
import com.dortavik.financereporting.event.dto.FinanceMetricsPayload;
import com.dortavik.financereporting.event.enums.FinanceReportingEventPayload;
import com.dortavik.financereporting.exceptions.ApplicationException;

import lombok.extern.slf4j.Slf4j;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.header.internals.RecordHeader;
import org.apache.kafka.common.header.internals.RecordHeaders;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class FinanceMetricsPublisher implements IPublisher {

  /**
   * Header consumers can read to learn the payload kind without parsing the JSON body, for example
   * the value FINANCE_METRICS_PAYLOAD.
   */
  public static final String PAYLOAD_TYPE_HEADER_KEY = "payload_type";

  @Autowired
  private KafkaTemplate kafkaTemplate;

  @Value("${finance.metrics.topic}")
  private String financeMetricsTopic;

  @Override
  public void publish(final BaseMessage baseMessage) throws JsonProcessingException {
    if (baseMessage == null) {
      throw new ApplicationException("Base message cannot be empty!");
    }

    log.info("Publishing message to finance metrics topic....");
    ObjectMapper om = new ObjectMapper();
    om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    RecordHeaders headers = new RecordHeaders();
    ProducerRecord<String, String> record;

    try {
      // Only FinanceMetricsPayload is supported, so record is assigned only on this branch. Every
      // other path throws before the send below.
      if (baseMessage instanceof FinanceMetricsPayload) {
        headers.add(
            new RecordHeader(PAYLOAD_TYPE_HEADER_KEY,
                FinanceReportingEventPayload.FINANCE_METRICS_PAYLOAD.name().getBytes()));
        FinanceMetricsPayload financeMetricsPayload = (FinanceMetricsPayload) baseMessage;
        log.info("Sending Finance Metrics event to kafka {}", financeMetricsPayload);
        // Every record goes to partition 0 with key "1". All metrics events therefore share one
        // partition and keep their send order.
        record = new ProducerRecord<>(
            financeMetricsTopic, 0, "1", om.writeValueAsString(financeMetricsPayload), headers);
      } else {
        throw new ApplicationException("Unsupported payload type in finance metrics publisher.");
      }
    } catch (Exception e) {
      log.error("Error in publishing finance metrics update event.. Error - {}", e);
      // Precise rethrow lets this compile with only JsonProcessingException declared, because the
      // try body throws no other checked exception.
      throw e;
    }

    // send returns a future that is not waited on here. The success log means the record was
    // handed to the template, not that the broker acknowledged it.
    kafkaTemplate.send(record);
    log.info("Successfully sent message to finance metrics topic.");
  }
}
