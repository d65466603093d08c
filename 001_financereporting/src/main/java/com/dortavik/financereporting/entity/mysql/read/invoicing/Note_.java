/*
 * JPA static metamodel for Note, giving typed attribute handles for Criteria API queries instead
 * of string field names. The persistence provider fills each static field when it starts, so they
 * are null before then. Each name and type must match the matching field in Note.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Note.class)
public abstract class Note_ {

	/**
	 * Declaration order here has no effect; only name and type matter. The volatile modifier makes
	 * the provider's late assignment visible to other threads.
	 */
	public static volatile SingularAttribute<Note, ServiceType> serviceType;
	public static volatile SingularAttribute<Note, BigDecimal> sgst;
	public static volatile SingularAttribute<Note, BigDecimal> ugst;
	public static volatile SingularAttribute<Note, String> annexureUrl;
	public static volatile SingularAttribute<Note, BigDecimal> cgst;
	public static volatile SingularAttribute<Note, String> type;
	public static volatile SingularAttribute<Note, String> noteNumber;
	public static volatile SingularAttribute<Note, BigDecimal> baseAmount;
	public static volatile SingularAttribute<Note, BigDecimal> igst;
	public static volatile SingularAttribute<Note, BigDecimal> totalAmount;
	public static volatile SingularAttribute<Note, Date> createdAt;
	public static volatile SingularAttribute<Note, String> clientCode;
	public static volatile SingularAttribute<Note, Long> invoiceId;
	public static volatile SingularAttribute<Note, Long> id;
	public static volatile SingularAttribute<Note, String> remarks;
	public static volatile SingularAttribute<Note, InvoiceStatus> status;

}
