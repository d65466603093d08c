/*
 * Declares the JPA static metamodel for InvoiceChangeLogDetails. The persistence provider fills
 * each static attribute when it starts, and criteria queries use them to reference entity fields
 * with checked types instead of string names.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceChangeLogType;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Attribute names and types mirror the entity's fields, and the attributes are null until the
 * persistence unit has been initialised.
 */
@StaticMetamodel(InvoiceChangeLogDetails.class)
public abstract class InvoiceChangeLogDetails_ {

  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> componentType;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, Date> createdAt;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, BigDecimal> amount;
  /**
   * Refers to the changeLogStatus field, which maps to the status column.
   */
  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> changeLogStatus;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> componentId;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> invoiceNumber;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, Long> id;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> changeLogId;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, String> noteNumber;
  public static volatile SingularAttribute<InvoiceChangeLogDetails, InvoiceChangeLogType> changeLogType;

}
