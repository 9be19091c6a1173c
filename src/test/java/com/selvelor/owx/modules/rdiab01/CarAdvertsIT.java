/*
 * Tests the car advert module through its public pages (market entry, query, result lists, news,
 * detail, form) and its admin pages (settings, list, form, publishing and deleting by key). Most
 * adverts go straight into rdiab01adverts through advert and are read back with column. Both key
 * on TAG plus a brand suffix, so each suffix may be used by only one advert per run. removeAdverts
 * deletes every TAG row after the class, and tests that change the module settings restore them in
 * finally blocks.
 */
package com.selvelor.owx.modules.rdiab01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Test;

/** Car adverts (rdiab01): the public market and the admin pages. */
public class CarAdvertsIT {
  /**
   * Public pages have no /owx prefix, while the admin pages do, like the console.
   */
  static final String PUB = "/modules/rdiab01/de_CH/";
  static final String EA = "/owx/modules/rdiab01/de_CH/";
  /**
   * The news list compares the adverts with the ab_newssince cookie.
   */
  static final String NEWS = PUB + "rdiab01-pub-list.jsp?listdetail=news&lang=de_CH";
  /** Every advert of this run has a brand starting with TAG. */
  static final String TAG = "Car" + System.nanoTime();

  /** Puts an advert with key 4711 straight into the table; returns its number. */
  static String advert(String brand, String type, boolean pub) throws Exception {
    // iPublic takes the Java boolean as the SQL literal true or false; the fixed iKey 4711 lets
    // the edit test check that saving keeps the key.
    WebClient.dbUpdate("INSERT INTO rdiab01adverts (iType, iPublic, iKey, cBrand, cModel, cColor, aPhone, aEmail, cRemarks)"
      + " VALUES ('" + type + "', " + pub + ", 4711, '" + TAG + brand + "', 'Kombi', 'green', '044 123', 'seller@example.org', 'Remarks " + brand + "')");
    // Looks up the new number by brand, so this works only while the brand is unique in the table.
    return column("iNo", brand);
  }

  /**
   * Returns the column of the brand's first row; passing count(*) gives the number of such rows,
   * for example "0" once the advert is deleted.
   */
  static String column(String column, String brand) throws Exception {
    return WebClient.dbValue("SELECT " + column + " FROM rdiab01adverts WHERE cBrand = '" + TAG + brand + "'");
  }

  @AfterClass
  public static void removeAdverts() throws Exception {
    // LIKE with TAG plus % catches every brand of this run, including the adverts that the pages
    // themselves saved.
    WebClient.dbUpdate("DELETE FROM rdiab01adverts WHERE cBrand LIKE '" + TAG + "%'");
  }

  @Test
  public void enterTheMarket() throws Exception {
    WebClient wc = new WebClient();
    // On the first visit there is no news link yet, but the cookie that marks the visit is set.
    String page = wc.get(PUB + "rdiab01-pub.jsp?lang=de_CH&flash=no");
    assertTrue(page.contains("<title>Car market</title>") && page.contains("rdiab01-pub-query.jsp?formType=buy"));
    assertFalse(page.contains("listdetail=news"));
    assertNotNull(wc.getCookie("ab_newssince"));
    assertTrue(wc.get(PUB + "rdiab01-pub.jsp?lang=de_CH&flash=yes").contains("<title>Car market (flash)</title>"));

    // A cookie one minute old plus a public advert inserted now must bring the news link on both
    // page variants; the link shows &amp; because it sits in HTML.
    wc.setCookie("ab_newssince", Long.toString(System.currentTimeMillis() - 60000));
    advert("Enter", "sell", true);
    page = wc.get(PUB + "rdiab01-pub.jsp?lang=de_CH&flash=no");
    assertTrue(page.contains("<title>Car market</title>") && page.contains("listdetail=news&amp;lang=de_CH"));
    page = wc.get(PUB + "rdiab01-pub.jsp?lang=de_CH&flash=yes");
    assertTrue(page.contains("<title>Car market (flash)</title>") && page.contains("listdetail=news&amp;lang=de_CH"));
  }

