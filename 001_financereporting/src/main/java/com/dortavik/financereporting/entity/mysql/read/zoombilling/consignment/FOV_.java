/*
 * Metamodel for FOV. It exposes the liability enum and the invoice value for criteria predicates,
 * on top of the inherited total and consignment attributes.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.zoom.billing.enums.ConsignmentLiability;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FOV.class)
public abstract class FOV_ extends ConsignmentChargeAttribute_ {

	public static volatile SingularAttribute<FOV, ConsignmentLiability> finalConsignmentLiability;
	public static volatile SingularAttribute<FOV, BigDecimal> customerInvoiceValue;

}
