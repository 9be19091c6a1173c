/*
 * Checks in the database that each listed module table exists once the server has started.
 */
package com.selvelor.owx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The server has started and DBPreparer has created every module's tables. */
public class StartupIT {

  @Test
  public void tablesOfEveryModuleWithDBInfoExist() throws Exception {
    String[] tables = { "rdnw01list", "rdnw01items", "rdpi01list", "rdpi01items", "rdln01list", "rdln01items",
      "rdjb01list", "rdjb01items", "rdpr01list", "rdpr01items", "rdrf01list", "rdrf01items", "rdiab01adverts" };
    for(int i = 0; i < tables.length; i++) {
      // The table name is the failure message; dbValue returns the count as the string "1".
      assertEquals(tables[i], "1", WebClient.dbValue(
        "SELECT count(*) FROM information_schema.tables WHERE table_name = '" + tables[i] + "'"));
    }
  }
}