  @Test
  public void searchShowsResultsOrOpensTheForm() throws Exception {
    String ino = advert("Search", "sell", true);
    WebClient wc = new WebClient();
    // TAG.substring(1) drops the leading C, so "ar…Sea" must match "Car…Search" as a part of the
    // brand.
    String page = wc.post(PUB + "rdiab01-pub-query.jsp", "formType", "sell", "event", "query", "queryBrand", TAG.substring(1) + "Sea");
    // With matches, the page links back to the query with its terms and to the result list of that
    // type.
    assertTrue(page.contains("/modules/rdiab01/de_CH/rdiab01-pub-query.jsp?formType=sell&amp;queryBrand=" + TAG.substring(1) + "Sea\""));
    assertTrue(page.contains("/modules/rdiab01/de_CH/rdiab01-pub-list.jsp?listdetail=query&amp;listType=sell\""));
    // No buy advert has this brand, so the buy query form is shown again without a list link.
    page = wc.post(PUB + "rdiab01-pub-query.jsp", "formType", "buy", "event", "query", "queryBrand", TAG.substring(1) + "Sea");
    assertTrue(page.contains("rdiab01-pub-query.jsp?formType=buy") && !page.contains("rdiab01-pub-list.jsp"));

    // a new advert after a detail was shown must not overwrite that advert
    wc.get(PUB + "rdiab01-pub-detail.jsp?ino=" + ino);
    // The event new opens the entry form, filled from the query terms.
    page = wc.post(PUB + "rdiab01-pub-query.jsp", "formType", "buy", "event", "new", "queryBrand", TAG + "New",
      "queryModel", "Kombi", "queryColor", "red");
    assertTrue(page.contains("name=\"entryBrand\" value=\"" + TAG + "New\"") && page.contains("name=\"entryColor\" value=\"red\""));
    wc.post(PUB + "rdiab01-pub-form.jsp", "formType", "buy", "event", "add", "entryBrand", TAG + "New", "entryModel", "Kombi",
      "entryColor", "red", "entryPhone", "044 123");
    assertEquals("buy", column("iType", "New"));
    assertEquals(ino, column("iNo", "Search"));
  }

  @Test
  public void resultListMatchesPartsOfTheTerms() throws Exception {
    String ino = advert("List", "buy", true);
    advert("ListHidden", "buy", false);
    WebClient wc = new WebClient();
    // Each term is only a part: "ar…Li" of the brand, "omb" of Kombi, "ree" of green. ListHidden
    // matches too but is not public, so one advert is counted.
    wc.post(PUB + "rdiab01-pub-query.jsp", "formType", "buy", "event", "query", "queryBrand", TAG.substring(1) + "Li",
      "queryModel", "omb", "queryColor", "ree");
    String page = wc.get(PUB + "rdiab01-pub-list.jsp?listdetail=query&listType=buy");
    assertTrue(page.contains("<p>1 adverts</p>"));
    assertTrue(page.contains("<a href=\"rdiab01-pub-detail.jsp?ino=" + ino + "\">" + TAG + "List Kombi</a>"));
  }

  @Test
  public void newsSinceTheLastVisit() throws Exception {
    // Taken before the inserts, so both adverts are newer than the cookie.
    String since = Long.toString(System.currentTimeMillis() - 60000);
    String ino = advert("News", "sell", true);
    advert("NewsHidden", "sell", false);
    WebClient wc = new WebClient();
    wc.setCookie("ab_newssince", since);
    String page = wc.get(NEWS);
    assertTrue(page.contains("ino=" + ino + "\">" + TAG + "News Kombi</a>"));
    assertFalse(page.contains(TAG + "NewsHidden"));
    // Showing the news list moves the cookie on to a new time.
    assertNotEquals(since, wc.getCookie("ab_newssince"));

    // A time in the future leaves nothing new, and a client without the cookie gets no news
    // either.
    wc.setCookie("ab_newssince", Long.toString(System.currentTimeMillis() + 60000));
    assertTrue(wc.get(NEWS).contains("No new adverts since your last visit."));
    assertTrue(new WebClient().get(NEWS).contains("No new adverts since your last visit."));
  }

  @Test
  public void detailShowsTheAdvertOrNotFound() throws Exception {
    String ino = advert("Detail", "sell", true);
    WebClient wc = new WebClient();
    String page = wc.get(PUB + "rdiab01-pub-detail.jsp?ino=" + ino);
    assertTrue(page.contains("<h1>" + TAG + "Detail Kombi</h1>") && page.contains("<td>Colour</td><td>green</td>"));
    assertTrue(page.contains("<td>Remarks</td><td>Remarks Detail</td>"));
    assertTrue(page.contains("<td>Phone</td><td>044 123</td>") && page.contains("<td>E-mail</td><td>seller@example.org</td>"));
    // -1 matches no advert number.
    assertTrue(wc.get(PUB + "rdiab01-pub-detail.jsp?ino=-1").contains("The requested entry was not found."));
  }

