/*
 * JPA static metamodel for EntityLoanDetail, filled by the persistence provider at startup;
 * Criteria queries use these attributes to refer to its columns with checked types.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.invoicing.enums.EntityLoanStatus;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EntityLoanDetail.class)
public abstract class EntityLoanDetail_ {

	/**
	 * Each attribute's type must mirror its EntityLoanDetail field, for example status as
	 * EntityLoanStatus, so Criteria comparisons type-check.
	 */
	public static volatile SingularAttribute<EntityLoanDetail,String> requestedBy;
	public static volatile SingularAttribute<EntityLoanDetail,String> podUrl;
	public static volatile SingularAttribute<EntityLoanDetail,Integer> recordVersionNumber;
	public static volatile SingularAttribute<EntityLoanDetail,Long> requestedAt;
	public static volatile SingularAttribute<EntityLoanDetail,Long> id;
	public static volatile SingularAttribute<EntityLoanDetail,String> loanId;
	public static volatile SingularAttribute<EntityLoanDetail,String> assetUrl;
	public static volatile SingularAttribute<EntityLoanDetail,String> entityIdentifier;
	public static volatile SingularAttribute<EntityLoanDetail,EntityLoanStatus> status;

}
