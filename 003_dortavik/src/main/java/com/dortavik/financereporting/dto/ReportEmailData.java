/*
 * Mutable Lombok @Data holder for one report email: header and report content, subject, body, an
 * empty-report flag, and To, Cc and Bcc recipient lists.
 */
package com.dortavik.financereporting.dto;

import java.util.List;
import lombok.Data;

@Data
public class ReportEmailData {

  private String headerData;
  private String reportData;
  private String emailSubject;
  private String emailBody;
  private boolean emptyReport;
  private List<String> emailRecipients;
  private List<String> emailCcRecipients;
  private List<String> emailBccRecipients;
}
