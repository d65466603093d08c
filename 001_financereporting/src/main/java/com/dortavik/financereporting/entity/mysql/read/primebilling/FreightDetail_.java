/*
 * Static metamodel for FreightDetail, letting Criteria queries refer to its fields through typed
 * attributes that the persistence provider assigns at startup. It extends BaseAuditableEntity_, so
 * inherited attributes are reached through that class rather than redeclared here.
 */
package com.dortavik.financereporting.entity.mysql.read.primebilling;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FreightDetail.class)
public abstract class FreightDetail_ extends BaseAuditableEntity_ {

	/**
	 * Each attribute name must equal the entity's field name, not its column name, for the
	 * provider to populate it.
	 */
	public static volatile SingularAttribute<FreightDetail, Double> chargeBasisQuantity;
	public static volatile SingularAttribute<FreightDetail, Double> actualWeight;
	public static volatile SingularAttribute<FreightDetail, BigDecimal> ratePerChargeBasis;
	public static volatile SingularAttribute<FreightDetail, BigDecimal> standardFreightCharge;
	public static volatile SingularAttribute<FreightDetail, String> customChargeBasis;
	public static volatile SingularAttribute<FreightDetail, BigDecimal> standardUomQuantity;
	public static volatile SingularAttribute<FreightDetail, String> chargeBasis;
	public static volatile SingularAttribute<FreightDetail, BigDecimal> freightCharge;
	public static volatile SingularAttribute<FreightDetail, Long> tripBookId;

}
