package com.selvelor.owx;

import java.sql.Timestamp;

// ---------------------------------------------------------------------------//
//                             Description                                    //
// ---------------------------------------------------------------------------//
// This is a support class to the database adapters of the modules            //
// ---------------------------------------------------------------------------//

public class DatabaseAccess {
  public DatabaseAccess() {
  }

  // Converts a timestamp to a string which returns a date + time in
  // the format in which the database expects it. This method is for
  // getting a time as a string useable ONLY BY the class in case it
  // has a database object working with it, NOT for getting the
  // string displayed to the user.
  // Returns a string null in case the date is not supplied correctly.

  public static String formatTimeStamp(Timestamp ts) {
    String r = "null";
    if(ts != null) {
      // The value is Timestamp.toString() wrapped in single quotes, in the JDBC form yyyy-mm-dd
      // hh:mm:ss.fffffffff.
      r = "\' " + ts.toString() + "\'";
    }
    return r;
  }

  // Checks the string given for quotes and backslashes and escapes them. Single quotes are doubled, double
  // quotes and backslashes are prefixed with a backslash. Puts a quote around the string as well.
  // This is used only by the database adapters!

  public static String formatString(String snippet) {
    // Null yields the unquoted SQL keyword null. Leading and trailing whitespace is trimmed before
    // escaping.
    if(snippet == null) return new String("null");
    String r = "";
    String temp = snippet.trim();
    int len = temp.length();
    for(int i = 0; i < len; i++) {
      char cc = temp.charAt(i);
      // Example: it's a\b becomes 'it''s a\\b', and "x" becomes '\"x\"'.
      if((cc != '\"') && (cc != '\'') && (cc != '\\')) {
        r += cc;
      } else if(cc == '\'') {
        r += "''";
      } else {
        r += ('\\');
        r += cc;
      }
    }
    return "'" + r + "'";
  } /* formatString() */
} //class DatabaseAccess
