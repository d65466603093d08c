/*
 * Read model of one named attribute of a client contract, with its value, display name and
 * sequence, linked to its ClientContract through contract_id.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the client_contract_attribute table in the contract_management_system schema.
 */
@Entity
@Table(name = "contract_management_system.client_contract_attribute")
@Getter
@Setter
@NoArgsConstructor
public class ClientContractAttribute extends BaseAuditableEntity {

  /**
   * Eager by default as a many-to-one. It is hidden from JSON so that the contract is not
   * serialized inside each attribute.
   */
  @JsonIgnore
  @ManyToOne
  @JoinColumn(name = "contract_id")
  private ClientContract contract;

  @Column(name = "name")
  private String name;

  @Column(name = "display_name")
  private String displayName;

  @Column(name = "value")
  private String value;

  /**
   * This is an Integer wrapper, so rows with no sequence read as null.
   */
  @Column(name = "sequence")
  private Integer sequence;
}
