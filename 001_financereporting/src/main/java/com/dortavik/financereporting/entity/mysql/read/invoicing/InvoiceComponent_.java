/*
 * Declares the static JPA metamodel for InvoiceComponent, filled by the persistence provider so
 * criteria queries can reference its id, component type and invoice id with checked types.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.ComponentType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(InvoiceComponent.class)
public abstract class InvoiceComponent_ {
  public static volatile SingularAttribute<InvoiceComponent, ComponentType> componentType;
  public static volatile SingularAttribute<InvoiceComponent, Long> invoiceId;
  public static volatile SingularAttribute<InvoiceComponent, Long> id;

}
