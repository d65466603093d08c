/*
 * JPA static metamodel for EntityField. The persistence provider fills each static attribute at
 * startup, and Criteria queries use them to name EntityField columns with checked types instead of
 * strings.
 */
package com.dortavik.financereporting.entity.mysql.read.expenseinvoicing.meta;

import com.dortavik.expense.invoicing.enums.FieldType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EntityField.class)
public abstract class EntityField_ {

    /**
     * Each attribute's name and type must mirror the matching EntityField field, so a new field
     * there needs a line here.
     */
    public static volatile SingularAttribute<EntityField, String> fieldCode;
    public static volatile SingularAttribute<EntityField, String> displayName;
    public static volatile SingularAttribute<EntityField, Long> entityId;
    public static volatile SingularAttribute<EntityField, Integer> columnIndex;
    public static volatile SingularAttribute<EntityField, Long> id;
    public static volatile SingularAttribute<EntityField, Boolean> isActive;
    public static volatile SingularAttribute<EntityField, FieldType> fieldType;
    public static volatile SingularAttribute<EntityField, Boolean> isHierarchical;

}
