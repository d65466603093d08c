/*
 * Serves the client portal's dashboard totals and its paged invoice list from the same
 * invoice-to-receivable join. filtered() builds every query. It starts from FROM_INVOICES, appends
 * only the filter conditions that are set, and binds matching parameters. getDashboard loads every
 * matching row and sorts it into label totals in memory. getInvoiceDetails fetches one ordered
 * page, then runs two grouped queries over that page's invoice ids for note sums and component
 * counts. All methods run in read-only transactions.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.finance.dto.response.DashboardDTO;
import com.dortavik.finance.dto.response.DashboardLabelDTO;
import com.dortavik.financereporting.clientportal.enums.DashboardLabel;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.clientportal.response.InvoiceDetailDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.entity.mysql.read.collections.ReceivableDetail;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.service.ClientPortalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The client portal's invoices: each invoice with its receivable, joined on invoice number, client
 * code and service type as InvoiceDaoImpl does. An invoice is cleared when nothing is open on it,
 * due when its due date has passed, and not due otherwise.
 */
@Service
@Transactional(readOnly = true)
public class ClientPortalServiceImpl implements ClientPortalService {

  /**
   * An inner join written in the where clause: an invoice with no receivable row on all three keys
   * is left out, and an invoice matching several receivable rows appears once per row. The leading
   * space lets it follow any select clause.
   */
  private static final String FROM_INVOICES = " from Invoice invoice, ReceivableDetail receivable"
      + " where receivable.entityId = invoice.invoiceNumber"
      + " and receivable.clientCode = invoice.clientCode"
      + " and receivable.serviceType = invoice.serviceType";

  @PersistenceContext
  private EntityManager entityManager;

