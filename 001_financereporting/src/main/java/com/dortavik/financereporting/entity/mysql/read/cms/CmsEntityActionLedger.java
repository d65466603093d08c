/*
 * JPA entity for rows of the entity_action_ledger table in the contract_management_system schema.
 * Each row holds an entity code and type, a from and to state given by both name and code,
 * remarks, a notification flag, and who created the row and when.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

/**
 * Lombok's builder needs the all-args constructor and JPA needs the no-args one to instantiate
 * rows, so both constructor annotations must stay.
 */
@Entity
@Table(name = "contract_management_system.entity_action_ledger")
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CmsEntityActionLedger {

  /**
   * No id generator is declared, so the id must be set before the entity is persisted.
   */
  @Id private Long id;

  /**
   * entityCode, entityType and createdTimestamp are mapped as non-nullable, so they must be filled
   * before insert.
   */
  @Setter
  @Column(name = "entity_code", nullable = false)
  private String entityCode;

  @Column(name = "entity_type", nullable = false)
  private String entityType;

  @Setter
  @Column(name = "from_state_name")
  private String fromStateName;

  @Setter
  @Column(name = "from_state_code")
  private String fromStateCode;

  @Setter
  @Column(name = "to_state_name")
  private String toStateName;

  @Setter
  @Column(name = "to_state_code")
  private String toStateCode;

  @Column(name = "remarks")
  private String remarks;

  @Getter
  @Setter
  @Column(name = "notification_sent")
  private Boolean notificationSent;

  @Setter
  @Column(name = "created_timestamp", nullable = false)
  private DateTime createdTimestamp;

  @Getter
  @Setter
  @Column(name = "created_by")
  private String createdBy;
}
