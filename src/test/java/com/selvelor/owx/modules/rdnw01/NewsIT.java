/*
 * Integration tests for the news module's admin list, admin form and public page, with results
 * checked in rdnw01list and rdnw01items. JUnit creates a fresh instance for each test, so every
 * test has its own client, tag and picture path. cleanUp runs after each test and deletes all rows
 * whose titles start with the tag, then the picture. save builds a full form post from a date, a
 * show window and extra fields, and insert seeds rows directly with a status, a window and picture
 * slots.
 */
package com.selvelor.owx.modules.rdnw01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.After;
import org.junit.Test;

/** The news admin pages (list and switch, form) and the public news page. */
public class NewsIT {
  /**
   * Admin pages in de_CH; the public pages below sit outside /owx and take the locale as the next
   * path part.
   */
  static final String PAGES = "/owx/modules/rdnw01/de_CH/";
  static final String PUB = "/modules/rdnw01/";

  WebClient wc = new WebClient();
  /**
   * Every title starts with this tag, so cleanUp's LIKE also catches entries created through the
   * form.
   */
  String tag = "n" + System.nanoTime();
  String pic = "/owx/pics/" + tag + ".gif";

  @After
  public void cleanUp() throws Exception {
    // The list rows are deleted first while the item rows that the subquery reads still exist.
    String ids = "SELECT listid FROM rdnw01items WHERE titlemsg LIKE '" + tag + "%'";
    WebClient.dbUpdate("DELETE FROM rdnw01list WHERE theid IN (" + ids + ")");
    WebClient.dbUpdate("DELETE FROM rdnw01items WHERE listid IN (" + ids + ")");
    WebClient.removePicture(pic);
  }

  /** Posts the news form; name, value pairs in more come first and so win over the fixed fields. */
  String save(String id, String date, String from, String until, String... more) throws Exception {
    // from and until are "date time", a bare date or empty: "01.12.26 10:00" gives dateFrom
    // 01.12.26 and timeFrom 10:00, while "" gives "" for both, since splitting an empty string
    // yields one empty part.
    String[] f = { "id", id, "entryDate", date, "dateFrom", from.split(" ")[0], "timeFrom", from.contains(" ") ? from.split(" ")[1] : "",
      "dateUntil", until.split(" ")[0], "timeUntil", until.contains(" ") ? until.split(" ")[1] : "",
      "pic1_url", "", "pic2_url", "", "pic3_url", "", "btnSubmit", "OK" };
    String[] all = new String[f.length + more.length];
    System.arraycopy(more, 0, all, 0, more.length);
    // For example, pic3_url passed in more lands before the fixed empty pic3_url.
    System.arraycopy(f, 0, all, more.length, f.length);
    return wc.post(PAGES + "rdnw01-eadmin-form.jsp", all);
  }

  /** Adds a news row straight to the database; returns its ID. */
  static String insert(String tag, int status, String show, String hide, String pics, String de, String en) throws Exception {
    String id = WebClient.dbValue("INSERT INTO rdnw01list (status, delayshow, delayhide, picurl) VALUES (" + status
      + ", " + show + ", " + hide + ", '" + pics + "') RETURNING theid");
    WebClient.dbUpdate("INSERT INTO rdnw01items (listid, localelng, titlemsg, textmsg) VALUES (" + id + ", 'de_CH', '"
      + tag + de + "', 'Text " + de + "'), (" + id + ", 'en_GB', " + (en == null ? "'', ''" : "'" + tag + en + "', 'Text " + en + "'") + ")");
    return id;
  }

