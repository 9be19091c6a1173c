package com.selvelor.owx;

// ----------------------------------------------------------------------//
//                              Description                              //
// ----------------------------------------------------------------------//
// An interface to be implemented by every module that uses a named      //
// database.                                                             //
// ----------------------------------------------------------------------//

public interface DBInfo {
  /**
   * Each row holds table name, adapter class name and creation SQL, in that order; DBPreparer
   * reads indices 0 to 2.
   */
  public abstract String[][] getDatabaseInfo();
} // DBInfo
