/*
 * JPA static metamodel for MallDelivery, used in typed Criteria queries; inherited attributes come
 * through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(MallDelivery.class)
public abstract class MallDelivery_ extends ConsignmentChargeAttribute_ {
}
