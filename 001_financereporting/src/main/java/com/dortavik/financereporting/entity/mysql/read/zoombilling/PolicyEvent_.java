/*
 * Static JPA metamodel for the PolicyEvent entity. The persistence provider fills each static
 * attribute when the persistence unit starts. Criteria API queries then use these attributes to
 * name PolicyEvent columns with checked Java types instead of string field names. Attributes
 * shared with other entities come through BaseEntity_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.financereporting.entity.base.BaseEntity_;
import com.dortavik.financereporting.enums.PolicyEventStatus;
import com.dortavik.financereporting.enums.ServiceType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The superclass here must match the entity's own superclass, so that attributes declared on the
 * base entity resolve through BaseEntity_ instead of being declared again.
 */
@StaticMetamodel(PolicyEvent.class)
public abstract class PolicyEvent_ extends BaseEntity_ {

	/**
	 * Enum-typed attributes, here and on status, take ServiceType or PolicyEventStatus constants
	 * in criteria predicates, not raw strings.
	 */
	public static volatile SingularAttribute<PolicyEvent, ServiceType> serviceType;
	public static volatile SingularAttribute<PolicyEvent, String> customerAddress;
	public static volatile SingularAttribute<PolicyEvent, String> customerState;
	public static volatile SingularAttribute<PolicyEvent, String> retailType;
	public static volatile SingularAttribute<PolicyEvent, String> customerCompanyName;
	public static volatile SingularAttribute<PolicyEvent, String> customerPincode;
	public static volatile SingularAttribute<PolicyEvent, String> toCity;
	public static volatile SingularAttribute<PolicyEvent, String> customerCity;
	public static volatile SingularAttribute<PolicyEvent, Long> totalBoxes;
	public static volatile SingularAttribute<PolicyEvent, String> consigneeName;
	public static volatile SingularAttribute<PolicyEvent, Integer> sequence;
	/**
	 * createdAt is a Long, not a date type, so range filters on it compare plain numbers, and any
	 * date conversion must happen before the predicate is built.
	 */
	public static volatile SingularAttribute<PolicyEvent, Long> createdAt;
	public static volatile SingularAttribute<PolicyEvent, String> customerPhone;
	public static volatile SingularAttribute<PolicyEvent, String> cnote;
	public static volatile SingularAttribute<PolicyEvent, String> contents;
	public static volatile SingularAttribute<PolicyEvent, String> clientCode;
	public static volatile SingularAttribute<PolicyEvent, String> customerEmail;
	public static volatile SingularAttribute<PolicyEvent, String> cnoteType;
	public static volatile SingularAttribute<PolicyEvent, Boolean> isFragile;
	public static volatile SingularAttribute<PolicyEvent, String> fromCity;
	/**
	 * value is a Double, so sums built from it use floating-point arithmetic, unlike the
	 * BigDecimal totals on the consignment charge entities.
	 */
	public static volatile SingularAttribute<PolicyEvent, Double> value;
	public static volatile SingularAttribute<PolicyEvent, String> consigneeAddress;
	public static volatile SingularAttribute<PolicyEvent, PolicyEventStatus> status;

}
