/*
 * Supports a list view and an input form for the rdln01 link entries, keeping its state in bean
 * fields between requests. processEA_selectionList can enable, disable or delete one entry and
 * then loads mySet. nextEA_selectionListEntry walks that set and copies each entry into the
 * display fields through dataChanged. processEA_inputForm loads, creates or saves myEntry and
 * restarts myLocaleBrowser, so nextEA_inputFormLanguage can then step myLocale through every
 * configured locale and refresh the fields each time. A save therefore depends on the entry left
 * in myEntry by an earlier request.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.text.DateFormat;
import java.util.Date;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdln01EABean extends MasterAuthBean {

  /**
   * Marker put into listTitle when a stored entry has no title in the current locale, and into
   * entryPicFName when the picture URL contains no '/'.
   */
  protected final static String UNDEFINED= "#UNDEFINED#";

  /**
   * Display fields, filled by dataChanged from an entry as seen in myLocale, or by dataInput
   * straight from request parameters, and read through the getters below.
   */
  protected int entryID;
  protected String entryDate;
  protected String entryTitle;
  protected String entryLinkURL;
  protected String entryPicURL;
  protected String entryPicFName;
  protected int    entryStatus;
  protected String entryLanguageID;
  protected String entryLanguage;
  /**
   * Title for the list view; it differs from entryTitle only when it is set to UNDEFINED.
   */
  protected String listTitle=null;

  /**
   * Kept across requests: the set is reloaded by processEA_selectionList and its position is used
   * up by nextEA_selectionListEntry.
   */
  protected rdln01Set      mySet       = null;
  /**
   * Entry being listed or edited; a form submit is saved only if an earlier request left an entry
   * here.
   */
  protected rdln01Entry    myEntry     = null;
  /**
   * Locales still to visit in nextEA_inputFormLanguage; null when no walk is running.
   */
  protected ListIterator   myLocaleBrowser = null;



  public rdln01 getMyModule() { return (rdln01) myMod; }

  public int getEntryID()           { return entryID; }
  public String getEntryTitle()     { return entryTitle; }
  public String getEntryDate()      { return entryDate; }
  public String getEntryLinkURL()   { return entryLinkURL; }
  public String getEntryPicURL()    { return entryPicURL; }
  public String getEntryPicFName()  { return entryPicFName; }
  public int getEntryStatus()       { return entryStatus; }
  public String getEntryLanguageID(){ return entryLanguageID; }
  public String getEntryLanguage()  { return entryLanguage; }
  public String getListTitle()      { return listTitle; }
  public rdln01EABean()
  {
    MODULE_ID= "rdln01";
  }

  /**
   * Copies entry e into the display fields as seen in myLocale, so calling it after myLocale
   * changes shows that locale's title. The date uses SHORT style in myLocale, and the language
   * name is given in the module's locale. Example: picURL "img/a/b.png" gives entryPicFName
   * "b.png", "b.png" gives UNDEFINED, and null or "" gives "" and returns early.
   */
  protected void dataChanged(rdln01Entry e)
  {
    entryDate= DateFormat.getDateInstance(DateFormat.SHORT, myLocale).format(e.getEntryDate());
    entryID= e.getID();
    entryStatus= e.getStatus();
    entryTitle= e.getTitle(myLocale);
    // A new entry has ID -1, so an empty title there stays empty rather than becoming UNDEFINED.
    if( entryID!=-1 && OWX.isEmpty(entryTitle) )
      listTitle= UNDEFINED;
    else
      listTitle= entryTitle;
    entryLanguageID= myLocale.toString();
    entryLanguage= myLocale.getDisplayName(myMod.getLocale());
    entryLinkURL= e.getLinkURL();
    entryPicURL= e.getPicURL();
    if( entryPicURL==null || entryPicURL.length()<=0 )
    {
      entryPicFName= "";
      return;
    }
    int pos= entryPicURL.lastIndexOf('/');
    if( pos!=-1 )
      entryPicFName= entryPicURL.substring(pos+1);
    else
      entryPicFName= UNDEFINED;
  }

  /**
   * Reads the raw form values with no checks; dataParse checks them afterwards.
   */
  protected void dataInput(HttpServletRequest req)
  {
    entryDate= req.getParameter("entryDate");
    entryLinkURL= req.getParameter("entryLinkURL");
    entryPicFName= req.getParameter("entryPicFilename");
    // the three picture URLs are stored joined by '['
    entryPicURL= req.getParameter("pic1_url")+"["+req.getParameter("pic2_url")+"["+req.getParameter("pic3_url");
  }

  // returns 0 on success, 1 for a missing link, 2 for an invalid date, 3 if no title was given
  protected int dataParse(HttpServletRequest req, rdln01Entry e)
  {
    // Every locale's title is written to e, empty ones too, but at least one must be non-empty.
    // Checks run in the order titles, date, link, so the first failing check decides the code, and
    // values already set on e stay set.
    dataInput(req);

    String t;
    int filled=0;
    ListIterator lit= myMod.getVirtualhost().getLocaleMgr().getLocales();
    while( lit.hasNext() )
    {
      Locale tl= (Locale)lit.next();
      t= req.getParameter("entryTitle_L"+tl.toString());
      if( t!=null && t.length()!=0 )
        filled++;
      e.setTitle(t,tl);
    }
    if( filled==0 )
      return FORMPARSERESULT_MULTILANG_ERROR;

    // The picture value is the '['-joined text built by dataInput.
    e.setPicURL(getEntryPicURL());

    Date d= getParamDate(entryDate);
    if( d==null )
      return FORMPARSERESULT_DATAFORMAT_ERROR;

    e.setEntryDate(d);

    if( entryLinkURL==null || entryLinkURL.length()<=0 )
      return FORMPARSERESULT_INCOMPLETE_ERROR;

    if( entryLinkURL.indexOf("://")==-1 )
      entryLinkURL= "http://" + entryLinkURL;

    e.setLinkURL(entryLinkURL);

    return FORMPARSERESULT_OK;
  }

  /**
   * Handles at most one action per request, checked in the order enable, disable, delete. IDs are
   * looked up in the set loaded by the previous request (loaded first if there is none), and the
   * set is reloaded afterwards so the list shows the change.
   */
  public String processEA_selectionList(ServletContext context, HttpServletRequest request, HttpServletResponse response)
  {
    // Without a module, the request is answered with the unauthenticated error.
    if( myMod==null )
    {
      LoggerMgr.log("rdln01EABean: SELECTIONLIST NOT INITIALIZED");
      return OWX.WEBERROR_UNAUTHENTICATED;
    }

    int i;
    String enableEntryID= request.getParameter("enableEntryID");
    String disableEntryID= request.getParameter("disableEntryID");
    String deleteEntryID= request.getParameter("deleteEntryID");
    // Loaded here only when no earlier request left a set.
    if( mySet==null )
      mySet= getMyModule().getSet(true);

    if( enableEntryID!=null && enableEntryID.length()>0 )
    {
      // A non-numeric ID makes new Integer throw NumberFormatException, which this method does not
      // catch.
      i= new Integer(enableEntryID).intValue();
      myEntry= (mySet==null) ? null : mySet.getEntry(i);
      if( myEntry!=null )
        myEntry.toggleEntry(true);
      else
        LoggerMgr.log("rdln01EABean: FAILED to find entry with ID " + i);
    }
    else if( disableEntryID!=null && disableEntryID.length()>0 )
    {
      i= new Integer(disableEntryID).intValue();
      myEntry= (mySet==null) ? null : mySet.getEntry(i);
      if( myEntry!=null )
        myEntry.toggleEntry(false);
      else
        LoggerMgr.log("rdln01EABean: FAILED to find entry with ID " + i);
    }
    else if( deleteEntryID!=null && deleteEntryID.length()>0 )
    {
      i= new Integer(deleteEntryID).intValue();
      myEntry= (mySet==null) ? null : mySet.getEntry(i);
      if( myEntry!=null )
        myEntry.deleteEntry();
      else
        LoggerMgr.log("rdln01EABean: FAILED to find entry with ID " + i);
    }

    // The set from this call, not the one used for the lookup, is what nextEA_selectionListEntry
    // walks.
    mySet= getMyModule().getSet(true);
    if( mySet==null )
      LoggerMgr.log("rdln01EABean: Could not retrieve the public set.");

    return null;
  }

  /**
   * Fills the display fields from the set's next entry. Returns false when there is no set or it
   * is used up, which ends a loop over it.
   */
  public boolean nextEA_selectionListEntry()
  {
    if( mySet==null )
      return false;

    myEntry= mySet.nextEntry();
    if( myEntry==null )
      return false;

    dataChanged(myEntry);

    return true;
  }

  /**
   * Handles three cases. A submit with an id saves the entry held from the previous request. An id
   * without a submit loads that entry with all its locale titles. Anything else starts a blank
   * entry. Example: id=7 with no btnSubmit loads entry 7, and id=-1 with btnSubmit saves myEntry
   * as a new row.
   */
  public String processEA_inputForm(ServletContext context, HttpServletRequest request, HttpServletResponse response)
  {
    if( myMod==null )
    {
      LoggerMgr.log("rdln01EABean: INPUTFORM NOT INITIALIZED");
      return OWX.WEBERROR_UNAUTHENTICATED;
    }

    int i;
    String saveEntry= request.getParameter("btnSubmit");
    String entryID= request.getParameter("id");

    // A submit while myEntry is null falls through to the blank-form case.
    if( myEntry!=null && saveEntry!=null && saveEntry.length()>0 &&
        entryID!=null && entryID.length()>0 )
    {
      // The ID comes from the form, so -1 here makes saveEntry insert a new row.
      i= new Integer(entryID).intValue();
      myEntry.setID(i);
      lastFormParseErr= dataParse(request, myEntry);
      if( lastFormParseErr==FORMPARSERESULT_OK )
      {
        LoggerMgr.log("rdln01EABean: Trying to save entry ID " + myEntry.getID());
        if( !myEntry.saveEntry() )
        {
          LoggerMgr.log("rdln01EABean: FAILED to update entry ID " + myEntry.getID());
          // The form stays, with the ID of the row the save may already have added.
          lastFormParseErr= FORMPARSERESULT_PERSISTENCE_ERROR;
          this.entryID= myEntry.getID();
        }
        else
        {
          LoggerMgr.log("rdln01EABean: Successfully saved entry ID " + myEntry.getID());
          // Only a saved entry returns to the list. A failed save keeps the form open, as a parse
          // error does.
          return "rdln01-eadmin-list.jsp";
        }
      }
      // Reached after a parse error or a failed save.
      LoggerMgr.log("rdln01EABean: Error in form. JSP is displaying message.");
    }
    else if( entryID!=null && entryID.length()>0 && saveEntry==null )
    {
      int iid= new Integer(entryID).intValue();
      myEntry= getMyModule().getEntry(iid, myLocale);
      if( myEntry==null )
      {
        LoggerMgr.log("Entry ID " + iid + " for language " +
                          myLocale.toString() + " could not have been found.");
        return OWX.WEBERROR_NOTFOUND;
      }
      // Fills the titles for the other locales, so each pass of the language loop has its own
      // title.
      myEntry.loadMultiLanguages();
      dataChanged(myEntry);
      LoggerMgr.log("rdln01EABean: Loaded entry ID " + iid);
      lastFormParseErr= FORMPARSERESULT_OK;
    }
    else
    {
      LoggerMgr.log("rdln01EABean: An empty LINKS form was requested.");
      myEntry= new rdln01Entry(getMyModule());
      myEntry.initEntry();
      dataChanged(myEntry);
      lastFormParseErr= FORMPARSERESULT_OK;
    }

    // Restarted for every outcome that shows the form, including errors; nextEA_inputFormLanguage
    // uses it up.
    myLocaleBrowser= myMod.getVirtualhost().getLocaleMgr().getLocales();

    return null;
  }

  /**
   * Moves myLocale to the next locale and refreshes the fields from myEntry for it. When the
   * locales run out, myLocale returns to the module locale and the browser is dropped, so a new
   * walk needs another processEA_inputForm.
   */
  public boolean nextEA_inputFormLanguage()
  {
    if( myMod==null || myLocaleBrowser==null )
      return false;

    if( myLocaleBrowser.hasNext() )
    {
      myLocale= (Locale) myLocaleBrowser.next();
      dataChanged(myEntry);
      return true;
    }
    else
    {
      myLocale= myMod.getLocale();
      myLocaleBrowser= null;
      return false;
    }
  }

}
