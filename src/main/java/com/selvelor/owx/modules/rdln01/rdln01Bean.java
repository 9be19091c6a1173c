package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.Module;
import com.selvelor.owx.OWX;

import java.text.DateFormat;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*******************************************************************************
 * This class is supposed to be a bean for the rdln01-module.
 * 
 ******************************************************************************/
public class rdln01Bean extends MasterAnonBean
{
  /**************** DATA *******************/	
  protected int entryID;
  protected String entryDate;
  protected String entryTitle;
  protected String entryLinkURL;
  protected String entryPicURL;

  protected rdln01Set mySet=null;
  protected rdln01Entry myEntry=null;

  // Module for picture-insert 
  public Module mod=null;

  /**************** METHODS ****************/

  public rdln01 getMyModule() { return (rdln01)myMod; }

  public int getEntryID() { return entryID; }
  public String getEntryDate() { return entryDate; }
  public String getEntryTitle() { return entryTitle; }
  public String getEntryLinkURL() { return entryLinkURL; }
  public String getEntryPicURL() { return entryPicURL; }
  public String getEntryDispLinkURL()
  { 
    int idx=entryLinkURL!=null ? entryLinkURL.indexOf("://") : -1;
    if(entryLinkURL!=null && idx!=-1) {
      String val=entryLinkURL.substring(idx+3);
      if(val!=null) return val;
    }
    return entryLinkURL; 
  }
	
  public rdln01Bean()
  {
    super();
    // set the module ID
    MODULE_ID="rdln01";
  }
  
  /** Called when the module is called initially. Initializes
   * the module and returns null or an error-page.
   */
  public String processPUB_moduleStart(ServletContext ctxt, 
    HttpServletRequest req,HttpServletResponse res)
  {
    String errp=super.processPUB_moduleStart(ctxt,req,res);
    if(errp!=null) return errp;
    if(getMyModule().hasFeaturePics())
    {
      // get the needed module for pictures-insert
      Module realMod=myMod;
      mod=getAnonymousModule(req,"rdpi01");
      if(mod==null)
      {
        LoggerMgr.log("rdln01Bean: FATAL: Need module rdpi01 if picture features is enabled.");
        // Without rdpi01 the picture feature cannot work, so the start returns the error page.
        errp=myErrorPage; 
      }
      myMod=realMod;
    }
    return errp;
  }
  public Module getPIModule() { return mod; }
  
  /** Called when the data was changed, e.g. the subclass 
   * should put new data in its entryX- vars.*/
  protected void dataChanged(rdln01Entry entry)
  {
    // Uses the SHORT date style of the module locale; the entry date must not be null.
    entryDate=DateFormat.getDateInstance(
      DateFormat.SHORT,myMod.getLocale()).format(entry.getEntryDate());
    entryID=entry.getID();
    entryTitle=entry.getTitle();
    entryLinkURL=entry.getLinkURL();
    entryPicURL=entry.getPicURL();
  }

  /** Goes to the next entry in the set if possible.
    * @return- true if successfully
    */
  public boolean nextPubEntry()
  {
    if(mySet==null) {
      // Loads the public set lazily; it holds only entries with status 1.
      mySet=getMyModule().getSet(false);
      if(mySet==null) {
        LoggerMgr.log("rdln01Bean: Could not retrieve the public set.");
        return false;
      }
    }
    myEntry=mySet.nextEntry();
    if(myEntry==null) {
      // Dropping the set lets the next call reload from the start, so a page can loop over the
      // entries again.
      mySet=null;
      return false;
    }
    // Entries with an empty title are skipped. Each consecutive skip adds one level of recursion.
    if(OWX.isEmpty(myEntry.getTitle()))
      // recursive
      return nextPubEntry();
    dataChanged(myEntry);
    return true;
  }
}
