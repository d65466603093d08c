/*
 * JPA metamodel for ClientSpoc, giving Criteria queries typed paths to its contact fields on top
 * of the auditable base attributes.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ClientSpoc.class)
public abstract class ClientSpoc_ extends BaseAuditableEntity_ {
  /**
   * serviceType is a String here, unlike the ServiceType enum on ClientContract_, so filters pass
   * raw strings.
   */
  public static volatile SingularAttribute<ClientSpoc, String> serviceType;

  public static volatile SingularAttribute<ClientSpoc, String> phoneNumber;

  /**
   * clientId is a bare Long, so it cannot be joined.
   */
  public static volatile SingularAttribute<ClientSpoc, Long> clientId;

  public static volatile SingularAttribute<ClientSpoc, Integer> level;

  public static volatile SingularAttribute<ClientSpoc, String> name;

  public static volatile SingularAttribute<ClientSpoc, String> type;

  public static volatile SingularAttribute<ClientSpoc, String> email;
}
