/*
 * MongoDB document of the client_revenue_request collection. It holds a revenue figure for one
 * client code and service type over a date range, with creation and expiry times. Lombok generates
 * the builder, both constructors and the accessors.
 */
package com.dortavik.financereporting.entity.mongo.write;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A client's revenue of a service type between two dates, kept until its expiry.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Document(collection = "client_revenue_request")
public class ClientRevenueRequest {

  @Id
  private String id;

  @Field("client_code")
  private String clientCode;

  /**
   * Stored by enum name, so renaming a ServiceType constant breaks reading existing documents.
   */
  @Field("service_type")
  private ServiceType serviceType;

  @Field("revenue")
  private BigDecimal revenue;

  /**
   * The range bounds are Long values, while createdAt and expiryTimestamp are Joda DateTime.
   */
  @Field("from_date")
  private Long fromDate;

  @Field("to_date")
  private Long toDate;

  @Field("created_at")
  private DateTime createdAt;

  @Field("expiry_timestamp")
  private DateTime expiryTimestamp;
}
