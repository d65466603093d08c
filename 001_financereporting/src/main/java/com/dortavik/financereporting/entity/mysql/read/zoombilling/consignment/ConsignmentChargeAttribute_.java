/*
 * Metamodel for the shared total column. Each charge metamodel extends this class, so a criteria
 * query on any charge entity can sum or compare total as a BigDecimal.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConsignmentChargeAttribute.class)
public abstract class ConsignmentChargeAttribute_ extends ConsignmentAttribute_ {

	public static volatile SingularAttribute<ConsignmentChargeAttribute, BigDecimal> total;

}
