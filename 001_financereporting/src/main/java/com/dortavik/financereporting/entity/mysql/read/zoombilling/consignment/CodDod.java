/*
 * Read-side entity for rows of zoom_billing.cod_dod. It has the inherited charge total and
 * consignment attributes, plus a flag recording fulfilment.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "zoom_billing.cod_dod")
public class CodDod extends ConsignmentChargeAttribute {

    /**
     * Boxed Boolean, so a NULL in cod_dod_fulfilled stays null and is not read as false.
     */
    @Column(name = "cod_dod_fulfilled")
    private Boolean codDodFulfilled;

}
