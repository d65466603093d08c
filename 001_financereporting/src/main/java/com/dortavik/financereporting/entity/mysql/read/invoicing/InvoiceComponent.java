/*
 * Maps the invoice component table as an abstract JPA entity holding an id, the component type and
 * the owning invoice's id, with Lombok accessors and constructors.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.ComponentType;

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
@Table(name = "dortavik_invoicing.invoice_component")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties(value = {"id", "componentType", "invoiceId"})))
public abstract class InvoiceComponent {
  @Id
  @Column(name = "id", nullable = false)
  private Long id;

  @Column(name = "component_type", nullable = false)
  @Enumerated(value = EnumType.STRING)
  private ComponentType componentType;

  // Stores the invoice id as a plain value, not an association, so relating a component to its
  // invoice needs an explicit join on this id.
  @Column(name = "invoice_id")
  private Long invoiceId;
}
