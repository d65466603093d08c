// Stand-in for two hosts the service calls for loans, on one port: the KredX loan API
// (/v2/loan/request checks the API key and the request, assigns and keeps a loan id;
// /v2/loan/status answers a kept loan) and the invoice service's loan endpoints
// (POST and PUT /master/invoice/loan write dortavik_invoicing.entity_loan_detail in MariaDB).
package com.dortavik.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LoanHostsStandIn {

  private final ObjectMapper mapper = new ObjectMapper();

  private final Map<String, JsonNode> loans = new ConcurrentHashMap<>();

  private final AtomicLong nextLoan = new AtomicLong(1);

  private final String apiKey;

  private final String jdbcUrl;

  public LoanHostsStandIn(String apiKey, String jdbcUrl) {
    this.apiKey = apiKey;
    this.jdbcUrl = jdbcUrl;
  }

  public HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/v2/loan/request", exchange -> answer(exchange, this::requestLoan));
    server.createContext("/v2/loan/status", exchange -> answer(exchange, this::loanStatus));
    server.createContext("/master/invoice/loan", exchange -> answer(exchange, this::recordLoan));
    server.start();
    return server;
  }

  private interface Handler {
    int handle(HttpExchange exchange, ObjectNode body) throws Exception;
  }

  private void answer(HttpExchange exchange, Handler handler) throws IOException {
    ObjectNode body = mapper.createObjectNode();
    int status;
    try {
      status = handler.handle(exchange, body);
    } catch (Exception e) {
      status = 500;
      body.put("errorMessage", String.valueOf(e.getMessage()));
    }
    byte[] bytes = mapper.writeValueAsBytes(body);
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private int requestLoan(HttpExchange exchange, ObjectNode body) throws IOException {
    if (!apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
      return error(body, "error", "UNAUTHORIZED", "Invalid API key", 401);
    }
    JsonNode request = mapper.readTree(exchange.getRequestBody());
    JsonNode asset = request.path("assets").path(0);
    if (request.path("unique_request_number").asText().isEmpty()
        || request.path("borrower_id").asText().isEmpty()
        || request.path("loan").path("amount").decimalValue().signum() <= 0
        || asset.path("asset_number").asText().isEmpty()) {
      return error(body, "error", "INVALID_REQUEST", "Incomplete loan request", 400);
    }
    String loanId = "KX-" + nextLoan.getAndIncrement();
    loans.put(loanId, request);
    body.put("unique_response_number", "RS-" + loanId);
    body.put("unique_request_number", request.path("unique_request_number").asText());
    body.put("lob_id", request.path("lob_id").asText());
    body.put("loan_id", loanId);
    body.putObject("loan_status").put("status_code", "PROCESSING")
        .put("status_message", "Loan request received");
    return 200;
  }

  private int loanStatus(HttpExchange exchange, ObjectNode body) {
    if (!apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
      return error(body, "errors", "UNAUTHORIZED", "Invalid API key", 401);
    }
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    JsonNode loan = loans.get(query.getOrDefault("loan_id", ""));
    if (loan == null) {
      return error(body, "errors", "NOT_FOUND", "No such loan", 404);
    }
    body.put("lob_id", query.get("lob_id"));
    body.put("loan_id", query.get("loan_id"));
    body.putObject("loan_status").put("statusCode", "PROCESSING")
        .put("statusMessage", "Loan request received");
    body.put("approved_amount", loan.path("loan").path("amount").decimalValue());
    body.put("outstanding_amount", loan.path("loan").path("amount").decimalValue());
    return 200;
  }

  private int recordLoan(HttpExchange exchange, ObjectNode body) throws Exception {
    JsonNode loan = mapper.readTree(exchange.getRequestBody());
    boolean create = "POST".equals(exchange.getRequestMethod());
    try (Connection connection = DriverManager.getConnection(jdbcUrl, "root", "");
        PreparedStatement statement = connection.prepareStatement(create
            ? "insert into dortavik_invoicing.entity_loan_detail (entity_identifier, loan_id,"
                + " status, asset_url, pod_url, requested_by, requested_at)"
                + " values (?, ?, ?, ?, ?, ?, ?)"
            : "update dortavik_invoicing.entity_loan_detail set loan_id = ?, status = ?,"
                + " record_version_number = record_version_number + 1"
                + " where entity_identifier = ?")) {
      if (create) {
        statement.setString(1, loan.path("entityIdentifier").asText());
        statement.setString(2, loan.path("loanId").asText());
        statement.setString(3, loan.path("status").asText());
        statement.setString(4, loan.path("assetUrl").textValue());
        statement.setString(5, loan.path("podUrl").textValue());
        statement.setString(6, loan.path("requestedBy").asText());
        statement.setLong(7, loan.path("requestedAt").asLong());
      } else {
        statement.setString(1, loan.path("loanId").asText());
        statement.setString(2, loan.path("status").asText());
        statement.setString(3, loan.path("entityIdentifier").asText());
      }
      body.put("response", statement.executeUpdate() + " loan record(s) written");
    }
    return 200;
  }

  private static int error(ObjectNode body, String field, String code, String message,
      int status) {
    body.putArray(field).addObject().put("error_code", code).put("error_message", message)
        .put("message", message);
    return status;
  }

  private static Map<String, String> query(String rawQuery) {
    Map<String, String> values = new HashMap<>();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] parts = pair.split("=", 2);
      values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
          parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
    }
    return values;
  }
}
