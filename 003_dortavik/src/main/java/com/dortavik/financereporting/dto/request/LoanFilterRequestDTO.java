/*
 * Carries loan search filters and turns its enum lists into lists of name strings. invoiceQuery
 * and noteQuery report whether invoices, notes or both should be searched, based on which number
 * lists are filled.
 */
package com.dortavik.financereporting.dto.request;

import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.invoicing.enums.EntityLoanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.util.CollectionUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoanFilterRequestDTO {

    private long from;
    private long to;
    private List<ServiceType> serviceTypes;
    private List<String> clientCodes;
    private List<String> invoiceNumbers;
    private List<String> noteNumbers;
    private List<EntityLoanStatus> loanStatuses;

    public List<String> fetchServiceTypeString() {
        if (CollectionUtils.isEmpty(this.serviceTypes)) {
            // Returns the shared immutable empty list, while fetchLoanStatusAsString returns a new
            // mutable one, so callers must not add to this result.
            return Collections.EMPTY_LIST;
        }
        return this.serviceTypes.stream().map(Enum::name).collect(Collectors.toList());
    }

    public List<String> fetchLoanStatusAsString() {
        if (CollectionUtils.isEmpty(this.loanStatuses)) {
            return new ArrayList<>(0);
        }
        return this.loanStatuses.stream().map(Enum::name).collect(Collectors.toList());
    }

    public Boolean invoiceQuery() {
        // For example, notes [N1] with no invoice numbers gives FALSE, while both lists empty or
        // both filled gives TRUE.
        if (!CollectionUtils.isEmpty(noteNumbers) && CollectionUtils.isEmpty(invoiceNumbers)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean noteQuery() {
        // Mirrors invoiceQuery: only invoice numbers given without note numbers gives FALSE.
        if (!CollectionUtils.isEmpty(invoiceNumbers) && CollectionUtils.isEmpty(noteNumbers)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

}
