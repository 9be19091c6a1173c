/*
 * Maps rows of table rdnw01items, with columns theid, listid, localelng, titlemsg and textmsg,
 * onto a serializable object, using the SQL helpers inherited from DBmodAdapter. Every method
 * except getFromResultSet follows the same pattern: call connect(), build a SQL string by
 * concatenation, run it with executeQuery or doUpdateQuery, then disconnect() in a finally block.
 * retrieveByKey, updateByKey and insert read or write this object's own fields. The retrieveAll
 * variants return a Vector of new instances, each filled by getFromResultSet. When connect()
 * returns false nothing runs and the method returns false, an empty Vector or -1.
 */
package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DB Access class for table Rdnw01items
 */

public class Rdnw01items extends DBmodAdapter implements Serializable 
{

// ----------------------------------------------------------------------------
// --- Attributes -------------------------------------------------------------
// ----------------------------------------------------------------------------
    
  protected int theid;
  /**
   * String fields stay null when the column holds SQL NULL, while the int fields read 0, because
   * ResultSet.getInt maps SQL NULL to 0.
   */
  protected int listid;
  protected String localelng;
  protected String titlemsg;
  protected String textmsg;

// ----------------------------------------------------------------------------
// <<SETTERS/GETTERS>>
// ----------------------------------------------------------------------------

  public void setTheid( int theid ) { this.theid = theid; }
  public int getTheid() { return theid; }
  public void setListid( int listid ) { this.listid = listid; }
  public int getListid() { return listid; }
  public void setLocalelng( String localelng ) { this.localelng = localelng; }
  public String getLocalelng() { return localelng; }
  public void setTitlemsg( String titlemsg ) { this.titlemsg = titlemsg; }
  public String getTitlemsg() { return titlemsg; }
  public void setTextmsg( String textmsg ) { this.textmsg = textmsg; }
  public String getTextmsg() { return textmsg; }

// ----------------------------------------------------------------------------
// <<ACCESS>>
// ----------------------------------------------------------------------------

  public void getFromResultSet( ResultSet rs ) throws SQLException
  {
    // Columns are looked up by label, which JDBC matches without regard to case, so these
    // lowercase names also match mixed-case names such as theID in the create statement. The
    // cursor must already be on a row.
    theid = rs.getInt( "theid" );
    listid = rs.getInt( "listid" );
    localelng = rs.getString( "localelng" );
    titlemsg = rs.getString( "titlemsg" );
    textmsg = rs.getString( "textmsg" );
  }

  /**
   * Loads the matching row into this object's fields and returns true. If no row matches or
   * connect() fails, it returns false and leaves the fields as they were. For p_theid 7 the query
   * is select * from rdnw01items where theid=7, and only the first row is read.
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
        rs = executeQuery( "select * from rdnw01items where theid=" + p_theid );
        if( rs.next() )
        {
          getFromResultSet( rs );
          result = true;
        }
      }
      finally
      {
        // Runs in finally, so the connection is released even when the query or getFromResultSet
        // throws.
        disconnect();
      }
    }

    return( result );
  }

  /**
   * Creates one new Rdnw01items per row whose theid equals p_theid and leaves this object
   * unchanged.
   */
  public Vector retrieveAllLikeKey( int p_theid ) throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01items item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01items where theid=" + p_theid );
        while( rs.next() )
        {
          item = new Rdnw01items();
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
   * Rewrites every column of the row whose theid equals this object's theid, using the current
   * field values. Since theid appears both in the SET list and in the WHERE clause, this call
   * never changes the key; for theid 5 the statement ends with where theid=5.
   */
  public boolean updateByKey() throws SQLException
  {
    boolean result;
    StringBuffer query;

    result = false;
    if( connect() == true )
    {
      query = new StringBuffer();
      query.append( "update rdnw01items set " );
      query.append( "theid=" ).append( theid ).append( "," );
      query.append( "listid=" ).append( listid ).append( "," );
      query.append( "localelng=" ).append( DatabaseAccess.formatString( localelng ) ).append( "," );
      query.append( "titlemsg=" ).append( DatabaseAccess.formatString( titlemsg ) ).append( "," );
      query.append( "textmsg=" ).append( DatabaseAccess.formatString( textmsg ) );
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
   * Deletes by the argument, not by this object's theid field.
   */
  public boolean deleteByKey( int p_theid ) throws SQLException
  {
    boolean result;

    result = false;
    if( connect() == true )
    {
      try
      {
        result = doUpdateQuery( "delete from rdnw01items where theid=" + p_theid );
      }
      finally
      {
        disconnect();
      }
    }

    return( result );
  }
  /**
   * Returns -1 rather than 0 when connect() fails, so a failed count can be told apart from an
   * empty one.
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
        rs = executeQuery( "select count(*) from rdnw01items where theid=" + p_theid );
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
        rs = executeQuery( "select count(*) from rdnw01items where theid=" + p_theid );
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
   * p_where is appended verbatim after where, so it must be a complete SQL condition such as
   * listid=3.
   */
  public Vector retrieveAllWhere( String p_where ) throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01items item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01items where " + p_where );
        while( rs.next() )
        {
          item = new Rdnw01items();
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
   * Reads the whole table, in the order the database returns the rows.
   */
  public Vector retrieveAll() throws SQLException
  {
    ResultSet rs = null;
    int counter;
    Rdnw01items item =  null;
    Vector result = new Vector();

    counter = 0;
    if( connect() == true )
    {
      try
      {
        rs = executeQuery( "select * from rdnw01items" );
        while( rs.next() )
        {
          item = new Rdnw01items();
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
   * Writes a new row from this object's fields. theid is always written explicitly, so the id
   * comes from the field and not from the table's serial column.
   */
  public boolean insert() throws SQLException
  {
    boolean result;
    StringBuffer query;

    result = false;
    if( connect() == true )
    {
      query = new StringBuffer();
      query.append( "insert into rdnw01items ( " );
      query.append( "theid" ).append( "," );
      query.append( "listid" ).append( "," );
      query.append( "localelng" ).append( "," );
      query.append( "titlemsg" ).append( "," );
      query.append( "textmsg" );
      query.append( " ) values ( " );
      query.append( theid ).append( "," );
      query.append( listid ).append( "," );
      query.append( DatabaseAccess.formatString( localelng ) ).append( "," );
      query.append( DatabaseAccess.formatString( titlemsg ) ).append( "," );
      query.append( DatabaseAccess.formatString( textmsg ) );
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
   * Counts all rows of the table, or returns -1 without a connection.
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
        rs = executeQuery( "select count(*) from rdnw01items" );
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
