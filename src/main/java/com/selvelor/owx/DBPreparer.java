package com.selvelor.owx;

import java.sql.SQLException;

// ---------------------------------------------------------------------- //
//                                Description                             //
// ---------------------------------------------------------------------- //
// This class checks whether the tables of a module are available or not. //
// If not it runs the SQL statements supplied by the module's DBInfo.     //
// ---------------------------------------------------------------------- //

public class DBPreparer {
  protected String dbInfo[][] = null;   // tablename, classname, sql
  protected Virtualhost vHost = null;

  /**
   * The DBInfo class is looked up in the package of classname. For classname a.b.Foo and name Bar
   * it loads a.b.BarDBInfo. A classname without a dot fails.
   */
  public boolean initialize(Virtualhost the_vHost, String name, String classname) {
    vHost = the_vHost;
    int lastDot = classname.lastIndexOf('.');
    if(lastDot == -1)	{
      LoggerMgr.log("DBPreparer: classname probably messed up: "+classname, this);
      return false;
    }
    DBInfo dbInfoObj = (DBInfo)OWX.instantiateObject(classname.substring(0, lastDot)+"."+name+"DBInfo");
    if(dbInfoObj == null)
      return false;
    dbInfo = dbInfoObj.getDatabaseInfo();
    return true;
  }

  /**
   * Requires a successful initialize. A table counts as present when SELECT * on it succeeds;
   * otherwise its SQL is run. Adapters that cannot be loaded or initialized are skipped without
   * changing the result; only failing creation SQL returns false.
   */
  public boolean checkTables() {
    boolean r = true;
    for(int i = 0; i < dbInfo.length; i++) {
      String tblname = dbInfo[i][0];
      String clname = dbInfo[i][1];
      String sql    = dbInfo[i][2];
      DBmodAdapter adapter = (DBmodAdapter)OWX.instantiateObject(clname);
      if(adapter == null) {
        LoggerMgr.log("Cannot instantiate class "+clname,this);
        continue;
      }
      if(!adapter.initialize(vHost)) {
        LoggerMgr.log("Cannot initialize class "+clname,this);
        continue;
      }
      if(!execute(adapter, "SELECT * FROM "+tblname+" ;", false)) {
        LoggerMgr.log("Executing DBInfo-SQL-statement(s) on vhost "+vHost.getID()+" for table "+tblname, this);
        if(!execute(adapter, sql, true)) {
          // something went totally wrong here!
          r = false;
        }
      }
    }
    return r;
  } // checkTables()

  // The creation SQL returns no result set, so it goes through executeUpdate (update true).
  protected boolean execute(DBmodAdapter adapter, String sql, boolean update) {
    try {
      if(update) adapter.conUpdateQuery(sql);
      else adapter.conExecuteQuery(sql);
    } catch(SQLException e) {
      LoggerMgr.log("SQLException in DBPepare! "+e.getMessage(), this);
      return false;
    }
    return true;
  }
} // class DBPreparer;
