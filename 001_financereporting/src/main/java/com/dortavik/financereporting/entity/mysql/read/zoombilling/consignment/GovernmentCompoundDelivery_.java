/*
 * Metamodel for GovernmentCompoundDelivery, with no attributes of its own. Queries use the
 * inherited ones.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GovernmentCompoundDelivery.class)
public abstract class GovernmentCompoundDelivery_ extends ConsignmentChargeAttribute_ {

}
