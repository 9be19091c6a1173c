package com.selvelor.owx;

// ----------------------------------------------------------------------//
//                              Description                              //
// ----------------------------------------------------------------------//
// This is the database access class which implements the database        //
// access for the corresponding module.                                  //
// ----------------------------------------------------------------------//

public class DBmodAdapter extends DBAdapter {

  public DBmodAdapter() {
  } // constructor

  /**
   * Takes the connection pool from the virtual host. Without a pool connect() cannot succeed, so
   * false is returned and the adapter should not be used.
   */
  public boolean initialize(Virtualhost the_vHost) {
    pool = the_vHost.getConnectionPool();
    if(pool == null) {
      LoggerMgr.log("CRITICAL! could not initialize module Object", this);
      return false;
    }
    return true;
  }
} // class DBmodAdapter
