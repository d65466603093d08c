/*
 * Static JPA metamodel for PrimeContractRouteDetail: the persistence provider fills these volatile
 * static attributes at startup, and Criteria queries use them to name the detail's columns with
 * checked types.
 */
package com.dortavik.financereporting.entity.mysql.read.cms;

import com.dortavik.financereporting.entity.base.BaseAuditableEntity_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimeContractRouteDetail.class)
public abstract class PrimeContractRouteDetail_ extends BaseAuditableEntity_ {

	/**
	 * Each field's name and generic type must match the entity field it stands for.
	 */
	public static volatile SingularAttribute<PrimeContractRouteDetail, String> contractNodeName;
	public static volatile SingularAttribute<PrimeContractRouteDetail, Integer> contractRouteSequence;
	public static volatile SingularAttribute<PrimeContractRouteDetail, String> contractNodeCode;
	public static volatile SingularAttribute<PrimeContractRouteDetail, Long> contractRouteId;

}
