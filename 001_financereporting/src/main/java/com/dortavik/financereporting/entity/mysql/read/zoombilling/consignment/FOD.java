/*
 * Maps rows of zoom_billing.fod. The class declares no columns of its own, only the inherited
 * total and consignment attributes.
 */
package com.dortavik.financereporting.entity.mysql.read.zoombilling.consignment;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.ToString;

@Builder
@ToString
@Entity
@Table(name = "zoom_billing.fod")
public class FOD extends ConsignmentChargeAttribute {
}
