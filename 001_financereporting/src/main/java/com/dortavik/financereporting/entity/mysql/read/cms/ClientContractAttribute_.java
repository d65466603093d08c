/*
 * Static JPA metamodel for ClientContractAttribute, giving Criteria API queries typed handles to
 * each of its mapped attributes alongside the inherited audit ones.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Meta model for ClientContractAttribute class
 */
@StaticMetamodel(ClientContractAttribute.class)
public abstract class ClientContractAttribute_ extends BaseAuditableEntity_ {

  public static volatile SingularAttribute<ClientContractAttribute, Integer> sequence;
  public static volatile SingularAttribute<ClientContractAttribute, String> displayName;
  /**
   * Handle for the owning side that ClientContract.attributes names in mappedBy; join on it to
   * reach the parent contract.
   */
  public static volatile SingularAttribute<ClientContractAttribute, ClientContract> contract;
  public static volatile SingularAttribute<ClientContractAttribute, String> name;
  public static volatile SingularAttribute<ClientContractAttribute, String> value;

}
