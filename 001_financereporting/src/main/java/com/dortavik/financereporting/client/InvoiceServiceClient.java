/*
 * Declares the HTTP calls to the invoice service at the base URL from invoice.feign.url. Every
 * call sends a ServiceType in the "Business" header, and Feign builds the requests and decodes the
 * Response wrappers.
 */
package com.dortavik.financereporting.client;

import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.invoicing.dtos.EntityLoanUpdateDTO;
import com.dortavik.invoicing.dtos.EntityLoanWrapper;
import com.dortavik.zoom.billing.dto.FranchiseMISDetailsDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Component
@FeignClient(name = "invoice-service", url = "${invoice.feign.url}")
public interface InvoiceServiceClient {

    /**
     * Posts the business factor identifiers as a JSON list in the request body and gets back one
     * list of MIS detail records inside the Response wrapper.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/master/invoice/bf/mis")
    Response<List<FranchiseMISDetailsDTO>> getMisDetails(@RequestBody List<String> businessFactors,
                                                         @RequestHeader("Business") ServiceType serviceType);


    /**
     * Shares its path with updateEntityLoan; only the HTTP method tells creation (POST) apart from
     * update (PUT).
     */
    @RequestMapping(method = RequestMethod.POST, value = "/master/invoice/loan")
    Response<String> createEntityLoan(@RequestBody EntityLoanWrapper loanWrapper,
                                               @RequestHeader("Business") ServiceType serviceType);

    /**
     * Sends an EntityLoanUpdateDTO rather than the creation wrapper and returns a String payload.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/master/invoice/loan")
    Response<String> updateEntityLoan(@RequestBody EntityLoanUpdateDTO loanUpdate,
                                      @RequestHeader("Business") ServiceType serviceType);
}
