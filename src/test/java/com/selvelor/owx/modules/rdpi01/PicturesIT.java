/*
 * Integration tests for the picture module's admin list, delete and form. Before each test a
 * unique GIF file is written into the webapp's picture folder and the admin logs in. add() creates
 * the entry through the form and reads its ID from rdpi01list. After each test the file, any news
 * row pointing at the picture, and the picture itself are removed. Deletion is checked against use
 * in rdnw01list: a picture referenced there stays, and once it is free the rows and the file are
 * removed.
 */
package com.selvelor.owx.modules.rdpi01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The picture admin pages: list and switch, delete, add and edit. */
public class PicturesIT {
  static final String PAGES = "/owx/modules/rdpi01/de_CH/";

  WebClient wc = new WebClient();
  /**
   * A unique name per test instance keeps URL, file and rows apart between tests and runs.
   */
  String name = "pic" + System.nanoTime();
  String url = "/owx/pics/" + name + ".gif";
  /**
   * The path is relative to the working directory, so the tests must run from the project root for
   * the file to be served.
   */
  File file = new File("src/main/webapp/owx/pics", name + ".gif");

  @Before
  public void putFile() throws Exception {
    FileOutputStream out = new FileOutputStream(file);
    // Only the six-byte GIF signature is written.
    out.write("GIF89a".getBytes("US-ASCII"));
    out.close();
    wc.login("admin", "admin");
  }

  @After
  public void cleanUp() throws Exception {
    file.delete();
    // Removes the news row that deleteRefusesAUsedPicture adds if that test stops before deleting
    // it itself; the picture sits in the first of three slots.
    WebClient.dbUpdate("DELETE FROM rdnw01list WHERE picurl = '" + url + "[['");
    WebClient.removePicture(url);
  }

  /** Adds the test picture through the form; returns its ID. */
  String add() throws Exception {
    // The blank form must be opened first and carry the ID -1 for a new entry.
    assertTrue(wc.get(PAGES + "rdpi01-eadmin-form.jsp").contains("name=\"id\" value=\"-1\""));
    String list = wc.post(PAGES + "rdpi01-eadmin-form.jsp", "id", "-1", "entryPicURL", url,
      "entryCategory", "tests", "entryName", name, "btnSubmit", "OK");
    assertTrue(list.contains("<h1>Pictures</h1>") && list.contains(name));
    // The list page gives no ID, so it is looked up by the picture URL.
    return WebClient.dbValue("SELECT theid FROM rdpi01list WHERE picurl = '" + url + "'");
  }

  @Test
  public void listShowsStatusAndSwitches() throws Exception {
    String id = add();
    // The row shows a thumbnail 60 pixels high, the name, the category and then the status.
    String row = "<img src=\"" + url + "\" alt=\"\" height=\"60\"></td>\n<td>" + name + "</td>\n<td>tests</td>\n\n<td>";
    assertTrue(wc.get(PAGES + "rdpi01-eadmin.jsp").contains(row + "enabled</td>"));
    // a switch as the session's first list request is done too
    WebClient first = new WebClient();
    first.login("admin", "admin");
    assertTrue(first.get(PAGES + "rdpi01-eadmin-list.jsp?disableEntryID=" + id).contains(row + "disabled</td>"));
    assertEquals("0", WebClient.dbValue("SELECT status FROM rdpi01list WHERE theid = " + id));
    assertTrue(wc.get(PAGES + "rdpi01-eadmin-list.jsp?enableEntryID=" + id).contains(row + "enabled</td>"));
    assertEquals("1", WebClient.dbValue("SELECT status FROM rdpi01list WHERE theid = " + id));
  }

  @Test
  public void deleteRefusesAUsedPicture() throws Exception {
    String id = add();
    WebClient.dbUpdate("INSERT INTO rdnw01list (status, picurl) VALUES (0, '" + url + "[[')");
    String list = wc.get(PAGES + "rdpi01-eadmin-list.jsp?deleteEntryID=" + id);
    // The request ends on the list page with error=yes in its URL.
    assertTrue(wc.url.endsWith("rdpi01-eadmin-list.jsp?error=yes"));
    assertTrue(list.contains("The picture is in use and was not deleted.") && list.contains(name));
    // A refused delete leaves the file on disk.
    assertTrue(file.exists());

    WebClient.dbUpdate("DELETE FROM rdnw01list WHERE picurl = '" + url + "[['");
    list = wc.get(PAGES + "rdpi01-eadmin-list.jsp?deleteEntryID=" + id);
    // With the reference gone, deleting removes the list row, its items and the file.
    assertFalse(list.contains("in use") || list.contains(name));
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdpi01list WHERE theid = " + id));
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdpi01items WHERE listid = " + id));
    assertFalse(file.exists());
  }

  @Test
  public void formAddsAndEdits() throws Exception {
    String id = add();
    // Adding through the form creates two item rows for the picture.
    assertEquals("2", WebClient.dbValue("SELECT count(*) FROM rdpi01items WHERE listid = " + id));
    String form = wc.get(PAGES + "rdpi01-eadmin-form.jsp?id=" + id);
    assertTrue(form.contains("name=\"id\" value=\"" + id + "\"") && form.contains("value=\"" + url + "\"")
      && form.contains("name=\"entryName\" value=\"" + name + "\""));
    String created = WebClient.dbValue("SELECT created FROM rdpi01list WHERE theid = " + id);
    // Posting the existing ID edits the entry rather than adding one.
    String list = wc.post(PAGES + "rdpi01-eadmin-form.jsp", "id", id, "entryPicURL", url,
      "entryCategory", "edited", "entryName", name + "x", "btnSubmit", "OK");
    assertTrue(list.contains("<td>" + name + "x</td>\n<td>edited</td>"));
    // Category and name change while the status stays 1 and created keeps its first value.
    assertEquals("edited " + name + "x 1", WebClient.dbValue(
      "SELECT category || ' ' || name || ' ' || status FROM rdpi01list WHERE theid = " + id));
    assertEquals(created, WebClient.dbValue("SELECT created FROM rdpi01list WHERE theid = " + id));
  }

  @Test
  public void formShowsAFailedSaveAndSavesTheSameEntryOnRetry() throws Exception {
    wc.get(PAGES + "rdpi01-eadmin-form.jsp");
    // The name is longer than the fifty characters the string names, so the save fails and the
    // form is shown again.
    String longName = name + ", a name longer than the fifty characters a name holds";
    String form = wc.post(PAGES + "rdpi01-eadmin-form.jsp", "id", "-1", "entryPicURL", url,
      "entryCategory", "tests", "entryName", longName, "btnSubmit", "OK");
    assertTrue(form.contains("The picture could not be saved.") && form.contains("value=\"" + longName + "\""));
    // The hidden ID field of the failed form is not -1, so the failed save already created an
    // entry.
    String id = form.split("name=\"id\" value=\"")[1].split("\"")[0];
    assertFalse(id.equals("-1"));

    String list = wc.post(PAGES + "rdpi01-eadmin-form.jsp", "id", id, "entryPicURL", url,
      "entryCategory", "tests", "entryName", name, "btnSubmit", "OK");
    assertTrue(list.contains("<h1>Pictures</h1>") && list.contains(name));
    // The retry with that ID saves into the same row, leaving exactly one row for the URL.
    assertEquals(id, WebClient.dbValue("SELECT theid FROM rdpi01list WHERE picurl = '" + url + "'"));
    assertEquals("1", WebClient.dbValue("SELECT count(*) FROM rdpi01list WHERE picurl = '" + url + "'"));
  }
}
