/*
 * Declares the JPA static metamodel for ConsignmentBookSnapshot, one typed attribute for each
 * mapped field, filled by the persistence provider at startup and null before then. Names and type
 * arguments must match the entity fields; snapshotType is typed as the enum, so criteria
 * predicates compare it with ConsignmentBookSnapshotType constants, not strings.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling;

import com.dortavik.zoom.billing.enums.ConsignmentBookSnapshotType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConsignmentBookSnapshot.class)
public abstract class ConsignmentBookSnapshot_ {

	public static volatile SingularAttribute<ConsignmentBookSnapshot, String> identifier;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, ConsignmentBookSnapshotType> snapshotType;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, Long> createdTimestamp;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, Long> id;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, Boolean> isActive;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, Long> cnBookId;
	public static volatile SingularAttribute<ConsignmentBookSnapshot, String> snapshot;

}
