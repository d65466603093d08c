/*
 * Maps the entity action ledger table, where each row records a state change of some entity. A row
 * holds the entity's code and type, the state moved from and to as name and code pairs, remarks,
 * and who created it and when. Lombok supplies accessors and constructors.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.joda.time.DateTime;

@Entity
@Table(name = "dortavik_invoicing.entity_action_ledger")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties(value = {"id", "entityCode", "entityType",
  "fromStateName", "fromStateCode", "toStateName", "toStateCode", "remarks", "createdTimestamp", "createdBy"})))
public class InvoiceEntityActionLedger {

  // The database assigns the id on insert, so it stays null on a new instance until the row is
  // written.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  @Column(name = "entity_code", nullable = false)
  private String entityCode;

  @Column(name = "entity_type", nullable = false)
  private String entityType;

  @Column(name = "from_state_name")
  private String fromStateName;

  @Column(name = "from_state_code")
  private String fromStateCode;

  @Column(name = "to_state_name")
  private String toStateName;

  @Column(name = "to_state_code")
  private String toStateCode;

  @Column(name = "remarks")
  private String remarks;

  @Column(name = "created_timestamp", nullable = false)
  private DateTime createdTimestamp;

  @Column(name = "created_by")
  private String createdBy;
}
