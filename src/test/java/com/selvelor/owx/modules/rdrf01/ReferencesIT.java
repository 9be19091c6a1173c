/*
 * Integration tests for the reference module over HTTP. Each test saves a reference through the
 * admin form, finds its id by its de_CH text with idOf, checks pages and the rdrf01List and
 * rdrf01Items tables, and deletes its rows in a finally block. A reference has one status switch,
 * a date and a text per locale.
 */
package com.selvelor.owx.modules.rdrf01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.Test;

/** References: the admin list and its switch, the form in both locales, the public list. */
public class ReferencesIT {
  static final String ADMIN = "/owx/modules/rdrf01/de_CH/";

  /** A logged-in admin client. */
  static WebClient admin() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    return wc;
  }

  /** Posts the form for a new reference dated 15.12.26; extra fields override. */
  static String save(WebClient wc, String text, String... extra) throws Exception {
    // Base is nine pairs, with the first picture slot set to r.gif. The en_GB text is the de_CH
    // text plus EN but stays empty for an empty text, so save(wc, "") leaves both locales blank.
    String[] base = { "id", "-1", "btnSubmit", "ok", "entryDate", "15.12.26", "pic1_url", "/owx/pics/r.gif",
      "pic2_url", "", "pic3_url", "", "entryText_Lde_CH", text, "entryText_Len_GB", text.length() > 0 ? text + "EN" : "" };
    String[] all = new String[base.length + extra.length];
    // Extra pairs go first, ahead of any base pair with the same name.
    System.arraycopy(extra, 0, all, 0, extra.length);
    System.arraycopy(base, 0, all, extra.length, base.length);
    wc.get(ADMIN + "rdrf01-eadmin-form.jsp");
    return wc.post(ADMIN + "rdrf01-eadmin-form.jsp", all);
  }

  static String idOf(String text) throws Exception {
    return WebClient.dbValue("SELECT listID FROM rdrf01Items WHERE textMsg = '" + text + "'");
  }

  static void delete(String id) throws Exception {
    WebClient.dbUpdate("DELETE FROM rdrf01Items WHERE listID = " + id);
    WebClient.dbUpdate("DELETE FROM rdrf01List WHERE theID = " + id);
  }

  @Test
  public void listSwitchesTheStatusAndDeletes() throws Exception {
    // Without a login the list only asks the visitor to log in.
    assertTrue(new WebClient().get(ADMIN + "rdrf01-eadmin-list.jsp").contains("Please log in to the console first."));
    WebClient wc = admin();
    String text = "List" + System.nanoTime();
    String page = save(wc, text);
    String id = idOf(text);
    try {
      // The list row shows the date, the text and an on link whose target disables this entry.
      assertTrue(page.contains("<tr><td>15.12.26</td><td>" + text + "</td>\n<td>on <a href=\"rdrf01-eadmin-list.jsp?disableEntryID=" + id));
      // A switch as the session's first list request is done too.
      assertTrue(admin().get(ADMIN + "rdrf01-eadmin-list.jsp?disableEntryID=" + id).contains("off <a href=\"rdrf01-eadmin-list.jsp?enableEntryID=" + id));
      assertEquals("0", WebClient.dbValue("SELECT status FROM rdrf01List WHERE theID = " + id));
      // Re-enabling from the first session works even though another session did the disable.
      wc.get(ADMIN + "rdrf01-eadmin-list.jsp?enableEntryID=" + id);
      assertEquals("1", WebClient.dbValue("SELECT status FROM rdrf01List WHERE theID = " + id));
      assertTrue(wc.get(ADMIN + "rdrf01-eadmin.jsp").contains("rdrf01-eadmin-form.jsp?id=" + id));
      assertFalse(wc.get(ADMIN + "rdrf01-eadmin-list.jsp?deleteEntryID=" + id).contains(text));
      assertNull(WebClient.dbValue("SELECT status FROM rdrf01List WHERE theID = " + id));
    } finally {
      delete(id);
    }
  }

  @Test
  public void formRejectsBadInputAndSavesBothLocales() throws Exception {
    String pic = "pic" + System.nanoTime();
    WebClient.addPicture("/owx/pics/" + pic + ".gif", pic);
    String text = "Form" + System.nanoTime();
    String id = null;
    try {
      WebClient wc = admin();
      assertTrue(save(wc, "").contains("Please enter a text in at least one language."));
      // A date with slashes is refused and echoed back exactly as posted.
      String page = save(wc, text, "entryDate", "15/12/2026");
      assertTrue(page.contains("The date is not valid.") && page.contains("value=\"15/12/2026\""));

      page = save(wc, text, "pic3_url", "/owx/pics/" + pic + ".gif");
      assertTrue(page.contains("<h1>References</h1>") && page.contains(text));
      id = idOf(text);
      assertEquals(text + "EN", WebClient.dbValue("SELECT textMsg FROM rdrf01Items WHERE listID = " + id + " AND localeLng = 'en_GB'"));
      // Picture slots are joined by [: r.gif, an empty second slot and the new picture give
      // r.gif[[path.
      assertEquals("/owx/pics/r.gif[[/owx/pics/" + pic + ".gif", WebClient.dbValue("SELECT picURL FROM rdrf01List WHERE theID = " + id));

      // Another session on an en_GB page leaves the form in the module locale.
      admin().get("/owx/modules/rdrf01/en_GB/rdrf01-eadmin-list.jsp");
      page = wc.get(ADMIN + "rdrf01-eadmin-form.jsp?id=" + id);
      assertTrue(page.contains("name=\"entryDate\" value=\"15.12.26\"") && page.contains(pic + ".gif\" selected>"));
      assertTrue(page.contains("<textarea name=\"entryText_Len_GB\">" + text + "EN</textarea>"));
      // The new date 14.12.26 is stored in the created column at midnight, 2026-12-14 00:00:00.
      wc.post(ADMIN + "rdrf01-eadmin-form.jsp", "id", id, "btnSubmit", "ok", "entryDate", "14.12.26",
        "entryText_Lde_CH", text, "entryText_Len_GB", text + "GB");
      assertEquals(text + "GB", WebClient.dbValue("SELECT textMsg FROM rdrf01Items WHERE listID = " + id + " AND localeLng = 'en_GB'"));
      assertEquals("2026-12-14 00:00:00", WebClient.dbValue("SELECT created FROM rdrf01List WHERE theID = " + id));
    } finally {
      if(id != null) delete(id);
      WebClient.removePicture("/owx/pics/" + pic + ".gif");
    }
  }

  @Test
  public void publicListShowsEnabledReferencesInThePageLanguage() throws Exception {
    WebClient wc = admin();
    String text = "Pub" + System.nanoTime();
    // Blanking the en_GB text keeps the reference off the en_GB public page.
    save(wc, text, "entryText_Len_GB", "");
    String id = idOf(text);
    try {
      String page = new WebClient().get("/modules/rdrf01/de_CH/rdrf01-pub.jsp");
      // The expected de_CH markup is a date heading, the text paragraph, an empty line and the
      // first picture.
      assertTrue(page.contains("<h2>15.12.26</h2>\n<p>" + text + "</p>\n\n<img src=\"/owx/pics/r.gif\" alt=\"\">"));
      assertFalse(new WebClient().get("/modules/rdrf01/en_GB/rdrf01-pub.jsp").contains(text));
      // Disabling the entry removes it from the public page.
      wc.get(ADMIN + "rdrf01-eadmin-list.jsp?disableEntryID=" + id);
      assertFalse(new WebClient().get("/modules/rdrf01/de_CH/rdrf01-pub.jsp").contains(text));
    } finally {
      delete(id);
    }
  }
}
