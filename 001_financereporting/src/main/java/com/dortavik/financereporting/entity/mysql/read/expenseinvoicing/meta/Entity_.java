/*
 * JPA static metamodel for Entity, filled by the provider at startup so Criteria queries can
 * reference its columns with checked types.
 */
package com.dortavik.financereporting.entity.mysql.read.expenseinvoicing.meta;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Entity.class)
public abstract class Entity_ {

    public static volatile SingularAttribute<Entity, String> entityCode;
    public static volatile SingularAttribute<Entity, Long> id;
    public static volatile SingularAttribute<Entity, Boolean> isActive;

}
