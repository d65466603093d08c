/*
 * Holds a loan response as plain data, identifiers plus a status pair and error code/message
 * pairs; Lombok generates accessors, equals, hashCode and toString.
 */
package com.dortavik.finance.dto.kredx.response;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@ToString
@Data
public class LoanResponseDTO {
    private String unique_response_number;
    private String unique_request_number;
    private String lob_id;
    private String loan_id;
    private LoanStatus loan_status;
    /**
     * Here Error means the nested class below, not java.lang.Error.
     */
    private List<Error> error;
    /**
     * Typed as Object, so any value fits.
     */
    private Object notes;

    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    @Data
    public static class LoanStatus {
        private String status_code;
        private String status_message;
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    @Data
    public static class Error {
        private String error_code;
        private String error_message;
    }
}
