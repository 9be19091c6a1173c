/*
 * Maps rows of table rdnw01list, which hold an id, a status, three timestamps and a picture URL
 * string, onto a serializable object, using the SQL helpers inherited from DBmodAdapter. Every
 * method except getFromResultSet calls connect(), concatenates a SQL string, runs it with
 * executeQuery or doUpdateQuery, and calls disconnect() in a finally block. Timestamp values pass
 * through DatabaseAccess.formatTimeStamp and the URL through DatabaseAccess.formatString before
 * they are placed in update and insert statements. When connect() returns false nothing is
 * executed, and the method returns false, an empty Vector or -1.
 */
package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * DB Access class for table Rdnw01list
 */

public class Rdnw01list extends DBmodAdapter implements Serializable 
{

// ----------------------------------------------------------------------------
// --- Attributes -------------------------------------------------------------
// ----------------------------------------------------------------------------
    
  protected int theid;
  /**
   * The Timestamp fields and picurl are null when their column holds SQL NULL; theid and status
   * read 0 in that case, since getInt maps SQL NULL to 0.
   */
  protected Timestamp created;
  protected int status;
  protected Timestamp delayshow;
  protected Timestamp delayhide;
  protected String picurl;

// ----------------------------------------------------------------------------
// <<SETTERS/GETTERS>>
// ----------------------------------------------------------------------------

  public void setTheid( int theid ) { this.theid = theid; }
  public int getTheid() { return theid; }
  public void setCreated( Timestamp created ) { this.created = created; }
  public Timestamp getCreated() { return created; }
  public void setStatus( int status ) { this.status = status; }
  public int getStatus() { return status; }
  public void setDelayshow( Timestamp delayshow ) { this.delayshow = delayshow; }
  public Timestamp getDelayshow() { return delayshow; }
  public void setDelayhide( Timestamp delayhide ) { this.delayhide = delayhide; }
  public Timestamp getDelayhide() { return delayhide; }
  public void setPicurl( String picurl ) { this.picurl = picurl; }
  public String getPicurl() { return picurl; }

// ----------------------------------------------------------------------------
// <<ACCESS>>
// ----------------------------------------------------------------------------

  public void getFromResultSet( ResultSet rs ) throws SQLException
  {
    // Labels are matched case-insensitively by JDBC, so lowercase delayshow finds the column
    // created as delayShow. The caller must have positioned the cursor on a row.
    theid = rs.getInt( "theid" );
    created = rs.getTimestamp( "created" );
    status = rs.getInt( "status" );
    delayshow = rs.getTimestamp( "delayshow" );
    delayhide = rs.getTimestamp( "delayhide" );
    picurl = rs.getString( "picurl" );
  }

