/*
 * Static JPA metamodel for the ClientAddress entity: each field is a typed attribute handle that
 * Criteria API queries use instead of string property names, so renaming or retyping an entity
 * field surfaces at compile time. The persistence provider fills these static fields at startup,
 * and audit attributes come from BaseAuditableEntity_.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;
import com.dortavik.financereporting.enums.GSTExemptionType;
import com.dortavik.financereporting.enums.GSTStatus;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ClientAddress.class)
public abstract class ClientAddress_ extends BaseAuditableEntity_ {

  public static volatile SingularAttribute<ClientAddress, String> pincode;
  public static volatile SingularAttribute<ClientAddress, String> city;
  public static volatile SingularAttribute<ClientAddress, String> billingLegalEntityName;
  public static volatile SingularAttribute<ClientAddress, GSTExemptionType> gstExemptionType;
  public static volatile SingularAttribute<ClientAddress, Integer> gstPercentage;
  /**
   * Typed as GSTStatus rather than Boolean, so predicates on it compare enum values.
   */
  public static volatile SingularAttribute<ClientAddress, GSTStatus> gstApplicable;
  public static volatile SingularAttribute<ClientAddress, String> gstin;
  public static volatile SingularAttribute<ClientAddress, String> addressLine1;
  /**
   * Single-valued association to Client, usable as a join target in criteria queries.
   */
  public static volatile SingularAttribute<ClientAddress, Client> client;
  public static volatile SingularAttribute<ClientAddress, String> addressLine2;
  public static volatile SingularAttribute<ClientAddress, String> state;
  public static volatile SingularAttribute<ClientAddress, String> landmark;
  public static volatile SingularAttribute<ClientAddress, String> pan;
  public static volatile SingularAttribute<ClientAddress, Boolean> primary;
}
