/*
 * Runs SQL on a connection borrowed from a pool, one call at a time. The con-prefixed methods wrap
 * a single statement in connect and disconnect, so the shared con field is set only between those
 * two calls. disconnect commits the work and returns the connection to the pool before clearing
 * con. A subclass must set pool first; otherwise connect fails and nothing runs.
 */
package com.selvelor.owx;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// ---------------------------------------------------------------------- //
//                               Description                              //
// ---------------------------------------------------------------------- //
// Base class of all database adapters                                    //
// ---------------------------------------------------------------------- //

public class DBAdapter implements Serializable {
  String errorString = "";

  final static int loginTimeout = 0; // 0 = using system defaults

  final static int queryTimeout = 0; // 0 = using system defaults

  /**
   * Kept in a field because closing a statement also closes its ResultSet; the next executeQuery
   * closes it.
   */
  protected Statement  queryStatement  = null;   // the SQL statement used for executed queries
  protected ConnectionPool           pool            = null;   // pool object of this VH
  protected Connection con             = null;   // the vendor's connection object

  /**
   * Returns false when no connection is available. If updateQuery throws, the finally block still
   * gives the connection back before the SQLException propagates.
   */
  public boolean conUpdateQuery(String q) throws SQLException {
    boolean r = false;
    if(connect()) {
      try {
        r = updateQuery(q);
      } finally {
        disconnect();
      }
    } else {
      LoggerMgr.log("FAILED to retrieve a connection!, this", this);
    }
    return r;
  }

  public ResultSet conExecuteQuery(String q) throws SQLException {
    ResultSet   r   = null;
    if(connect()) {
      try{
        r = executeQuery(q);
        }
      finally {
        disconnect();
      }
    } else {
      LoggerMgr.log("FAILED to retrieve a connection!", this);
    }
    return(r);
  }

  /**
   * If con is already set, it is reused rather than fetching a second one.
   */
  protected boolean connect() {
    if(con != null) {
      LoggerMgr.log("Already connected!", this);
      return true;
    }
    if(pool == null) {
      LoggerMgr.log("Database object has not been initialized!",this);
      return false;
    }
    con = pool.getConnection();
    if(con == null) {
      LoggerMgr.log("Failed to retrieve a connection from the pool!",this);
      return false;
    }
    return true;
  }

  protected boolean disconnect() throws SQLException {
    if(con == null) {
      LoggerMgr.log("Already disconnected!",this);
      return true;
    }
    // The connection is committed before it goes back to the pool, and con is cleared so a later
    // connect fetches a fresh one.
    con.commit();
    pool.putConnection(con);
    con = null;
    return true;
  }

  protected boolean doUpdateQuery(String q) throws SQLException {
    return(updateQuery(q));
  }

  protected synchronized boolean updateQuery(String q) throws SQLException {
    boolean     r               = false;
    Statement   st              = con.createStatement();

    st.setQueryTimeout(queryTimeout);
    int num = st.executeUpdate(q);
    // A count of zero still means success; for example, DDL such as CREATE TABLE reports 0. Only a
    // negative count leaves r false.
    if(num == 0) {
      r = true;
      LoggerMgr.log("WARNING: Update query returned zero. Query was: " + q, this);
    } else if(num >= 1) {
      r = true;
    } else {
      LoggerMgr.log("WARNING: DBAdapter.updateQuery() reported a value of "+num+" as return value of executeUpdate(). Trying to continue ...", this);
    }
    st.close();
    return(r);
  } /* updateQuery() */

  protected synchronized ResultSet executeQuery(String q) throws SQLException {
    if(queryStatement != null) 	 queryStatement.close();
    // The result is scroll-insensitive and read-only, so callers can move through the rows in
    // either direction.
    queryStatement = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    queryStatement.setQueryTimeout(queryTimeout);
    return(queryStatement.executeQuery(q));
  }
} // class DBAdapter
