/*
 * Logs in as admin under de_CH and as editor under en_GB. Checks that the statistics page links
 * each month's usage page with the month named in that locale's language.
 */
package com.selvelor.owx.modules.rdst01;

import static org.junit.Assert.assertTrue;

import com.selvelor.owx.WebClient;

import org.junit.Test;

/** The statistics list the months of the log analyser's index in the user's language. */
public class StatisticsIT {

  @Test
  public void monthsInTheUsersLanguage() throws Exception {
    WebClient wc = new WebClient();
    wc.login("admin", "admin");
    String page = wc.get("/owx/modules/rdst01/de_CH/rdst01-eadmin.jsp");
    assertTrue(page, page.contains("<a href=\"http://localhost/stats/usage_202401.html\">Januar 2024</a>"));
    assertTrue(page.contains(">Februar 2024</a>") && page.contains(">März 2024</a>"));

    // A second user in its own session checks the English names, including March, which the German
    // page spells März.
    WebClient ed = new WebClient();
    ed.login("editor", "editor");
    page = ed.get("/owx/modules/rdst01/en_GB/rdst01-eadmin.jsp");
    assertTrue(page, page.contains("<a href=\"http://localhost/stats/usage_202403.html\">March 2024</a>"));
    assertTrue(page.contains(">January 2024</a>") && page.contains(">February 2024</a>"));
  }
}
