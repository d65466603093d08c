/*
 * Maps rows of expense_invoicing.entity_field to a JPA entity for one field: its code, display
 * name, type, hierarchy flag and column index. The owning entity is referenced by a plain
 * entity_id value, not a JPA relation.
 */
package com.dortavik.financereporting.entity.mysql.read.expenseinvoicing.meta;

import com.dortavik.expense.invoicing.enums.FieldType;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.Where;

/**
 * As with Entity, rows whose is_active is not 1 are left out of every Hibernate load and query.
 */
@Where(clause = "is_active = 1")
@javax.persistence.Entity
@Table(name = "expense_invoicing.entity_field")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class EntityField {

    @Id
    private Long id;

    @Column(nullable = false, name = "is_active")
    private Boolean isActive = true;

    @Column(name = "field_code")
    private String fieldCode;

    @Column(name = "display_name")
    private String displayName;

    @Column(name = "entity_id")
    private Long entityId;

    /**
     * Stored by constant name, so renaming a FieldType constant leaves existing rows unreadable.
     */
    @Column(name = "field_type", nullable = false, length = 64)
    @Enumerated(EnumType.STRING)
    private FieldType fieldType;

    @Column(name = "is_hierarchical")
    private Boolean isHierarchical;

    @Column(name = "column_index")
    private Integer columnIndex;
}
