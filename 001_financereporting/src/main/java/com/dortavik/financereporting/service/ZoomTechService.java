/*
 * Fetches passbook consignment headers for a batch of cnote numbers in one call.
 */
package com.dortavik.financereporting.service;

import com.dortavik.zoom.billing.dto.zoomtech.PassbookConsignmentHeadersDTO;

import java.util.List;

public interface ZoomTechService {

  List<PassbookConsignmentHeadersDTO> batchGetHeadersForPassbook(List<String> cnoteNumbers);
}
