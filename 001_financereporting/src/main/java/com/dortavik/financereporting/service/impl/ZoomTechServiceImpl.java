/*
 * Fetches passbook consignment headers for a list of CNote numbers through ZoomTechClient. The
 * list is split into calls of at most BATCH_SIZE numbers, each sent as one comma-joined string. A
 * single authorization token from LocalCacheService serves every batch. Results are appended in
 * batch order, and one failed batch aborts the whole call.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.cache.LocalCacheService;
import com.dortavik.financereporting.client.ZoomTechClient;
import com.dortavik.financereporting.service.ZoomTechService;
import com.dortavik.zoom.billing.dto.audit.Response;
import com.dortavik.zoom.billing.dto.zoomtech.PassbookConsignmentHeadersDTO;
import com.dortavik.zoom.billing.exceptions.ZoomBillingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZoomTechServiceImpl implements ZoomTechService {

	private static final Logger log = LoggerFactory.getLogger(ZoomTechServiceImpl.class);

	@Autowired private ZoomTechClient zoomTechClient;

	@Autowired private LocalCacheService localCacheService;

	private static final int BATCH_SIZE = 150;

	@Override
	public List<PassbookConsignmentHeadersDTO> batchGetHeadersForPassbook(List<String> cnoteNumbers) {
		// A null or empty list returns an immutable empty list before any token is fetched or any
		// client call is made.
		if (CollectionUtils.isEmpty(cnoteNumbers))
			return Collections.emptyList();

		String token = localCacheService.getAuthorizationToken();
		List<PassbookConsignmentHeadersDTO> passbookConsignmentHeadersDTOS = new ArrayList<>();
		int size = cnoteNumbers.size();
		// query the headers in batches of BATCH_SIZE cnotes per call
		for (int i = 0; i < size; i += BATCH_SIZE) {
			// subList gives a view of the input. For example, 320 numbers give the ranges 0–149,
			// 150–299 and 300–319.
			List<String> batch = cnoteNumbers.subList(i, Math.min(size, i + BATCH_SIZE));
			Response<List<PassbookConsignmentHeadersDTO>> response = zoomTechClient
					.getHeadersForPassbook(token, StringUtils.join(batch, ","));
			// A null response or any non-empty error message throws, and headers gathered from
			// earlier batches are dropped along with it.
			if (response == null || StringUtils.isNotEmpty(response.getErrorMessage())) {
				throw new ZoomBillingException("Zoomtech API failed with response: " + response);
			}
			passbookConsignmentHeadersDTOS.addAll(response.getResponse());
		}
		return passbookConsignmentHeadersDTOS;
	}
}
