package com.selvelor.owx.modules.rdrf01;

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
 * This is the public bean class for rdrf01. It displays the public
 * reference entries.
 */
public class rdrf01Bean extends MasterAnonBean {

    // Entry data
    protected int entryID;
    protected String entryDate;
    protected String entryText;
    protected String entryLinkURL;
    protected String entryPicURL;

    // public instances
    protected rdrf01Set mySet= null;
    protected rdrf01Entry myEntry= null;
    
    // The pictures module
    public Module mod = null;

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
     * Returns the current entry's date.
     */
    public String getEntryDate() {
    	return entryDate;
    }

    /**
     * Returns the current entry's text.
     */
    public String getEntryText() {
    	return entryText;
    }

    public String getEntryPicURL() {
    	return entryPicURL;
    }

    /**
     * Constructor which sets the module ID.
     */
    public rdrf01Bean() {
        super();
		MODULE_ID="rdrf01";
    }

    public String processPUB_moduleStart( ServletContext context, HttpServletRequest req,
				       		   HttpServletResponse res ) {
		String errorMsg = super.processPUB_moduleStart( context, req, res );
	
		// Check for images
		if (errorMsg == null) {
			if (getMyModule().hasFeaturePics()) {
				Module tmpCurMod = myMod;
				mod = getAnonymousModule( req, "rdpi01" );
				if (mod == null) {
					
					LoggerMgr.log( "rdrf01Bean: FATAL: Need module rdpi01 if picture features is enabled." );
					errorMsg = myErrorPage;
				}
				myMod = tmpCurMod;
			}
		}
		
		return errorMsg;
    }

    public Module getPIModule() {
    	return mod;
    }
    
    /**
     * This serves all modules which have to produce the public reference entries
     * for the current language.
     */
    protected void dataChanged( rdrf01Entry entry ) {
		entryDate= DateFormat.getDateInstance( DateFormat.SHORT, myMod.getLocale() ).format( entry.getEntryDate() );
		entryID= entry.getID();
		entryText= entry.getText();
		entryPicURL= entry.getPicURL();
    }

    /**
     * This selects the next public entry which has text and loads its
     * data. If you have reached the end, it returns false.
     */
    public boolean nextPubEntry() {
    	// Needs initialization?
		if (mySet == null) {
		    mySet= getMyModule().getSet( false );
		    if (mySet == null) {
			LoggerMgr.log( "rdrf01Bean: Could not retrieve the public set." );
				return false;
		    }
		}
	
		myEntry= mySet.nextEntry();
		if (myEntry == null) {
		    mySet= null;
		    return false;
		} else {
			// We found one. But is there any data for us?
			if (OWX.isEmpty( myEntry.getText() )) {
			    return nextPubEntry();
			}
		}
		
		// Cool. We got data.	
		dataChanged( myEntry );
		return true;
    }	    
}
