/*
 * Holds a contract management user's names, email and contact number. Unlike ClientSpoc and
 * ParentClient it extends no base entity, so it declares its own key.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA model for the user table in the contract_management_system schema.
 */
@Entity
@Table(name = "contract_management_system.user")
@Getter
@Setter
@NoArgsConstructor
public class CmsUser {

  /**
   * No generated value is declared, so the id comes from the existing row or must be set before a
   * persist.
   */
  @Id
  @Column(name = "id")
  private Long id;

  @Column(name = "first_name")
  private String firstName;

  @Column(name = "last_name")
  private String lastName;

  @Column(name = "email")
  private String email;

  @Column(name = "contact_number")
  private String contactNumber;
}
