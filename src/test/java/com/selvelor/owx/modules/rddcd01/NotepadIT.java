/*
 * Posts notes to the public notepad page and checks their order, editing and deleting by index,
 * and that another session sees none of them. A second test adds a note through the console page
 * instead.
 */
package com.selvelor.owx.modules.rddcd01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.Test;

/** The notepad keeps the visitor's notes for his session. */
public class NotepadIT {
  static final String PAGE = "/modules/rddcd01/de_CH/rddcd01-pub.jsp";

  @Test
  public void addChangeAndDeleteNotes() throws Exception {
    WebClient wc = new WebClient();
    wc.post(PAGE, "addEntry", "true", "title", "First", "text", "one");
    wc.post(PAGE, "addEntry", "true", "title", "Second", "text", "two");
    String page = wc.post(PAGE, "addEntry", "true", "title", "Third", "text", "three");
    assertTrue(page.indexOf("value=\"First\"") < page.indexOf("value=\"Second\""));

    // changeID is a zero-based index, so 1 is the second note.
    page = wc.post(PAGE, "changeID", "1", "title", "Second changed", "text", "zwei");
    assertTrue(page.contains("value=\"Second changed\"") && page.contains(">zwei</textarea>"));

    // Deleting index 0 removes the first note; the rest move up and keep their order.
    page = wc.get(PAGE + "?deleteEntryID=0");
    assertFalse(page.contains("value=\"First\""));
    assertTrue(page.indexOf("value=\"Second changed\"") < page.indexOf("value=\"Third\""));
    assertEquals(2, page.split("name=\"changeID\"").length - 1);

    // A client without this session's cookie sees an empty notepad.
    assertFalse(new WebClient().get(PAGE).contains("Second changed"));
  }

  @Test
  public void consoleEntryIsTheNotepad() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    String page = wc.post("/owx/modules/rddcd01/de_CH/rddcd01-eadmin.jsp", "addEntry", "true", "title", "Console note", "text", "x");
    assertTrue(page.contains("value=\"Console note\""));
    // The console page's form posts back to the console page, not to the public one.
    assertTrue(page.contains("action=\"/owx/modules/rddcd01/de_CH/rddcd01-eadmin.jsp\""));
  }
}
