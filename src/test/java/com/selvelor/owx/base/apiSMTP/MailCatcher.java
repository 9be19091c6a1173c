package com.selvelor.owx.base.apiSMTP;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

/**
 * Test helper: an SMTP listener on localhost:25 inside the test JVM that keeps
 * the mails the server sends. Only one test class at a time may own port 25:
 * start it before the class and stop it after.
 */
public class MailCatcher {
  protected Wiser wiser;

  public void start() {
    wiser = Wiser.port(25);
    wiser.start();
  }

  public void stop() {
    wiser.stop();
  }

  /** The last mail whose body holds text, or null. */
  public MimeMessage find(String text) throws Exception {
    List<WiserMessage> mails = wiser.getMessages();
    for(int i = mails.size() - 1; i >= 0; i--) {
      MimeMessage m = new MimeMessage(Session.getInstance(new Properties()),
        new ByteArrayInputStream(mails.get(i).getData()));
      if(body(m).contains(text)) return m;
    }
    return null;
  }

  /** The decoded text of a single part mail, with its line ends as "\n". */
  public static String body(MimeMessage m) throws Exception {
    return ((String)m.getContent()).replace("\r\n", "\n");
  }
}
