/*
 * Integration tests for the support module, which turns console form posts into mails. A
 * MailCatcher collects them, started once before the tests and stopped after them. Each test tags
 * its message with a nanoTime token so that mails.find picks out its own. Refused posts must send
 * nothing, and sent ones are checked for recipient, sender, subject and body.
 */
package com.selvelor.owx.modules.rdsu01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;
import com.selvelor.owx.base.apiSMTP.MailCatcher;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Support requests and complaints from the console; mails go to a listener on port 25. */
public class SupportFormIT {
  /**
   * Static, so that one listener serves both tests between startListener and stopListener.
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

  @Test
  public void userSendsASupportRequest() throws Exception {
    String page = "/owx/modules/rdsu01/de_CH/rdsu01-eadmin.jsp";
    String token = "su" + System.nanoTime();
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    // The user agent set here must come back in the form's hidden theBrowser field.
    wc.setUserAgent("OWX-Test/1.0");
    String form = wc.get(page);
    assertTrue(form.contains("<h1>Support request</h1>") && form.contains("name=\"theBrowser\" value=\"OWX-Test/1.0\""));
    assertTrue(wc.post(page, "fieldSubject", "", "areaMessage", token, "theBrowser", "OWX-Test/1.0", "btnSubmit", "Send")
      .contains("Please fill in every field."));
    assertNull(mails.find(token));
    // The error belongs only to the refused post, so a fresh GET shows a clean form.
    assertFalse(wc.get(page).contains("Please fill in every field."));

    assertTrue(wc.post(page, "fieldSubject", "Drucker ärgert " + token, "areaMessage", "Öffnen geht nicht",
      "theBrowser", "OWX-Test/1.0", "btnSubmit", "Send").contains("Your message has been sent."));
    MimeMessage m = mails.find(token);
    assertEquals("request@localhost.localdomain", m.getAllRecipients()[0].toString());
    assertEquals("rdsu01@localhost", m.getFrom()[0].toString());
    assertEquals("Drucker ärgert " + token, m.getSubject());
    String body = MailCatcher.body(m);
    // The body starts with the subject after Support:, then the message, then the user's name and
    // locale.
    assertTrue(body, body.startsWith("Support: Drucker ärgert " + token + "\n\nÖffnen geht nicht\n\nUser: Administrator (de_CH)\n"));
    assertTrue(body.contains("Browser: OWX-Test/1.0"));
  }

  @Test
  public void editorSendsComplaints() throws Exception {
    String page = "/owx/modules/rdsu01/en_GB/rdsu01-eadmin.jsp";
    String token = "co" + System.nanoTime();
    WebClient wc = new WebClient();
    wc.login("editor", "editor");
    wc.get(page);
    // toggle=1 switches the page from the support request to the complaint form.
    String form = wc.get(page + "?toggle=1");
    assertTrue(form.contains("<h1>Complaint</h1>") && form.contains("<option>Jobs</option>"));
    form = wc.post(page, "radioSubject", "eadmin", "comboWebSite", "text", "comboEAdmin", "Jobs", "areaMessage", "",
      "theBrowser", "Mozilla", "btnSubmit", "Send");
    assertTrue(form.contains("Please fill in every field.") && form.contains("<option>Jobs</option>"));
    // Each of the next three posts leaves out one choice: the subject radio, the eAdmin module or
    // the website part. Each one is refused.
    assertTrue(wc.post(page, "comboWebSite", "text", "comboEAdmin", "Jobs", "areaMessage", "Ohne Wahl " + token,
      "theBrowser", "Mozilla", "btnSubmit", "Send").contains("Please fill in every field."));
    assertTrue(wc.post(page, "radioSubject", "eadmin", "areaMessage", "Ohne Wahl " + token,
      "theBrowser", "Mozilla", "btnSubmit", "Send").contains("Please fill in every field."));
    assertTrue(wc.post(page, "radioSubject", "website", "areaMessage", "Ohne Wahl " + token,
      "theBrowser", "Mozilla", "btnSubmit", "Send").contains("Please fill in every field."));
    assertNull(mails.find("Ohne Wahl " + token));

    assertTrue(wc.post(page, "radioSubject", "eadmin", "comboWebSite", "text", "comboEAdmin", "Jobs",
      "areaMessage", "Liste lädt nicht " + token, "theBrowser", "Mozilla", "btnSubmit", "Send").contains("Your message has been sent."));
    MimeMessage m = mails.find(token);
    // Choosing eadmin with module Jobs sends the mail to the complaint address and names the
    // module in the subject.
    assertEquals("complaint@localhost.localdomain", m.getAllRecipients()[0].toString());
    assertEquals("Complaint about eAdmin-module Jobs", m.getSubject());
    assertTrue(MailCatcher.body(m).contains("Liste lädt nicht " + token + "\n\nUser: Editor (en_GB)"));

    wc.post(page, "radioSubject", "website", "comboWebSite", "text", "comboEAdmin", "general",
      "areaMessage", "Tippfehler " + token, "theBrowser", "Mozilla", "btnSubmit", "Send");
    m = mails.find("Tippfehler " + token);
    // Choosing website with text sends the mail to the servicetext address instead, with a subject
    // about content.
    assertEquals("servicetext@localhost.localdomain", m.getAllRecipients()[0].toString());
    assertEquals("Complaint about my website's text/content", m.getSubject());
  }
}
