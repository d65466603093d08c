/*
 * Metamodel for CodDod. It adds codDodFulfilled for predicates, and inherits total and the
 * consignment attributes from ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CodDod.class)
public abstract class CodDod_ extends ConsignmentChargeAttribute_ {

	public static volatile SingularAttribute<CodDod, Boolean> codDodFulfilled;

}
