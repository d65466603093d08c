/*
 * Declares the read operations on invoices: a filtered, paged list of invoice entities, a filtered
 * page of invoice summaries with open receivable amounts, per-client due totals, and a map from
 * cnBookId values to invoice numbers.
 */
package com.dortavik.financereporting.dao.invoicing;

import com.dortavik.financereporting.dto.ClientDueDetailDTO;
import com.dortavik.financereporting.dto.request.InvoiceFilterDTO;
import com.dortavik.financereporting.dto.response.InvoiceDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.enums.InvoiceStatus;
import com.dortavik.financereporting.enums.ServiceType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface InvoiceDao {

    List<Invoice> getInvoiceByFilters(List<String> clientCodes, List<InvoiceStatus> invoiceStatus,
                                      List<ServiceType> serviceTypes, List<String> invoiceNumbers,
                                      Long fromDate, Long toDate, Integer pageNumber, Integer pageSize);

    PaginatedResponse<InvoiceDTO> getInvoiceByFilterDTO(InvoiceFilterDTO invoiceFilterDTO, int pageNumber, int pageSize);

    List<ClientDueDetailDTO> getClientDueDetails();

    /**
     * An empty or null collection yields an empty map without any query, as the implementation
     * shows.
     */
    Map<Long, String> getConsignmentInvoiceMap(Collection<String> cnBookIds);
}
