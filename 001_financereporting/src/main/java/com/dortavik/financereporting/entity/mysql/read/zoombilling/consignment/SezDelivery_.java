/*
 * JPA static metamodel for SezDelivery, used in typed Criteria queries; inherited attributes come
 * through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(SezDelivery.class)
public abstract class SezDelivery_ extends ConsignmentChargeAttribute_ {
}
