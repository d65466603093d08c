/*
 * Mapped superclass that adds a non-null BigDecimal total column to each charge table. It has no
 * table of its own.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.Getter;

@Getter
@MappedSuperclass
public class ConsignmentChargeAttribute extends ConsignmentAttribute {

    @Column(name = "total", nullable = false)
    private BigDecimal total;
}
