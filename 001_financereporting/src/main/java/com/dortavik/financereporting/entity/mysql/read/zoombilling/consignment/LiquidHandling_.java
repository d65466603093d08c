/*
 * JPA static metamodel for LiquidHandling, used in typed Criteria queries; inherited attributes
 * come through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(LiquidHandling.class)
public abstract class LiquidHandling_ extends ConsignmentChargeAttribute_ {
}
