/*
 * Maps one row of the invoice change-log details table to a JPA entity. Each row ties an invoice
 * number and a component to a change-log entry with its amount, note number, type, status and
 * creation time. Lombok supplies the accessors, the no-arg constructor the provider needs, and an
 * all-args constructor.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceChangeLogType;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The ConstructorProperties names follow field declaration order, which is the order Lombok uses
 * for the all-args parameters. Reordering fields without updating this list would bind values to
 * the wrong names.
 */
@Entity
@Table(name = "dortavik_invoicing.invoice_change_log_details")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties(value = {"id", "invoiceNumber", "componentType",
  "componentId", "changeLogId", "amount", "noteNumber", "changeLogType",
  "changeLogStatus", "createdAt"})))
public class InvoiceChangeLogDetails {

  @Id
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "invoice_number")
  private String invoiceNumber;

  @Column(name = "component_type", nullable = false)
  private String componentType;

  @Column(name = "component_id")
  private String componentId;

  @Column(name = "change_log_id")
  private String changeLogId;

  @Column(name = "amount")
  private BigDecimal amount;

  @Column(name = "note_number")
  private String noteNumber;

  @Column(name = "change_log_type", nullable = false)
  @Enumerated(value = EnumType.STRING)
  private InvoiceChangeLogType changeLogType;

  // The field is named changeLogStatus but reads the status column, so criteria queries must use
  // the field name.
  @Column(name = "status", nullable = false)
  private String changeLogStatus;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "created_at", nullable = false)
  private Date createdAt;
}
