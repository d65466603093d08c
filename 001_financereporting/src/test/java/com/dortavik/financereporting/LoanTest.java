/*
 * Drives the loan endpoints: filtering invoices and notes together with their loan state,
 * requesting a loan and reading its status, and re-triggering stored request tasks. Two invoices
 * and one debit note are seeded for one client, the task collection is emptied, and the
 * requester's pending mails are taken, so mail counts start empty. A loan request is answered at
 * once with the success message, and its outcome is checked later through a mail to the requester.
 * The request tests therefore poll with awaitMails, then check both the SQL loan detail row and
 * the task document.
 */
package com.dortavik.financereporting;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dortavik.financereporting.constants.LoanConstant;
import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;
import com.dortavik.financereporting.repository.mongo.write.LoanRequestTaskRepository;
import com.dortavik.invoicing.enums.EntityLoanStatus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

class LoanTest extends ServiceTest {

  /**
   * The recipient whose mails the tests read for request outcomes.
   */
  private static final String REQUESTER = "plain.user@mail.example";
  /**
   * Time range fragment shared by every request body. All three seeded entities are found within
   * it.
   */
  private static final String RANGE = "\"from\":1793471400000,\"to\":1796063400000";

  /**
   * Repository for loan request task documents. It is emptied before each test and read back for
   * status, loan id and retry count.
   */
  @Autowired
  private LoanRequestTaskRepository taskRepository;

  @BeforeEach
  void insertInvoices() throws Exception {
    cleanUp();
    String invoice = "insert into dortavik_invoicing.invoice (id, invoice_number, type,"
        + " service_type, client_code, client_entity_name, status, internal_status,"
        + " verification_status, base_amount, total_amount, created_at, due_date) values"
        + " (?, ?, 'TAX_INVOICE', 'ZOOM_CORPORATE', 'LNC1', 'Loan Client', 'EMAILED', 'EMAILED',"
        + " 'VERIFIED', ?, ?, ?, '2026-12-20')";
    // LN-INV-1 has real amounts. LN-INV-2 has zero base and total, and the failure tests rely on
    // that to get a refused request.
    jdbcTemplate.update(invoice, 9601, "LN-INV-1", 1000, 1180, "2026-11-10 10:00:00");
    jdbcTemplate.update(invoice, 9602, "LN-INV-2", 0, 0, "2026-11-12 10:00:00");
    // Debit note on LN-INV-1 with base 100 and total 118, which gives its gstAmount of 18.
    jdbcTemplate.update("insert into dortavik_invoicing.note (invoice_id, note_number, client_code,"
        + " service_type, type, base_amount, total_amount, status, created_at) values (9601,"
        + " 'LN-N-1', 'LNC1', 'ZOOM_CORPORATE', 'DEBIT', 100, 118, 'CREATED', '2026-11-11')");
    taskRepository.deleteAll();
    takeMails(REQUESTER);
  }

  @AfterEach
  void cleanUp() {
    jdbcTemplate.update("delete from dortavik_invoicing.invoice where id in (9601, 9602)");
    jdbcTemplate.update("delete from dortavik_invoicing.note where invoice_id = 9601");
    // Loan detail identifiers look like ri_i_LN-INV-1 or ri_n_LN-N-1, so this pattern catches the
    // rows for every seeded invoice and note.
    jdbcTemplate.update("delete from dortavik_invoicing.entity_loan_detail where entity_identifier like 'ri_%LN-%'");
  }

  /**
   * Polls every 500 ms, at most 60 times (about 30 seconds), and returns as soon as any mail
   * arrives. An empty list means nothing came in time.
   */
  private List<String> awaitMails() throws Exception {
    List<String> mails = takeMails(REQUESTER);
    for (int i = 0; i < 60 && mails.isEmpty(); i++) {
      Thread.sleep(500);
      mails = takeMails(REQUESTER);
    }
    return mails;
  }

