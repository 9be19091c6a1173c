/*
 * Maps rows of the rdln01items table to a bean with one field per column, and runs
 * single-statement reads, writes and counts on that table. Each query method calls connect, builds
 * its SQL by joining field values or arguments into the text, copies any rows through
 * getFromResultSet, then calls disconnect. When connect fails it returns false, -1 or an empty
 * Vector without running a query. Reads either fill this instance or build a fresh instance per
 * row, while updateByKey and insert send this instance's own fields.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.Vector;

public class Rdln01items extends DBmodAdapter implements Serializable
{
  /**
   * theid is the primary key of rdln01Items as created in rdln01DBInfo, so every lookup by theid
   * matches at most one row.
   */
  protected   int      theid;
  protected   int      listid;
  protected   String   localelng;
  protected   String   titlemsg;
  
  public Rdln01items()
  {
    super();
  }
  
  public void setTheid(int theid)
  {
    this.theid = theid;
  }
  public int getTheid()
  {
    return this.theid;
  }
  
  public void setListid(int listid)
  {
    this.listid = listid;
  }
  public int getListid()
  {
    return this.listid;
  }
  
  public void setLocalelng(String localelng)
  {
    this.localelng = localelng;
  }
  public String getLocalelng()
  {
    return this.localelng;
  }
  
  public void setTitlemsg(String titlemsg)
  {
    this.titlemsg = titlemsg;
  }
  public String getTitlemsg()
  {
    return this.titlemsg;
  }
  
  /**
   * Reads columns by name, and the cursor must already be on a row. JDBC matches names without
   * regard to case, so these lowercase labels find theID, listID and the other mixed-case columns
   * of the create statement.
   */
  public void getFromResultSet(ResultSet resultSet)
  throws java.sql.SQLException
  {
    theid = resultSet.getInt("theid");
    listid = resultSet.getInt("listid");
    localelng = resultSet.getString("localelng");
    titlemsg = resultSet.getString("titlemsg");
  }
  
  public boolean retrieveByKey(int theid)
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      // Only the first row is copied into this instance. A missing key leaves the fields unchanged
      // and returns false.
      ResultSet resultSet = executeQuery("select * from rdln01items where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        getFromResultSet (resultSet);
        ret= true;
      }
      disconnect();
    }
    return ret;
  }
  
  /**
   * Builds a new instance for each matching row. Because theid is the primary key, the Vector
   * holds zero or one element.
   */
  public Vector retrieveAllLikeKey(int theid)
  throws java.sql.SQLException
  {
    int i = 0;
    Vector ret = new Vector();
    
    if (connect())
    {
      ResultSet resultSet = executeQuery("select * from rdln01items where theid=" + theid);
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01items inst = new Rdln01items();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      disconnect();
    } else {
			return ret;
		}
    return ret;
  }
  
  public boolean updateByKey()
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      // The row to change is found by this instance's own theid. For example, theid=5 and listid=2
      // give update rdln01items set theid=5,listid=2,localelng=...,titlemsg=... where theid=5, and
      // the boolean comes straight from doUpdateQuery.
      ret = doUpdateQuery("update rdln01items set "
      + "theid=" + theid + ","
      + "listid=" + listid + ","
      + "localelng=" + DatabaseAccess.formatString(localelng) + ","
      + "titlemsg=" + DatabaseAccess.formatString(titlemsg)
      + " where theid=" + theid);
      disconnect();
    }
    return ret;
  }
  
  public boolean deleteByKey(int theid)
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      ret = doUpdateQuery("delete from rdln01items where theid=" + theid);
      disconnect();
    }
    return ret;
  }
  
  public int countByKey(int theid)
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      // Gives -1 when no connection is made, and otherwise 0 or 1, since theid is the primary key.
      ResultSet resultSet = executeQuery("select count(*) from rdln01items where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      
      disconnect();
    }
    return ret;
  }
  
  public int countLikeKey(int theid)
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      ResultSet resultSet = executeQuery("select count(*) from rdln01items where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      
      disconnect();
    }
    return ret;
  }
  
  public Vector retrieveAllWhere(String where)
  throws java.sql.SQLException
  {
    int i = 0;
    Vector ret = new Vector();
    
    if (connect())
    {
      // The caller's text is placed after the where keyword unchanged, so it must be a complete
      // SQL condition without that keyword.
      ResultSet resultSet = executeQuery("select * from rdln01items where " + where);
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01items inst = new Rdln01items();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      disconnect();
    } else {
			return ret;
		}
    return ret;
  }
  
  public Vector retrieveAll()
  throws java.sql.SQLException
  {
    int i = 0;
    Vector ret = new Vector();
    
    if (connect())
    {
      ResultSet resultSet = executeQuery("select * from rdln01items");
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01items inst = new Rdln01items();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      disconnect();
    } else {
			return ret;
		}
    return ret;
  }
  
  public boolean insert()
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      // theid is sent explicitly, so the serial default of the column does not apply to rows
      // inserted here. Strings pass through DatabaseAccess.formatString, while ints are written as
      // plain numbers.
      ret = doUpdateQuery("insert into rdln01items "
      + "( theid,listid,localelng,titlemsg"
      + " ) values ( "
      + theid + ","
      + listid + ","
      + DatabaseAccess.formatString(localelng) + ","
      + DatabaseAccess.formatString(titlemsg)
      + " )");
      disconnect();
    }
    return ret;
  }
  
  public int count()
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      ResultSet resultSet = executeQuery("select count(*) from rdln01items");
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      
      disconnect();
    }
    return ret;
  }
  
}
