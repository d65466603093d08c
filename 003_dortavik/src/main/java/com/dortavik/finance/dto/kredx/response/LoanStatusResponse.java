/*
 * Holds a loan status reply as plain data: Lombok generates accessors, a builder and both
 * constructors, and nested types carry the status and any errors.
 */
package com.dortavik.finance.dto.kredx.response;

import java.math.BigDecimal;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LoanStatusResponse {

    private String lob_id;
    private String loan_id;
    private LoanStatus loan_status;

    /**
     * BigDecimal keeps exact decimal amounts; any of them may be null when unset.
     */
    private BigDecimal approved_amount;
    private BigDecimal disbursed_amount;
    private BigDecimal disbursal_amount_in_process;
    private BigDecimal repaid_amount;
    private BigDecimal repayment_amount_in_process;
    private BigDecimal penal_amount;
    private BigDecimal outstanding_amount;

    /**
     * Dates stay raw strings, with no parsing or format check here.
     */
    private String loan_commence_date;
    private String loan_closure_date;
    private String loan_closure_due_date;

    /**
     * Inside this class, Error means the nested type, not java.lang.Error.
     */
    private List<Error> errors;


    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LoanStatus{

        /**
         * Unlike the outer fields, these names are camelCase.
         */
        private String statusCode;
        private String statusMessage;

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Error {
        private String message;
        private String error_code;

    }
}
