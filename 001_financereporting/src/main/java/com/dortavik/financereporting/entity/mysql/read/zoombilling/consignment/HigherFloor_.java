/*
 * JPA static metamodel for HigherFloor, used in typed Criteria queries; inherited attributes come
 * through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(HigherFloor.class)
public abstract class HigherFloor_ extends ConsignmentChargeAttribute_ {
}
