package org.ewin.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

// ---------------------------------------------------------------------- //
//                                 Description                            //
// ---------------------------------------------------------------------- //
// Stand-in for the org.ewin.sql connection pool library, which no        //
// registry serves. A small real pool with just the members OWX calls:   //
// it hands out JDBC connections with autocommit off and reuses the ones  //
// handed back.                                                           //
// ---------------------------------------------------------------------- //

public class ConnectionManagerMin {
  protected String url = null;
  protected String login = null;
  protected String password = null;
  protected Vector freeConnections = new Vector();

  public ConnectionManagerMin(String the_url, String the_login, String the_pw, String the_driver) {
    url = the_url;
    login = the_login;
    password = the_pw;
    try {
      Class.forName(the_driver);
    } catch(ClassNotFoundException e) {
      System.out.println("ConnectionManagerMin: cannot load JDBC driver "+the_driver);
    }
  }

  /** Returns a free connection, or a new one; null when none can be opened. */
  public synchronized Connection getConnection() {
    while(!freeConnections.isEmpty()) {
      Connection con = (Connection)freeConnections.remove(freeConnections.size() - 1);
      try {
        if(!con.isClosed()) return con;
      } catch(SQLException e) { }
    }
    try {
      Connection con = DriverManager.getConnection(url, login, password);
      con.setAutoCommit(false);
      return con;
    } catch(SQLException e) {
      System.out.println("ConnectionManagerMin: cannot connect to "+url+": "+e.getMessage());
      return null;
    }
  }

  /** Takes a connection back for reuse. */
  public synchronized void putConnection(Connection con) {
    if(con != null) freeConnections.add(con);
  }
} // class ConnectionManagerMin
