/*
 * Integration tests for the job offer module. They drive its admin list, admin form and public
 * page over HTTP with WebClient, then check both the returned HTML and the rdjb01list and
 * rdjb01items tables directly. addJob seeds one list row with a de_CH and an en_GB item row, and
 * deleteJobs removes both tables' rows selected through a condition on the item rows. Each test
 * makes its titles unique with System.nanoTime and cleans up in a finally block, so a failed
 * assertion still leaves no rows behind.
 */
package com.selvelor.owx.modules.rdjb01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.Test;

/** Job offers: the admin list and form (as editor, en_GB), and the public list. */
public class JobsIT {
  /**
   * Admin base path in the en_GB locale, where dates are written day/month/two-digit year with
   * slashes.
   */
  static final String ADMIN = "/owx/modules/rdjb01/en_GB/";

  /** Stores an offer with its two titles and texts straight in the database; returns its ID. */
  static String addJob(int status, String title, String textDE, String textEN) throws Exception {
    String id = WebClient.dbValue("insert into rdjb01list (created, hiredate, status) values ('2026-02-01', '2026-03-01', "
      + status + ") returning theid");
    WebClient.dbUpdate("insert into rdjb01items (listid, localelng, title, textmsg) values (" + id + ", 'de_CH', '" + title
      + " de', '" + textDE + "'), (" + id + ", 'en_GB', '" + title + " en', '" + textEN + "')");
    return id;
  }

  /**
   * The subquery is evaluated afresh in each statement, so list rows must go first while the item
   * rows still match; deleting items first would leave the list rows with nothing to find them by.
   */
  static void deleteJobs(String where) throws Exception {
    String ids = "(select listid from rdjb01items where " + where + ")";
    WebClient.dbUpdate("delete from rdjb01list where theid in " + ids);
    WebClient.dbUpdate("delete from rdjb01items where listid in " + ids);
  }

  @Test
  public void listSwitchesAndDeletesOffers() throws Exception {
    // Without a login the admin page only asks to log in, checked before any data is made.
    assertTrue(new WebClient().get(ADMIN + "rdjb01-eadmin.jsp").contains("Please log in to the console first."));

    String t = "List job " + System.nanoTime();
    String id = addJob(1, t, "Text", "Text");
    try {
      WebClient ed = new WebClient();
      ed.login("editor", "editor");
      String page = ed.get(ADMIN + "rdjb01-eadmin.jsp");
      // The row shows the created day in en_GB form, the en title, then the status text.
      assertTrue(page.contains("<tr><td>01/02/26</td><td>" + t + " en</td>\n<td>enabled</td>"));
      // Disabling returns the list whose link for this row now offers enabling instead.
      assertTrue(ed.get(ADMIN + "rdjb01-eadmin-list.jsp?disableEntryID=" + id).contains("?enableEntryID=" + id + "\""));
      assertEquals("0", WebClient.dbValue("select status from rdjb01list where theid=" + id));
      ed.get(ADMIN + "rdjb01-eadmin-list.jsp?enableEntryID=" + id);
      assertEquals("1", WebClient.dbValue("select status from rdjb01list where theid=" + id));
      // Deleting takes the offer off the page and removes its item rows; the cleanup in finally
      // then simply matches nothing.
      assertFalse(ed.get(ADMIN + "rdjb01-eadmin-list.jsp?deleteEntryID=" + id).contains(t));
      assertEquals("0", WebClient.dbValue("select count(*) from rdjb01items where listid=" + id));
    } finally {
      deleteJobs("listid=" + id);
    }
  }

