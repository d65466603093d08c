/*
 * JPA static metamodel for SundayDelivery, used in typed Criteria queries; inherited attributes
 * come through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(SundayDelivery.class)
public abstract class SundayDelivery_ extends ConsignmentChargeAttribute_ {
}
