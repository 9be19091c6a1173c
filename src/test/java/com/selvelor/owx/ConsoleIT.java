/*
 * Drives the admin console against the running server through WebClient, with a fresh client for
 * each session so that cookies and login state stay with one user. The tests cover the
 * failed-login counter, the module menu each user sees, logging out, and the user settings page,
 * whose form edits whichever user was picked with changeUser. The password test changes the shared
 * editor account and puts it back in a finally block, because the other tests log in as editor
 * with the password editor.
 */
package com.selvelor.owx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The admin console: log in, module menu, log out and the user settings. */
public class ConsoleIT {
  /**
   * Console pages are reached under the de_CH path, but the menu links follow each user's own
   * locale, as the editor's en_GB links below show.
   */
  static final String EADMIN = "/owx/eadmin/de_CH/";

  @Test
  public void loginCountsFailedAttempts() throws Exception {
    WebClient wc = new WebClient();
    assertTrue(wc.get(EADMIN + "login.jsp").contains("name=\"username\""));
    // The counter goes up with each failed login on the same client, whether the user name, the
    // password or an empty password is wrong.
    assertTrue(wc.login("admin", "wrong").contains("attempts: 1"));
    assertTrue(wc.login("nobody", "admin").contains("attempts: 2"));
    assertTrue(wc.login("admin", "").contains("attempts: 3"));
    String page = wc.login("admin", "admin");
    // A successful login answers with the frameset that names navi.jsp and workspace.jsp.
    assertTrue(page.contains("navi.jsp") && page.contains("workspace.jsp"));
    assertTrue(wc.get(EADMIN + "workspace.jsp").contains("Welcome, Administrator"));
  }

  @Test
  public void menuShowsTheModulesOfTheUser() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    String navi = wc.get(EADMIN + "navi.jsp");
    // Counts the menu entries: splitting at the marker gives one piece more than there are
    // markers, so 12 links give 13 pieces; a marker at the very end of the page would not be
    // counted, since split drops trailing empty strings.
    assertEquals(12, navi.split("target=\"workspace\"").length - 1);
    assertTrue(navi.contains("<a href=\"/owx/modules/rdjb01/de_CH/rdjb01-eadmin.jsp\" target=\"workspace\">Stellen</a>"));
    assertTrue(navi.contains("<a href=\"/owx/eadmin/de_CH/BaseModule-eadmin.jsp\" target=\"workspace\">Benutzer</a>"));

    WebClient ed = new WebClient();
    ed.login("editor", "editor");
    navi = ed.get(EADMIN + "navi.jsp");
    // The editor sees fewer modules and BaseModule is not among them, so opening it directly is
    // refused below.
    assertEquals(5, navi.split("target=\"workspace\"").length - 1);
    assertTrue(navi.contains("<a href=\"/owx/modules/rdjb01/en_GB/rdjb01-eadmin.jsp\" target=\"workspace\">Jobs</a>"));
    assertFalse(navi.contains("rdln01"));
    assertTrue(ed.get(EADMIN + "BaseModule-eadmin.jsp").contains("This module is not available."));
  }

  @Test
  public void logoutEndsTheSession() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    assertTrue(wc.get(EADMIN + "BaseModule-eadmin.jsp").contains("User settings"));
    assertTrue(wc.get(EADMIN + "logout.jsp").contains("login.jsp"));
    // The client still sends the old session cookie, yet the page now asks for a login.
    assertTrue(wc.get(EADMIN + "BaseModule-eadmin.jsp").contains("Please log in to the console first."));
  }

  @Test
  public void userSettingsNameTheLocalesInThePageLanguage() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    assertTrue(wc.get(EADMIN + "BaseModule-eadmin.jsp").contains(">Deutsch (Schweiz)</option>"));
    WebClient ed = new WebClient();
    ed.login("editor", "editor");
    // The editor opens an English page in a session of its own; the admin's next page must still
    // name the locales in German.
    ed.get("/owx/modules/rdjb01/en_GB/rdjb01-eadmin.jsp");
    assertTrue(wc.get(EADMIN + "BaseModule-eadmin.jsp").contains(">Deutsch (Schweiz)</option>"));
  }

  @Test
  public void userSettingsChangeThePassword() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    String page = wc.get(EADMIN + "BaseModule-eadmin.jsp");
    assertTrue(page.contains("value=\"admin\" selected"));
    // Picks the editor as the user to edit; the page then shows the editor's own locale, en_GB.
    page = wc.post(EADMIN + "BaseModule-eadmin.jsp", "submitValue", "changeUser", "userID", "editor");
    assertTrue(page.contains("value=\"editor\" selected") && page.contains("value=\"en_GB\" selected"));

    page = wc.post(EADMIN + "BaseModule-eadmin.jsp", "submitValue", "ok", "userName", "Editor",
      "userPassword", "", "userEMail", "editor@localhost.localdomain", "userLocale", "en_GB");
    assertTrue(page.contains("Please fill in every field."));
    page = wc.post(EADMIN + "BaseModule-eadmin.jsp", "submitValue", "ok", "userName", "Editor",
      "userPassword", "secret", "userEMail", "editor-at-localhost", "userLocale", "en_GB");
    assertTrue(page.contains("The e-mail address is not valid."));
    // Neither refused save changed the password, so editor still logs in with the old one.
    assertTrue(new WebClient().login("editor", "editor").contains("navi.jsp"));

    try {
      page = wc.post(EADMIN + "BaseModule-eadmin.jsp", "submitValue", "ok", "userName", "Editor",
        "userPassword", "secret", "userEMail", "editor@localhost.localdomain", "userLocale", "en_GB");
      assertTrue(page.contains("Saved."));
      assertTrue(new WebClient().login("editor", "secret").contains("navi.jsp"));
      // A fresh client starts its own count, so the old password gives attempts: 1.
      assertTrue(new WebClient().login("editor", "editor").contains("attempts: 1"));
    } finally {
      wc.post(EADMIN + "BaseModule-eadmin.jsp", "submitValue", "ok", "userName", "Editor",
        "userPassword", "editor", "userEMail", "editor@localhost.localdomain", "userLocale", "en_GB");
    }
    // Confirms that the restore in the finally block worked.
    assertTrue(new WebClient().login("editor", "editor").contains("navi.jsp"));
  }
}
