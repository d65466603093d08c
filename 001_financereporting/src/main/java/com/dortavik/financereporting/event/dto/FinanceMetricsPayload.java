/*
 * Message body for one finance metric: a service type, a creation timestamp, revenue, yield and a
 * metric type. Lombok generates its builder, constructors, accessors and toString.
 * FinanceMetricsPublisher serializes it to JSON.
 */
package com.dortavik.financereporting.event.dto;

import com.dortavik.financereporting.enums.MetricType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Getter
@Setter
public class FinanceMetricsPayload extends BaseMessage {
  String serviceType;
  Long createdTimestamp;
  Double revenue;
  Double yield;
  MetricType metricType;
}
