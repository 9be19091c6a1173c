package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.OWX;

import java.text.DateFormat;

/**
 * Public list view for the module. Each successful nextPubEntry copies one entry into the fields
 * below, and the getters then read that entry.
 */
public class rdjb01Bean extends MasterAnonBean {

	/**
	* Our data we offer.
	*/
	protected int entryID;
	protected String entryDate;
	protected String entryHireDate;
	protected String entryTitle;
	protected String entryText;

	/** The set and entries of data. */
	protected rdjb01Set mySet = null;
	protected rdjb01Entry myEntry = null;

	/**
	* Getters.
	*/
	public rdjb01 getMyModule() { return ((rdjb01)myMod); }
	public int getEntryID() { return entryID; }
	public String getEntryDate() { return entryDate; }
	public String getEntryHireDate() { return entryHireDate; }
	public String getEntryTitle() { return entryTitle; }
	public String getEntryText() { return entryText; }


	/**
	* Constructor. Sets the MODULE_ID.
	*/
	public rdjb01Bean() {
		super();
		MODULE_ID = "rdjb01";
	}

	/**
	* A data change has occured. Update all internal entries.
	*/
	protected void dataChanged(rdjb01Entry inEntry) {
		// format
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
		// Both dates use the SHORT style of the module locale, so the string form depends on that
		// locale.
		entryDate = df.format(inEntry.getEntryDate());
		entryHireDate = df.format(inEntry.getEntryHireDate());
		// others
		entryID = inEntry.getID();
		entryText = inEntry.getText();
		entryTitle = inEntry.getTitle();
	}

	/**
	* Go to next publicly visible entry in the current list.
	*/
	public boolean nextPubEntry() {
		// need to retrieve the set?
		if (mySet == null) {
			// get the set.
			mySet = getMyModule().getSet(false);
			// got it?
			if (mySet == null) {
				LoggerMgr.log("rdjb01Bean: Could not retrieve the public set.");
				return false;
			}
		}
		// get next one.
		myEntry = mySet.nextEntry();
		// got one?
		if (myEntry == null) {
			// end of list.
			mySet = null;
			// Clearing the set makes the next call fetch a fresh one, so the list can be walked
			// again from the start.
			return false;
		}
		// we have an entry, do we have a language?
		if (OWX.isEmpty(myEntry.getText())) {
			// try again and search for next valid entry.
			return nextPubEntry();
		}
		// we got a valid entry.
		dataChanged(myEntry);
		// Entries whose text in the module locale is empty were skipped by the recursive call
		// above, so only entries with text reach here.
		return true;
	}
}