  @Test
  public void listShowsAndSwitches() throws Exception {
    wc.login("admin", "admin");
    // "[[" stores three empty picture slots.
    String id = insert(tag, 1, "'2020-01-01 10:00'", "'2030-12-31 12:00'", "[[", "Liste", null);
    String row = "<td>" + tag + "Liste</td>\n\n<td>";
    // The status cell sits between the title and the window, and the window is shown as
    // day.month.two-digit-year with hours and minutes.
    String window = "</td>\n\n<td>01.01.20 10:00</td>\n<td>31.12.30 12:00</td>";
    assertTrue(wc.get(PAGES + "rdnw01-eadmin.jsp").contains(row + "enabled" + window));
    // a switch as the session's first list request is done too
    WebClient first = new WebClient();
    first.login("admin", "admin");
    assertTrue(first.get(PAGES + "rdnw01-eadmin-list.jsp?disableEntryID=" + id).contains(row + "disabled" + window));
    assertEquals("0", WebClient.dbValue("SELECT status FROM rdnw01list WHERE theid = " + id));
    // Re-enabling goes through the other session, which sees the same row.
    assertTrue(wc.get(PAGES + "rdnw01-eadmin-list.jsp?enableEntryID=" + id).contains(row + "enabled" + window));
    assertFalse(wc.get(PAGES + "rdnw01-eadmin-list.jsp?deleteEntryID=" + id).contains(tag));
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdnw01items WHERE listid = " + id));
  }

  @Test
  public void formChecksAndSavesBothLocales() throws Exception {
    WebClient.addPicture(pic, tag);
    wc.login("admin", "admin");
    String form = wc.get(PAGES + "rdnw01-eadmin-form.jsp");
    assertTrue(form.contains("name=\"id\" value=\"-1\"") && form.contains("<option value=\"" + pic + "\">" + tag + "</option>"));

    // A title without a text is refused, and the title entered stays in the form.
    String page = save("-1", "17.12.26", "", "", "entryTitle_Lde_CH", tag + "DE", "entryText_Lde_CH", "");
    assertTrue(page.contains("Please give a title and a text") && page.contains("value=\"" + tag + "DE\""));
    // An unreadable date is refused and echoed back for correction.
    page = save("-1", "xx.12.26", "", "", "entryTitle_Lde_CH", tag + "DE", "entryText_Lde_CH", "Text DE");
    assertTrue(page.contains("A date or time could not be read.") && page.contains("value=\"xx.12.26\""));
    // Giving only the start of the window is refused, and the start time stays in the form.
    page = save("-1", "17.12.26", "01.12.26 10:00", "", "entryTitle_Lde_CH", tag + "DE", "entryText_Lde_CH", "Text DE");
    assertTrue(page.contains("both ends of the window") && page.contains("name=\"timeFrom\" value=\"10:00\""));
    // None of the refused posts stored anything.
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdnw01items WHERE titlemsg LIKE '" + tag + "%'"));

    // A complete save with the picture in the third slot stores "[[" + pic and returns the list
    // page.
    page = save("-1", "17.12.26", "01.12.26 10:00", "31.12.30 12:00", "entryTitle_Lde_CH", tag + "DE", "entryText_Lde_CH", "Text DE",
      "entryTitle_Len_GB", tag + "EN", "entryText_Len_GB", "Text EN", "pic3_url", pic);
    assertTrue(page.contains("<h1>News</h1>") && page.contains("<td>" + tag + "DE</td>"));
    String id = WebClient.dbValue("SELECT listid FROM rdnw01items WHERE titlemsg = '" + tag + "DE'");
    assertEquals("[[" + pic, WebClient.dbValue("SELECT picurl FROM rdnw01list WHERE theid = " + id));
    assertEquals(tag + "EN Text EN", WebClient.dbValue(
      "SELECT titlemsg || ' ' || textmsg FROM rdnw01items WHERE localelng = 'en_GB' AND listid = " + id));

    // The reopened form shows the stored English title, the window end and the picture as
    // selected.
    form = wc.get(PAGES + "rdnw01-eadmin-form.jsp?id=" + id);
    assertTrue(form.contains("name=\"entryTitle_Len_GB\" value=\"" + tag + "EN\"") && form.contains("name=\"dateUntil\" value=\"31.12.30\"")
      && form.contains("<option value=\"" + pic + "\" selected>"));
    // Saving again with an empty window and no English text keeps the entry: created takes the new
    // date, the de title changes and the window is cleared.
    save(id, "16.12.26", "", "", "entryTitle_Lde_CH", tag + "DE2", "entryText_Lde_CH", "Text DE2", "entryTitle_Len_GB", tag + "EN");
    assertEquals(tag + "DE2 2026-12-16", WebClient.dbValue("SELECT titlemsg || ' ' || to_char(created, 'YYYY-MM-DD') FROM rdnw01items, rdnw01list"
      + " WHERE listid = rdnw01list.theid AND localelng = 'de_CH' AND listid = " + id));
    assertEquals(null, WebClient.dbValue("SELECT delayshow FROM rdnw01list WHERE theid = " + id));
  }

