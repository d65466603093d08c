/*
 * Declares the static JPA metamodel for the Invoice entity, giving criteria queries typed handles
 * on its amounts, dates, parties, URLs and enum-typed classification and status fields. The
 * persistence provider fills each attribute at startup, and they are null before then.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.InvoiceSubType;
import com.dortavik.financereporting.enums.InvoiceType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.VerificationStatus;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The second type argument fixes the Java type a criteria expression on that field yields. For
 * example, a predicate on dueDate compares Date values and one on totalAmount compares BigDecimal
 * values.
 */
@StaticMetamodel(Invoice.class)
public abstract class Invoice_ {

  public static volatile SingularAttribute<Invoice, ServiceType> serviceType;
  /**
   * sgst, ugst, igst and cgst are separate BigDecimal attributes, so a query needing their sum has
   * to add them itself.
   */
  public static volatile SingularAttribute<Invoice, BigDecimal> sgst;
  public static volatile SingularAttribute<Invoice, BigDecimal> ugst;
  public static volatile SingularAttribute<Invoice, String> annexureUrl;
  public static volatile SingularAttribute<Invoice, Date> dueDate;
  public static volatile SingularAttribute<Invoice, String> clientAddress;
  public static volatile SingularAttribute<Invoice, BigDecimal> igst;
  public static volatile SingularAttribute<Invoice, Date> billedTo;
  public static volatile SingularAttribute<Invoice, Date> createdAt;
  public static volatile SingularAttribute<Invoice, String> invoiceNumber;
  public static volatile SingularAttribute<Invoice, InvoiceType> invoiceType;
  public static volatile SingularAttribute<Invoice, Long> id;
  public static volatile SingularAttribute<Invoice, VerificationStatus> verificationStatus;
  public static volatile SingularAttribute<Invoice, BigDecimal> cgst;
  public static volatile SingularAttribute<Invoice, BigDecimal> baseAmount;
  public static volatile SingularAttribute<Invoice, String> url;
  /**
   * internalStatus and status share the InvoiceStatus type, so the compiler cannot catch a query
   * that filters on the wrong one.
   */
  public static volatile SingularAttribute<Invoice, InvoiceStatus> internalStatus;
  public static volatile SingularAttribute<Invoice, BigDecimal> totalAmount;
  public static volatile SingularAttribute<Invoice, String> createdBy;
  public static volatile SingularAttribute<Invoice, String> clientCode;
  public static volatile SingularAttribute<Invoice, String> dortavikAddress;
  public static volatile SingularAttribute<Invoice, Date> billedFrom;
  public static volatile SingularAttribute<Invoice, String> clientEntityName;
  public static volatile SingularAttribute<Invoice, InvoiceSubType> invoiceSubType;
  public static volatile SingularAttribute<Invoice, String> remarks;
  public static volatile SingularAttribute<Invoice, InvoiceStatus> status;

}
