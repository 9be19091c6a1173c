package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Admin bean for the rdrf01 module: lists, toggles, deletes and edits
 * the reference entries.
 */
public class rdrf01EABean extends MasterAuthBean {

    // public instances
    protected rdrf01Set mySet= null;
    protected rdrf01Entry myEntry= null;
    protected Iterator myLocaleBrowser= null;

    protected static final String UNDEFINED="#UNDEFINED#";

    // Entry data
    protected int entryID;
    protected String entryDate;
    protected String entryText;
    protected String entryPicURL;
    protected String entryPicFName;
    protected int entryStatus;

    // The multilanguage instances
    protected String entryLocaleID;
    protected String entryLocale;
    
    // options
    protected String listTitle= null;

    /**
     * Returns myModule instance.
     */
    public rdrf01 getMyModule() {
	return (rdrf01) myMod;
    }

    /**
     * Returns the current entry's ID.
     */
    public int getEntryID() {
    	return entryID;
    }

    /**
     * Returns the current entry's text.
     */
    public String getEntryText() {
    	return entryText;
    }

    /**
     * Returns the current entry's date.
     */
    public String getEntryDate() {
    	return entryDate;
    }

    public String getEntryPicURL() {
    	return entryPicURL;
    }

    public String getEntryPicFName() {
    	return entryPicFName;
    }

    /**
     * Returns the current entry's status.
     */
    public int getEntryStatus() {
	return entryStatus;
    }
    
    /**
     * Returns the current entry's locale ID.
     */
    public String getEntryLocaleID() {
	return entryLocaleID;
    }
    
    /**
     * Returns the display name of the current entry's locale.
     */
    public String getEntryLocale() {
	return entryLocale;
    }

    public String getListTitle() {
	return listTitle;
    }

    /**
     * Constructor which sets the module ID.
     */
    public rdrf01EABean() {
        super();
		MODULE_ID="rdrf01";
    }

    /**
     * Copies the entry's data for the current locale into this bean.
     */
    protected void dataChanged( rdrf01Entry entry ) {
		entryDate= DateFormat.getDateInstance( DateFormat.SHORT, myMod.getLocale() ).format( entry.getEntryDate() );
		entryID= entry.getID();
		entryStatus= entry.getStatus();
	
		// We need to have a title for the list...
		entryText= entry.getText( myLocale );
		if ((entryID == -1) || !OWX.isEmpty( entryText )) {
		    listTitle= entryText;
		} else
		    listTitle= UNDEFINED;
	
		entryLocaleID= myLocale.toString();
		entryLocale= myLocale.getDisplayName(myMod.getLocale());
		
		entryPicURL= entry.getPicURL();
		if ((entryPicURL != null) && (entryPicURL.length() > 0)) {
			int pos= entryPicURL.lastIndexOf( '/' );
			if (pos != -1)
				entryPicFName= entryPicURL.substring( pos+1 );
			else
				entryPicFName= UNDEFINED;
		} else
			entryPicFName= "";
		
    }

    /**
     * Retrieves all available data from the client site.
     */
    protected void dataInput( HttpServletRequest req ) {
		entryDate= req.getParameter( "entryDate" );
		entryPicFName= req.getParameter( "entryPicFilename" );
		entryPicURL= req.getParameter( "pic1_url" ) + '[' +
			    req.getParameter( "pic2_url" ) + '[' +
			    req.getParameter( "pic3_url" );
    }

    /**
     * Fills the entry with data from the input form.
     * 
     * @return  0 if ok, 3 if no text was given, 2 if the date is invalid.
     */
    protected int dataParse( HttpServletRequest req, rdrf01Entry entry ) {
		// Get input for all locales before executing further validation
		dataInput( req );
		
		// Get the text message input in all languages
		Locale lng;
		String text;
		int noOfLang= 0;
		ListIterator myVHost_lngBrowser= myMod.getVirtualhost().getLocaleMgr().getLocales();
		while (myVHost_lngBrowser.hasNext()) {
		    lng=(Locale)myVHost_lngBrowser.next();
		    // No checks for data, pls.
		    text= req.getParameter( "entryText_L"+lng.toString() );
		    if ((text != null) && text.length() != 0) {
		    	noOfLang++;
		    }
		    entry.setText( text, lng );
		}
		
		if (noOfLang == 0) return FORMPARSERESULT_MULTILANG_ERROR;
	
		entry.setPicURL( getEntryPicURL() );
		
		// Date validation
		Date dateSuspicious= getParamDate( entryDate );
		if (dateSuspicious == null) return FORMPARSERESULT_DATAFORMAT_ERROR;
		entry.setEntryDate( dateSuspicious );
	
		return FORMPARSERESULT_OK;
    }

