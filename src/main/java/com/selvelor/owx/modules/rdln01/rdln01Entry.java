/*
 * Holds one link entry, with its date, status, link, picture URL and a title per locale, and moves
 * it to and from the rdln01List and rdln01Items tables. A list row holds the shared fields, and
 * each item row holds one locale's title, linked through listID. The initEntry variants fill an
 * entry from a query, from a positioned result set or from defaults. saveEntry inserts a list row
 * when the ID is -1, then updates that row and one item row per configured locale.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.LoggerMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

public class rdln01Entry {

  /**
   * -1 marks an entry with no list row yet; saveEntry uses it to decide whether to insert.
   */
  protected int     myID = -1;
  protected Date    myDate = null;
  /**
   * 1 is the value toggleEntry(true) writes, and 0 is the value for false.
   */
  protected int     myStatus = 1;
  protected String  myLinkURL = null;
  protected String  myPicURL = null;
  /**
   * Titles keyed by Locale; null titles are stored as "".
   */
  protected Hashtable myTitles = null;
  protected rdln01  myMod = null;

  public int    getID()                               { return myID; }
  public void   setID(int id)                         { this.myID= id; }
  public Date   getEntryDate()                        { return myDate; }
  public void   setEntryDate(Date d)                  { this.myDate= d; }
  public String getLinkURL()                          { return myLinkURL; }
  public void   setLinkURL(String url)                { this.myLinkURL= url; }
  public String getPicURL()                           { return myPicURL; }
  public void   setPicURL(String url)                 { this.myPicURL= url; }
  public int    getStatus()                           { return myStatus; }
  public void   setStatus(int status)                 { this.myStatus= status; }



  public rdln01Entry(rdln01 mod)
  {
    myMod= mod;
    myTitles= new Hashtable();
  }

  /**
   * Reads the one joined row for id in the module locale. Returns false if list access fails to
   * initialize, no row matches, or SQL fails. Only the module-locale title is loaded;
   * loadMultiLanguages adds the others.
   */
  public boolean initEntry(int id)
  {
    try
    {
      Rdln01list oList= new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
      {
        String Query= "SELECT rdln01List.theID, created, status, linkURL, picURL, titleMsg " +
                      "FROM rdln01List, rdln01Items " +
                      "WHERE (rdln01List.theID=rdln01Items.listID AND " +
                              "rdln01Items.localeLng='" + myMod.getLocale().toString() + "'"+
                              "AND rdln01List.theID=" + id + ") ;";
        boolean status = false;
        java.sql.ResultSet rSet= oList.conExecuteQuery(Query);
        // next() moves to the first row, which initEntry(id, rSet) then reads.
        if( rSet.next())
          status = initEntry(id, rSet);
        rSet.close();
        return status;
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during retrieval of entry. " + ex.getMessage(), this);
      return false;
    }
    return false;
  }

  /**
   * Reads the current row without moving the cursor, so the caller positions it first. The ID
   * comes from the argument, and the title is stored under the module locale.
   */
  public boolean initEntry(int id, java.sql.ResultSet rSet)
  {
    try
    {
      myID= id;
      myDate= rSet.getDate("created");
      myStatus= rSet.getInt("status");
      myLinkURL= rSet.getString("linkURL");
      myPicURL= rSet.getString("picURL");
      setTitle(rSet.getString("titleMsg"));
      return true;
    }
    catch (java.sql.SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 while copying data from recordset into entry! " + ex.getMessage(), this);
    }
    return false;
  }

  /**
   * Defaults for a new entry: the current time, an empty link, picture and title. myID is left
   * unchanged, which is -1 on a fresh object, so saveEntry inserts.
   */
  public void initEntry()
  {
    myDate= new Date();
    myLinkURL= "";
    myPicURL= "";
    setTitle("");
  }

  /**
   * Inserts a list row with status 0 and takes the highest theid as the new ID, as one step
   * against other saves. On failure the ID stays -1, and saveEntry then returns false.
   */
  protected void addNewEntry()
  {
    int retID= -1;
    try
    {
      Rdln01list oList= new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
        synchronized (rdln01Entry.class)
        {
          if( oList.conUpdateQuery("INSERT INTO rdln01List (status) VALUES (0);") )
          {
            String Query= "SELECT max(theid) from rdln01List ;";
            java.sql.ResultSet rSet= oList.conExecuteQuery(Query);
            if( rSet.next() )
              setID(rSet.getInt(1));
            rSet.close();
          }
        }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during update of entry! " + ex.getMessage(), this);
    }
  }

  /**
   * Writes the list row by key, then the locale rows. getEntryDate must be non-null here because
   * its time is read.
   */
  protected boolean updateEntry()
  {
    boolean ret= false;
    try
    {
      Rdln01list oList= new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
      {
        oList.setTheid(getID());
        oList.setCreated(new Timestamp(getEntryDate().getTime()));
        oList.setStatus(getStatus());
        oList.setLinkurl(getLinkURL());
        oList.setPicurl(getPicURL());
        if( oList.updateByKey() )
          ret= updateMultiLanguageEntries();
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during update of entry. " + ex.getMessage(), this);
    }
    return ret;
  }

  /**
   * For each configured locale, finds this entry's item row and creates it first if it is missing,
   * then writes that locale's title into it by key. An SQLException is logged for that locale and
   * the loop goes on to the next.
   */
  protected boolean updateMultiLanguageEntries()
  {
    int theID;
    String Query = "";
    ListIterator lit= myMod.getVirtualhost().getLocaleMgr().getLocales();
    while( lit.hasNext() )
    {
      Locale nloc= (Locale)lit.next();
      Rdln01items oItems= new Rdln01items();
      if( oItems.initialize(myMod.getVirtualhost()) )
      {
        try
        {
          Query = "";
          theID = -1;
          java.sql.ResultSet rSet= getDataForLanguage(nloc);
          if( rSet==null )
          {
            Query= "INSERT INTO rdln01Items (listID, localeLng) VALUES (" + getID() + ", '" + nloc.toString() + "');";
            // Uses the same class-wide lock as addNewEntry, so no other save's insert in this
            // class comes between this insert and the max(theid) read.
            synchronized (rdln01Entry.class)
            {
              if( oItems.conUpdateQuery(Query) )
              {
                Query= "SELECT max(theid) from rdln01Items ;";
                rSet= oItems.conExecuteQuery(Query);
                if( rSet.next() )
                  theID= rSet.getInt(1);
                rSet.close();
              }
              else
              {
                LoggerMgr.log("WARNING! Unable to create a RDNW01ITEMS record.",this);
              }
            }
          }
          else
          {
            // getDataForLanguage returns the set already positioned on the matching row.
            theID= rSet.getInt("theID");
            rSet.close();
          }
          // If the insert failed, theID is still -1 and the update by key uses that value.
          oItems.setTheid(theID);
          oItems.setListid(getID());
          oItems.setLocalelng(nloc.toString());
          // A locale never given a title yields null from the Hashtable, and that null is passed
          // on.
          oItems.setTitlemsg(getTitle(nloc));
          oItems.updateByKey();
          if( rSet!=null )
            rSet.close();
        }
        catch (SQLException ex)
        {
          LoggerMgr.log("SQLException occured in RDLN01 during updating of multi languages. " + ex.getMessage() + "   Query was: " + Query, this);
        }
      }
    }
    return true;
  }

  /**
   * Example: a fresh entry with ID -1 gets a new list row, then that row and its locale rows are
   * updated. An existing ID goes straight to updateEntry.
   */
  public boolean saveEntry()
  {
    if( getID()==-1 )
      addNewEntry();

    if( getID()==-1 )
      return false;

    return updateEntry();
  }

  /**
   * Deletes the list row, then all item rows with this listID. Each result is only logged, so true
   * means only that list access initialized and no SQLException was thrown.
   */
  public boolean deleteEntry()
  {
    boolean ok= false;
    try
    {
      Rdln01list oList = new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
      {
        if( oList.deleteByKey(getID()) )
          LoggerMgr.log("Successfully deleted main reference in rdln01list for id " + getID(), this);
        else
          LoggerMgr.log("FAILED to delete main reference in rdln01list for id " + getID(), this);

        Rdln01items oItems = new Rdln01items();
        if( oItems.initialize(myMod.getVirtualhost()) )
        {
          String Query= "DELETE FROM rdln01Items WHERE listID=" + getID() + ";";
          if( oItems.conUpdateQuery(Query) )
            LoggerMgr.log("Successfully deleted sub references in rdln01items for id " + getID(), this);
          else
            LoggerMgr.log("FAILED to delete sub references in rdln01items for id " + getID(), this);
        }

        ok= true;
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during deleting of ID " + getID(), this);
    }
    return ok;
  }

  /**
   * Writes status 1 for true and 0 for false, and returns whether the update query reported
   * success. The in-memory myStatus is not changed.
   */
  public boolean toggleEntry(boolean status)
  {
    boolean ok= false;
    try
    {
      Rdln01list oList= new Rdln01list();
      if (oList.initialize(myMod.getVirtualhost()))
      {
        int newStatus= 0;
        if( status )
          newStatus= 1;
        String Query= "UPDATE rdln01List SET status=" + newStatus + " WHERE theID=" +
                      getID() + ";";
        if( oList.conUpdateQuery(Query) )
        {
          ok= true;
          LoggerMgr.log("Successfully toggled status for RDLN01 id " + getID() + " to " + newStatus, this);
        }
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during update of status. " + ex.getMessage(), this);
    }
    return ok;
  }

  protected String neverNullStr(String s)
  {
    if( s==null )
      return "";
    else
      return s;
  }

  public String getTitle()
  {
    return getTitle(myMod.getLocale());
  }

  /**
   * Returns null for a locale that has no title.
   */
  public String getTitle(Locale l)
  {
    return (String)myTitles.get(l);
  }

  public void setTitle(String t)
  {
    setTitle(t, myMod.getLocale());
  }

  /**
   * Hashtable rejects null values, so neverNullStr stores a null title as "".
   */
  public void setTitle(String t, Locale l)
  {
    myTitles.put(l, neverNullStr(t));
  }

  // returns the result set positioned on the matching row, or null if none exists
  protected java.sql.ResultSet getDataForLanguage(Locale l)
  {
    // The caller must close the returned set. A failed initialization or an SQLException also
    // gives null.
    try
    {
      Rdln01items oItems= new Rdln01items();
      if (oItems.initialize(myMod.getVirtualhost()))
      {
        String Query= "SELECT theID, titleMsg FROM rdln01Items WHERE (listID=" +
                      myID + " AND localeLng='" + l.toString() + "');";
        java.sql.ResultSet rSet= oItems.conExecuteQuery(Query);
        if( rSet.next() )
          return rSet;
        rSet.close();
        return null;
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during retrieval of language " + l.toString() + "." + ex.getMessage(), this);
    }
    return null;
  }

  /**
   * Skips the module locale, whose title initEntry already set. A locale with no item row keeps no
   * title, so getTitle returns null for it. An SQLException ends the loop, and later locales are
   * not loaded.
   */
  public void loadMultiLanguages()
  {
    java.sql.ResultSet rSet;
    ListIterator lit= myMod.getVirtualhost().getLocaleMgr().getLocales();
    try
    {
      while( lit.hasNext() )
      {
        Locale nloc= (Locale)lit.next();
        if( nloc.equals(myMod.getLocale()) )
          continue;
        rSet= getDataForLanguage(nloc);
        if( rSet!=null )
        {
          setTitle(rSet.getString("titleMsg"), nloc);
          rSet.close();
        }
        else
        {
          LoggerMgr.log("WARNING! Could not find language entry (" + myMod.getLocale().toString() + ") for entry ID " + myID + " on " + myMod.getVirtualhost().getID() + "!", this);
        }
      }
    }
    catch (SQLException ex)
    {
      LoggerMgr.log("SQLException occured in RDLN01 during retrieval of multi languages. " + ex.getMessage(), this);
    }
  }

  /**
   * Keeps only the module-locale title and drops all others.
   */
  public void clearMultiLanguages()
  {
    String t = getTitle();
    myTitles.clear();
    myTitles.put(myMod.getLocale(), t);
  }

}
