/*
 * Metamodel for HazardousHandling. Every attribute it exposes is inherited from the charge
 * metamodels.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HazardousHandling.class)
public abstract class HazardousHandling_ extends ConsignmentChargeAttribute_ {

}
