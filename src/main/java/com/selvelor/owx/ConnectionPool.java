/*
 * Gives the org.ewin.sql connection manager a type in this package, so DBAdapter can borrow
 * connections with getConnection and hand them back with putConnection. The constructor passes the
 * URL, login, password and driver class name straight through.
 */
package com.selvelor.owx;

import org.ewin.sql.ConnectionManagerMin;

// ---------------------------------------------------------------------- //
//                                 Description                            //
// ---------------------------------------------------------------------- //
// This class implements the connection pool!                             //
// Extends org.ewin.sql.ConnectionManagerMin                              //
// ---------------------------------------------------------------------- //

public class ConnectionPool extends ConnectionManagerMin {
  public ConnectionPool(String the_url, String the_login, String the_pw, String the_driver) {
    super(the_url, the_login, the_pw, the_driver);
  }
} // class ConnectionPool
