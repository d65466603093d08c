/*
 * Maps the invoice consignment details table to a JPA entity pairing an id with a cnBookId and a
 * component status, with Lombok accessors and constructors.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.ComponentStatus;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "dortavik_invoicing.invoice_consignment_details")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties(value = {"id", "cnBookId", "status"})))
public class InvoiceConsignmentDetails {

  @Id
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "cn_book_id", nullable = false)
  private String cnBookId;

  // Stored by enum constant name, so renaming a ComponentStatus constant stops existing rows from
  // mapping back to it.
  @Column(name = "status", nullable = false)
  @Enumerated(value = EnumType.STRING)
  private ComponentStatus status;
}
