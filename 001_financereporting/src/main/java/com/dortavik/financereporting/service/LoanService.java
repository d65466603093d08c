package com.dortavik.financereporting.service;

import com.dortavik.finance.dto.kredx.response.LoanStatusResponse;
import com.dortavik.financereporting.dto.request.LoanFilterRequestDTO;
import com.dortavik.financereporting.dto.response.LoanFilterResponseDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;

/**
 * Loans from KredX against the invoices and notes of this service.
 */
public interface LoanService {

  PaginatedResponse<LoanFilterResponseDTO> getEntityDetails(
      LoanFilterRequestDTO loanFilterRequestDTO, Integer page, Integer size);

  /**
   * Saves a task per selected invoice and note and runs each in the background.
   */
  String requestLoan(LoanFilterRequestDTO loanFilterRequestDTO);

  LoanStatusResponse checkStatus(String loanId, String lobId);

  /**
   * Requests the task's loan from KredX, records it with the invoice service and mails the
   * requester how it went.
   */
  void executeTask(LoanRequestTask loanRequestTask);
}