  @Override
  public List<DashboardDTO> getDashboard(List<DashboardName> dashboardNames,
      FilterRequestDTO requestDTO) {
    // Every label starts at zero, so a label no row touches still reports zero instead of null.
    Map<DashboardLabel, BigDecimal> values = new EnumMap<>(DashboardLabel.class);
    Arrays.stream(DashboardLabel.values()).forEach(label -> values.put(label, BigDecimal.ZERO));
    Date now = new Date();
    // Each row holds the due date, then the open amount; no ordering is needed for totals.
    for (Object[] row : filtered("select invoice.dueDate, receivable.openAmount", requestDTO, "",
        Object[].class).getResultList()) {
      // A null open amount counts as zero, so such an invoice is counted as cleared.
      BigDecimal open = row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1];
      // A null due date counts as not due. For example, with a due date of yesterday and 500 open,
      // DUE_INVOICE gains 1 and DUE_AMOUNT gains 500. With 0 open, only CLEARED_INVOICE gains 1.
      boolean due = row[0] != null && ((Date) row[0]).before(now);
      // Only exactly zero counts as cleared; a negative open amount is treated as open and lowers
      // the amount total.
      if (open.signum() == 0) {
        values.merge(DashboardLabel.CLEARED_INVOICE, BigDecimal.ONE, BigDecimal::add);
      } else {
        values.merge(due ? DashboardLabel.DUE_INVOICE : DashboardLabel.NOT_DUE_INVOICE,
            BigDecimal.ONE, BigDecimal::add);
        values.merge(due ? DashboardLabel.DUE_AMOUNT : DashboardLabel.NOT_DUE_AMOUNT, open,
            BigDecimal::add);
      }
    }
    List<DashboardDTO> dashboards = new ArrayList<>();
    // Each requested dashboard gets the labels whose dashboard name matches it, in enum
    // declaration order. A name listed twice yields two dashboards, and an empty list yields none.
    for (DashboardName name : dashboardNames) {
      DashboardDTO dashboard = new DashboardDTO();
      dashboard.setDashboardName(name);
      dashboard.setDashboardDisplayName(name.getDisplayName());
      dashboard.setLabelDTOList(Arrays.stream(DashboardLabel.values())
          .filter(label -> label.getDashboardName() == name)
          .map(label -> new DashboardLabelDTO(label, label.getDisplayName(), values.get(label)))
          .collect(Collectors.toList()));
      dashboards.add(dashboard);
    }
    return dashboards;
  }

  @Override
  public PaginatedResponse<InvoiceDetailDTO> getInvoiceDetails(FilterRequestDTO filterRequestDTO,
      Integer page, Integer size) {
    // The count uses the same filter without paging, so it is the total across all pages.
    long count = filtered("select count(invoice)", filterRequestDTO, "", Long.class)
        .getSingleResult();
    // Pages are 1-based: page 2 with size 20 starts at row 20. Ordering by creation time and then
    // invoice number keeps pages stable when times tie.
    List<Object[]> rows = filtered("select invoice, receivable", filterRequestDTO,
        " order by invoice.createdAt desc, invoice.invoiceNumber", Object[].class)
        .setFirstResult((page - 1) * size).setMaxResults(size).getResultList();
    List<Long> invoiceIds = rows.stream().map(row -> ((Invoice) row[0]).getId())
        .collect(Collectors.toList());
    Map<Long, BigDecimal> noteAmounts = new HashMap<>();
    Map<Long, Long> componentCounts = new HashMap<>();
    // Both grouped queries are skipped for an empty page, so no empty IN list is sent.
    if (!invoiceIds.isEmpty()) {
      // Sums the note totals per invoice on this page. Invoices without notes get no entry and
      // later default to zero.
      entityManager.createQuery("select note.invoiceId, sum(note.totalAmount) from Note note"
          + " where note.invoiceId in :ids group by note.invoiceId", Object[].class)
          .setParameter("ids", invoiceIds).getResultList()
          .forEach(row -> noteAmounts.put((Long) row[0], (BigDecimal) row[1]));
      // Counts the components per invoice on this page; invoices without components default to 0.
      entityManager.createQuery("select component.invoiceId, count(component)"
          + " from InvoiceComponent component where component.invoiceId in :ids"
          + " group by component.invoiceId", Object[].class)
          .setParameter("ids", invoiceIds).getResultList()
          .forEach(row -> componentCounts.put((Long) row[0], (Long) row[1]));
    }
    List<InvoiceDetailDTO> invoices = rows.stream()
        .map(row -> invoiceDetail((Invoice) row[0], (ReceivableDetail) row[1], noteAmounts,
            componentCounts))
        .collect(Collectors.toList());
    return new PaginatedResponse<>(invoices, count, page, size);
  }

  /**
   * Maps one joined row to the response. The due amount is the receivable's open amount, while
   * invoice amount and total amount both come from the invoice total. Note sums and component
   * counts come from the per-page maps.
   */
  private static InvoiceDetailDTO invoiceDetail(Invoice invoice, ReceivableDetail receivable,
      Map<Long, BigDecimal> noteAmounts, Map<Long, Long> componentCounts) {
    InvoiceDetailDTO detail = new InvoiceDetailDTO();
    detail.setInvoiceNumber(invoice.getInvoiceNumber());
    detail.setClientCode(invoice.getClientCode());
    detail.setClientName(invoice.getClientEntityName());
    detail.setDueDate(millis(invoice.getDueDate()));
    detail.setDueAmount(receivable.getOpenAmount());
    detail.setInvoiceAmount(invoice.getTotalAmount());
    detail.setNoteAmount(noteAmounts.getOrDefault(invoice.getId(), BigDecimal.ZERO));
    detail.setNumberOfComponents(componentCounts.getOrDefault(invoice.getId(), 0L));
    detail.setServiceType(invoice.getServiceType());
    detail.setInvoiceType(invoice.getInvoiceType());
    detail.setInvoiceSubType(invoice.getInvoiceSubType());
    detail.setStatus(invoice.getStatus());
    detail.setVerificationStatus(invoice.getVerificationStatus());
    detail.setBaseAmount(invoice.getBaseAmount());
    detail.setIgst(invoice.getIgst());
    detail.setSgst(invoice.getSgst());
    detail.setCgst(invoice.getCgst());
    detail.setUgst(invoice.getUgst());
    detail.setTotalAmount(invoice.getTotalAmount());
    detail.setCreatedAt(millis(invoice.getCreatedAt()));
    detail.setCreatedBy(invoice.getCreatedBy());
    detail.setRemarks(invoice.getRemarks());
    detail.setUrl(invoice.getUrl());
    detail.setAnnexureUrl(invoice.getAnnexureUrl());
    detail.setBilledFrom(millis(invoice.getBilledFrom()));
    detail.setBilledTo(millis(invoice.getBilledTo()));
    detail.setDortavikAddress(invoice.getDortavikAddress());
    detail.setClientAddress(invoice.getClientAddress());
    return detail;
  }

  /**
   * Null dates stay null; others become epoch milliseconds.
   */
  private static Long millis(Date date) {
    return date == null ? null : date.getTime();
  }

  /**
   * The invoices that the filter selects; a filter left empty applies no condition.
   */
  private <T> TypedQuery<T> filtered(String select, FilterRequestDTO filter, String orderBy,
      Class<T> type) {
    // Each condition is appended and its parameter bound under the same check, so every named
    // parameter in the JPQL gets a value. createdFrom and createdTo are epoch milliseconds and
    // both bounds are inclusive.
    StringBuilder jpql = new StringBuilder(select).append(FROM_INVOICES);
    if (CollectionUtils.isNotEmpty(filter.getClientCodes())) {
      jpql.append(" and invoice.clientCode in :clientCodes");
    }
    if (CollectionUtils.isNotEmpty(filter.getServiceTypes())) {
      jpql.append(" and invoice.serviceType in :serviceTypes");
    }
    if (filter.getCreatedFrom() != null) {
      jpql.append(" and invoice.createdAt >= :createdFrom");
    }
    if (filter.getCreatedTo() != null) {
      jpql.append(" and invoice.createdAt <= :createdTo");
    }
    // The order clause goes last, after every condition; callers pass an empty string when order
    // does not matter.
    TypedQuery<T> query = entityManager.createQuery(jpql.append(orderBy).toString(), type);
    if (CollectionUtils.isNotEmpty(filter.getClientCodes())) {
      query.setParameter("clientCodes", filter.getClientCodes());
    }
    if (CollectionUtils.isNotEmpty(filter.getServiceTypes())) {
      query.setParameter("serviceTypes", filter.getServiceTypes());
    }
    if (filter.getCreatedFrom() != null) {
      query.setParameter("createdFrom", new Date(filter.getCreatedFrom()));
    }
    if (filter.getCreatedTo() != null) {
      query.setParameter("createdTo", new Date(filter.getCreatedTo()));
    }
    return query;
  }
}
