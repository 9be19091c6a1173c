/*
 * Sends the contact form as a visitor, renders the mail body pages directly, and changes the
 * recipient and the format on the admin page. Each sent mail is read back from a MailCatcher on
 * port 25. The tests tag their input with System.nanoTime, so that find picks this run's mail and
 * no earlier one. The admin test writes the module's properties file and restores the default
 * recipient and text format in a finally block, because visitorSendsTheContactForm expects them.
 */
package com.selvelor.owx.modules.rdef01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;
import com.selvelor.owx.base.apiSMTP.MailCatcher;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The contact form, its mail body pages and its admin settings; mails go to a listener on port 25. */
public class ContactFormIT {
  static final String PUB = "/modules/rdef01/de_CH/rdef01-pub.jsp";
  static final String ADMIN = "/owx/modules/rdef01/de_CH/rdef01-eadmin.jsp";
  /**
   * Shared by all tests of the class, so port 25 is held from before the first test until after
   * the last.
   */
  static MailCatcher mails = new MailCatcher();

  @BeforeClass
  public static void startListener() {
    mails.start();
  }

  @AfterClass
  public static void stopListener() {
    mails.stop();
  }

  /**
   * Sends the form with a fixed company; the caller chooses the name, phone, e-mail and remarks so
   * that each validation rule can be hit.
   */
  static String send(WebClient wc, String name, String phone, String email, String remarks) throws Exception {
    return wc.post(PUB, "efName", name, "efFirma", "Bäckerei Zürich", "efPhone", phone, "efEMail", email,
      "efRemarks", remarks, "subject", "Contact form", "btnSubmit", "Send");
  }

  @Test
  public void visitorSendsTheContactForm() throws Exception {
    String token = "ef" + System.nanoTime();
    WebClient wc = new WebClient();
    assertTrue(wc.get(PUB).contains("goes to contact@localhost.localdomain"));
    // A name is required; an e-mail address without a name is refused.
    String page = send(wc, "", "", "jm@example.ch", token);
    assertTrue(page.contains("Please give your name and a phone number or an e-mail address."));
    // A name without a phone number or an e-mail address is refused too.
    assertTrue(send(wc, "Jürg Müller", "", "", token).contains("Please give your name"));
    page = send(wc, "Jürg Müller", "", "jm-at-example", token);
    assertTrue(page.contains("The e-mail address is not valid."));
    // A refused form keeps what was typed.
    assertTrue(page.contains("value=\"Jürg Müller\"") && page.contains("value=\"jm-at-example\""));
    // None of the refused attempts sent a mail.
    assertNull(mails.find(token));

    // A phone number alone, without an e-mail address, is enough.
    assertTrue(send(wc, "Jürg Müller", "044 123 45 67", "", "Grüezi " + token).contains("Your message has been sent."));
    MimeMessage m = mails.find(token);
    assertEquals("contact@localhost.localdomain", m.getAllRecipients()[0].toString());
    assertEquals("Contact form", m.getSubject());
    assertTrue(m.getContentType().startsWith("text/plain"));
    String body = MailCatcher.body(m);
    // MailCatcher.body turns CRLF into \n, so the fields can be matched line by line; the body
    // itself is the failure message.
    assertTrue(body, body.contains("Name: Jürg Müller\nCompany: Bäckerei Zürich\nPhone: 044 123 45 67\n"));
    assertTrue(body.contains("Grüezi " + token) && body.contains("Remote IP: 127.0.0.1"));
  }

  @Test
  public void mailBodyPagesNeedNoLogin() throws Exception {
    WebClient wc = new WebClient();
    // Fetched by a client that never logged in; WebClient.form URL-encodes the values as UTF-8, so
    // the umlauts arrive intact.
    String page = wc.get("/jbin/modules/rdef01/en_GB/EMailFormatterHtml.jsp?" + WebClient.form(
      "efName", "Jürg", "efFirma", "Öl AG", "efTelefon", "044", "efEMail", "j@example.ch", "efRemarks", "Grüezi",
      "efRemoteIP", "10.0.0.1", "efRemoteHost", "client.example"));
    assertTrue(page.contains("<td>Company</td><td>Öl AG</td>") && page.contains("<pre>Grüezi</pre>"));
    assertTrue(page.contains("<td>Remote host</td><td>client.example</td>"));
    page = wc.get("/jbin/modules/rdsu01/en_GB/EMailFormatterText.jsp?" + WebClient.form(
      "suSubject", "Drucker ärgert", "suMessage", "Öffnen", "suRemoteIP", "10.0.0.1", "suRemoteHost", "client.example",
      "suRemoteBrowser", "Mozilla", "suVHostName", "localhost", "suUserName", "Editor", "suUserLanguage", "en_GB"));
    // The text page starts with the subject line, with blank lines between the subject, the
    // message and the user details.
    assertTrue(page.startsWith("Support: Drucker ärgert\n\nÖffnen\n\nUser: Editor (en_GB)\nVirtual host: localhost\n"));
    assertTrue(page.contains("Remote host: client.example\nBrowser: Mozilla"));
  }

  @Test
  public void adminSetsRecipientAndFormat() throws Exception {
    String token = "sales" + System.nanoTime() + "@example.ch";
    WebClient admin = new WebClient();
    admin.login("admin", "admin");
    assertTrue(admin.get(ADMIN).contains("value=\"contact@localhost.localdomain\""));
    // An empty recipient is refused.
    assertTrue(admin.post(ADMIN, "mailFormTo", "", "notifyType", "html", "btnSubmit", "Save")
      .contains("Please give the recipient's e-mail address."));
    assertTrue(admin.post(ADMIN, "mailFormTo", "sales-at-example", "notifyType", "html", "btnSubmit", "Save")
      .contains("The e-mail address is not valid."));
    // Without notifyType, the empty recipient is still the error that is reported.
    assertTrue(admin.post(ADMIN, "mailFormTo", "", "btnSubmit", "Save").contains("Please give the recipient's e-mail address."));
    String page = admin.post(ADMIN, "mailFormTo", token, "btnSubmit", "Save");
    // A valid recipient without notifyType is not saved.
    assertTrue(page.contains("The settings could not be saved.") && !page.contains("Saved."));
    try {
      assertTrue(admin.post(ADMIN, "mailFormTo", token, "notifyType", "html", "btnSubmit", "Save")
        .contains("Saved. Contact mails go to " + token + " as HTML."));
      // Read as ISO-8859-1, the encoding java.util.Properties uses for byte streams.
      String conf = new String(Files.readAllBytes(Paths.get("target/it-conf/owx-module-rdef01.properties")),
        StandardCharsets.ISO_8859_1);
      assertTrue(conf.contains("modulePropertyMailto=" + token) && conf.contains("modulePropertyMailtype=html"));

      WebClient wc = new WebClient();
      // The public form now names the new recipient, and the mail goes there as HTML.
      assertTrue(wc.get(PUB).contains("goes to " + token));
      send(wc, "Jürg Müller", "", "jm@example.ch", "Grüezi " + token);
      MimeMessage m = mails.find(token);
      assertEquals(token, m.getAllRecipients()[0].toString());
      assertTrue(m.getContentType().startsWith("text/html"));
      assertTrue(MailCatcher.body(m).contains("<td>Name</td><td>Jürg Müller</td>"));
    } finally {
      // Restores the recipient and the text format so that other tests and later runs start from
      // the defaults.
      admin.post(ADMIN, "mailFormTo", "contact@localhost.localdomain", "notifyType", "text", "btnSubmit", "Save");
    }
  }
}
