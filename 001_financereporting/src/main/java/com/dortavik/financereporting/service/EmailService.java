package com.dortavik.financereporting.service;

import java.io.File;
import java.util.List;

/**
 * Failure is reported through the boolean result, so callers must check it rather than assume
 * delivery. isHtmlEmail is a boxed Boolean and may be null.
 */
public interface EmailService {

    /**
     * Sends an email with the specified parameters, supporting HTML and plain text content.
     *
     * @param toEmails List of recipient email addresses.
     * @param ccEmails List of CC email addresses.
     * @param bccEmails List of BCC email addresses.
     * @param subject The subject of the email.
     * @param body The body content of the email.
     * @param attachmentFile The file to be attached to the email (can be null).
     * @param isHtmlEmail Boolean indicating whether the email content is HTML.
     * @return true if the email was sent successfully, false otherwise.
     */
    boolean sendEmail(List<String> toEmails, List<String> ccEmails, List<String> bccEmails,
                      String subject, String body, File attachmentFile, Boolean isHtmlEmail);
}
