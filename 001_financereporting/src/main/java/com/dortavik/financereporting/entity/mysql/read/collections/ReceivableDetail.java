/*
 * Maps a row of dortavik_collections.receivable_details: a client code, a service type, an entity
 * reference and an open amount, keyed by its own id rather than through a base class.
 */
package com.dortavik.financereporting.entity.mysql.read.collections;

import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "dortavik_collections.receivable_details")
@Getter
@Setter
public class ReceivableDetail {

    /**
     * The id must be set by whoever writes the row, because no generation strategy is declared.
     */
    @Id
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "client_code")
    private String clientCode;

    /**
     * Stored by enum constant name, so renaming a ServiceType constant stops existing rows from
     * loading.
     */
    @Column(name = "service_type")
    @Enumerated(value = EnumType.STRING)
    private ServiceType serviceType;

    @Column(name = "entity")
    private String entity;

    @Column(name = "entity_id")
    private String entityId;

    @Column(name = "open_amount")
    private BigDecimal openAmount;
}
