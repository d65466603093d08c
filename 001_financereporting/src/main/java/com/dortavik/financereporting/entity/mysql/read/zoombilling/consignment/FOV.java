/*
 * Read-side entity for rows of zoom_billing.fov. Besides the inherited total and consignment
 * attributes, it records the final consignment liability and an optional customer invoice value.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.zoom.billing.enums.ConsignmentLiability;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Entity
@Table(name = "zoom_billing.fov")
public class FOV extends ConsignmentChargeAttribute {

    /**
     * EnumType.STRING stores the constant's name, so renaming a ConsignmentLiability constant
     * stops existing rows from mapping. Unlike ordinal mapping, reordering the constants has no
     * effect.
     */
    @Column(name = "final_consignment_liability", nullable = false)
    @Enumerated(value = EnumType.STRING)
    private ConsignmentLiability finalConsignmentLiability;

    /**
     * No nullable = false is set here, unlike total, so this can be null when read.
     */
    @Column(name = "customer_invoice_value")
    private BigDecimal customerInvoiceValue;

}