  /**
   * Posts the range together with the given number list and expects the success message in the
   * response. The real outcome is checked through the mail.
   */
  private void requestLoan(String numbers) throws Exception {
    mockMvc.perform(post("/loan/request").contentType(MediaType.APPLICATION_JSON)
        .content("{" + RANGE + "," + numbers + "}").header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response").value(LoanConstant.SUCCESS_MESSAGE));
  }

  @Test
  void filtersInvoicesAndNotesWithTheirLoans() throws Exception {
    // Existing SUCCESS detail with loan id KX-OLD for the note, so the filter has to join it.
    // Neither invoice has a detail row.
    jdbcTemplate.update("insert into dortavik_invoicing.entity_loan_detail (entity_identifier,"
        + " loan_id, status, requested_by, requested_at) values ('ri_n_LN-N-1', 'KX-OLD',"
        + " 'SUCCESS', 'a@mail.example', 5)");
    // totalCount 3 counts both invoices and the note. Creation times make LN-INV-2 the newest,
    // then the note, then LN-INV-1, so page 1 of size 2 holds the first two. The note's gstAmount
    // of 18 is 118 − 100.
    mockMvc.perform(post("/loan/filter").param("page", "1").param("size", "2")
        .contentType(MediaType.APPLICATION_JSON)
        .content("{" + RANGE + ",\"clientCodes\":[\"LNC1\"]}").header("Authorization", USER_TOKEN))
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.totalCount").value(3))
        .andExpect(jsonPath("$.data[*].entityNumber", contains("LN-INV-2", "LN-N-1")))
        .andExpect(jsonPath("$.data[1].type").value("NOTE"))
        .andExpect(jsonPath("$.data[1].gstAmount").value(18.0))
        .andExpect(jsonPath("$.data[1].entityLoanStatus").value("SUCCESS"))
        .andExpect(jsonPath("$.data[1].loanId").value("KX-OLD"))
        .andExpect(jsonPath("$.data[0].entityLoanStatus").value("NOT_PRESENT"));
    // Sent without page parameters. NOT_PRESENT combined with the number list leaves only
    // LN-INV-1.
    mockMvc.perform(post("/loan/filter").contentType(MediaType.APPLICATION_JSON)
        .content("{" + RANGE + ",\"clientCodes\":[\"LNC1\"],\"loanStatuses\":[\"NOT_PRESENT\"],"
            + "\"invoiceNumbers\":[\"LN-INV-1\"]}").header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.data[*].entityNumber", contains("LN-INV-1")));
  }

  @Test
  void requestsLoanRecordsItAndAnswersItsStatus() throws Exception {
    // The success mail names the same loan id that is written to the ri_i_LN-INV-1 detail row and
    // to the task.
    requestLoan("\"invoiceNumbers\":[\"LN-INV-1\"]");
    List<String> mails = awaitMails();
    assertEquals(1, mails.size());
    assertTrue(mails.get(0).startsWith("KREDX Loan Request Success loan_id: KX-"), mails.get(0));
    assertTrue(mails.get(0).contains("Invoice#: LN-INV-1"));
    String loanId = jdbcTemplate.queryForObject("select loan_id from"
        + " dortavik_invoicing.entity_loan_detail where entity_identifier = 'ri_i_LN-INV-1'",
        String.class);
    assertTrue(mails.get(0).contains(loanId));
    LoanRequestTask task = taskRepository.findAll().get(0);
    assertEquals(EntityLoanStatus.SUCCESS, task.getStatus());
    assertEquals(loanId, task.getLoanId());
    // The approved_amount of 1180 equals LN-INV-1's total_amount.
    mockMvc.perform(get("/loan/status").param("loanId", loanId).header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response.loan_id").value(loanId))
        .andExpect(jsonPath("$.response.lob_id").value("RECEIVABLES"))
        .andExpect(jsonPath("$.response.approved_amount").value(1180.0));
  }

  @Test
  void mailsFailureWhenKredxRefuses() throws Exception {
    // The zero-amount invoice is refused. The task ends FAILED, with retryCount equal to the retry
    // constant in LoanConstant.
    requestLoan("\"invoiceNumbers\":[\"LN-INV-2\"]");
    List<String> mails = awaitMails();
    assertEquals(1, mails.size());
    assertTrue(mails.get(0).startsWith("KREDX Loan Request Failed\n"));
    LoanRequestTask task = taskRepository.findAll().get(0);
    assertEquals(EntityLoanStatus.FAILED, task.getStatus());
    assertEquals(LoanConstant.KREDX_RETRY_COUNT, task.getRetryCount());
  }

  @Test
  void triggerRefusesProcessingTasksAndUnknownIds() throws Exception {
    // Saves one FAILED task and one PROCESSING task and keeps their generated ids in saving order.
    List<String> ids = taskRepository.saveAll(java.util.Arrays.asList(
        LoanRequestTask.builder().entityType("INVOICE").entityNumber("LN-INV-2")
            .status(EntityLoanStatus.FAILED).requestedBy(REQUESTER).build(),
        LoanRequestTask.builder().entityType("INVOICE").entityNumber("LN-INV-1")
            .status(EntityLoanStatus.PROCESSING).requestedBy(REQUESTER).build()))
        .stream().map(LoanRequestTask::getId).collect(Collectors.toList());
    // A batch that contains a PROCESSING task is refused as a whole: an error message, no
    // response, and no mail even for the FAILED task.
    mockMvc.perform(get("/loan/trigger").param("taskIds", String.join(",", ids))
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.errorMessage", startsWith("Cannot re trigger In Process Tasks")))
        .andExpect(jsonPath("$.response").doesNotExist());
    assertTrue(takeMails(REQUESTER).isEmpty());
    // An unknown task id is answered with Failed rather than an error status.
    mockMvc.perform(get("/loan/trigger").param("taskIds", "no-such-task")
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response").value("Failed"));
    // Re-triggering only the FAILED task succeeds. Because LN-INV-2 still has zero amounts, it
    // produces another failure mail.
    mockMvc.perform(get("/loan/trigger").param("taskIds", ids.get(0))
        .header("Authorization", USER_TOKEN))
        .andExpect(jsonPath("$.response").value("Success"));
    assertTrue(takeMails(REQUESTER).get(0).startsWith("KREDX Loan Request Failed"));
  }
}
