/*
 * JPA metamodel for Client, giving Criteria queries typed paths to the client's columns and to its
 * address and state associations.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;
import com.dortavik.financereporting.enums.GSTExemptionType;
import com.dortavik.financereporting.enums.GSTStatus;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Client.class)
public abstract class Client_ extends BaseAuditableEntity_ {
  public static volatile SingularAttribute<Client, String> code;

  public static volatile SingularAttribute<Client, String> industryType;

  /**
   * parentCode is a plain String, not an association, so it cannot be joined.
   */
  public static volatile SingularAttribute<Client, String> parentCode;

  /**
   * Both GST attributes are enum-typed, so comparisons need GSTExemptionType or GSTStatus values,
   * not strings or booleans.
   */
  public static volatile SingularAttribute<Client, GSTExemptionType> gstExemptionType;

  public static volatile SingularAttribute<Client, String> name;

  public static volatile SingularAttribute<Client, String> legalEntityName;

  public static volatile SingularAttribute<Client, GSTStatus> gstApplicable;

  /**
   * clientAddresses is list-valued and state is an entity, so queries can join both.
   */
  public static volatile ListAttribute<Client, ClientAddress> clientAddresses;

  public static volatile SingularAttribute<Client, State> state;

  public static volatile SingularAttribute<Client, String> pan;
}
