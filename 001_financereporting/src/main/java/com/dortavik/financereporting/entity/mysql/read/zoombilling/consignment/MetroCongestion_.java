/*
 * JPA static metamodel for MetroCongestion, used in typed Criteria queries; inherited attributes
 * come through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
@StaticMetamodel(MetroCongestion.class)
public abstract class MetroCongestion_ extends ConsignmentChargeAttribute_ {
}
