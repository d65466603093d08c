/*
 * Sends one mail through Spring's JavaMailSender with the configured sender address, optional cc
 * and bcc lists and an optional file attachment. A failure at any step is logged and reported as
 * false rather than thrown.
 */
package com.dortavik.financereporting.service.impl;

import com.dortavik.financereporting.service.EmailService;

import java.io.File;
import java.util.List;

import javax.mail.internet.MimeMessage;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

/**
 * Sends mail over SMTP; a body is HTML unless isHtmlEmail is false.
 */
@Slf4j
@Service
public class EmailServiceImpl implements EmailService {

  @Autowired
  private JavaMailSender mailSender;

  /**
   * Every mail goes out from this configured address.
   */
  @Value("${finance.mail.from}")
  private String from;

  @Override
  public boolean sendEmail(List<String> toEmails, List<String> ccEmails, List<String> bccEmails,
      String subject, String body, File attachmentFile, Boolean isHtmlEmail) {
    try {
      MimeMessage message = mailSender.createMimeMessage();
      // A multipart message is built only when a file is attached.
      MimeMessageHelper helper = new MimeMessageHelper(message, attachmentFile != null);
      helper.setFrom(from);
      // A null list gives no recipients of that kind; each address is trimmed first. A null entry
      // inside a list throws during trimming and ends in the false return.
      helper.setTo(addresses(toEmails));
      helper.setCc(addresses(ccEmails));
      helper.setBcc(addresses(bccEmails));
      helper.setSubject(subject);
      // A null isHtmlEmail counts as HTML; only an explicit false sends plain text.
      helper.setText(body, !Boolean.FALSE.equals(isHtmlEmail));
      if (attachmentFile != null) {
        helper.addAttachment(attachmentFile.getName(), attachmentFile);
      }
      mailSender.send(message);
      return true;
    } catch (Exception e) {
      // Any exception, whether from address parsing, the attachment or sending, is logged with the
      // subject and recipients and turned into false.
      log.error("Unable to send mail {} to {}", subject, toEmails, e);
      return false;
    }
  }

  private static String[] addresses(List<String> emails) {
    return emails == null ? new String[0] : emails.stream().map(String::trim).toArray(String[]::new);
  }
}