  @Test
  public void placeAnAdvert() throws Exception {
    WebClient wc = new WebClient();
    // The form starts with ch as the country.
    assertTrue(wc.get(PUB + "rdiab01-pub-form.jsp?formType=sell").contains("name=\"entryCountry\" value=\"ch\""));
    String page = wc.post(PUB + "rdiab01-pub-form.jsp", "formType", "sell", "event", "add", "entryBrand", TAG + "Place",
      "entryModel", "Kombi", "entryColor", "", "entryPhone", "044 123");
    // An empty colour is refused, and so is an advert with neither phone nor e-mail; neither
    // attempt saves a row.
    assertTrue(page.contains("Please fill in brand, model, colour"));
    page = wc.post(PUB + "rdiab01-pub-form.jsp", "formType", "sell", "event", "add", "entryBrand", TAG + "Place",
      "entryModel", "Kombi", "entryColor", "red", "entryPhone", "", "entryEMail", "");
    assertTrue(page.contains("Please fill in brand, model, colour"));
    assertEquals("0", column("count(*)", "Place"));

    page = wc.post(PUB + "rdiab01-pub-form.jsp", "formType", "sell", "event", "add", "entryBrand", TAG + "Place",
      "entryModel", "Kombi", "entryColor", "red", "entryPhone", "044 123", "entryRemarks", "First hand");
    assertTrue(page.contains("Your advert is saved"));
    // A visitor's advert is saved hidden, with a key other than 0 and with the remarks.
    assertEquals("1", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE cBrand = '" + TAG + "Place'"
      + " AND iType = 'sell' AND NOT iPublic AND iKey <> 0 AND cRemarks = 'First hand'"));
    // No row of type init is left in the table after the save.
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iType = 'init'"));
  }

  @Test
  public void pagesWithoutOptionalParameters() throws Exception {
    WebClient wc = new WebClient();
    // Each page still works when lang, flash or formType is left out.
    assertTrue(wc.get(PUB + "rdiab01-pub.jsp?lang=de_CH").contains("<title>Car market</title>"));
    assertTrue(wc.get(PUB + "rdiab01-pub.jsp?flash=no").contains("<title>Car market</title>"));
    assertTrue(wc.get(PUB + "rdiab01-pub-query.jsp").contains("name=\"queryBrand\""));
    assertTrue(wc.get(PUB + "rdiab01-pub-form.jsp").contains("name=\"entryBrand\""));
  }

  @Test
  public void listsShowOnlyPublicAdverts() throws Exception {
    advert("Public", "sell", true);
    advert("PublicHidden", "sell", false);
    WebClient wc = new WebClient();
    // listdetail=all and a missing listdetail both show only public adverts.
    String page = wc.get(PUB + "rdiab01-pub-list.jsp?listdetail=all");
    assertTrue(page.contains(TAG + "Public Kombi</a>") && !page.contains(TAG + "PublicHidden"));
    page = wc.get(PUB + "rdiab01-pub-list.jsp");
    assertTrue(page.contains(TAG + "Public Kombi</a>") && !page.contains(TAG + "PublicHidden"));

    // a search without matches lists nothing
    wc.post(PUB + "rdiab01-pub-query.jsp", "formType", "sell", "event", "query", "queryBrand", TAG + "None");
    // The query for TAG plus None matches nothing, so the list shows 0 adverts.
    page = wc.get(PUB + "rdiab01-pub-list.jsp?listdetail=query&listType=sell");
    assertTrue(page.contains("<p>0 adverts</p>") && !page.contains(TAG + "Public"));
  }

  @Test
  public void plusSignsAndUmlautsStayAsTyped() throws Exception {
    WebClient wc = new WebClient();
    wc.get(PUB + "rdiab01-pub-form.jsp?formType=sell");
    // WebClient.form encodes + as %2B, so a + that reaches the table unchanged shows that the
    // server did not read it as a space.
    wc.post(PUB + "rdiab01-pub-form.jsp", "formType", "sell", "event", "add", "entryBrand", TAG + "Plus", "entryModel", "Kombi",
      "entryColor", "grün", "entryPhone", "+41 44 123", "entryRemarks", "Winterräder + Dachträger");
    // Joins three columns with | to check the phone, colour and remarks in one query.
    assertEquals("+41 44 123|grün|Winterräder + Dachträger", column("aPhone || '|' || cColor || '|' || cRemarks", "Plus"));
  }

  @Test
  public void settingsAreSavedIntoTheConfFile() throws Exception {
    // Without a login, the admin page refuses.
    assertTrue(new WebClient().get(EA + "rdiab01-eadmin.jsp").contains("Please log in to the console first."));
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    assertTrue(wc.get(EA + "rdiab01-eadmin.jsp").contains("rdiab01-eadmin-list.jsp"));
    // An invalid e-mail address is refused.
    String page = wc.post(EA + "rdiab01-eadmin.jsp", "sellPropose", "enable", "buyPropose", "disable",
      "smtpNotification", "enable", "email", "cars-at-example", "btnSubmit", "save");
    assertTrue(page.contains("The e-mail address is not valid."));
    try {
      page = wc.post(EA + "rdiab01-eadmin.jsp", "sellPropose", "enable", "buyPropose", "disable",
        "smtpNotification", "enable", "email", "cars@example.org", "btnSubmit", "save");
      assertTrue(page.contains("settings saved") && page.contains("<td>cars@example.org</td>"));
      Properties p = new Properties();
      FileInputStream in = new FileInputStream("target/it-conf/owx-module-rdiab01.properties");
      p.load(in);
      in.close();
      // enable and disable are stored as on and off.
      assertEquals("on", p.getProperty("modulePropertySellPropose"));
      assertEquals("off", p.getProperty("modulePropertyBuyPropose"));
      assertEquals("on", p.getProperty("modulePropertyEMailNotify"));
      assertEquals("cars@example.org", p.getProperty("modulePropertyEMailAdress"));
    } finally {
      // Restores the settings: both proposals enabled, notification off and the default address.
      wc.post(EA + "rdiab01-eadmin.jsp", "sellPropose", "enable", "buyPropose", "enable",
        "smtpNotification", "disable", "email", "adverts@localhost.localdomain", "btnSubmit", "save");
    }
  }

  @Test
  public void listFiltersSortsAndActs() throws Exception {
    // Both adverts are hidden, so the list needs the hidden filter to show them.
    String sell = advert("Admin", "sell", false);
    String buy = advert("Admin2", "buy", false);
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    // The + in the URL is a space, so the list is sorted by iNo desc, and the assertion expects
    // the buy advert, inserted second, before the sell advert.
    String page = wc.get(EA + "rdiab01-eadmin-list.jsp?sortingvisible=hidden&sortingtype=all&sortingfield=iNo+desc");
    assertTrue(page.indexOf("<td>" + buy + "</td>") > 0 && page.indexOf("<td>" + buy + "</td>") < page.indexOf("<td>" + sell + "</td>"));
    // sortingtype=sell leaves out the buy advert.
    page = wc.get(EA + "rdiab01-eadmin-list.jsp?sortingvisible=hidden&sortingtype=sell&sortingfield=iNo");
    assertTrue(page.contains("<td>" + sell + "</td>") && !page.contains("<td>" + buy + "</td>"));

    // Each action is a GET parameter carrying the advert number: enable makes it public, disable
    // hides it, and delete removes the row.
    wc.get(EA + "rdiab01-eadmin-list.jsp?enableEntryINo=" + sell);
    assertEquals("1", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iPublic AND iNo = " + sell));
    wc.get(EA + "rdiab01-eadmin-list.jsp?disableEntryINo=" + sell);
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iPublic AND iNo = " + sell));
    wc.get(EA + "rdiab01-eadmin-list.jsp?deleteEntryINo=" + sell);
    assertEquals("0", column("count(*)", "Admin"));

    // A type with a quote in it matches no advert, and the page still renders with 0 adverts.
    page = wc.get(EA + "rdiab01-eadmin-list.jsp?sortingvisible=all&sortingtype=no'type&sortingfield=iNo");
    assertTrue(page.contains("<p>0 adverts</p>"));
    // an action on the empty list finds no advert and the list is shown again
    page = wc.get(EA + "rdiab01-eadmin-list.jsp?deleteEntryINo=" + buy);
    // The buy advert is listed again, so it was not deleted.
    assertTrue(page.contains("<td>" + buy + "</td>"));
  }

  @Test
  public void createAndEditAnAdvert() throws Exception {
    String ino = advert("Edit", "sell", true);
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    // The form for a new advert carries -1 as its number.
    assertTrue(wc.get(EA + "rdiab01-eadmin-form.jsp").contains("name=\"entryINo\" value=\"-1\""));
    String page = wc.post(EA + "rdiab01-eadmin-form.jsp", "entryINo", "-1", "entryType", "buy", "entryBrand", "",
      "entryModel", "Kombi", "entryPhone", "044 123", "submit", "OK");
    // An empty brand is refused.
    assertTrue(page.contains("Please fill in brand, model and a phone number"));
    page = wc.post(EA + "rdiab01-eadmin-form.jsp", "entryINo", "-1", "entryType", "buy", "entryBrand", TAG + "Create",
      "entryModel", "Kombi", "entryPhone", "044 123", "submit", "OK");
    // After saving, the list page with its heading is shown. Per the query below, an advert made
    // in the admin form is public at once and gets a key other than 0.
    assertTrue(page.contains("<h1>Car adverts</h1>"));
    assertEquals("1", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE cBrand = '" + TAG + "Create'"
      + " AND iType = 'buy' AND iPublic AND iKey <> 0"));

    page = wc.get(EA + "rdiab01-eadmin-form.jsp?entryINo=" + ino);
    assertTrue(page.contains("name=\"entryBrand\" value=\"" + TAG + "Edit\""));
    wc.post(EA + "rdiab01-eadmin-form.jsp", "entryINo", ino, "entryType", "sell", "entryBrand", TAG + "Edit",
      "entryModel", "Limousine", "entryPhone", "044 123", "submit", "OK");
    assertEquals("Limousine", column("cModel", "Edit"));
    // Saving an edit keeps the key 4711 that was set at insert.
    assertEquals("4711", column("iKey", "Edit"));

    // a save that fails shows the form again with the input; a new advert leaves no row behind
    String longPhone = "044 123 45 67 (abends) oder 079 765 43 21";
    // Loads the advert into the form before the save that fails.
    wc.get(EA + "rdiab01-eadmin-form.jsp?entryINo=" + ino);
    page = wc.post(EA + "rdiab01-eadmin-form.jsp", "entryINo", ino, "entryType", "sell", "entryBrand", TAG + "Edit",
      "entryModel", "Coupé", "entryPhone", longPhone, "submit", "OK");
    // The failed save shows the typed phone number again and leaves the row as it was.
    assertTrue(page.contains("The advert could not be saved.") && page.contains("value=\"" + longPhone + "\""));
    assertEquals("Limousine", column("cModel", "Edit"));
    // The highest number before the failing new advert, so any init row above it comes from that
    // attempt.
    String max = WebClient.dbValue("SELECT max(iNo) FROM rdiab01adverts");
    wc.get(EA + "rdiab01-eadmin-form.jsp");
    try {
      page = wc.post(EA + "rdiab01-eadmin-form.jsp", "entryINo", "-1", "entryType", "buy", "entryBrand", TAG + "Failed",
        "entryModel", "Kombi", "entryPhone", longPhone, "submit", "OK");
      assertTrue(page.contains("The advert could not be saved."));
      assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iNo > " + max + " AND iType = 'init'"));
    } finally {
      // Removes init rows from this attempt even when an assertion failed.
      WebClient.dbUpdate("DELETE FROM rdiab01adverts WHERE iNo > " + max + " AND iType = 'init'");
    }
  }

  @Test
  public void publishOrDeleteByTheKey() throws Exception {
    WebClient visitor = new WebClient();
    visitor.get(PUB + "rdiab01-pub-form.jsp?formType=buy");
    visitor.post(PUB + "rdiab01-pub-form.jsp", "formType", "buy", "event", "add", "entryBrand", TAG + "Key",
      "entryModel", "Kombi", "entryColor", "red", "entryEMail", "buyer@example.org");
    String ino = column("iNo", "Key");
    // The key that the server gave the visitor's advert.
    int key = Integer.parseInt(column("iKey", "Key"));
    String created = column("iCreated", "Key");

    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    String form = EA + "rdiab01-eadmin-email-form.jsp?event=pub&ino=" + ino + "&key=";
    // key ^ 1 flips the lowest bit, so it always differs from the real key.
    assertTrue(wc.get(form + (key ^ 1)).contains("the key is wrong"));
    // The right key with another advert number is refused as well.
    assertTrue(wc.get(EA + "rdiab01-eadmin-email-form.jsp?event=pub&ino=0&key=" + key).contains("the key is wrong"));
    assertEquals("0", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iPublic AND iNo = " + ino));

    assertTrue(wc.get(form + key).contains("The advert was published."));
    assertEquals("1", WebClient.dbValue("SELECT count(*) FROM rdiab01adverts WHERE iPublic AND iNo = " + ino));
    // Publishing leaves iCreated unchanged.
    assertEquals(created, column("iCreated", "Key"));
    // The same key then deletes the advert.
    assertTrue(wc.get(EA + "rdiab01-eadmin-email-form.jsp?event=del&ino=" + ino + "&key=" + key).contains("The advert was deleted."));
    assertEquals("0", column("count(*)", "Key"));
  }
}
