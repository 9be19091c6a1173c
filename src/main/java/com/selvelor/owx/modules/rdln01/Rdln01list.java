/*
 * Maps rows of the rdln01list table (id, creation timestamp, status, link URL and picture URL) to
 * a bean, and runs single-statement reads, writes and counts on that table. Every method that gets
 * a connection wraps its work in try/finally, so disconnect runs even when the query or the row
 * copy throws an SQLException, which then reaches the caller. A failed connect yields false, -1 or
 * an empty Vector. Writes take their values from this instance's fields, and reads fill this
 * instance or a new instance per row.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

public class Rdln01list extends DBmodAdapter implements Serializable
{
  protected   int      theid;
  /**
   * The create statement defaults this column to current_timestamp, but insert always sends this
   * field through DatabaseAccess.formatTimeStamp, so that default does not apply to rows inserted
   * here.
   */
  protected   Timestamp created;
  /**
   * The create statement declares status not null with default 1. This field starts at 0, and
   * insert and updateByKey write it exactly as set.
   */
  protected   int      status;
  protected   String   linkurl;
  protected   String   picurl;
  
  public Rdln01list()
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
  
  public void setCreated(Timestamp created)
  {
    this.created = created;
  }
  public Timestamp getCreated()
  {
    return this.created;
  }
  
  public void setStatus(int status)
  {
    this.status = status;
  }
  public int getStatus()
  {
    return this.status;
  }
  
  public void setLinkurl(String linkurl)
  {
    this.linkurl = linkurl;
  }
  public String getLinkurl()
  {
    return this.linkurl;
  }
  
  public void setPicurl(String picurl)
  {
    this.picurl = picurl;
  }
  public String getPicurl()
  {
    return this.picurl;
  }
  
  /**
   * JDBC matches column labels without regard to case, so lowercase theid, linkurl and picurl find
   * theID, linkURL and picURL. The cursor must already be on a row.
   */
  public void getFromResultSet(ResultSet resultSet)
  throws java.sql.SQLException
  {
    theid = resultSet.getInt("theid");
    created = resultSet.getTimestamp("created");
    status = resultSet.getInt("status");
    linkurl = resultSet.getString("linkurl");
    picurl = resultSet.getString("picurl");
  }
  
  public boolean retrieveByKey(int theid)
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      // The finally block releases the connection on both the normal and the exception path. If
      // the key is missing, the fields keep their old values and false is returned.
      try
      {
      ResultSet resultSet = executeQuery("select * from rdln01list where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        getFromResultSet (resultSet);
        ret= true;
      }
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
  public Vector retrieveAllLikeKey(int theid)
  throws java.sql.SQLException
  {
    int i = 0;
    Vector ret = new Vector();
    
    if (connect())
    {
      try
      {
      // theid is the primary key, so at most one new instance is added.
      ResultSet resultSet = executeQuery("select * from rdln01list where theid=" + theid);
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01list inst = new Rdln01list();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      }
      finally
      {
        disconnect();
      }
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
      try
      {
      // Every column, theid included, is rewritten from this instance, and the target row is found
      // by that same theid, so the key itself cannot change here. For theid=3 and status=0 the
      // text contains status=0 and ends with where theid=3.
      ret = doUpdateQuery("update rdln01list set "
      + "theid=" + theid + ","
      + "created=" + DatabaseAccess.formatTimeStamp(created) + ","
      + "status=" + status + ","
      + "linkurl=" + DatabaseAccess.formatString(linkurl) + ","
      + "picurl=" + DatabaseAccess.formatString(picurl)
      + " where theid=" + theid);
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
  public boolean deleteByKey(int theid)
  throws java.sql.SQLException
  {
    boolean ret = false;
    
    if (connect())
    {
      try
      {
      ret = doUpdateQuery("delete from rdln01list where theid=" + theid);
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
  public int countByKey(int theid)
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      try
      {
      // Gives -1 when no connection is made, and otherwise 0 or 1, since theid is the primary key.
      ResultSet resultSet = executeQuery("select count(*) from rdln01list where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
  public int countLikeKey(int theid)
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      try
      {
      ResultSet resultSet = executeQuery("select count(*) from rdln01list where theid=" + theid);
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      }
      finally
      {
        disconnect();
      }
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
      try
      {
      // The argument is placed after the where keyword unchanged and must be a complete SQL
      // condition.
      ResultSet resultSet = executeQuery("select * from rdln01list where " + where);
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01list inst = new Rdln01list();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      }
      finally
      {
        disconnect();
      }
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
      try
      {
      ResultSet resultSet = executeQuery("select * from rdln01list");
      
      // Set result if record exists
      while (resultSet.next())
      {
        Rdln01list inst = new Rdln01list();
        
        inst.getFromResultSet(resultSet);
        ret.addElement(inst);
      }
      
      }
      finally
      {
        disconnect();
      }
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
      try
      {
      // theid is sent explicitly, so the serial sequence of the column does not assign ids to rows
      // inserted here.
      ret = doUpdateQuery("insert into rdln01list "
      + "( theid,created,status,linkurl,picurl"
      + " ) values ( "
      + theid + ","
      + DatabaseAccess.formatTimeStamp(created) + ","
      + status + ","
      + DatabaseAccess.formatString(linkurl) + ","
      + DatabaseAccess.formatString(picurl)
      + " )");
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
  public int count()
  throws java.sql.SQLException
  {
    int ret = -1;
    
    if (connect())
    {
      try
      {
      // count(*) always yields one row, so ret stays -1 only when connect fails.
      ResultSet resultSet = executeQuery("select count(*) from rdln01list");
      
      // Set result if record exists
      if (resultSet.next())
      {
        ret = resultSet.getInt(1);
      }
      }
      finally
      {
        disconnect();
      }
    }
    return ret;
  }
  
}