  @Test
  public void formChecksAndSavesBothLocales() throws Exception {
    String t = "Form job " + System.nanoTime();
    try {
      WebClient ed = new WebClient();
      ed.login("editor", "editor");
      String form = ADMIN + "rdjb01-eadmin-form.jsp";
      // Form fields are named per locale, as entryText_L followed by the locale code.
      assertTrue(ed.get(form).contains("name=\"entryText_Lde_CH\""));
      // A post with only an English text and no title in either locale is refused.
      assertTrue(ed.post(form, "id", "-1", "entryDate", "01/02/26", "entryHireDate", "", "entryText_Len_GB", "Text",
        "btnSubmit", "ok").contains("Please give a title."));
      // A dotted date is refused here because this en_GB form reads dates with slashes.
      assertTrue(ed.post(form, "id", "-1", "entryDate", "01.02.26", "entryHireDate", "", "entryTitle_Len_GB", t,
        "btnSubmit", "ok").contains("The date is not valid."));
      // A complete post returns the list page with the new row instead of the form.
      assertTrue(ed.post(form, "id", "-1", "entryDate", "01/02/26", "entryHireDate", "01/03/26", "entryTitle_Lde_CH", t + " de",
        "entryText_Lde_CH", "Text de", "entryTitle_Len_GB", t + " en", "entryText_Len_GB", "Text en", "btnSubmit", "ok")
        .contains("<tr><td>01/02/26</td><td>" + t + " en</td>"));
      // The form returns no ID, so it is found through the unique de title.
      String id = WebClient.dbValue("select listid from rdjb01items where title='" + t + " de'");
      // The hire date is stored as a timestamp at midnight of the given day.
      assertEquals("2026-03-01 00:00:00", WebClient.dbValue("select hiredate from rdjb01list where theid=" + id));

      // admin (de_CH) sees it in his locale, and his visit leaves the editor's form in hers
      WebClient wc = new WebClient();
      wc.login("admin", "admin");
      assertTrue(wc.get("/owx/modules/rdjb01/de_CH/rdjb01-eadmin.jsp").contains("<tr><td>01.02.26</td><td>" + t + " de</td>"));
      assertTrue(wc.get("/owx/modules/rdjb01/de_CH/rdjb01-eadmin-form.jsp?id=" + id).contains("Title (Deutsch (Schweiz))"));
      String page = ed.get(form + "?id=" + id);
      assertTrue(page.contains("name=\"entryDate\" value=\"01/02/26\"") && page.contains(">Text de</textarea>"));
      // the form shows the stored hire date, so saving it unchanged keeps it
      assertTrue(page.contains("name=\"entryHireDate\" value=\"01/03/26\""));
      // Posting the real ID updates the same offer: created follows the new entry date while the
      // unchanged hire date stays as stored.
      ed.post(form, "id", id, "entryDate", "02/02/26", "entryHireDate", "01/03/26", "entryTitle_Lde_CH", t + " de",
        "entryText_Lde_CH", "Text de", "entryTitle_Len_GB", t + " en", "entryText_Len_GB", "Text en2", "btnSubmit", "ok");
      assertEquals("Text en2", WebClient.dbValue("select textmsg from rdjb01items where localelng='en_GB' and listid=" + id));
      assertEquals("2026-02-02 00:00:00", WebClient.dbValue("select created from rdjb01list where theid=" + id));
      assertEquals("2026-03-01 00:00:00", WebClient.dbValue("select hiredate from rdjb01list where theid=" + id));
    } finally {
      // Cleanup by title prefix also reaches an offer made through the form whose ID was never
      // read because an assertion failed first.
      deleteJobs("title like '" + t + "%'");
    }
  }

  @Test
  public void publicListShowsEnabledOffersWithAText() throws Exception {
    String t = "Pub job " + System.nanoTime();
    // A is enabled with both texts, B is disabled, C is enabled but has an empty English text.
    addJob(1, t + " A", "Text A", "Text A en");
    addJob(0, t + " B", "Text B", "Text B en");
    addJob(1, t + " C", "Text C", "");
    try {
      // The public page needs no login and lives outside the /owx path.
      String de = new WebClient().get("/modules/rdjb01/de_CH/rdjb01-pub.jsp");
      assertTrue(de.contains("<h2>" + t + " A de</h2>\n<p>Text A</p>\n<p>Date: 01.02.26, hire date: 01.03.26</p>"));
      // C shows in de_CH because its German text is set; B never shows since it is disabled.
      assertTrue(de.contains(t + " C de") && !de.contains(t + " B"));
      String en = new WebClient().get("/modules/rdjb01/en_GB/rdjb01-pub.jsp");
      assertTrue(en.contains("<h2>" + t + " A en</h2>\n<p>Text A en</p>\n<p>Date: 01/02/26, hire date: 01/03/26</p>"));
      // C is left out in en_GB because its English text is empty.
      assertTrue(!en.contains(t + " B") && !en.contains(t + " C"));
    } finally {
      deleteJobs("title like '" + t + "%'");
    }
  }
}