  /**
   * Fills this object's own fields from the first row whose theid equals p_theid and returns true.
   * It returns false with the fields unchanged when nothing matches or connect() fails; for
   * p_theid 3 the query is select * from rdnw01list where theid=3.
   */
  public boolean retrieveByKey( int p_theid ) throws SQLException
  {
    ResultSet rs = null;
    boolean result;

    result = false;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01list where theid=" + p_theid );
        if( rs.next() )
        {
          getFromResultSet( rs );
          result = true;
        }
      }
      finally
      {
        // In finally, so the connection is closed even when the query or row mapping throws an
        // SQLException.
        disconnect();
      }
    }

    return( result );
  }

  /**
   * Returns new Rdnw01list instances for rows whose theid equals p_theid, leaving this object
   * untouched. The Vector is empty on no match or no connection.
   */
  public Vector retrieveAllLikeKey( int p_theid ) throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01list item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01list where theid=" + p_theid );
        while( rs.next() )
        {
          item = new Rdnw01list();
          item.getFromResultSet( rs );
          result.addElement( item );
        }
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }
  
  /**
   * Overwrites all six columns of the row keyed by this object's theid with the current field
   * values. Because theid is used both in SET and in WHERE, this method cannot move a row to a new
   * id. For theid 4 the statement ends with where theid=4.
   */
  public boolean updateByKey() throws SQLException
  {
    boolean result;
    StringBuffer query;

    result = false;
    if( connect() == true )
    {
      query = new StringBuffer();
      query.append( "update rdnw01list set " );
      query.append( "theid=" ).append( theid ).append( "," );
      query.append( "created=" ).append( DatabaseAccess.formatTimeStamp( created ) ).append( "," );
      query.append( "status=" ).append( status ).append( "," );
      query.append( "delayshow=" ).append( DatabaseAccess.formatTimeStamp( delayshow ) ).append( "," );
      query.append( "delayhide=" ).append( DatabaseAccess.formatTimeStamp( delayhide ) ).append( "," );
      query.append( "picurl=" ).append( DatabaseAccess.formatString( picurl ) );
      query.append( " where theid=" ).append( theid );
      try
      {
        result = doUpdateQuery( query.toString() );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }

  /**
   * Uses the p_theid argument, not the theid field, to pick the row to delete.
   */
  public boolean deleteByKey( int p_theid ) throws SQLException
  {
    boolean result;

    result = false;
    if( connect() == true )
    {
      try
      {
        result = doUpdateQuery( "delete from rdnw01list where theid=" + p_theid );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }
  /**
   * Returns -1, not 0, when connect() fails or the count query returns no row.
   */
  public int countByKey( int p_theid ) throws SQLException
  {
    ResultSet rs = null;
    int result;

    result = -1;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select count(*) from rdnw01list where theid=" + p_theid );
        if( rs.next() ) result = rs.getInt( 1 );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }

  public int countLikeKey( int p_theid ) throws SQLException
  {
    ResultSet rs = null;
    int result;

    result = -1;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select count(*) from rdnw01list where theid=" + p_theid );
        if( rs.next() ) result = rs.getInt( 1 );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }

  /**
   * p_where goes into the statement unchanged after where, so the caller must pass a full SQL
   * condition, for example status=1.
   */
  public Vector retrieveAllWhere( String p_where ) throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01list item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01list where " + p_where );
        while( rs.next() )
        {
          item = new Rdnw01list();
          item.getFromResultSet( rs );
          result.addElement( item );
        }
      }
      finally
      {
        disconnect();
      }
    }
    
    return( result );
  }

  /**
   * Loads every row of the table as new instances, in the order the database returns them.
   */
  public Vector retrieveAll() throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01list item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01list" );
        while( rs.next() )
        {
          item = new Rdnw01list();
          item.getFromResultSet( rs );
          result.addElement( item );
        }
      }
      finally
      {
        disconnect();
      }
    }
    
    return( result );
}

  /**
   * Inserts a row from this object's fields. theid and status are always written as this object's
   * int values, so neither the serial counter nor the status default of 1 from the create
   * statement applies to them.
   */
  public boolean insert() throws SQLException
  {
    boolean result;
    StringBuffer query;

    result = false;
    if( connect() == true )
    {
      query = new StringBuffer();
      query.append( "insert into rdnw01list ( " );
      query.append( "theid" ).append( "," );
      query.append( "created" ).append( "," );
      query.append( "status" ).append( "," );
      query.append( "delayshow" ).append( "," );
      query.append( "delayhide" ).append( "," );
      query.append( "picurl" );
      query.append( " ) values ( " );
      query.append( theid ).append( "," );
      query.append( DatabaseAccess.formatTimeStamp( created ) ).append( "," );
      query.append( status ).append( "," );
      query.append( DatabaseAccess.formatTimeStamp( delayshow ) ).append( "," );
      query.append( DatabaseAccess.formatTimeStamp( delayhide ) ).append( "," );
      query.append( DatabaseAccess.formatString( picurl ) );
      query.append( " )" );
      try
      {
        result = doUpdateQuery( query.toString() );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }

  /**
   * Counts all rows, or returns -1 when connect() fails.
   */
  public int count() throws SQLException
  {
    ResultSet rs = null;
    int result;

    result = -1;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select count(*) from rdnw01list" );
        if( rs.next() ) result = rs.getInt( 1 );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }

}
