/*
 * Declares the static JPA metamodel for InvoiceEntityActionLedger, filled by the persistence
 * provider so criteria queries can refer to ledger fields with checked types.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.joda.time.DateTime;

/**
 * Each attribute's name and type mirror a field of the entity, so renaming an entity field means
 * renaming its attribute here too. The attributes are null until the persistence unit starts.
 */
@StaticMetamodel(InvoiceEntityActionLedger.class)
public abstract class InvoiceEntityActionLedger_ {

  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> fromStateCode;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> entityCode;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> toStateName;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> createdBy;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> entityType;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, DateTime> createdTimestamp;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> fromStateName;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, Long> id;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> toStateCode;
  public static volatile SingularAttribute<InvoiceEntityActionLedger, String> remarks;

}
