/*
 * Handles loan operations under /loan: paginated entity filtering, submitting a loan request,
 * checking a loan's status, and re-running stored loan request tasks. Filtering, requests and
 * status checks go straight to LoanService. The trigger route loads LoanRequestTask records from
 * LoanRequestTaskRepository and then hands each one to LoanService.executeTask. Both dependencies
 * arrive through a Lombok-generated public constructor.
 */
package com.dortavik.financereporting.controller;

import com.google.common.collect.Lists;
import com.dortavik.finance.dto.kredx.response.LoanStatusResponse;
import com.dortavik.financereporting.constants.LoanConstant;
import com.dortavik.financereporting.dto.request.LoanFilterRequestDTO;
import com.dortavik.financereporting.dto.response.LoanFilterResponseDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;
import com.dortavik.financereporting.repository.mongo.write.LoanRequestTaskRepository;
import com.dortavik.financereporting.service.LoanService;
import com.dortavik.invoicing.enums.EntityLoanStatus;

import io.swagger.annotations.ApiImplicitParam;

import java.util.Collection;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("loan")
@AllArgsConstructor(onConstructor = @__({@Autowired}), access = AccessLevel.PUBLIC)
public class LoanController {

  private final LoanService loanService;
  private final LoanRequestTaskRepository loanRequestTaskRepository;
  private static final String AUTHORIZATION_KEY = "Authorization";

  // Page defaults to 1 and size to 20. The filter body is passed first to the service, and the
  // PaginatedResponse it builds is returned unwrapped.
  @RequestMapping(path = "filter", method = RequestMethod.POST)
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  public PaginatedResponse<LoanFilterResponseDTO> getFilterResponse(
      @RequestParam(value = "page", defaultValue = "1") Integer page,
      @RequestParam(value = "size", defaultValue = "20") Integer size,
      @RequestBody LoanFilterRequestDTO loanFilterRequestDTO) {
    return loanService.getEntityDetails(loanFilterRequestDTO, page, size);
  }

  // Takes the same filter DTO type as the filter route and wraps the string the service returns.
  @RequestMapping(path = "request", method = RequestMethod.POST)
  @ApiImplicitParam(
      name = AUTHORIZATION_KEY,
      value = "Authorization Key",
      required = true,
      dataType = "string",
      paramType = "header")
  public Response<String> submitRequest(@RequestBody LoanFilterRequestDTO loanFilterRequestDTO) {
    return new Response<>(loanService.requestLoan(loanFilterRequestDTO));

  }

  @RequestMapping(path = "status", method = RequestMethod.GET)
  @ApiImplicitParam(
          name = AUTHORIZATION_KEY,
          value = "Authorization Key",
          required = true,
          dataType = "string",
          paramType = "header")
  public Response<LoanStatusResponse> checkStatus(@RequestParam(value = "loanId") String loanId) {
    // Status is always checked under the receivables line of business.
    return new Response<>(loanService.checkStatus(loanId, LoanConstant.KREDX_LOB_ID));
  }

  @RequestMapping(path="trigger", method = RequestMethod.GET)
  @ApiImplicitParam(
          name = AUTHORIZATION_KEY,
          value = "Authorization Key",
          required = true,
          dataType = "string",
          paramType = "header")
  public Response<String> forceExecuteTask(@RequestParam Collection<String> taskIds) {
    Response<String> response = new Response<>();
    // findAllById returns only tasks that exist, so unknown IDs are dropped silently. For example,
    // taskIds=[t1, missing] works with t1 alone, and Lists.newArrayList copies the result into a
    // list that both loops can walk.
    List<LoanRequestTask> loanRequestTasks = Lists.newArrayList(loanRequestTaskRepository.findAllById(taskIds));
    if (CollectionUtils.isNotEmpty(loanRequestTasks)) {
      // Every task is checked before any runs. If even one is PROCESSING, the method returns an
      // error naming that task and executes none; for example, [t1 not processing, t2 processing]
      // leaves t1 untouched.
      for (LoanRequestTask loanRequestTask : loanRequestTasks) {
        if (EntityLoanStatus.PROCESSING.equals(loanRequestTask.getStatus())) {
          response.setErrorMessage(String.format("Cannot re trigger In Process Tasks: %s", loanRequestTask.getId()));
          return response;
        }
      }
      // Reached only when no loaded task is PROCESSING. executeTask is called for each task in the
      // order the repository returned them; if a call throws, the remaining tasks are not reached
      // and the exception propagates without Success being set.
      for (LoanRequestTask loanRequestTask : loanRequestTasks) {
        loanService.executeTask(loanRequestTask);
      }
      response.setResponse("Success");
    } else {
      // Sets both the error message and a Failed response value, whereas the processing-task error
      // above sets only the error message.
      response.setErrorMessage("no task found");
      response.setResponse("Failed");
    }
    return response;
  }
}
