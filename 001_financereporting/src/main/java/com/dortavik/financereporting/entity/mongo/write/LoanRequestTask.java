/*
 * MongoDB document of the loan_request_task collection for one loan request: the entity it
 * concerns, the service type, the loan status and id, the retry count, the last error, who asked,
 * and creation and update times as Longs.
 */
package com.dortavik.financereporting.entity.mongo.write;

import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.invoicing.enums.EntityLoanStatus;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * One request for a loan against an invoice or a note, and how it went.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Document(collection = "loan_request_task")
public class LoanRequestTask {

  @Id
  private String id;

  /** LoanConstant.INVOICE_TYPE or NOTE_TYPE. */
  @Field("entity_type")
  private String entityType;

  @Field("entity_number")
  private String entityNumber;

  @Field("service_type")
  private ServiceType serviceType;

  /**
   * Stored by enum name, as serviceType is.
   */
  @Field("status")
  private EntityLoanStatus status;

  @Field("loan_id")
  private String loanId;

  /**
   * This is an Integer wrapper, so a task built without a count holds null rather than 0.
   */
  @Field("retry_count")
  private Integer retryCount;

  @Field("error_message")
  private String errorMessage;

  @Field("requested_by")
  private String requestedBy;

  @Field("created_at")
  private Long createdAt;

  @Field("updated_at")
  private Long updatedAt;
}
