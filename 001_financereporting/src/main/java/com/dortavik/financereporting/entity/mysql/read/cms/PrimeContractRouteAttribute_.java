/*
 * JPA metamodel for PrimeContractRouteAttribute, giving Criteria queries typed paths to its name,
 * display name, value, sequence and route code beside the auditable base attributes.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimeContractRouteAttribute.class)
public abstract class PrimeContractRouteAttribute_ extends BaseAuditableEntity_ {
  public static volatile SingularAttribute<PrimeContractRouteAttribute, Integer> sequence;

  public static volatile SingularAttribute<PrimeContractRouteAttribute, String> displayName;

  public static volatile SingularAttribute<PrimeContractRouteAttribute, String> name;

  /**
   * primeContractRouteCode is a plain String path, so it supports comparisons but not a join.
   */
  public static volatile SingularAttribute<PrimeContractRouteAttribute, String> primeContractRouteCode;

  public static volatile SingularAttribute<PrimeContractRouteAttribute, String> value;
}
