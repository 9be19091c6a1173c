/*
 * Loads the entries of the module locale into memory and hands them out in order. initSet joins
 * list rows with their item row in the module locale, newest created first, and fillupData wraps
 * each row as an ID/entry pair in myData. nextEntry walks myTracker through that vector, and
 * getEntry looks an entry up by ID.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class rdln01Set {

  protected rdln01                   myMod = null;
  protected Vector                   myData = null;
  protected Enumeration              myTracker = null;

  public rdln01Set(rdln01 mod)
  {
    myMod= mod;
  }

  /**
   * With all false, only status 1 is listed. Entries with no title row in the module locale are
   * never listed. Returns false on an SQL error or when the list access fails to initialize.
   */
  public boolean initSet(boolean all)
  {
    // Reset first, so after a failure nextEntry returns null and getEntry finds nothing.
    myData= new Vector();
    myTracker= null;
        java.sql.ResultSet rSet = null;
        String Query = "";
    try
    {
      Rdln01list oList= new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
      {
        String InactiveStr= "";
        if( !all )
          InactiveStr= "rdln01List.status=1 AND ";
        Query= "SELECT rdln01List.theID, created, status, linkURL, picURL, titleMsg " +
                      "FROM rdln01List, rdln01Items " +
                      "WHERE ( " + InactiveStr +
                              "rdln01List.theID=rdln01Items.listID " +
                              "AND rdln01Items.localeLng='" + myMod.getLocale().toString() + "') " +
                      "ORDER BY created DESC ;";
        rSet= oList.conExecuteQuery(Query);
        try
        {
          fillupData(myData, rSet);
        }
        finally
        {
          rSet.close();
        }
        // The walk starts again from the first entry after each successful load.
        myTracker= myData.elements();
        return true;
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured during retrieval of entries. " + ex.getMessage() + "SQL-Query was: " + Query);
    }
    return false;
  }

  /**
   * first() rewinds to the first row, which needs a scrollable result set, and the loop reads each
   * row once. A row whose copy fails is logged and left out.
   */
  protected void fillupData(Vector dest, java.sql.ResultSet rSet)
    throws SQLException
  {
    int id;

    dest.clear();
    if( rSet.first() )
    {
      do{
        id= rSet.getInt("theID");
        rdln01Entry e= new rdln01Entry(myMod);
        if( e.initEntry(id, rSet) )
          dest.add( new PairOfObjects( new Integer(id), e ) );
        else
          LoggerMgr.log("rdln01Set: Failed to initialize entry!");
      } while( rSet.next() );
    }
    else
    {
      LoggerMgr.log("rdln01Set: No data found!");
    }
  }

  public rdln01Entry nextEntry()
  {
    if( myTracker==null || !myTracker.hasMoreElements() )
      return null;
    PairOfObjects p= (PairOfObjects)myTracker.nextElement();
    if( p==null )
      return null;

    return (rdln01Entry)p.getObjectTwo();
  }

  /**
   * Scans the whole vector. With duplicate IDs the last match wins, and a missing ID gives null.
   */
  public rdln01Entry getEntry(int id)
  {
    if( myData==null )
      return null;

    rdln01Entry e= null;
    for( int i=0; i<myData.size(); i++ )
    {
      PairOfObjects p= (PairOfObjects)myData.get(i);
      if( p!=null )
        if( ((Integer)p.getObjectOne()).intValue()==id )
        {
          e= (rdln01Entry)p.getObjectTwo();
        }
    }
    return e;
  }

}
