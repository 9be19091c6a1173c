package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.DatabaseAccess;
import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/*******************************************************************************
 * This class represents a collection of rdjb01-Objects that can be used in pages to access
 * and display data.
 * 
 ******************************************************************************/
public class rdjb01Set
{
  protected rdjb01 myMod=null;
  protected Vector myData=null;
  protected Enumeration myTracker=null;

  public rdjb01Set(rdjb01 mod) { myMod=mod; }

  /**
   * Returns false on SQLException or when the list access fails to initialize.
   */
  public boolean initSet(boolean initPrivate)
  {
    // create the needed vector, and drop the tracker of an earlier run
    myData=new Vector();
    myTracker=null;
    // setup the needed SQL-statement
    String sql="";
    try {
      Rdjb01list rdjb01List=new Rdjb01list();
      // initialize the list access
      if(rdjb01List.initialize(myMod.getVirtualhost())) {
        // check if we should access only active 
        // or all elements (including inactive ones).
        String theWhere="";
        // For public sets only rows with status 1 are selected; the trailing AND joins this
        // condition to the join condition that follows.
        if(!initPrivate) theWhere="rdjb01List.status=1 AND ";
        // do the query
        sql = new StringBuffer()
          .append("SELECT rdjb01List.theID, created, status, hireDate, textMsg, title ")
          .append("FROM rdjb01List, rdjb01Items ")
          .append("WHERE ( ")
            .append(theWhere).append("rdjb01List.theID=rdjb01Items.listID ")
            .append("AND rdjb01Items.localeLng=")
            .append(DatabaseAccess.formatString(myMod.getLocale().toString())).append(") ")
          .append("ORDER BY created DESC ;")
          .toString();
        // fillup the data
        ResultSet res=rdjb01List.conExecuteQuery(sql);
        // fillupData clears the vector first, so calling initSet again replaces the old entries
        // instead of appending to them.
        try {
          fillupData(myData,res);
        } finally {
          res.close();
        }
        // create the tracker
        myTracker=myData.elements();
        return true;
      }
      return false;
    }catch(SQLException e) {
      LoggerMgr.log(new StringBuffer()
          .append("SQLException occured during retrieval of entries. ")
          .append(e.getMessage())
          .append("SQL-Query was: ")
          .append(sql)
          .toString());
      return false;
    }
  }

  /** Fill up the vector with the query results.*/
  protected void fillupData(Vector v, ResultSet result) throws SQLException
  {
    v.clear();
    // first() needs a scrollable result set. An empty result adds nothing and only writes a log
    // line.
    if(result.first()) {
      // go through the results and put the elements into our vector
      int id;
      rdjb01Entry entry;
      do {
        id=result.getInt("theID");
        entry=new rdjb01Entry(myMod);
        // Rows whose entry fails to initialize are skipped, so the vector may hold fewer items
        // than the query returned.
        if(entry.initEntry(id,result)) v.add(new PairOfObjects(new Integer(id),entry));
        else
          LoggerMgr.log("rdjb01Set: Failed to initialize entry!");
      }while(result.next());
    }
    else {
      LoggerMgr.log("rdjb01Set: No data found!");
    }
  }

  /** Returns the next entry in the set, or null if the tracker is at the end.*/
  public rdjb01Entry nextEntry()
  {
    // The tracker walks the vector once; after the end, or with no tracker, it returns null until
    // initSet runs again.
    if(myTracker==null || !myTracker.hasMoreElements()) return null;
    PairOfObjects pair=(PairOfObjects)myTracker.nextElement();
    if(pair==null) return null;
    return (rdjb01Entry)pair.getObjectTwo();
  }

  /** Returns the entry with the given id, or null if not found. */
  public rdjb01Entry getEntry(int id)
  {
    if(myData==null)
      return null;
    // search for the right one
    rdjb01Entry entry=null;
    PairOfObjects pair;
    // The scan does not stop at a match, so if an id occurs twice, the last one found is returned.
    for(int i=0;i<myData.size();i++) {
      pair=(PairOfObjects)myData.get(i);
      if(pair!=null && ((Integer)pair.getObjectOne()).intValue()==id)
        entry=(rdjb01Entry)pair.getObjectTwo();
    }
    return entry;
  }
}
