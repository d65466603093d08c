/*
 * Read-side entity for rows of zoom_billing.appointment_delivery. It carries the inherited charge
 * total and consignment attributes plus a fulfilled flag.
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
@Table(name = "zoom_billing.appointment_delivery")
public class AppointmentDelivery extends ConsignmentChargeAttribute {

    /**
     * Boxed Boolean, so a NULL column reads as null rather than false.
     */
    @Column(name = "appointment_delivery_fulfilled")
    private Boolean appointmentDeliveryFulfilled;

}
