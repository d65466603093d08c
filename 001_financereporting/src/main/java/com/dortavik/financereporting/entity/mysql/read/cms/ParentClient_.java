/*
 * JPA metamodel for ParentClient, adding code, names and an archive flag to the auditable base
 * attributes for Criteria queries.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParentClient.class)
public abstract class ParentClient_ extends BaseAuditableEntity_ {
  public static volatile SingularAttribute<ParentClient, String> code;

  /**
   * Filtering isArchived with isFalse does not match rows where the column is null.
   */
  public static volatile SingularAttribute<ParentClient, Boolean> isArchived;

  public static volatile SingularAttribute<ParentClient, String> name;

  public static volatile SingularAttribute<ParentClient, String> legalEntityName;
}
