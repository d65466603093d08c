package com.dortavik.financereporting;

import com.dortavik.financereporting.app.FinanceReporting;
import com.dortavik.oauth2.resource.config.OAuth2ResourceConfig;

import com.amazonaws.services.s3.AmazonS3;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The whole service as its main method starts it, against the stand-ins of stubs/with-stubs.sh.
 */
@SpringBootTest(classes = {FinanceReporting.class, OAuth2ResourceConfig.class})
@AutoConfigureMockMvc
public abstract class ServiceTest {

  /** Stand-in tokens from application.properties. */
  protected static final String DEV_TOKEN = "Bearer dev-token";
  protected static final String USER_TOKEN = "Bearer user-token";

  @Autowired
  protected MockMvc mockMvc;

  @Autowired
  protected JdbcTemplate jdbcTemplate;

  @Autowired
  protected AmazonS3 s3;

  /** Reads and removes the mails the SMTP replacement holds for the address, as subject + body. */
  protected static List<String> takeMails(String address) throws Exception {
    Store store = Session.getInstance(new Properties()).getStore("pop3");
    try {
      // The address serves as both user name and password.
      store.connect("127.0.0.1", 3110, address, address);
    } catch (javax.mail.AuthenticationFailedException noMailYet) {
      // A failed login is treated as an empty mailbox.
      return new ArrayList<>();
    }
    Folder inbox = store.getFolder("INBOX");
    inbox.open(Folder.READ_WRITE);
    List<String> mails = new ArrayList<>();
    for (Message message : inbox.getMessages()) {
      mails.add(message.getSubject() + "\n" + content(message.getContent()));
      // Flagging each message deleted and closing the folder with expunge means a mail is returned
      // only once.
      message.setFlag(javax.mail.Flags.Flag.DELETED, true);
    }
    inbox.close(true);
    store.close();
    return mails;
  }

  /** Waits up to 30 s for the mails of a report that is built after the request is answered. */
  protected static List<String> awaitMails(String address) throws Exception {
    List<String> mails = takeMails(address);
    // There is one read at once, then at most 60 more, 500 ms apart. If nothing arrives, an empty
    // list is returned.
    for (int i = 0; i < 60 && mails.isEmpty(); i++) {
      Thread.sleep(500);
      mails = takeMails(address);
    }
    return mails;
  }

  private static String content(Object content) throws Exception {
    // Multipart bodies are flattened depth first with their parts joined without separators. Any
    // other content is turned into text with String.valueOf.
    if (content instanceof javax.mail.Multipart) {
      javax.mail.Multipart multipart = (javax.mail.Multipart) content;
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < multipart.getCount(); i++) {
        text.append(content(multipart.getBodyPart(i).getContent()));
      }
      return text.toString();
    }
    return String.valueOf(content);
  }
}
