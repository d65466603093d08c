/*
 * Static metamodel for FuelSurchargeDetail, whose typed attributes the persistence provider fills
 * at startup for use in Criteria queries. Inherited attributes are reached through
 * BaseAuditableEntity_.
 */
package com.dortavik.financereporting.entity.mysql.read.primebilling;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FuelSurchargeDetail.class)
public abstract class FuelSurchargeDetail_ extends BaseAuditableEntity_ {

	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> total;
	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> dieselRateDifference;
	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> baseDieselRate;
	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> billingDieselRate;
	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> toleranceAmount;
	/**
	 * Typed as Boolean like the entity field. A Criteria equality predicate on it matches neither
	 * true nor false for rows where the column is null.
	 */
	public static volatile SingularAttribute<FuelSurchargeDetail, Boolean> toleranceHit;
	public static volatile SingularAttribute<FuelSurchargeDetail, BigDecimal> fuelSurcharge;
	public static volatile SingularAttribute<FuelSurchargeDetail, String> toleranceType;
	/**
	 * Named after the entity field fuelSurchargeApplicability, not the applicability column, since
	 * metamodel attributes follow Java field names.
	 */
	public static volatile SingularAttribute<FuelSurchargeDetail, String> fuelSurchargeApplicability;
	public static volatile SingularAttribute<FuelSurchargeDetail, Long> tripBookId;

}
