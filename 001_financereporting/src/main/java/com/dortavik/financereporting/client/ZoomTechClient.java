/*
 * Declares one GET to the zoom backend at zoomtech.feign.url that fetches consignment headers for
 * a passbook reference.
 */
package com.dortavik.financereporting.client;

import com.dortavik.zoom.billing.dto.audit.Response;
import com.dortavik.zoom.billing.dto.zoomtech.PassbookConsignmentHeadersDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "zoom-backend", url = "${zoomtech.feign.url}")
public interface ZoomTechClient {

    /**
     * The caller must pass the full Authorization header value on every call, since none is added
     * here. The result uses the audit Response type from the billing library, not this module's
     * own wrapper.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/operations/consignments/headers")
    Response<List<PassbookConsignmentHeadersDTO>> getHeadersForPassbook(@RequestHeader("Authorization") String authorization,
                                                                        @RequestParam("reference") String reference);
}
