/*
 * Root metamodel of the consignment attribute hierarchy. It gives criteria queries the id, the
 * active flag and the link to ConsignmentBookGraph. Every charge metamodel in this package
 * inherits these through ConsignmentChargeAttribute_.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import com.dortavik.financereporting.entity.mysql.read.zoombilling.ConsignmentBookGraph;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConsignmentAttribute.class)
public abstract class ConsignmentAttribute_ {

	public static volatile SingularAttribute<ConsignmentAttribute, Long> id;
	public static volatile SingularAttribute<ConsignmentAttribute, Boolean> isActive;
	/**
	 * Joining or fetching through this attribute reaches the ConsignmentBookGraph from any charge
	 * row.
	 */
	public static volatile SingularAttribute<ConsignmentAttribute, ConsignmentBookGraph> consignmentBookGraph;
}
