/*
 * Metamodel for AppointmentDelivery. The provider sets appointmentDeliveryFulfilled at startup,
 * and total and the shared consignment attributes come through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppointmentDelivery.class)
public abstract class AppointmentDelivery_ extends ConsignmentChargeAttribute_ {

	public static volatile SingularAttribute<AppointmentDelivery, Boolean> appointmentDeliveryFulfilled;

}
