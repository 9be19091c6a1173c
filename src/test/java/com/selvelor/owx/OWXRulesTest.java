/*
 * Runs unit checks without the server: LocaleMgr lookups, the error code for a page in a language
 * that is not installed, default times in getParamTimestampDefaults, comma lists in
 * PropertiesFile, and SQL quoting in DatabaseAccess.formatString.
 */
package com.selvelor.owx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** Rules that the start-up rests on. */
public class OWXRulesTest {

  @Test
  public void localeMgrFindsLocales() {
    LocaleMgr lm = new LocaleMgr();
    lm.initialize(Virtualhost.getInstance(), new String[] { "de_CH", "en_GB" });
    assertEquals(new Locale("de", "CH"), lm.getLocale());
    assertEquals(new Locale("en", "GB"), lm.getLocale("en_GB"));
    // A bare language finds the installed locale of that language, and the match ignores case, as
    // "DE" finding de_CH shows.
    assertEquals(new Locale("en", "GB"), lm.getLocale("en"));
    assertEquals(new Locale("de", "CH"), lm.getLocale("DE"));
    assertNull(lm.getLocale("xx"));
  }

  @Test
  public void aLocaleNotInstalledIsNotFound() {
    LocaleMgr lm = new LocaleMgr();
    lm.initialize(Virtualhost.getInstance(), new String[] { "de_CH", "en_GB" });
    assertNull(lm.getLocale("fr_CH"));
    assertNull(lm.getLocale("fr"));
    // Language and country must both match: de_DE is refused although de_CH is installed.
    assertNull(lm.getLocale("de", "DE"));
  }

  @Test
  public void aPageOfALanguageNotInstalledShowsAnErrorPage() {
    LocaleMgr lm = new LocaleMgr();
    lm.initialize(Virtualhost.getInstance(), new String[] { "de_CH", "en_GB" });
    // Puts this manager into the shared Virtualhost singleton, so the bean below sees only de_CH
    // and en_GB.
    Virtualhost.getInstance().myLocaleMgr = lm;
    // The proxy answers getServletPath with a page path whose language part, fr_CH, is not
    // installed, and returns null for every other call.
    HttpServletRequest req = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletRequest.class }, (p, m, a) -> "getServletPath".equals(m.getName()) ? "/modules/rdjb01/fr_CH/rdjb01-pub.jsp" : null);
    assertEquals(OWX.WEBERROR_NOLANGPARAM, new MasterAnonBean().processPUB_moduleStart(null, req, null));
  }

  @Test
  public void anEmptyTimeTakesTheDefaultInATwelveHourLocale() {
    MasterBean b = new MasterBean();
    b.myLocale = Locale.US;
    b.myMod = new BaseModule();
    b.myMod.myLocale = Locale.US;
    // "12/17/26" is read in the US short form as month 12, day 17, year 2026; an empty or null
    // time takes 00:01 when the flag is true and 23:59 when it is false.
    assertEquals(Timestamp.valueOf("2026-12-17 00:01:00"), b.getParamTimestampDefaults("12/17/26", "", true));
    assertEquals(Timestamp.valueOf("2026-12-17 23:59:00"), b.getParamTimestampDefaults("12/17/26", null, false));
  }

  @Test
  public void propertyArraySplitsAtCommas() {
    PropertiesFile pf = new PropertiesFile("unused");
    pf.setProperty("list", "a, b,,c");
    pf.setProperty("none", ",");
    // "a, b,,c" splits into a, " b", an empty piece and c; the empty piece is dropped and " b"
    // keeps its space, and a value with only empty pieces gives null.
    assertArrayEquals(new String[] { "a", " b", "c" }, pf.getPropertyArray("list"));
    assertNull(pf.getPropertyArray("none"));
    assertNull(pf.getPropertyArray("missing"));
  }

  @Test
  public void formatStringEscapesForSQL() {
    // The input is trimmed and put in single quotes; a single quote is doubled, a backslash is
    // doubled and a double quote gets a backslash in front; null gives the unquoted word null.
    assertEquals("'it''s a\\\\b \\\"x\\\"'", DatabaseAccess.formatString(" it's a\\b \"x\" "));
    assertEquals("null", DatabaseAccess.formatString(null));
  }
}