    /**
     * This serves all modules which have to produce an overview over the
     * available entries. 
     */
    public String processEA_selectionList( ServletContext context,
                                           HttpServletRequest req,
                                           HttpServletResponse res ) {
		// Did we manage to get an instance?
		if (myMod == null) {
		    
		    LoggerMgr.log( "rdrf01EABean: SELECTIONLIST NOT INITIALIZED" );
		    return OWX.WEBERROR_UNAUTHENTICATED;
		}
	
		// Did we ever have an action from this selection list before?
		int tmpInt;
		String theId, tmpIntStr;
		
		theId= req.getParameter( "enableEntryID" );
		tmpIntStr= req.getParameter( "disableEntryID" );
		// the first list request of a session may already carry an action
		if (mySet == null) mySet= getMyModule().getSet( true );
		if ((theId != null) && (theId.length() > 0)) {
		    // Step 1: Get the entry
		    tmpInt= new Integer( theId ).intValue();
		    myEntry= (mySet != null) ? mySet.getEntry( tmpInt ) : null;
		    if (myEntry != null) {
			myEntry.toggleEntry( true );
		    } else {
			
			LoggerMgr.log( "rdrf01EABean: FAILED to find entry with ID "+tmpInt );
		    }
		} else if ((tmpIntStr != null) && (tmpIntStr.length() > 0)) {
		    tmpInt= new Integer( tmpIntStr ).intValue();
		    myEntry= (mySet != null) ? mySet.getEntry( tmpInt ) : null;
		    if (myEntry != null) {
			myEntry.toggleEntry( false );
		    } else {
			
			LoggerMgr.log( "rdrf01EABean: FAILED to find entry with ID "+tmpInt );
		    }
		} else if (((theId= req.getParameter( "deleteEntryID" )) != null) && (theId.length() > 0)) {
		    tmpInt= new Integer( theId ).intValue();
		    myEntry= (mySet != null) ? mySet.getEntry( tmpInt ) : null;
		    if (myEntry != null) {
			myEntry.deleteEntry();
		    } else {
			
			LoggerMgr.log( "rdrf01EABean: FAILED to find entry with ID "+tmpInt );
		    }
		}
	
		// Reload the set, which invalidates an already opened list.
		
		mySet= getMyModule().getSet( true );
		if (mySet == null) {
		    
		    LoggerMgr.log( "rdrf01EABean: Could not retrieve the public set." );
		}
		
		return null;
    }

    public boolean nextEA_selectionListEntry() {
	
		if (mySet == null)
		    return false;
	
		myEntry= mySet.nextEntry();
		if (myEntry == null) {
		    return false;
		}
		
		// Cool. We got data.
		dataChanged( myEntry );
		return true;
    }

    /**
     * Prepares the input form: saves a submitted entry, loads an existing
     * entry or starts an empty one.
     */
    public String processEA_inputForm( ServletContext context,
                                       HttpServletRequest req,
                                       HttpServletResponse res ) {
	// Did we manage to get an instance?
	if (myMod == null) {
	    
	    LoggerMgr.log( "rdrf01EABean: INPUTFORM NOT INITIALIZED" );
	    return OWX.WEBERROR_UNAUTHENTICATED;
	}

	// This is here to be able to give the correct target page
	String doSubmit= req.getParameter( "btnSubmit" );
	String idStr= req.getParameter( "id" );

	// In case we got info...
	if ((myEntry != null) && 
	    (doSubmit != null) && (doSubmit.length() > 0) &&
	    (idStr != null) && (idStr.length() > 0)) {
		// Step 1: Get the entry
		int id= new Integer( idStr ).intValue();
		myEntry.setID( id );
	
		lastFormParseErr= dataParse( req, myEntry );
		if (lastFormParseErr == FORMPARSERESULT_OK) {
		    
		    LoggerMgr.log( "rdrf01EABean: Trying to save entry ID "+myEntry.getID() );
		    if (!myEntry.saveEntry()) {
			
			LoggerMgr.log( "rdrf01EABean: FAILED to update entry ID "+myEntry.getID() );
			// The form stays, with the ID of the row the save may already have added.
			lastFormParseErr= FORMPARSERESULT_PERSISTENCE_ERROR;
			entryID= myEntry.getID();
		    } else {
			
			LoggerMgr.log( "rdrf01EABean: Successfully saved entry ID "+myEntry.getID() );
			return "rdrf01-eadmin-list.jsp";
		    }
		} else {
		    
		    LoggerMgr.log( "rdrf01EABean: Error in form. JSP is displaying message." );
		}
       } else if (((idStr != null) && (idStr.length() > 0)) && (doSubmit == null)) {
		int id= new Integer( idStr ).intValue();

		// Load the data for the current message language
		myEntry= getMyModule().getEntry( id, myLocale );
		if (myEntry == null) {
		    
		    LoggerMgr.log( "Entry ID "+id+" for language "+myLocale.getDisplayName()+" could not have been found." );
		    return OWX.WEBERROR_NOTFOUND;
		} else {
			myEntry.loadMultiLocales();
		    dataChanged( myEntry );
		    
		    LoggerMgr.log( "rdrf01EABean: Loaded entry ID "+id );
		    lastFormParseErr= FORMPARSERESULT_OK;
		}
    } else {
		
		LoggerMgr.log( "rdrf01EABean: An empty REFS form was requested." );
		myEntry= new rdrf01Entry( getMyModule() );
	
		myEntry.initEntry();
	
		dataChanged( myEntry );
		
	
		lastFormParseErr= FORMPARSERESULT_OK;
    }

    // Now we create a browser over all available languages.
    myLocaleBrowser= myMod.getVirtualhost().getLocaleMgr().getLocales();
	return null;
    }

    public boolean nextEA_inputFormLocale() {
	// If the locale browser has not been initialized, leave it
	if ((myMod == null) || (myLocaleBrowser == null))
	    return false;
	
	if (myLocaleBrowser.hasNext()) {
	    myLocale= (Locale) myLocaleBrowser.next();
	    dataChanged( myEntry );
	    return true;
	} else {
	    // Reset myLocale to the module's locale
	    myLocale= myMod.getLocale();
	    myLocaleBrowser= null;
	    return false;
	}
    }
}
