/*
 * Integration tests for the link module's admin list, admin form and public list. Pages are
 * requested as admin under de_CH, and results are checked in the HTML and in the rdln01list and
 * rdln01items tables. addLink seeds rows directly, and deleteLinks removes them by a condition on
 * the items. The form test registers a picture with WebClient.addPicture so the form offers it,
 * then removes it in finally. It builds refused posts with with(), which copies one valid field
 * array and changes a single value, so each error message is tied to exactly one field.
 */
package com.selvelor.owx.modules.rdln01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import java.util.Collections;

import org.junit.Test;

/** Links: the admin list and form, and the public list. */
public class LinksIT {
  /**
   * Admin base path in de_CH, where dates are written with dots.
   */
  static final String ADMIN = "/owx/modules/rdln01/de_CH/";

  /** Stores a link with its two titles straight in the database; returns its ID. */
  static String addLink(int status, String url, String pics, String titleDE, String titleEN) throws Exception {
    String id = WebClient.dbValue("insert into rdln01list (created, status, linkurl, picurl) values ('2026-02-01', "
      + status + ", '" + url + "', '" + pics + "') returning theid");
    WebClient.dbUpdate("insert into rdln01items (listid, localelng, titlemsg) values (" + id + ", 'de_CH', '" + titleDE
      + "'), (" + id + ", 'en_GB', '" + titleEN + "')");
    return id;
  }

  /**
   * List rows go first, for the same reason as in the other modules: the subquery needs the item
   * rows still present.
   */
  static void deleteLinks(String where) throws Exception {
    String ids = "(select listid from rdln01items where " + where + ")";
    WebClient.dbUpdate("delete from rdln01list where theid in " + ids);
    WebClient.dbUpdate("delete from rdln01items where listid in " + ids);
  }

  @Test
  public void listSwitchesAndDeletesLinks() throws Exception {
    WebClient ed = new WebClient();
    ed.login("editor", "editor");
    // For the editor login this module is refused outright, checked before any data is made.
    assertTrue(ed.get("/owx/modules/rdln01/en_GB/rdln01-eadmin.jsp").contains("This module is not available."));

    String t = "List link " + System.nanoTime();
    String id = addLink(1, "http://example.org/list", "", t, "");
    try {
      WebClient wc = new WebClient();
      wc.login("admin", "admin");
      String page = wc.get(ADMIN + "rdln01-eadmin.jsp");
      // The row shows the created day, the German title, the link and the status.
      assertTrue(page.contains("<tr><td>01.02.26</td><td>" + t + "</td><td>http://example.org/list</td>\n<td>enabled</td>"));
      assertTrue(page.contains("rdln01-eadmin-list.jsp?disableEntryID=" + id + "\""));
      assertTrue(wc.get(ADMIN + "rdln01-eadmin-list.jsp?disableEntryID=" + id).contains("?enableEntryID=" + id + "\""));
      assertEquals("0", WebClient.dbValue("select status from rdln01list where theid=" + id));
      wc.get(ADMIN + "rdln01-eadmin-list.jsp?enableEntryID=" + id);
      assertEquals("1", WebClient.dbValue("select status from rdln01list where theid=" + id));
      assertFalse(wc.get(ADMIN + "rdln01-eadmin-list.jsp?deleteEntryID=" + id).contains(t));
      assertEquals("0", WebClient.dbValue("select count(*) from rdln01items where listid=" + id));
    } finally {
      deleteLinks("listid=" + id);
    }
  }

