package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseEntity;
import com.dortavik.financereporting.enums.EntityType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the state table in the contract_management_system schema: a workflow state of an
 * entity type.
 */
@Entity
@Table(name = "contract_management_system.state")
@Getter
@Setter
@NoArgsConstructor
public class State extends BaseEntity {

  @Column(name = "code")
  private String code;

  @Column(name = "name")
  private String name;

  @Column(name = "description")
  private String description;

  @Column(name = "type")
  @Enumerated(EnumType.STRING)
  private EntityType type;
}
