package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.Module;
import com.selvelor.owx.OWX;

import java.text.DateFormat;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * rdnw01Bean is a helper class for JSPs of the rdnw01 bean
 *
 */

public class rdnw01Bean extends MasterAnonBean
{

// ------------------------------------------------------------------
// <<ATTRIBUTES>>
// ------------------------------------------------------------------
  protected int entryID;
  protected String entryTitle;
  protected String entryDate;
  protected String entryText;
  protected String entryPicURL;
    
  protected rdnw01Set mySet = null;
  protected rdnw01Entry myEntry = null;
  public Module mod = null;

//-----------------------------------------------------------------------
// <<SETTERS/GETTERS>>
//-----------------------------------------------------------------------

  public rdnw01 getMyModule() 
  { 
    return  ((rdnw01) myMod);
  }
  
  public int getEntryID()
  {
    return entryID;
  }
  
  public String getEntryTitle()
  {
    return entryTitle;
  }
  public String getEntryDate()
  {
    return entryDate;
  }
  public String getEntryText()
  {
    return entryText;
  }
  public String getEntryPicURL()
  {
    return entryPicURL;
  }

// ------------------------------------------------------------------
// <<INTERFACE>>
// ------------------------------------------------------------------

  public rdnw01Bean()
  {
    MODULE_ID = "rdnw01";
  }

  //-----------------------------------------------------------------
  /** Processing step for public functions of a module. Variabels can
   * be declared here, so that each bean instance of this class has
   * this object available. Each public and registered function calls
   * this step.
   */
  public String processPUB_moduleStart( ServletContext context,
    HttpServletRequest request,
    HttpServletResponse response )
  {
    // null from the superclass means processing may go on. Any other value is the page to show
    // instead, and it is returned unchanged.
    String result = super.processPUB_moduleStart( context, request,
      response );

    // check if we have a module instance (= user part)
    if( result == null )
    {
      // the picture module is only needed with the picture feature
      if(getMyModule().hasFeaturePics())
      {
        // getAnonymousModule may replace myMod, so it is restored afterwards
        Module originalMY = myMod;
        mod = getAnonymousModule(
          request,
          "rdpi01" );
        if( mod == null )
        {
          LoggerMgr.log( "rdnw01Bean: FATAL: Need module rdpi01 if picture features is enabled.");
          // Without rdpi01 the error page is returned and mod stays null, so getPIModule yields
          // null.
          result = this.myErrorPage;
        }
        myMod = originalMY;
      }
    }

    return result;  // default: no problem at this point
  }

  //-----------------------------------------------------------------
  /**
   * Returns the handle of the PI module, may be null if the picture
   * feature is not enabled
   * @return the rdpi01 module or null
   */
  public Module getPIModule()
  { return mod; }

  //-----------------------------------------------------------------
  /**
   * Transfers the data of entry manipulation into the instance data
   * of thie class for displaying.
   * @param entry The rdnw01 entry which has been modified or did restore
   */
  protected void dataChanged( rdnw01Entry entry )
  {
    // The date is formatted in the short style of the module locale. entryDate is the only field
    // stored as text.
    entryDate = DateFormat.getDateInstance(DateFormat.SHORT,
      myMod.getLocale()).format( entry.getEntryDate() );
    entryID    = entry.getID();
    entryTitle = entry.getTitle();
    entryText = entry.getText();
    entryPicURL = entry.getPicURL();
  }

  //-----------------------------------------------------------------
  /**
   * Returns the "next" entry. The first call will set the element
   * pointer to the first element.
   * @return True if an element exists.
   */
  public boolean nextPubEntry()
  {

    // if the set has not was retrieved yet, this will be done
    if( mySet == null )
    {
      // get the set
      mySet = getMyModule().getSet( false );
      // false is passed as passcheckNecessary for public access.
      if( mySet == null )
      {
        LoggerMgr.log( 
		"rdnw01Bean: Could not retrieve the public set.");
        return false;	// cannot get the set
      }
    }

    // retrieve the next set element
    myEntry = mySet.nextEntry();
    if( myEntry == null )
    {
      // no more elements
      mySet = null;
      // Clearing mySet ends the pass, and the next call fetches a new set starting at the first
      // entry.
      return false;
    }

    // we have an element
    if( !myEntry.isDelayVisible() // make visible
		|| OWX.isEmpty(myEntry.getTitle()) // title and text used when go to 
		|| OWX.isEmpty(myEntry.getText())                     // the next
      )
    // check if the delayed activation / deactivation matches the
    // current time
    { 
      // Each skipped entry adds one recursive call, so the call depth grows with the number of
      // skipped entries in a row.
      return nextPubEntry(); 	// no it doesn't - retrieve the next item
    }

    // we get an entry -> update the cached data
    dataChanged( myEntry );

    return true;				// we have updated data
  } // nextPubentry

} // rdnw01Bean
