/*
 * JPA static metamodel for RailwayDelivery, used in typed Criteria queries; inherited attributes
 * come through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(RailwayDelivery.class)
public abstract class RailwayDelivery_ extends ConsignmentChargeAttribute_ {
}
