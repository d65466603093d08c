/*
 * Maps rows of the invoicing schema's invoice table to a JPA entity for one invoice: number, type,
 * sub-type and service type, client code and name, two statuses, verification status, billing
 * period and due date, base amount, four tax amounts and total, document URLs, addresses and
 * creation details. No relations or id generation are declared, so each field is a direct column
 * read.
 */
package com.dortavik.financereporting.entity.mysql.read.invoicing;

import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.InvoiceSubType;
import com.dortavik.financereporting.enums.InvoiceType;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.enums.VerificationStatus;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "dortavik_invoicing.invoice")
public class Invoice {

    /**
     * Not generated, so the id must be set before a new Invoice is persisted.
     */
    @Id
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "invoice_number", nullable = false, length = 16)
    private String invoiceNumber;

    /**
     * Enum columns here are stored by constant name; renaming a constant stops existing rows from
     * loading.
     */
    @Enumerated(value = EnumType.STRING)
    @Column(name = "type", nullable = false, length = 32)
    private InvoiceType invoiceType;

    @Enumerated(value = EnumType.STRING)
    @Column(name = "service_type")
    private ServiceType serviceType;

    @Column(name = "client_code", nullable = false, length = 32)
    private String clientCode;

    @Column(name = "client_entity_name", nullable = false, length = 32)
    private String clientEntityName;

    @Enumerated(value = EnumType.STRING)
    @Column(name = "status", nullable = false, length = 64)
    private InvoiceStatus status;

    /**
     * Uses the same InvoiceStatus enum as status but is a separate column, so the two can hold
     * different values.
     */
    @Enumerated(value = EnumType.STRING)
    @Column(name = "internal_status", nullable = false, length = 64)
    private InvoiceStatus internalStatus;

    @Enumerated(value = EnumType.STRING)
    @Column(name = "sub_type")
    private InvoiceSubType invoiceSubType;

    /**
     * Only the no-argument constructor applies this default; the all-arguments constructor takes
     * whatever is passed, including null.
     */
    @Enumerated(value = EnumType.STRING)
    @Column(name = "verification_status", nullable = false, length = 64)
    private VerificationStatus verificationStatus = VerificationStatus.VERIFICATION_PENDING;

    /**
     * TIMESTAMP keeps both the date and the time of day when mapping these Date fields.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "billed_from")
    private Date billedFrom;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "billed_to")
    private Date billedTo;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "due_date")
    private Date dueDate;

    /**
     * BigDecimal keeps amounts exact; only base and total are declared not null, so the tax
     * columns may hold null.
     */
    @Column(name = "base_amount", nullable = false)
    private BigDecimal baseAmount;

    @Column(name = "igst")
    private BigDecimal igst;

    @Column(name = "sgst")
    private BigDecimal sgst;

    @Column(name = "cgst")
    private BigDecimal cgst;

    @Column(name = "ugst")
    private BigDecimal ugst;

    @Column(name = "total_amount", nullable = false)
    private BigDecimal totalAmount;

    @Column(name = "remarks", length = 128)
    private String remarks;

    @Column(name = "url")
    private String url;

    @Column(name = "annexure_url")
    private String annexureUrl;

    @Column(name = "dortavik_address")
    private String dortavikAddress;

    @Column(name = "client_address")
    private String clientAddress;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "created_at", nullable = false)
    private Date createdAt;

    @Column(name = "created_by")
    protected String createdBy;

}
