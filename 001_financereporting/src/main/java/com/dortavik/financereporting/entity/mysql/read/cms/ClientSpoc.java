package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the client_spoc table in the contract_management_system schema: a client's
 * point of contact of a type, for a service type, at a level.
 */
@Entity
@Table(name = "contract_management_system.client_spoc")
@Getter
@Setter
@NoArgsConstructor
public class ClientSpoc extends BaseAuditableEntity {

  @Column(name = "client_id")
  private Long clientId;

  @Column(name = "service_type")
  private String serviceType;

  @Column(name = "type")
  private String type;

  @Column(name = "level")
  private Integer level;

  @Column(name = "name")
  private String name;

  @Column(name = "email")
  private String email;

  @Column(name = "phone_number")
  private String phoneNumber;
}
