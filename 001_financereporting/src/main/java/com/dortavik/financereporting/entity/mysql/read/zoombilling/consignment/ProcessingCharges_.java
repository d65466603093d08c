/*
 * JPA static metamodel for ProcessingCharges; inherited attributes come through
 * ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ProcessingCharges.class)
public abstract class ProcessingCharges_ extends ConsignmentChargeAttribute_ {
}
