/*
 * JPA static metamodel for BaseAuditableEntity. The provider fills these attributes at startup so
 * that criteria queries can refer to the audit fields with type checks. It extends BaseEntity_ to
 * mirror the entity hierarchy and so inherits the id attribute.
 */
package com.dortavik.financereporting.entity.base;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaseAuditableEntity.class)
public abstract class BaseAuditableEntity_ extends BaseEntity_ {

  public static volatile SingularAttribute<BaseAuditableEntity, Boolean> isActive;
  public static volatile SingularAttribute<BaseAuditableEntity, String> createdBy;
  public static volatile SingularAttribute<BaseAuditableEntity, String> updatedBy;
  public static volatile SingularAttribute<BaseAuditableEntity, Date> createdAt;
  public static volatile SingularAttribute<BaseAuditableEntity, Date> updatedAt;
}
