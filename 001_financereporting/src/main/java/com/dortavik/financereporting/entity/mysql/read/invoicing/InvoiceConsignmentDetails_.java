/*
 * Declares the static JPA metamodel for InvoiceConsignmentDetails. The provider sets these
 * attributes at startup, and criteria queries use them to filter by cnBookId or status without
 * string field names.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.ComponentStatus;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(InvoiceConsignmentDetails.class)
public abstract class InvoiceConsignmentDetails_ {
  public static volatile SingularAttribute<InvoiceConsignmentDetails, Long> id;
  public static volatile SingularAttribute<InvoiceConsignmentDetails, String> cnBookId;
  public static volatile SingularAttribute<InvoiceConsignmentDetails, ComponentStatus> status;

}
