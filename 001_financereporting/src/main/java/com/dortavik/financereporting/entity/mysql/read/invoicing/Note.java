/*
 * Maps one row of the dortavik_invoicing.note table to a JPA entity. Each note is tied to an
 * invoice through invoiceId, its amounts are held as BigDecimal, and its two enum columns are
 * stored by name. Lombok generates the accessors, the no-arg constructor the persistence provider
 * needs, a builder, and an all-args constructor whose parameter names are published through
 * ConstructorProperties.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;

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
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "dortavik_invoicing.note")
@Builder
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "id",
    "invoiceId",
    "noteNumber",
    "clientCode",
    "serviceType",
    "type",
    "baseAmount",
    "igst",
    "sgst",
    "cgst",
    "ugst",
    "totalAmount",
    "remarks",
    "status",
    "annexureUrl",
    "createdAt"})))
@NoArgsConstructor
@Getter
@Setter
public class Note {

  @Id
  @Column(nullable = false, name = "id")
  private Long id;

  @Column(nullable = false, name = "invoice_id")
  private Long invoiceId;

  @Column(nullable = false, name = "note_number", length = 16)
  private String noteNumber;

  @Column(nullable = false, name = "client_code", length = 32)
  private String clientCode;

  // Stored as the enum constant's name, so renaming a ServiceType constant leaves existing rows
  // unreadable. The name must also fit in 32 characters.
  @Column(nullable = false, name = "service_type", length = 32)
  @Enumerated(EnumType.STRING)
  protected ServiceType serviceType;

  @Column(nullable = false, name = "type", length = 32)
  protected String type;

  @Column(nullable = false, name = "base_amount")
  private BigDecimal baseAmount;

  // The four tax columns may be null, so code that sums them with baseAmount must treat a missing
  // tax as absent rather than call methods on it.
  @Column(nullable = true, name = "igst")
  private BigDecimal igst;

  @Column(nullable = true, name = "sgst")
  private BigDecimal sgst;

  @Column(nullable = true, name = "cgst")
  private BigDecimal cgst;

  @Column(nullable = true, name = "ugst")
  private BigDecimal ugst;

  @Column(nullable = false, name = "total_amount")
  private BigDecimal totalAmount;

  @Column(nullable = true, name = "remarks")
  private String remarks;

  @Column(nullable = false, name = "status", length = 64)
  @Enumerated(EnumType.STRING)
  private InvoiceStatus status;

  @Column(name = "annexure_url")
  private String annexureUrl;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(nullable = false, name = "created_at")
  private Date createdAt;

}
