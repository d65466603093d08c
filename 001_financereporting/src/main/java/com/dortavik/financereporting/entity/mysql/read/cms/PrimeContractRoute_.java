/*
 * Static JPA metamodel for PrimeContractRoute, extending the auditable base metamodel so Criteria
 * queries can reach both the audit attributes and the route attributes declared here. The provider
 * assigns each volatile static field when the persistence unit starts, and until then they are
 * null, so code reading them must run after startup. Each attribute's generic type sets the Java
 * type that Criteria predicates compare against.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;
import com.dortavik.financereporting.enums.FreightType;
import com.dortavik.financereporting.enums.PrimeContractRouteStatus;
import com.dortavik.financereporting.enums.prime.billing.TripType;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.joda.time.DateTime;

@StaticMetamodel(PrimeContractRoute.class)
public abstract class PrimeContractRoute_ extends BaseAuditableEntity_ {

	public static volatile SingularAttribute<PrimeContractRoute, String> code;
	public static volatile SingularAttribute<PrimeContractRoute, Double> routeDistance;
	public static volatile SingularAttribute<PrimeContractRoute, Long> tat;
	public static volatile SingularAttribute<PrimeContractRoute, String> contractRouteHash;
	public static volatile SingularAttribute<PrimeContractRoute, String> chargeBasis;
	public static volatile SingularAttribute<PrimeContractRoute, Boolean> isActive;
	/**
	 * freightType, tripType and status are typed as enums, so predicates on them take enum
	 * constants, not strings.
	 */
	public static volatile SingularAttribute<PrimeContractRoute, FreightType> freightType;
	public static volatile SingularAttribute<PrimeContractRoute, TripType> tripType;
	public static volatile SingularAttribute<PrimeContractRoute, Boolean> greenTax;
	/**
	 * The effective and expiry dates are Joda DateTime values, so range predicates must pass
	 * DateTime bounds.
	 */
	public static volatile SingularAttribute<PrimeContractRoute, DateTime> routeEffectiveDate;
	public static volatile SingularAttribute<PrimeContractRoute, DateTime> routeExpiryDate;
	public static volatile SingularAttribute<PrimeContractRoute, Long> contractId;
	public static volatile SingularAttribute<PrimeContractRoute, BigDecimal> standardUomQuantity;
	public static volatile SingularAttribute<PrimeContractRoute, BigDecimal> freightCharges;
	public static volatile SingularAttribute<PrimeContractRoute, String> vehicleType;
	public static volatile SingularAttribute<PrimeContractRoute, PrimeContractRouteStatus> status;
}
