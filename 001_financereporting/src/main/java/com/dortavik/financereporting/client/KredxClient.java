/*
 * Declares the two loan calls to the service at kredx.url: submitting a loan request and polling
 * its status. Both send an API key in the header named by LoanConstant.X_API_KEY.
 */
package com.dortavik.financereporting.client;

import com.dortavik.finance.dto.kredx.request.LoanRequestDTO;
import com.dortavik.finance.dto.kredx.response.LoanResponseDTO;
import com.dortavik.finance.dto.kredx.response.LoanStatusResponse;
import com.dortavik.financereporting.constants.LoanConstant;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "kredx-service", url = "${kredx.url}")
public interface KredxClient {
    /**
     * Returns ResponseEntity instead of a Response wrapper, so callers can read the HTTP status
     * and headers as well as the LoanResponseDTO body.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/v2/loan/request")
    ResponseEntity<LoanResponseDTO> sendRequest(@RequestHeader(LoanConstant.X_API_KEY) String apiKey,
                                                @RequestBody LoanRequestDTO dtos);

    /**
     * The lobId and loanId values travel as the lob_id and loan_id query parameters of a GET.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/v2/loan/status")
    ResponseEntity<LoanStatusResponse> checkStatus(@RequestHeader(LoanConstant.X_API_KEY) String apiKey,
                                                   @RequestParam(name = "lob_id") String lobId,
                                                   @RequestParam(name = "loan_id") String loanId);
}
