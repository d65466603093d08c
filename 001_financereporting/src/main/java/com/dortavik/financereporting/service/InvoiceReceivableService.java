/*
 * Declares receivable queries. Invoice details are paged under an invoice filter, and client due
 * details are paged under a list of payment term ids.
 */
package com.dortavik.financereporting.service;

import com.dortavik.financereporting.dto.ClientDueDetailDTO;
import com.dortavik.financereporting.dto.request.InvoiceFilterDTO;
import com.dortavik.financereporting.dto.response.InvoiceDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;

import java.util.List;

public interface InvoiceReceivableService {
    PaginatedResponse<InvoiceDTO> getInvoiceReceivableDetails(InvoiceFilterDTO invoiceFilterDTO, Integer page, Integer size);

    /**
     * Takes no arguments and returns nothing, so anything it does is a side effect.
     */
    void generateClientDueDetails();

    PaginatedResponse<ClientDueDetailDTO> getClientDueDetails(List<String> paymentTermIds, Integer page,
                                                              Integer size);
}
