/*
 * Maps rows of zoom_billing.hazardous_material_handling, a table name that differs from the class
 * name. It has only inherited charge columns.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.ToString;

@Builder
@ToString
@Entity
@Table(name = "zoom_billing.hazardous_material_handling")
public class HazardousHandling extends ConsignmentChargeAttribute {

}
