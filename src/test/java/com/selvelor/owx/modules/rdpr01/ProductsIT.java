/*
 * Integration tests that drive the product module's admin and public pages over HTTP and check
 * both the returned HTML and the rdpr01List and rdpr01Items tables. Each test saves its own
 * product under a System.nanoTime-based title, finds its id with idOf and removes its rows with
 * delete in a finally block. save posts one complete valid form that tests vary with extra fields.
 * state reads single list columns, and section cuts one product out of a public page.
 */
package com.selvelor.owx.modules.rdpr01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.Test;

/** Products: the admin list and its switches, the form in both locales, the public list. */
public class ProductsIT {
  /**
   * Admin pages use the de_CH locale, so dates are posted and shown as day.month.two-digit year,
   * and 01.12.26 is stored as 2026-12-01.
   */
  static final String ADMIN = "/owx/modules/rdpr01/de_CH/";

  /** A logged-in admin client. */
  static WebClient admin() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    return wc;
  }

  /** Posts the form for a new product with a window from 01.12.26 08:00 to 31.12.26 18:00; extra fields override. */
  static String save(WebClient wc, String title, String... extra) throws Exception {
    // Base is twenty pairs, forty strings: price 10.50, special price 8.50, every status on and
    // all picture slots empty. The number and texts are built from the title, so title Foo gives
    // number N-Foo.
    String[] base = { "id", "-1", "btnSubmit", "ok", "entryDate", "17.12.26", "entryProductNumber", "N-" + title,
      "entryPrice", "10.50", "entryActionStatus", "true", "entryActionPrice", "8.50", "dateFrom", "01.12.26",
      "timeFrom", "08:00", "dateUntil", "31.12.26", "timeUntil", "18:00", "entryManufacturerStatus", "true",
      "entryManufacturerLink", "maker.example", "entryMiscStatus", "true", "pic1_url", "", "pic2_url", "", "pic3_url", "",
      "entryTitle_Lde_CH", title, "entryDescription_Lde_CH", "Text " + title, "entryMisc_Lde_CH", "Misc " + title };
    String[] all = new String[base.length + extra.length];
    // Extra pairs are copied first. With one extra pair, all holds 42 strings: the extra at index
    // 0 and 1 and the base from index 2, so a repeated name is sent ahead of its base value.
    System.arraycopy(extra, 0, all, 0, extra.length);
    System.arraycopy(base, 0, all, extra.length, base.length);
    wc.get(ADMIN + "rdpr01-eadmin-form.jsp");
    return wc.post(ADMIN + "rdpr01-eadmin-form.jsp", all);
  }

  static String idOf(String title) throws Exception {
    return WebClient.dbValue("SELECT listID FROM rdpr01Items WHERE title = '" + title + "'");
  }

  static String state(String column, String id) throws Exception {
    return WebClient.dbValue("SELECT " + column + " FROM rdpr01List WHERE theID = " + id);
  }

  static void delete(String id) throws Exception {
    WebClient.dbUpdate("DELETE FROM rdpr01Items WHERE listID = " + id);
    WebClient.dbUpdate("DELETE FROM rdpr01List WHERE theID = " + id);
  }

  /** The part of a public page from the product's heading to the next one, or null. */
  static String section(String page, String title) {
    int i = page.indexOf("<h2>" + title + "</h2>");
    if(i < 0) return null;
    // Searching from i + 1 skips this heading itself. For <h2>A</h2>x<h2>B</h2> and title A the
    // result is <h2>A</h2>x, and the last product on a page runs to the page's end.
    int j = page.indexOf("<h2>", i + 1);
    return page.substring(i, j < 0 ? page.length() : j);
  }

  @Test
  public void listSwitchesTheThreeStatesAndDeletes() throws Exception {
    assertTrue(new WebClient().get(ADMIN + "rdpr01-eadmin-list.jsp").contains("Please log in to the console first."));
    WebClient wc = admin();
    String title = "List" + System.nanoTime();
    String page = save(wc, title);
    String id = idOf(title);
    try {
      assertTrue(page.contains("<tr><td>N-" + title + "</td><td>" + title + "</td><td>10.50</td>"));
      // A switch as the session's first list request is done too.
      assertTrue(admin().get(ADMIN + "rdpr01-eadmin-list.jsp?disableEntryID=" + id).contains("enableEntryID=" + id));
      assertEquals("0", state("status", id));
      // Each row pairs a database column with the parameter suffix that switches it. The loop
      // turns each one off and checks 0 and the flipped link, then turns it back on and checks 1,
      // so the entry ends fully enabled.
      String[][] switches = { { "status", "EntryID" }, { "actionStatus", "EntryActionID" }, { "miscStatus", "EntryMiscID" } };
      for(String[] s : switches) {
        page = wc.get(ADMIN + "rdpr01-eadmin-list.jsp?disable" + s[1] + "=" + id);
        assertEquals(s[0], "0", state(s[0], id));
        assertTrue(page.contains("enable" + s[1] + "=" + id));
        wc.get(ADMIN + "rdpr01-eadmin-list.jsp?enable" + s[1] + "=" + id);
        assertEquals(s[0], "1", state(s[0], id));
      }
      assertTrue(wc.get(ADMIN + "rdpr01-eadmin.jsp").contains("rdpr01-eadmin-form.jsp?id=" + id));
      // Deleting through the list drops the title from the returned page and the list row from the
      // table, where the lookup is then expected to give null. The finally delete then finds
      // nothing left.
      assertFalse(wc.get(ADMIN + "rdpr01-eadmin-list.jsp?deleteEntryID=" + id).contains(title));
      assertNull(state("status", id));
    } finally {
      delete(id);
    }
  }

  @Test
  public void formKeepsBadInputAndSavesAnActionWindowInBothLocales() throws Exception {
    String pic = "pic" + System.nanoTime();
    WebClient.addPicture("/owx/pics/" + pic + ".gif", pic);
    String title = "Form" + System.nanoTime();
    String id = null;
    try {
      WebClient wc = admin();
      // An empty title triggers the error, yet the page must keep what was posted: the number N-
      // built from the empty title and the chosen picture still selected.
      String page = save(wc, "", "pic2_url", "/owx/pics/" + pic + ".gif");
      assertTrue(page.contains("Please enter a title in at least one language."));
      assertTrue(page.contains("value=\"N-\"") && page.contains("value=\"/owx/pics/" + pic + ".gif\" selected>" + pic));
      // This hand-built post switches the offer on but gives only its start date, which must be
      // refused as an incomplete window.
      page = wc.post(ADMIN + "rdpr01-eadmin-form.jsp", "id", "-1", "btnSubmit", "ok", "entryDate", "17.12.26",
        "entryActionStatus", "true", "dateFrom", "01.12.26", "entryTitle_Lde_CH", title);
      assertTrue(page.contains("Please fill in the whole special offer window."));
      assertTrue(save(wc, title, "entryDate", "17-12-2026").contains("A date or time is not valid."));

      page = save(wc, title, "pic2_url", "/owx/pics/" + pic + ".gif", "entryTitle_Len_GB", title + "EN");
      assertTrue(page.contains("<h1>Products</h1>") && page.contains(title));
      id = idOf(title);
      assertEquals(title + "EN", WebClient.dbValue("SELECT title FROM rdpr01Items WHERE listID = " + id + " AND localeLng = 'en_GB'"));
      // The window start combines dateFrom and timeFrom: 01.12.26 and 08:00 become 2026-12-01
      // 08:00:00.
      assertEquals("2026-12-01 08:00:00", state("actionShow", id));

      // Another session on an en_GB page leaves the form in the module locale.
      admin().get("/owx/modules/rdpr01/en_GB/rdpr01-eadmin-list.jsp");
      page = wc.get(ADMIN + "rdpr01-eadmin-form.jsp?id=" + id);
      assertTrue(page.contains("name=\"entryDate\" value=\"17.12.26\""));
      assertTrue(page.contains("name=\"dateFrom\" value=\"01.12.26\"") && page.contains("name=\"timeFrom\" value=\"08:00\""));
      assertTrue(page.contains("name=\"dateUntil\" value=\"31.12.26\"") && page.contains("name=\"timeUntil\" value=\"18:00\""));
      assertTrue(page.contains("name=\"entryTitle_Len_GB\" value=\"" + title + "EN\""));
      assertTrue(page.contains(pic + ".gif\" selected>"));
      // Picture slots are stored as one string joined by [. An empty first slot, the picture in
      // the second and an empty third give [path[.
      assertEquals("[/owx/pics/" + pic + ".gif[", state("picURL", id));

      // This update sends no offer fields, so actionShow becomes null, while the en_GB title and
      // price 11 replace the old values.
      wc.post(ADMIN + "rdpr01-eadmin-form.jsp", "id", id, "btnSubmit", "ok", "entryDate", "17.12.26", "entryPrice", "11",
        "entryTitle_Lde_CH", title, "entryTitle_Len_GB", title + "GB");
      assertEquals(title + "GB", WebClient.dbValue("SELECT title FROM rdpr01Items WHERE listID = " + id + " AND localeLng = 'en_GB'"));
      assertEquals("11", state("price", id));
      assertNull(state("actionShow", id));
    } finally {
      if(id != null) delete(id);
      WebClient.removePicture("/owx/pics/" + pic + ".gif");
    }
  }

  @Test
  public void formStaysWhenTheSaveFails() throws Exception {
    WebClient wc = admin();
    String title = "Fail" + System.nanoTime();
    // A sixteen-digit price is expected to make the save fail, yet the form that comes back must
    // carry an id other than -1.
    String page = save(wc, title, "entryPrice", "1234567890123456");
    assertTrue(page.contains("The product could not be saved."));
    // (?s) lets the pattern span line breaks, and the greedy .* takes the last id field, so
    // value="42" yields 42. Without a match, replaceAll returns the whole page, which fails the
    // digit check in finally, so nothing is deleted.
    String id = page.replaceAll("(?s).*name=\"id\" value=\"(-?\\d+)\".*", "$1");
    try {
      assertFalse(id.equals("-1"));
      page = wc.post(ADMIN + "rdpr01-eadmin-form.jsp", "id", id, "btnSubmit", "ok", "entryDate", "17.12.26", "entryPrice", "12",
        "entryTitle_Lde_CH", title, "entryMisc_Lde_CH", "a misc text of more than thirty-five characters");
      assertTrue(page.contains("<h1>Product</h1>"));
      // The short misc text succeeds. The unchanged id and price 12 show that the row left by the
      // failed save was updated, not duplicated.
      page = wc.post(ADMIN + "rdpr01-eadmin-form.jsp", "id", id, "btnSubmit", "ok", "entryDate", "17.12.26", "entryPrice", "12",
        "entryTitle_Lde_CH", title, "entryMisc_Lde_CH", "short");
      assertTrue(page.contains("<h1>Products</h1>"));
      assertEquals(id, idOf(title));
      assertEquals("12", state("price", id));
    } finally {
      if(id.matches("\\d+")) delete(id);
    }
  }

  @Test
  public void publicListShowsShownProductsInThePageLanguage() throws Exception {
    WebClient wc = admin();
    String title = "Pub" + System.nanoTime();
    save(wc, title, "pic1_url", "/owx/pics/p.gif");
    String id = idOf(title);
    try {
      String entry = section(new WebClient().get("/modules/rdpr01/de_CH/rdpr01-pub.jsp"), title);
      String[] shown = { "<p>Text " + title + "</p>", "<p>Number: N-" + title + ", price: 10.50</p>",
        "<p>Special offer: 8.50 (01.12.26 - 31.12.26)</p>", "<a href=\"http://maker.example\">", "<p>Misc " + title + "</p>",
        "<img src=\"/owx/pics/p.gif\" alt=\"\">" };
      for(String s : shown) assertTrue(s, entry.contains(s));
      // With no en_GB title the product is missing from the en_GB page, so section returns null
      // there.
      assertNull(section(new WebClient().get("/modules/rdpr01/en_GB/rdpr01-pub.jsp"), title));

      wc.get(ADMIN + "rdpr01-eadmin-list.jsp?disableEntryActionID=" + id);
      wc.get(ADMIN + "rdpr01-eadmin-list.jsp?disableEntryMiscID=" + id);
      entry = section(new WebClient().get("/modules/rdpr01/de_CH/rdpr01-pub.jsp"), title);
      // Turning off the offer and misc switches hides those parts while the price line stays.
      // Turning off the entry status then removes the whole section.
      assertTrue(entry.contains("price: 10.50") && !entry.contains("Special offer") && !entry.contains("Misc "));
      wc.get(ADMIN + "rdpr01-eadmin-list.jsp?disableEntryID=" + id);
      assertNull(section(new WebClient().get("/modules/rdpr01/de_CH/rdpr01-pub.jsp"), title));
    } finally {
      delete(id);
    }
  }
}
