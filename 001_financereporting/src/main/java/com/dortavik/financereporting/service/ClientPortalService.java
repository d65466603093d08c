/*
 * Declares client-portal queries that share one filter object. Dashboards are picked by a list of
 * dashboard names, and invoice details come back one page at a time.
 */
package com.dortavik.financereporting.service;

import com.dortavik.finance.dto.response.DashboardDTO;
import com.dortavik.financereporting.clientportal.enums.DashboardName;
import com.dortavik.financereporting.clientportal.request.FilterRequestDTO;
import com.dortavik.financereporting.clientportal.response.InvoiceDetailDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;

import java.util.List;

public interface ClientPortalService {
    List<DashboardDTO> getDashboard(List<DashboardName> dashboardNames, FilterRequestDTO requestDTO);
    /**
     * Page and size are boxed Integers, so callers can pass null, and the contract does not say
     * how null is handled.
     */
    PaginatedResponse<InvoiceDetailDTO> getInvoiceDetails(FilterRequestDTO filterRequestDTO, Integer page,
                                                            Integer size);
}