  @Test
  public void formChecksAndSavesBothLocalesWithPictures() throws Exception {
    String t = "Form link " + System.nanoTime();
    // The picture path is built from the unique title with spaces turned into underscores.
    String pic = "/owx/pics/" + t.replace(' ', '_') + ".gif";
    WebClient.addPicture(pic, t);
    try {
      WebClient wc = new WebClient();
      wc.login("admin", "admin");
      String form = ADMIN + "rdln01-eadmin-form.jsp";
      assertTrue(wc.get(form).contains("<option value=\"" + pic + "\">" + t + "</option>"));
      // Names sit at even indices and values at odd ones: index 1 is the ID, 3 the date, 5 the
      // link, 7 the de title, 9 the en title; only the second picture slot is filled.
      String[] f = {"id", "-1", "entryDate", "01.02.26", "entryLinkURL", "example.org/x", "entryTitle_Lde_CH", t + " DE",
        "entryTitle_Len_GB", t + " EN", "pic1_url", "", "pic2_url", pic, "pic3_url", "", "btnSubmit", "ok"};
      assertTrue(wc.post(form, with(f, 5, "")).contains("Please give the link."));
      assertTrue(wc.post(form, with(f, 3, "1.2.x")).contains("The date is not valid."));
      // Blanking both titles, indices 7 and 9, is refused.
      assertTrue(wc.post(form, with(with(f, 7, ""), 9, "")).contains("Please give a title."));
      assertTrue(wc.post(form, f).contains("<td>" + t + " DE</td><td>http://example.org/x</td>"));
      String id = WebClient.dbValue("select listid from rdln01items where titlemsg='" + t + " EN'");
      // The three picture slots are joined with '[': empty first and third slots around pic give
      // "[" + pic + "[".
      assertEquals("[" + pic + "[", WebClient.dbValue("select picurl from rdln01list where theid=" + id));

      String page = wc.get(form + "?id=" + id);
      assertTrue(page.contains("value=\"" + t + " EN\"") && page.contains("name=\"entryDate\" value=\"01.02.26\""));
      int selected = page.indexOf("value=\"" + pic + "\" selected>");
      // The selected option lies between the pic2_url and pic3_url markers, so the stored picture
      // is shown in the second select.
      assertTrue(page.indexOf("pic2_url") < selected && selected < page.indexOf("pic3_url"));
      // Setting index 1 to the ID turns the same post into an update of this link.
      wc.post(form, with(with(f, 1, id), 9, t + " EN2"));
      assertEquals(t + " EN2", WebClient.dbValue("select titlemsg from rdln01items where localelng='en_GB' and listid=" + id));

      // a link too long for its column is not saved, so the form stays open with it
      String link = "http://example.org/" + String.join("", Collections.nCopies(300, "x"));
      // The form is opened for the entry first, as an editor would before saving it.
      wc.get(form + "?id=" + id);
      page = wc.post(form, with(with(f, 1, id), 5, link));
      assertTrue(page.contains("The link could not be saved.") && page.contains("name=\"entryLinkURL\" value=\"" + link + "\""));
      // The stored link is still the earlier one, so the failed save changed nothing.
      assertEquals("http://example.org/x", WebClient.dbValue("select linkurl from rdln01list where theid=" + id));
    } finally {
      deleteLinks("titlemsg like '" + t + "%'");
      // The picture is removed even when an assertion or the row cleanup above fails first.
      WebClient.removePicture(pic);
    }
  }

  /** A copy of the form f with value i set to v. */
  static String[] with(String[] f, int i, String v) {
    // Strings are immutable, so the cloned array leaves f untouched and calls can be nested, as
    // with(with(f, 7, ""), 9, "") blanks both titles.
    String[] g = f.clone();
    g[i] = v;
    return g;
  }

  @Test
  public void publicListShowsEnabledLinksWithATitle() throws Exception {
    String t = "Pub link " + System.nanoTime();
    // A has a picture in the first slot and two empty slots, so the public page shows a single
    // image for it.
    addLink(1, "http://example.org/a", "/owx/pics/a.gif[[", t + " A", t + " A en");
    addLink(0, "http://example.org/b", "", t + " B", t + " B en");
    addLink(1, "http://example.org/c", "", t + " C", "");
    try {
      String de = new WebClient().get("/modules/rdln01/de_CH/rdln01-pub.jsp");
      // The de_CH page writes each link as an anchor with its title, followed by its image.
      assertTrue(de.contains("<a href=\"http://example.org/a\">" + t + " A</a>\n<img src=\"/owx/pics/a.gif\" alt=\"\">"));
      assertTrue(de.contains(t + " C</a>") && !de.contains(t + " B"));
      String en = new WebClient().get("/modules/rdln01/en_GB/rdln01-pub.jsp");
      // In en_GB, B is hidden as disabled and C because its English title is empty.
      assertTrue(en.contains(t + " A en</a>") && !en.contains(t + " B") && !en.contains(t + " C"));
    } finally {
      deleteLinks("titlemsg like '" + t + "%'");
    }
  }
}
