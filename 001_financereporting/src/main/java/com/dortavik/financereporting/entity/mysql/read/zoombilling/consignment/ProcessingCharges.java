/*
 * Maps rows of the processing_charges table; it declares no fields, so every mapped column comes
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
@Table(name = "zoom_billing.processing_charges")
public class ProcessingCharges extends ConsignmentChargeAttribute {
}
