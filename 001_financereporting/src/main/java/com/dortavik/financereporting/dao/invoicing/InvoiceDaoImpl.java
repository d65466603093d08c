/*
 * Runs HQL queries over invoices and their receivable details, components, consignment details and
 * action ledger entries, and turns the rows into entities or response DTOs. Two entity managers
 * are injected: the API persistence unit serves the paged DTO search, and the default one serves
 * the other three reads. The paged search sets defaults on the filter, then calls one query
 * builder twice, first for a count and then for the page. Only when rows come back does it run two
 * batch lookups keyed by that page's invoice ids and numbers. Every query text grows clause by
 * clause with the filter, and each optional clause is paired with a parameter binding guarded by
 * the same test.
 */
package com.dortavik.financereporting.dao.invoicing;

import com.google.common.collect.Lists;
import com.dortavik.financereporting.dto.ClientDueDetailDTO;
import com.dortavik.financereporting.dto.request.InvoiceFilterDTO;
import com.dortavik.financereporting.dto.response.EntityActionLedgerDTO;
import com.dortavik.financereporting.dto.response.InvoiceDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.entity.mysql.read.collections.ReceivableDetail;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.entity.mysql.read.invoicing.InvoiceEntityActionLedger;
import com.dortavik.financereporting.enums.InvoiceDateType;
import com.dortavik.financereporting.enums.InvoiceSortOptions;
import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.exceptions.ApplicationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class InvoiceDaoImpl implements InvoiceDao {

    private static final Logger log = LoggerFactory.getLogger(InvoiceDaoImpl.class);

    /**
     * Entity manager of the API persistence unit; the paged search and its query builder read
     * through it, under the apiPersistenceTransaction transaction manager.
     */
    @Autowired
    @Qualifier("apiPersistenceUnit")
    @PersistenceContext(unitName = "apiPersistenceUnit", name = "apiPersistenceUnit")
    private EntityManager entityManagerAPI;

    /**
     * Default persistence unit, used by getInvoiceByFilters, getClientDueDetails and
     * getConsignmentInvoiceMap.
     */
    @Autowired
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Loads invoice entities created strictly between fromDate and toDate (epoch milliseconds,
     * both bounds exclusive), narrowed by whichever list filters are non-empty. It returns null
     * when nothing matches and also when any exception is raised, which is logged rather than
     * rethrown, so callers must check for null rather than for an empty list.
     */
    @Override
    public List<Invoice> getInvoiceByFilters(List<String> clientCodes, List<InvoiceStatus> invoiceStatus,
                                             List<ServiceType> serviceTypes, List<String> invoiceNumbers,
                                             Long fromDate, Long toDate, Integer pageNumber, Integer pageSize) {
        Session s = (Session) entityManager.getDelegate();
        List<Invoice> invoices = Lists.newArrayList();
        try {
            // Each optional clause below is added under the same isNotEmpty test that later guards
            // its binding; a clause without its bound parameter, or a binding without its clause,
            // makes Hibernate reject the query.
            String sql = "select invoice from Invoice invoice"
                + " where invoice.createdAt > :createdFrom and invoice.createdAt < :createdTo";

            if (CollectionUtils.isNotEmpty(serviceTypes)) {
                sql = sql + " and invoice.serviceType in :serviceTypes ";
            }
            if (CollectionUtils.isNotEmpty(clientCodes)) {
                sql = sql + " and invoice.clientCode in :clientCodes ";
            }
            if (CollectionUtils.isNotEmpty(invoiceNumbers)) {
                sql = sql + " and invoice.invoiceNumber in :invoiceNumbers ";
            }
            if (CollectionUtils.isNotEmpty(invoiceStatus)) {
                sql = sql + " and invoice.status in :statuses ";
            }
            Query query = s.createQuery(sql);
            // Both date bounds are always bound, so fromDate and toDate must be given as epoch
            // milliseconds.
            query.setParameter("createdFrom", new Date(fromDate));
            query.setParameter("createdTo", new Date(toDate));
            if (CollectionUtils.isNotEmpty(serviceTypes)) {
                query.setParameterList("serviceTypes", serviceTypes);
            }
            if (CollectionUtils.isNotEmpty(clientCodes)) {
                query.setParameterList("clientCodes", clientCodes);
            }
            if (CollectionUtils.isNotEmpty(invoiceNumbers)) {
                query.setParameterList("invoiceNumbers", invoiceNumbers);
            }
            if (CollectionUtils.isNotEmpty(invoiceStatus)) {
                query.setParameterList("statuses", invoiceStatus);
            }

            // A null pageSize leaves the result unbounded, and a pageNumber given without a
            // pageSize is ignored.
            if (pageSize != null) {
                query.setMaxResults(pageSize);
            }

            // Pages are 1-based: pageNumber 3 with pageSize 20 skips (3 - 1) * 20 = 40 rows and
            // returns rows 41 to 60.
            if (pageNumber != null && pageSize != null) {
                query.setFirstResult((pageNumber - 1) * pageSize);
            }

            invoices = query.list();

            if (!CollectionUtils.isEmpty(invoices)) {
                return invoices;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.error("Error in fetching invoices: " + ExceptionUtils.getFullStackTrace(e));
        }
        return null;
    }


    /**
     * Builds the invoice-to-receivable join query from the filter, either as a count (isCount
     * true) or as Invoice and ReceivableDetail pairs with ordering (isCount false). A receivable
     * joins an invoice when its entityId equals the invoice number and the client code and service
     * type agree. The caller must set invoiceDateType when either date bound is present, and
     * sortBy for the row query, because both are used without null checks; getInvoiceByFilterDTO
     * sets both defaults first.
     */
    private Query getInvoiceReceivableFilterQuery(InvoiceFilterDTO invoiceFilterDTO, boolean isCount) {
        Session s = (Session) entityManagerAPI.getDelegate();
        String sql = "";
        // The two forms share every where clause, so the count matches the full set of rows the
        // page query draws from.
        if (isCount) {
            sql = sql + " select count(invoice) ";
        } else {
            sql = sql + " select invoice, receivableDetail ";
        }

        sql = sql
            + " from Invoice invoice,  ReceivableDetail receivableDetail "
            + " where receivableDetail.entityId = invoice.invoiceNumber "
            + " and invoice.clientCode = receivableDetail.clientCode "
            + " and invoice.serviceType = receivableDetail.serviceType ";

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getServiceType())) {
            sql = sql + " and invoice.serviceType in :serviceType ";
        }
        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getClientCodes())) {
            sql = sql + " and invoice.clientCode in :clientCode ";
        }
        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getInvoiceNumbers())) {
            sql = sql + " and invoice.invoiceNumber in :invoiceNumber ";
        }
        // A blank pattern, or one shorter than 3 characters, is dropped rather than matched; the
        // binding below repeats the same test so clause and parameter stay paired.
        if (StringUtils.isNotBlank(invoiceFilterDTO.getInvoiceNumberPattern())
            && invoiceFilterDTO.getInvoiceNumberPattern().length() >= 3) {
            sql = sql + " and invoice.invoiceNumber like :invoicePattern ";
        }
        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getStatuses())) {
            sql = sql + " and invoice.status in :status ";
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getVerificationStatuses())) {
            sql = sql + " and invoice.verificationStatus in :verificationStatus ";
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getInvoiceSubTypes())) {
            sql = sql + " and invoice.invoiceSubType in :invoiceSubType ";
        }

        // The compared column comes from the filter's InvoiceDateType, so from and to test the
        // same date field; both bounds are inclusive, unlike in getInvoiceByFilters.
        if (invoiceFilterDTO.getFromDate() != null) {
            sql = sql + " and invoice." + invoiceFilterDTO.getInvoiceDateType().getDateField() + " >= :from ";
        }

        if (invoiceFilterDTO.getToDate() != null) {
            sql = sql + " and invoice." + invoiceFilterDTO.getInvoiceDateType().getDateField() + " <= :to ";
        }

        // Open amount bounds are inclusive and test the joined receivable, not the invoice.
        if (invoiceFilterDTO.getMinOpenAmount() != null) {
            sql = sql + " and receivableDetail.openAmount >= :minOpenAmount ";
        }

        if (invoiceFilterDTO.getMaxOpenAmount() != null) {
            sql = sql + " and receivableDetail.openAmount <= :maxOpenAmount ";
        }

        if (!isCount) {
            switch (invoiceFilterDTO.getSortBy()) {
                case CREATION_DATE:
                    sql = sql + " order by invoice.createdAt ";
                    break;
                case DUE_DATE:
                    sql = sql + " order by invoice.dueDate ";
                    break;
                case OPEN_AMOUNT:
                    sql = sql + " order by receivableDetail.openAmount ";
                    break;
            }
            // Direction is descending only when sortDirection is exactly false; null and true both
            // sort ascending.
            if (!BooleanUtils.isFalse(invoiceFilterDTO.getSortDirection())) {
                sql = sql + " asc";
            } else {
                sql = sql + " desc";
            }
        }

        Query query = s.createQuery(sql);

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getServiceType())) {
            query.setParameter("serviceType", invoiceFilterDTO.getServiceType());
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getClientCodes())) {
            query.setParameter("clientCode", invoiceFilterDTO.getClientCodes());
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getInvoiceNumbers())) {
            query.setParameter("invoiceNumber", invoiceFilterDTO.getInvoiceNumbers());
        }

        if (StringUtils.isNotBlank(invoiceFilterDTO.getInvoiceNumberPattern())
            && invoiceFilterDTO.getInvoiceNumberPattern().length() >= 3) {
            // The pattern is wrapped as %pattern% so it matches anywhere in the invoice number;
            // for example abc becomes %abc% and matches INV-abc-01.
            query.setParameter("invoicePattern", "%" + invoiceFilterDTO.getInvoiceNumberPattern() + "%");
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getStatuses())) {
            query.setParameter("status", invoiceFilterDTO.getStatuses());
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getVerificationStatuses())) {
            query.setParameter("verificationStatus", invoiceFilterDTO.getVerificationStatuses());
        }

        if (CollectionUtils.isNotEmpty(invoiceFilterDTO.getInvoiceSubTypes())) {
            query.setParameter("invoiceSubType", invoiceFilterDTO.getInvoiceSubTypes());
        }

        if (invoiceFilterDTO.getMinOpenAmount() != null) {
            query.setParameter("minOpenAmount", invoiceFilterDTO.getMinOpenAmount());
        }

        if (invoiceFilterDTO.getMaxOpenAmount() != null) {
            query.setParameter("maxOpenAmount", invoiceFilterDTO.getMaxOpenAmount());
        }

        if (invoiceFilterDTO.getFromDate() != null) {
            // Date bounds arrive as epoch milliseconds and are bound as Date values.
            query.setParameter("from", new Date(invoiceFilterDTO.getFromDate()));
        }

        if (invoiceFilterDTO.getToDate() != null) {
            query.setParameter("to", new Date(invoiceFilterDTO.getToDate()));
        }
        return query;
    }

    /**
     * Returns one page of invoice summaries together with the total count of matches. It fills a
     * null date type and sort option on the passed filter in place, and counts first. When the
     * count is 0 it returns an empty page without further queries. Otherwise it loads the page and
     * adds to each invoice its component count and its ledger entries keyed by target state name.
     * Any failure is logged and rethrown as ApplicationException carrying the cause's message.
     */
    @Transactional(value = "apiPersistenceTransaction")
    @Override
    public PaginatedResponse<InvoiceDTO> getInvoiceByFilterDTO(InvoiceFilterDTO invoiceFilterDTO,
                                                               int pageNumber, int pageSize) {
        Session s = (Session) entityManagerAPI.getDelegate();
        // These defaults change the caller's filter object and must come before both query builds,
        // which use the date type and sort option without checking for null.
        if (invoiceFilterDTO.getInvoiceDateType() == null) {
            invoiceFilterDTO.setInvoiceDateType(InvoiceDateType.CREATION_DATE);
        }
        if (invoiceFilterDTO.getSortBy() == null) {
            invoiceFilterDTO.setSortBy(InvoiceSortOptions.CREATION_DATE);
        }
        try {
            Query countQuery = getInvoiceReceivableFilterQuery(invoiceFilterDTO, true);
            // The total counts all matching invoice-receivable pairs, independent of pageNumber
            // and pageSize.
            long count = (long) countQuery.getSingleResult();
            if (count == 0) {
                return new PaginatedResponse<>(Collections.emptyList(), count, pageNumber, pageSize);
            }

            Query query = getInvoiceReceivableFilterQuery(invoiceFilterDTO, false);
            query.setMaxResults(pageSize);
            // Pages are 1-based: pageNumber 2 with pageSize 50 starts at offset 50.
            query.setFirstResult((pageNumber - 1) * pageSize);

            // Each row is an array in the builder's select order: index 0 holds the Invoice and
            // index 1 its joined ReceivableDetail.
            List<Object[]> invoiceDetails = query.list();
            // A page past the last one has no rows, and the lookups below would get empty IN lists.
            if (invoiceDetails.isEmpty()) {
                return new PaginatedResponse<>(Collections.emptyList(), count, pageNumber, pageSize);
            }
            // Ids feed the component count lookup and numbers feed the ledger lookup, so both
            // batch queries cover exactly this page's invoices.
            List<Long> invoiceIds = new ArrayList<>();
            List<String> invoiceNumbers = new ArrayList<>();

            invoiceDetails.forEach(invoiceReceivable-> {
                Invoice invoice = (Invoice) invoiceReceivable[0];
                invoiceIds.add(invoice.getId());
                invoiceNumbers.add(invoice.getInvoiceNumber());
            });

            // Counts components per invoice id in one grouped query; an invoice with no components
            // produces no row.
            Query componentQuery = s.createQuery(
                " select invoiceComponent.invoiceId, count(invoiceComponent) " +
                    "from  InvoiceComponent invoiceComponent " +
                    "where invoiceComponent.invoiceId in :invoiceIds " +
                    "group by invoiceComponent.invoiceId ");

            // Ledger entries are matched on entityCode equal to the invoice number and are limited
            // to entity type INVOICE.
            Query statusToActionQuery = s.createQuery(" select e from InvoiceEntityActionLedger e where e.entityType = 'INVOICE' "
                + "and e.entityCode in :invoiceNumbers");

            statusToActionQuery.setParameter("invoiceNumbers", invoiceNumbers);
            List<InvoiceEntityActionLedger> invoiceEntityActionLedgers = statusToActionQuery.getResultList();

            // Groups ledger entries by invoice number, then by target state name. When one invoice
            // has several entries that reach the same state, the merge keeps the one met later in
            // the query result.
            Map<String, Map<String, EntityActionLedgerDTO>> statusToActionMap = invoiceEntityActionLedgers.stream()
                .map(ledger -> EntityActionLedgerDTO.builder()
                    .createdBy(ledger.getCreatedBy())
                    .createdTimestamp(ledger.getCreatedTimestamp().getMillis())
                    .entityCode(ledger.getEntityCode())
                    .entityType(ledger.getEntityType())
                    .fromStateCode(ledger.getFromStateCode())
                    .fromStateName(ledger.getFromStateName())
                    .toStateCode(ledger.getToStateCode())
                    .toStateName(ledger.getToStateName())
                    .remarks(ledger.getRemarks())
                    .build()
                )
                .collect(Collectors.groupingBy(
                    EntityActionLedgerDTO::getEntityCode,
                    Collectors.toMap(
                        EntityActionLedgerDTO::getToStateName,
                        Function.identity(),
                        (c1,c2) -> c2
                    )
                ));
            componentQuery.setParameter("invoiceIds", invoiceIds);
            List<Object[]> invoiceComponents = componentQuery.list();
            // The group by makes each invoice id unique, so toMap needs no merge function; counts
            // arrive as Long and are narrowed to int.
            Map<Long, Integer> invoiceComponentMap = invoiceComponents.stream().collect(Collectors.toMap(
                invoiceComponent -> (Long) invoiceComponent[0],
                invoiceComponent -> ((Long) invoiceComponent[1]).intValue()));
            List<InvoiceDTO> invoices = invoiceDetails
                .stream()
                .map(invoiceReceivable-> {
                    Invoice invoice = (Invoice) invoiceReceivable[0];
                    ReceivableDetail receivableDetail = (ReceivableDetail) invoiceReceivable[1];
                    // numberOfComponents is null for invoices absent from invoiceComponentMap, and
                    // statusToAction is null for invoices with no ledger entries. createdAt is
                    // read directly, while billedFrom, billedTo and dueDate are converted only
                    // when present.
                    return InvoiceDTO.builder()
                        .invoiceNumber(invoice.getInvoiceNumber())
                        .type(invoice.getInvoiceType().name())
                        .numberOfComponents(invoiceComponentMap.get(invoice.getId()))
                        .clientCode(invoice.getClientCode())
                        .serviceType(invoice.getServiceType())
                        .clientName(invoice.getClientEntityName())
                        .createdAt(invoice.getCreatedAt().getTime())
                        .createdBy(invoice.getCreatedBy())
                        .status(invoice.getStatus())
                        .baseAmount(invoice.getBaseAmount())
                        .igst(invoice.getIgst())
                        .sgst(invoice.getSgst())
                        .cgst(invoice.getCgst())
                        .ugst(invoice.getUgst())
                        .totalAmount(invoice.getTotalAmount())
                        .remarks(invoice.getRemarks())
                        .billedFrom(invoice.getBilledFrom() != null ? invoice.getBilledFrom().getTime() : null)
                        .billedTo(invoice.getBilledTo() != null ? invoice.getBilledTo().getTime() : null)
                        .dueDate(invoice.getDueDate() != null ? invoice.getDueDate().getTime() : null)
                        .url(invoice.getUrl())
                        .verificationStatus(invoice.getVerificationStatus())
                        .openAmount(receivableDetail.getOpenAmount())
                        .statusToAction(statusToActionMap.get(invoice.getInvoiceNumber()))
                        .build();
            }).collect(Collectors.toList());
            return new PaginatedResponse<>(invoices, count, pageNumber, pageSize);
        } catch (Exception e) {
            // The full stack trace goes to the log, while the thrown ApplicationException carries
            // only the message.
            log.error("Error in fetching invoices: " + ExceptionUtils.getFullStackTrace(e));
            throw new ApplicationException("Error in fetching invoices: " + e.getMessage());
        }
    }


    /**
     * Totals open receivables per client, split by service type. Only receivables whose absolute
     * open amount is at least 0.01 count, so balances that round to zero are left out while larger
     * negative balances still count. Each grouped row yields one DueDetails entry with the
     * earliest due date and the invoice count, and its amount is added to the client's total.
     * Example: client C1 with rows for two service types owing 100.00 and 50.00 gives openAmount
     * 150.00 and two DueDetails entries.
     */
    @Override
    @Transactional(readOnly = true)
    public List<ClientDueDetailDTO> getClientDueDetails() {
        Session s = (Session) entityManager.getDelegate();
        Query<Object[]> query = s.createQuery(
            " select invoice.clientCode, invoice.serviceType,  sum(receivableDetail.openAmount), " +
                "min(invoice.dueDate), count(invoice) from Invoice invoice, " +
                " ReceivableDetail receivableDetail "
                + " where receivableDetail.entityId = invoice.invoiceNumber "
                + " and invoice.clientCode = receivableDetail.clientCode "
                + " and invoice.serviceType = receivableDetail.serviceType "
                + " and abs(receivableDetail.openAmount) >= 0.01 "
                + "group by invoice.clientCode, invoice.serviceType "
        );
        Map<String, ClientDueDetailDTO> clientDueDetailDTOs = new HashMap<>();
        query.getResultList().forEach(result -> {
            String clientCode = (String) result[0];
            ServiceType serviceType = (ServiceType) result[1];
            BigDecimal openAmount = (BigDecimal) result[2];
            Date dueDate = (Date) result[3];
            Long invoiceCount = (Long) result[4];
            // A group whose due dates are all null has a null minimum; it is skipped entirely, so
            // its amount is also left out of the client total.
            if (dueDate == null) {
                return;
            }
            // The first row of a client creates its DTO with a zero total and an empty list, and
            // later rows for that client reuse it.
            clientDueDetailDTOs.putIfAbsent(clientCode, ClientDueDetailDTO.builder()
                .clientCode(clientCode).openAmount(BigDecimal.ZERO).dueDetails(new ArrayList<>()).build());
            ClientDueDetailDTO clientDueDetailDTO = clientDueDetailDTOs.get(clientCode);
            clientDueDetailDTO.setOpenAmount(clientDueDetailDTO.getOpenAmount().add(openAmount));
            ClientDueDetailDTO.DueDetails dueDetails = new ClientDueDetailDTO.DueDetails();
            dueDetails.setDueDate(dueDate.getTime());
            dueDetails.setNumberOfInvoices(invoiceCount);
            dueDetails.setServiceType(serviceType);
            dueDetails.setOpenAmount(openAmount);
            clientDueDetailDTO.getDueDetails().add(dueDetails);

        });
        // Clients come out in HashMap iteration order, which is unspecified.
        return clientDueDetailDTOs.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
    }

    /**
     * Maps each requested cnBookId to the invoice number whose component carries it. Invoice joins
     * InvoiceComponent by invoiceId, InvoiceComponent joins InvoiceConsignmentDetails by shared
     * id, and only consignment details with status CREATED are kept.
     */
    @Override
    @Transactional(readOnly = true)
    public Map<Long, String> getConsignmentInvoiceMap(Collection<String> cnBookIds) {
        // Returning early also keeps an empty collection out of the in clause.
        if (CollectionUtils.isEmpty(cnBookIds)) {
            return Collections.emptyMap();
        }
        Session s = (Session) entityManager.getDelegate();
        Query<Object[]> query = s.createQuery(
            " select invoice.invoiceNumber, invoiceConsignmentDetails.cnBookId from " +
                "Invoice invoice, InvoiceComponent invoiceComponent, InvoiceConsignmentDetails invoiceConsignmentDetails " +
                "where invoiceComponent.id=invoiceConsignmentDetails.id and invoiceComponent.invoiceId=invoice.id and " +
                "invoiceConsignmentDetails.cnBookId in :cnBookId and invoiceConsignmentDetails.status = 'CREATED'"
        );
        query.setParameter("cnBookId", cnBookIds);
        // Keys are parsed into Long from each cnBookId's string form. If a cnBookId matches more
        // than one invoice, the row met last wins, and cnBookIds with no match are absent from the
        // map.
        return query.getResultList().stream().collect(Collectors.toMap(e-> Long.valueOf(e[1].toString()), e->e[0].toString(), (v1, v2) -> v2));
    }
}
