/*
 * Lists invoices and notes with any loan record they have, queues loan requests for them, and runs
 * each request against the loan API. getEntityDetails and requestLoan share entityQuery, a native
 * union of an invoice part and a note part built from the filter. requestLoan saves one
 * LoanRequestTask per matching row and submits it to an executor, which calls back into
 * executeTask. executeTask builds the request from the entity and its consignments and retries a
 * bounded number of times. On success it records the loan through the invoicing client, then mails
 * the requester either way and saves the final task state.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.finance.dto.kredx.request.LoanRequestDTO;
import com.dortavik.finance.dto.kredx.response.LoanResponseDTO;
import com.dortavik.finance.dto.kredx.response.LoanStatusResponse;
import com.dortavik.financereporting.async.AsyncLoanRequestService;
import com.dortavik.financereporting.client.InvoiceServiceClient;
import com.dortavik.financereporting.client.KredxClient;
import com.dortavik.financereporting.concurrent.ContextAwareExecutor;
import com.dortavik.financereporting.concurrent.ContextAwareExecutorFactory;
import com.dortavik.financereporting.constants.LoanConstant;
import com.dortavik.financereporting.context.UserContext;
import com.dortavik.financereporting.dto.request.LoanFilterRequestDTO;
import com.dortavik.financereporting.dto.response.LoanFilterResponseDTO;
import com.dortavik.financereporting.dto.response.PaginatedResponse;
import com.dortavik.financereporting.entity.mongo.write.LoanRequestTask;
import com.dortavik.financereporting.entity.mysql.read.invoicing.EntityLoanDetail;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Invoice;
import com.dortavik.financereporting.entity.mysql.read.invoicing.Note;
import com.dortavik.financereporting.enums.ServiceType;
import com.dortavik.financereporting.repository.mongo.write.LoanRequestTaskRepository;
import com.dortavik.financereporting.service.EmailService;
import com.dortavik.financereporting.service.IS3Service;
import com.dortavik.financereporting.service.LoanService;
import com.dortavik.financereporting.utils.CommonUtils;
import com.dortavik.financereporting.utils.DsrConstants;
import com.dortavik.invoicing.dtos.EntityLoanUpdateDTO;
import com.dortavik.invoicing.dtos.EntityLoanWrapper;
import com.dortavik.invoicing.enums.EntityLoanStatus;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class LoanServiceImpl implements LoanService {

  /**
   * The shared tail columns and schema prefix; the next text must start with a table name. Result
   * indexes: 0 client name, 1 entity number, 2 created at, 3 base amount, 4 total amount, 5 entity
   * type, 6 service type, 7 loan status, 8 loan id, 9 requested by, 10 requested at. rows() and
   * requestLoan rely on this order.
   */
  private static final String ENTITY_COLUMNS = ", eld.status, eld.loan_id, eld.requested_by,"
      + " eld.requested_at from dortavik_invoicing.";

  /**
   * The left join keeps invoices without a loan record, whose loan columns come back null. The
   * joined identifier is built as the prefix, an underscore and the number, the same form
   * executeTask uses. The text ends inside the where clause, so conditions() can append "and"
   * terms.
   */
  private static final String INVOICE_QUERY = "select i.client_entity_name, i.invoice_number as entity_number,"
      + " i.created_at, i.base_amount, i.total_amount, 'INVOICE' as entity_type, i.service_type"
      + ENTITY_COLUMNS + "invoice i left join dortavik_invoicing.entity_loan_detail eld"
      + " on eld.entity_identifier = concat('" + LoanConstant.INVOICE_PREFIX + "_', i.invoice_number)"
      + " where i.created_at between :from and :to";

  /**
   * Notes are inner-joined to their invoice for the client name, so a note without its invoice row
   * is left out.
   */
  private static final String NOTE_QUERY = "select i.client_entity_name, n.note_number as entity_number,"
      + " n.created_at, n.base_amount, n.total_amount, 'NOTE' as entity_type, n.service_type"
      + ENTITY_COLUMNS + "note n join dortavik_invoicing.invoice i on i.id = n.invoice_id"
      + " left join dortavik_invoicing.entity_loan_detail eld"
      + " on eld.entity_identifier = concat('" + LoanConstant.NOTE_PREFIX + "_', n.note_number)"
      + " where n.created_at between :from and :to";

  /**
   * Walks from the invoice's components to their consignment details on the same id, then to the
   * consignment book in the billing schema, ordered by consignment note.
   */
  private static final String CONSIGNMENT_QUERY = "select cb.cnote, cb.origin_city,"
      + " cb.destination_city, cb.booking_timestamp from dortavik_invoicing.invoice_component ic"
      + " join dortavik_invoicing.invoice_consignment_details icd on icd.id = ic.id"
      + " join zoom_billing.consignment_book cb on cb.id = icd.cn_book_id"
      + " where ic.invoice_id = :invoiceId order by cb.cnote";

  @PersistenceContext
  private EntityManager entityManager;

  @Autowired
  private KredxClient kredxClient;

  @Autowired
  private InvoiceServiceClient invoiceServiceClient;

  @Autowired
  private LoanRequestTaskRepository loanRequestTaskRepository;

  @Autowired
  private ContextAwareExecutorFactory executorFactory;

  @Autowired
  private IS3Service s3Service;

  @Autowired
  private EmailService emailService;

  @Value("${kredx.api.key}")
  private String kredxApiKey;

  @Value("${finance.aws.bucket}")
  private String bucketName;

  @Value("${kredx.borrower.id}")
  private String borrowerId;

  @Override
  public PaginatedResponse<LoanFilterResponseDTO> getEntityDetails(
      LoanFilterRequestDTO loanFilterRequestDTO, Integer page, Integer size) {
    // The count wraps the same union as a derived table, so it counts every page.
    Query count = entityQuery("select count(*) from (", loanFilterRequestDTO, ") entities");
    // Pages are 1-based, newest first, with ties broken by entity number.
    List<LoanFilterResponseDTO> rows = rows(entityQuery("select * from (", loanFilterRequestDTO,
        ") entities order by created_at desc, entity_number")
        .setFirstResult((page - 1) * size).setMaxResults(size));
    // The driver's numeric type for the count is read through Number.
    return new PaginatedResponse<>(rows, ((Number) count.getSingleResult()).longValue(), page,
        size);
  }

  @Override
  public String requestLoan(LoanFilterRequestDTO loanFilterRequestDTO) {
    // Not paged: every matching row gets a task.
    Query query = entityQuery("select * from (", loanFilterRequestDTO, ") entities");
    ContextAwareExecutor executor = executorFactory.getExecutor(this.getClass().getName());
    for (Object[] row : (List<Object[]>) query.getResultList()) {
      long now = System.currentTimeMillis();
      // The task is saved with PROCESSING status before it is submitted. The requester is read
      // from the calling thread's user context. A service type that is not a ServiceType name
      // throws here, after earlier rows were already queued.
      LoanRequestTask task = loanRequestTaskRepository.save(LoanRequestTask.builder()
          .entityType((String) row[5]).entityNumber((String) row[1])
          .serviceType(ServiceType.valueOf((String) row[6])).status(EntityLoanStatus.PROCESSING)
          .retryCount(0).requestedBy(UserContext.current().getEmail()).createdAt(now)
          .updatedAt(now).build());
      executor.submit(new AsyncLoanRequestService(task, this));
    }
    // Returns at once; each outcome reaches the requester by mail.
    return LoanConstant.SUCCESS_MESSAGE;
  }

  @Override
  public LoanStatusResponse checkStatus(String loanId, String lobId) {
    // Only the response body is returned.
    return kredxClient.checkStatus(kredxApiKey, lobId, loanId).getBody();
  }

  @Override
  public void executeTask(LoanRequestTask loanRequestTask) {
    // The task is saved as PROCESSING before any remote call.
    loanRequestTask.setStatus(EntityLoanStatus.PROCESSING);
    loanRequestTaskRepository.save(loanRequestTask);
    boolean isInvoice = LoanConstant.INVOICE_TYPE.equals(loanRequestTask.getEntityType());
    // The type is compared with INVOICE_TYPE, and any other value is handled as a note.
    String identifier = (isInvoice ? LoanConstant.INVOICE_PREFIX : LoanConstant.NOTE_PREFIX) + "_"
        + loanRequestTask.getEntityNumber();
    LoanResponseDTO loan = null;
    // Makes at most KREDX_RETRY_COUNT + 1 attempts and stops at the first loan id. The request is
    // rebuilt each time, with a new request id and presigned link, and retryCount holds the last
    // attempt's index.
    for (int attempt = 0; loan == null && attempt <= LoanConstant.KREDX_RETRY_COUNT; attempt++) {
      loanRequestTask.setRetryCount(attempt);
      try {
        LoanRequestDTO request = isInvoice ? invoiceRequest(loanRequestTask, identifier)
            : noteRequest(loanRequestTask, identifier);
        ResponseEntity<LoanResponseDTO> response = kredxClient.sendRequest(kredxApiKey, request);
        // Success needs a 2xx status, a body and a loan id. Otherwise the body's text is kept as
        // the error.
        if (response.getStatusCode().is2xxSuccessful() && response.getBody() != null
            && response.getBody().getLoan_id() != null) {
          loan = response.getBody();
          recordLoan(loanRequestTask, identifier, loan.getLoan_id(),
              request.getAssets().get(0).getAsset_url());
        } else {
          loanRequestTask.setErrorMessage(String.valueOf(response.getBody()));
        }
      } catch (Exception e) {
        log.error("Loan request failed for {}", identifier, e);
        // A failed lookup, request or record step is logged, and the loop moves to its next
        // attempt.
        loanRequestTask.setErrorMessage(e.getMessage());
      }
    }
    String time = CommonUtils.timestampToFormattedString(System.currentTimeMillis(),
        DsrConstants.DATE_TIME_FORMAT);
    if (loan != null) {
      loanRequestTask.setStatus(EntityLoanStatus.SUCCESS);
      loanRequestTask.setLoanId(loan.getLoan_id());
      // A loan found on a later attempt clears the error left by earlier ones.
      loanRequestTask.setErrorMessage(null);
      mail(loanRequestTask, String.format(LoanConstant.KREDX_SUCCESS_SUBJECT, loan.getLoan_id()),
          String.format(LoanConstant.KREDX_SUCCESS_BODY, time, loanRequestTask.getEntityNumber()));
    } else {
      loanRequestTask.setStatus(EntityLoanStatus.FAILED);
      mail(loanRequestTask, LoanConstant.KREDX_FAILURE_SUBJECT,
          String.format(LoanConstant.KREDX_FAILURE_BODY, time, loanRequestTask.getEntityNumber()));
    }
    // updatedAt is stamped and the task saved once more, after the mail.
    loanRequestTask.setUpdatedAt(System.currentTimeMillis());
    loanRequestTaskRepository.save(loanRequestTask);
  }

  /**
   * Creates the entity's loan record, or moves the one it has to the new loan.
   */
  private void recordLoan(LoanRequestTask task, String identifier, String loanId,
      String assetUrl) {
    // If several records share the identifier, the update path is taken.
    List<EntityLoanDetail> existing = entityManager.createQuery(
        "select e from EntityLoanDetail e where e.entityIdentifier = :identifier",
        EntityLoanDetail.class).setParameter("identifier", identifier).getResultList();
    if (existing.isEmpty()) {
      // A new record starts as PROCESSING with the asset link, the requester and the current time.
      invoiceServiceClient.createEntityLoan(new EntityLoanWrapper(identifier, loanId,
          EntityLoanStatus.PROCESSING, assetUrl, null, task.getRequestedBy(),
          System.currentTimeMillis()), task.getServiceType());
    } else {
      invoiceServiceClient.updateEntityLoan(new EntityLoanUpdateDTO(identifier, loanId,
          EntityLoanStatus.PROCESSING), task.getServiceType());
    }
  }

  private LoanRequestDTO invoiceRequest(LoanRequestTask task, String identifier) {
    // getSingleResult throws when no invoice, or more than one, has the number; executeTask counts
    // that as a failed attempt.
    Invoice invoice = entityManager.createQuery(
        "select i from Invoice i where i.invoiceNumber = :number", Invoice.class)
        .setParameter("number", task.getEntityNumber()).getSingleResult();
    LoanRequestDTO.Asset asset = asset(invoice.getInvoiceNumber(), invoice.getCreatedAt(),
        invoice.getDueDate(), invoice.getClientCode(), invoice.getBaseAmount(),
        invoice.getTotalAmount(), invoice.getUrl());
    asset.setAdditional_info(consignments(invoice.getId()));
    return loanRequest(identifier, invoice.getTotalAmount(), invoice.getClientCode(), asset);
  }

  private LoanRequestDTO noteRequest(LoanRequestTask task, String identifier) {
    Note note = entityManager.createQuery("select n from Note n where n.noteNumber = :number",
        Note.class).setParameter("number", task.getEntityNumber()).getSingleResult();
    // Notes pass no due date, so asset() derives one. The document comes from the annexure link,
    // and the consignments from the note's invoice.
    LoanRequestDTO.Asset asset = asset(note.getNoteNumber(), note.getCreatedAt(), null,
        note.getClientCode(), note.getBaseAmount(), note.getTotalAmount(), note.getAnnexureUrl());
    asset.setAdditional_info(consignments(note.getInvoiceId()));
    return loanRequest(identifier, note.getTotalAmount(), note.getClientCode(), asset);
  }

  private LoanRequestDTO loanRequest(String identifier, BigDecimal amount, String clientCode,
      LoanRequestDTO.Asset asset) {
    LoanRequestDTO.Loan loan = new LoanRequestDTO.Loan(LoanConstant.KREDX_TYPE, amount, clientCode,
        LoanConstant.KREDX_TENURE_DAYS);
    // The request id appends the current millis to the identifier, so each attempt sends a
    // distinct id. Exactly one asset is sent.
    return new LoanRequestDTO(identifier + "_" + System.currentTimeMillis(),
        LoanConstant.KREDX_LOB_ID, borrowerId, loan, Collections.singletonList(asset));
  }

  /**
   * The document is the file of the entity's link in the invoicing folder of the bucket, shared
   * through a presigned link.
   */
  private LoanRequestDTO.Asset asset(String number, Date createdAt, Date dueDate,
      String clientCode, BigDecimal baseAmount, BigDecimal totalAmount, String documentUrl) {
    // The file name is the text after the last slash, so ".../x/INV1.pdf" gives "INV1.pdf" and a
    // link with no slash is used whole. A null link gives the number plus ".pdf".
    String document = documentUrl == null ? number + ".pdf"
        : documentUrl.substring(documentUrl.lastIndexOf('/') + 1);
    String assetUrl = s3Service.getPreSignedUrl(bucketName,
        LoanConstant.INVOICE_DOCUMENT_FOLDER + "/" + document,
        new Date(System.currentTimeMillis() + LoanConstant.S3_LINK_EXPIRY_SECONDS * 1000));
    // Without a due date, due is the creation time plus KREDX_TENURE_DAYS days.
    Date due = dueDate != null ? dueDate
        : new Date(createdAt.getTime() + LoanConstant.KREDX_TENURE_DAYS * DsrConstants.MILLIS_IN_A_DAY);
    // The tax amount is total minus base: a total of 1180 on a base of 1000 gives 180.
    return new LoanRequestDTO.Asset(LoanConstant.KREDX_ASSET_TYPE, number, kredxDate(createdAt),
        borrowerId, clientCode, kredxDate(due), baseAmount, totalAmount.subtract(baseAmount),
        assetUrl, new ArrayList<>());
  }

  /**
   * The consignments billed on the invoice, each as a map of its details.
   */
  private List<Map<String, String>> consignments(Long invoiceId) {
    List<Object[]> rows = entityManager.createNativeQuery(CONSIGNMENT_QUERY)
        .setParameter("invoiceId", invoiceId).getResultList();
    return rows.stream().map(row -> {
      Map<String, String> info = new HashMap<>();
      info.put("type", LoanConstant.CONSIGNMENT_TYPE);
      info.put(LoanConstant.CNOTE, (String) row[0]);
      info.put(LoanConstant.ORIGIN_CITY, (String) row[1]);
      info.put(LoanConstant.DESTINATION_CITY, (String) row[2]);
      // String.valueOf turns a null booking time into "null".
      info.put(LoanConstant.BOOKING_TIMESTAMP, String.valueOf(row[3]));
      return info;
    }).collect(Collectors.toList());
  }

  private static String kredxDate(Date date) {
    return CommonUtils.getDateStringInFormat(date, LoanConstant.KREDX_DATE_FORMAT);
  }

  private void mail(LoanRequestTask task, String subject, String body) {
    // The requester gets the mail with a fixed bcc address, as HTML and with no attachment. A
    // false result from sendEmail does not change the task.
    emailService.sendEmail(Collections.singletonList(task.getRequestedBy()),
        Collections.emptyList(), Collections.singletonList(LoanConstant.BCC_COMPASS), subject, body,
        null, true);
  }

  /**
   * The invoices and notes the filter selects, as invoiceQuery() and noteQuery() decide, each with
   * its loan record if it has one.
   */
  private Query entityQuery(String prefix, LoanFilterRequestDTO filter, String suffix) {
    // Includes the invoice part, the note part or both, joined with union all, as the filter asks.
    List<String> parts = new ArrayList<>();
    if (filter.invoiceQuery()) {
      parts.add(conditions(INVOICE_QUERY, "i", "i.invoice_number", filter.getInvoiceNumbers(),
          filter));
    }
    if (filter.noteQuery()) {
      parts.add(conditions(NOTE_QUERY, "n", "n.note_number", filter.getNoteNumbers(), filter));
    }
    Query query = entityManager.createNativeQuery(prefix + String.join(" union all ", parts)
        + suffix);
    query.setParameter("from", new Timestamp(filter.getFrom()));
    query.setParameter("to", new Timestamp(filter.getTo()));
    // bind sets a list only when it is non-empty and its name occurs in the SQL. Number lists, for
    // example, appear only in the part they belong to, and setting an undeclared parameter would
    // throw.
    bind(query, "serviceTypes", filter.fetchServiceTypeString());
    bind(query, "clientCodes", filter.getClientCodes());
    bind(query, "invoiceNumbers", filter.getInvoiceNumbers());
    bind(query, "noteNumbers", filter.getNoteNumbers());
    bind(query, "loanStatuses", filter.fetchLoanStatusAsString());
    return query;
  }

  private static String conditions(String query, String alias, String numberColumn,
      List<String> numbers, LoanFilterRequestDTO filter) {
    StringBuilder sql = new StringBuilder(query);
    if (CollectionUtils.isNotEmpty(filter.getServiceTypes())) {
      sql.append(" and ").append(alias).append(".service_type in (:serviceTypes)");
    }
    if (CollectionUtils.isNotEmpty(filter.getClientCodes())) {
      sql.append(" and ").append(alias).append(".client_code in (:clientCodes)");
    }
    if (CollectionUtils.isNotEmpty(numbers)) {
      // The "i" alias selects the invoiceNumbers parameter; any other alias selects noteNumbers.
      sql.append(" and ").append(numberColumn).append(" in (:")
          .append("i".equals(alias) ? "invoiceNumbers" : "noteNumbers").append(")");
    }
    if (CollectionUtils.isNotEmpty(filter.getLoanStatuses())) {
      // An entity with no loan record matches the status NOT_PRESENT.
      sql.append(" and coalesce(eld.status, 'NOT_PRESENT') in (:loanStatuses)");
    }
    return sql.toString();
  }

  private static void bind(Query query, String name, List<String> values) {
    if (CollectionUtils.isNotEmpty(values) && query.getParameters().stream()
        .anyMatch(parameter -> name.equals(parameter.getName()))) {
      query.setParameter(name, values);
    }
  }

  private static List<LoanFilterResponseDTO> rows(Query query) {
    List<Object[]> rows = query.getResultList();
    // Indexes follow ENTITY_COLUMNS. Status (7) comes before entity type (5) in the constructor,
    // and requested_at (10) arrives as BigInteger and is turned into a long.
    return rows.stream().map(row -> new LoanFilterResponseDTO((String) row[0], (String) row[1],
        (Date) row[2], (BigDecimal) row[3], (BigDecimal) row[4], (String) row[7], (String) row[5],
        (String) row[8], (String) row[9],
        row[10] == null ? null : ((BigInteger) row[10]).longValue()))
        .collect(Collectors.toList());
  }
}
