/*
 * Maps a parent client row with its code, display name, legal entity name and archive flag; its
 * other columns come from BaseAuditableEntity.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the parent_client table in the contract_management_system schema.
 */
@Entity
@Table(name = "contract_management_system.parent_client")
@Getter
@Setter
@NoArgsConstructor
public class ParentClient extends BaseAuditableEntity {

  /**
   * nullable = false shapes the generated schema and marks a code as expected on every row.
   */
  @Column(name = "code", nullable = false)
  private String code;

  @Column(name = "name")
  private String name;

  @Column(name = "legal_entity_name")
  private String legalEntityName;

  /**
   * Boxed, so a row with no value reads as null rather than false.
   */
  @Column(name = "is_archived")
  private Boolean isArchived;
}