  @Test
  public void formShowsAFailedSaveAndSavesTheSameEntryOnRetry() throws Exception {
    wc.login("admin", "admin");
    wc.get(PAGES + "rdnw01-eadmin-form.jsp");
    // The title is longer than the fifty characters the string itself names, so this save fails.
    String title = tag + "DE, a title longer than the fifty characters a title holds";
    String page = save("-1", "17.12.26", "", "", "entryTitle_Lde_CH", title, "entryText_Lde_CH", "Text DE",
      "entryTitle_Len_GB", tag + "EN", "entryText_Len_GB", "Text EN");
    // After the failed save an item row with the English title exists, and the form carries its
    // listid as the ID.
    String id = WebClient.dbValue("SELECT listid FROM rdnw01items WHERE titlemsg = '" + tag + "EN'");
    assertTrue(page.contains("The entry could not be saved.") && page.contains("value=\"" + title + "\"")
      && page.contains("name=\"id\" value=\"" + id + "\""));

    // Retrying with that ID fills in the same entry, so only one distinct listid carries the tag.
    page = save(id, "17.12.26", "", "", "entryTitle_Lde_CH", tag + "DE", "entryText_Lde_CH", "Text DE",
      "entryTitle_Len_GB", tag + "EN", "entryText_Len_GB", "Text EN");
    assertTrue(page.contains("<h1>News</h1>") && page.contains("<td>" + tag + "DE</td>"));
    assertEquals("1", WebClient.dbValue("SELECT count(DISTINCT listid) FROM rdnw01items WHERE titlemsg LIKE '" + tag + "%'"));
    assertEquals(tag + "DE Text DE", WebClient.dbValue(
      "SELECT titlemsg || ' ' || textmsg FROM rdnw01items WHERE localelng = 'de_CH' AND listid = " + id));
  }

  @Test
  public void publicPageShowsEnabledEntriesInTheirWindow() throws Exception {
    // Four entries: no window with two pictures in slots one and three, a current window with no
    // English row, disabled, and a window already over.
    insert(tag, 1, "null", "null", "/owx/pics/a.gif[[/owx/pics/c.gif", "Shown", "Shown");
    insert(tag, 1, "'2020-01-01'", "'2030-12-31'", "", "Window", null);
    insert(tag, 0, "null", "null", "", "Disabled", "Disabled");
    insert(tag, 1, "'2020-01-01'", "'2021-01-01'", "", "Past", "Past");
    String de = new WebClient().get(PUB + "de_CH/rdnw01-pub.jsp");
    // The pictures follow the text in slot order, and the empty middle slot adds no image.
    assertTrue(de.contains(tag + "Shown</h2>\n<p>Text Shown</p>\n\n<img src=\"/owx/pics/a.gif\" alt=\"\">\n\n<img src=\"/owx/pics/c.gif\" alt=\"\">"));
    assertTrue(de.contains(tag + "Window</h2>"));
    assertFalse(de.contains(tag + "Disabled") || de.contains(tag + "Past"));
    String en = new WebClient().get(PUB + "en_GB/rdnw01-pub.jsp");
    assertTrue(en.contains(tag + "Shown</h2>"));
    // Window is missing in en_GB because its English title is empty.
    assertFalse(en.contains(tag + "Window") || en.contains(tag + "Disabled") || en.contains(tag + "Past"));
  }
}
