/*
 * Maps rows of the schema-qualified expense_invoicing.entity table to a JPA entity holding an id,
 * an active flag and an entity code.
 */
package com.dortavik.financereporting.entity.mysql.read.expenseinvoicing.meta;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Where;

/**
 * Hibernate adds this clause to every load and query of this type, so a row with is_active = 0 is
 * never returned.
 */
@Where(clause = "is_active = 1")
@javax.persistence.Entity
@Table(name = "expense_invoicing.entity")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Builder
public class Entity {

    @Id
    private Long id;

    @Column(nullable = false, name = "is_active")
    private Boolean isActive = true;

    @Column(name = "entity_code")
    private String entityCode;
}
