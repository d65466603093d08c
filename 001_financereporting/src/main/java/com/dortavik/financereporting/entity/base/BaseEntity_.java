/*
 * Static metamodel exposing BaseEntity's id to typed criteria queries.
 */
package com.dortavik.financereporting.entity.base;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaseEntity.class)
public abstract class BaseEntity_ {

  public static volatile SingularAttribute<BaseEntity, Long> id;
}
