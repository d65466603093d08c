/*
 * Maps rows of the metro_congestion table; it declares no fields, so every mapped column comes
 * from ConsignmentChargeAttribute.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.ToString;

@Builder
@ToString
@Entity
@Table(name = "zoom_billing.metro_congestion")
public class MetroCongestion extends ConsignmentChargeAttribute {
}
