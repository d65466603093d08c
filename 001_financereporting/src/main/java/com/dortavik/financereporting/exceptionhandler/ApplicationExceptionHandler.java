/*
 * Turns exceptions escaping web controllers into Response bodies that carry an app error code and
 * a message. ApplicationException maps to 400 with its own code and message, and
 * AccessDeniedException maps to 401. PersistenceException maps to 500 with either the constraint
 * violation message or a fixed text. Any other exception gets 500 with a generic message. Handlers
 * build their bodies through buildResponse.
 */
package com.dortavik.financereporting.exceptionhandler;

import com.dortavik.financereporting.dto.response.Response;
import com.dortavik.financereporting.exceptions.ApplicationException;

import javax.persistence.PersistenceException;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@Slf4j
@ControllerAdvice
public class ApplicationExceptionHandler extends ResponseEntityExceptionHandler {

  /**
   * Uses the exception's own app error code and message, so callers control what the client sees.
   */
  @ExceptionHandler({ApplicationException.class})
  protected ResponseEntity<Response> handleApplicationException(ApplicationException ex,
      WebRequest request) {

    log.error("ApplicationException occurred - {}", ex);
    return new ResponseEntity<>(
        buildResponse(ex.getAppErrorCode(), ex.getAppErrorMessage()),
        HttpStatus.BAD_REQUEST);
  }

  @ExceptionHandler(AccessDeniedException.class)
  protected ResponseEntity<Response> handleAccessDeniedException(AccessDeniedException ex,
      WebRequest request) {

    log.error("AccessDeniedException occurred - {}", ex);
    // The body's app error code is 401, matching the HTTP status.
    return new ResponseEntity<>(
        buildResponse(401, ex.getMessage()), HttpStatus.UNAUTHORIZED);
  }

  @ExceptionHandler({PersistenceException.class})
  protected ResponseEntity<Response> handleSqlException(RuntimeException ex, WebRequest request) {
    String message = null;
    // Looks two causes deep, where a MySQL constraint violation is expected under the persistence
    // exception. Only then is the driver's message returned, and that branch does not log.
    // Anything else is logged and answered with "Failed to save".
    if (ex.getCause() != null
        && ex.getCause().getCause() != null
        && ex.getCause()
        .getCause() instanceof com.mysql.jdbc.exceptions.jdbc4.MySQLIntegrityConstraintViolationException) {
      com.mysql.jdbc.exceptions.jdbc4.MySQLIntegrityConstraintViolationException exception =
          (com.mysql.jdbc.exceptions.jdbc4.MySQLIntegrityConstraintViolationException) ex.getCause()
              .getCause();
      message = exception.getMessage();
    } else {
      log.error("Sql Exception occoured - {}", ex);
      message = "Failed to save";
    }
    return new ResponseEntity<>(buildResponse(500, message),
        HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * Catch-all for exceptions without a more specific handler. Spring picks the closest match in
   * the exception hierarchy, so the handlers above take precedence.
   */
  @ExceptionHandler({Exception.class})
  protected ResponseEntity<Response> handleUnknownException(Exception ex, WebRequest request) {

    log.error("Exception occurred - {}", ex);
    return new ResponseEntity<>(buildResponse(500, "Something went wrong!"),
        HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * Shared by every handler so the error body always has the same two fields.
   */
  private Response buildResponse(Integer errorCode, String errorMessage){
    return Response.builder()
        .appErrorCode(errorCode)
        .errorMessage(errorMessage)
        .build();
  }
}
