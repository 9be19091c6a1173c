/*
 * Page bean that copies one rdpr01Entry at a time into flat fields for display.
 * processPUB_moduleStart runs the parent's start-up and, when pictures are enabled, also looks up
 * the rdpi01 module, turning a missing module into the error page. nextPubEntry then walks the
 * public set in order, calling dataChanged for each entry so the getters reflect it. mySet holds
 * the walk's position between calls.
 */
package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.Module;
import com.selvelor.owx.OWX;

import java.text.DateFormat;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdpr01Bean extends MasterAnonBean {

	// Data attributes
	
	protected int entryID;
	protected String entryProductNumber;
	protected String entryPrice;
	protected int entryActionStatus;
	protected String entryActionPrice;
	protected String entryActionStartDate;
	protected String entryActionStopDate;
	protected String entryPicURL;
	protected int entryManufacturerStatus;
	protected String entryManufacturerLink;
	protected int entryMiscStatus;
	protected String entryTitle;
	protected String entryDescription;
	protected String entryMisc;
	
	// The set and entry objects
	
	protected rdpr01Set mySet = null; 
	/**
	 * The entry currently shown; dataChanged is called with it.
	 */
	protected rdpr01Entry myEntry = null; 
		
	// Module reference for pictures (rdpi01); myMod keeps referring to rdpr01.
	 
	public Module mod = null;
	
	// Getters and Setters
		
	public int getEntryID() { return entryID; }
	
	public String getEntryProductNumber() { return entryProductNumber; }

	public String getEntryPrice() { return entryPrice; } 
	
	public String getEntryActionPrice() { return entryActionPrice; } 

	public int getEntryActionStatus() { return entryActionStatus; } 

	public String getEntryActionStartDate() { return entryActionStartDate; } 

	public String getEntryActionStopDate() { return entryActionStopDate; }

	public String getEntryManufacturerLink() { return entryManufacturerLink; } 
	
	public int getEntryManufacturerStatus() { return entryManufacturerStatus; } 

	public int getEntryMiscStatus() { return entryMiscStatus; } 

	public String getEntryTitle() { return entryTitle; }
	
	public String getEntryDescription() { return entryDescription; }
		
	public String getEntryMisc() { return entryMisc; }

	public String getEntryPicURL() { return entryPicURL; }
	
	// Casts myMod, which is declared as Module, to rdpr01.

	public rdpr01 getMyModule() { return (rdpr01)myMod; }	
	
	// Constructor
	
	public rdpr01Bean() {
		MODULE_ID = "rdpr01";
	}
	
	public String processPUB_moduleStart(ServletContext ctx, HttpServletRequest request, HttpServletResponse res)
	{
		// A null result means start-up succeeded; only then is the picture module looked up.
		String errorPage = super.processPUB_moduleStart(ctx, request, res);
		if(errorPage == null) {
			if(getMyModule().hasFeaturePics()) {
				// keep myMod, restored after the rdpi01 module has been looked up
				Module mSWAP = myMod;
				// myMod is saved before this lookup and restored after it, so getMyModule keeps
				// casting the rdpr01 module whether or not the lookup succeeds.
				mod = getAnonymousModule(request, "rdpi01"); 
				if(mod == null) {
					LoggerMgr.log("rdpr01Bean: FATAL: Need module rdpi01 if picture features is enabled."); errorPage = myErrorPage;
				}
				myMod = mSWAP;
			}
		}
		return errorPage;	
	}
	
		public Module getPIModule() {
			return mod;
		}
	
	/**
	 * Copies the entry's values into the bean fields. The two dates are formatted in the SHORT
	 * style of the module locale, and if formatting throws, that field becomes an empty string
	 * instead of the exception propagating.
	 */
	protected void dataChanged(rdpr01Entry myEntry)
	{		
		entryID = myEntry.getID();
		entryProductNumber = myEntry.getProductNumber();
		entryPrice = myEntry.getPrice();
		entryActionPrice = myEntry.getActionPrice();
		entryActionStatus = myEntry.getActionStatus();
		entryManufacturerLink = myEntry.getManufacturerLink();		
		entryManufacturerStatus = myEntry.getManufacturerStatus();		
		entryMiscStatus = myEntry.getMiscStatus();		
		entryTitle = myEntry.getTitle();
		entryDescription = myEntry.getDescription();
		entryMisc = myEntry.getMisc();
		entryPicURL = myEntry.getPicURL();
		
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
		try
			{entryActionStartDate = df.format(myEntry.getActionStart());} 
		catch(Exception e)
			{entryActionStartDate = "";}
		try
			{entryActionStopDate = df.format(myEntry.getActionStop());}
		catch(Exception e)
			{entryActionStopDate = "";}
		}
	
	/**
	 * Loads the set on first use with getSet(false), leaving out hidden entries. When the set runs
	 * out, mySet is cleared and false is returned, so the next call starts a new pass with a fresh
	 * query. Entries with an empty title are skipped by calling itself again, which adds one stack
	 * frame per skipped entry.
	 */
	public boolean nextPubEntry() {
		if(mySet == null) {
			mySet = getMyModule().getSet(false);
			if(mySet == null) { 
				LoggerMgr.log("rdpr01Bean: Could not retrieve the public set.");
				return false;	
			}
		}
		
		myEntry = mySet.nextEntry();
		if(myEntry == null) { mySet = null; return false; }
		else { 
			// skip entries without a title
			if(OWX.isEmpty(myEntry.getTitle())) 
				return nextPubEntry();
				
			dataChanged(myEntry);
			return true;
			}	
	}
	
}
