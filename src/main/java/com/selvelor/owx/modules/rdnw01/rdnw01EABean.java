/*
 * Backs the admin list and input-form pages of the rdnw01 module. Each process method handles one
 * request, then the matching next method is called repeatedly to step through data, each step
 * refreshing the fields the page reads through the getters. The list side enables, disables or
 * deletes one entry chosen by request parameter and reloads the set, which
 * nextEA_selectionListEntry then walks. The input form loads an existing entry or starts a new
 * one. On submit it parses the request into myEntry through dataInput and dataParse and saves it,
 * leaving the result code in lastFormParseErr. myEntry, mySet, myLocale and myLocaleBrowser carry
 * state between these calls, so a process method must run before its next method.
 */
package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdnw01EABean extends MasterAuthBean {
	/**
	 * Shown in place of a title that is empty in the current locale, or of a picture file name
	 * when the URL has no '/'.
	 */
	protected static final String UNDEFINED = "#UNDEFINED#";
	
	// USED BY EA_SELECTIONLIST AND EA_INPUTFORM
	protected int entryID;
        /**
         * Holds either the entry date formatted by dataChanged or the raw entryDate request
         * parameter set by dataInput, which dataParse then parses.
         */
        protected String entryDate;
	protected String entryTitle;
	protected String entryText;
	protected String entryPicURL;
	protected String entryPicFName;
	protected int entryStatus;
	
	// IMPORTANT FOR EA_(SELECTION|INPUT)FORM !!!
	// USED WHEN ADMINISTRATOR CHANGES DISPLAY LOCALE
	protected String entryTPFromTime;
	protected String entryTPFromDate;
	// IMPORTANT FOR EA_(SELECTION|INPUT)FORM !!!
	// USED WHEN ADMINISTRATOR CHANGES DISPLAY LOCALE
	protected String entryTPUntilTime;
	protected String entryTPUntilDate;

	// IMPORTANT FOR EA_INPUTFORM !!!
	protected String entryLocaleID;
	protected String entryLocale;

	/**
	 * Equals entryTitle, except that a stored entry with an empty title is listed as UNDEFINED.
	 */
	protected String listTitle = null;
	/**
	 * Entries for the selection list; each nextEA_selectionListEntry call takes the next one from
	 * it through nextEntry.
	 */
	protected rdnw01Set mySet = null;
	/**
	 * Entry being listed or edited. The input form keeps it from the request that shows the form
	 * to the submit, which fills and saves this same object.
	 */
	protected rdnw01Entry myEntry = null;
	/**
	 * Locales still to show on the input form; null when no walk is pending, which makes
	 * nextEA_inputFormLocale return false.
	 */
	protected Iterator myLocaleBrowser = null;
	
	public rdnw01 getMyModule() {
		return (rdnw01)myMod;
	}
	
	public int getEntryID() {
		return entryID;
	}
	public String getEntryTitle() {
		return entryTitle;
	}
	public String getEntryDate() {
		return entryDate;
	}
	public String getEntryText() {
		return entryText;
	}
        public String getEntryPicURL() {
                return entryPicURL;
        }
	public String getEntryPicFName() {
		return entryPicFName;
	}
	public int getEntryStatus() {
		return entryStatus;
	}
	public String getEntryTPFromTime() {
		return entryTPFromTime;
	}
	public String getEntryTPFromDate() {
		return entryTPFromDate;
	}
	public String getEntryTPUntilTime() {
		return entryTPUntilTime;
	}
	public String getEntryTPUntilDate() {
		return entryTPUntilDate;
	}
	public String getEntryLocaleID() {
		return entryLocaleID;
	}
	public String getEntryLocale() {
		return entryLocale;
	}
	public boolean hasEntryTP() {
		return hasentryTP(myEntry);
	}
	public String getListTitle() {
		return listTitle;
	}
	
	/**
	 * Sets this bean's MODULE_ID.
	 */
	public rdnw01EABean() {
		super();
		
		MODULE_ID = "rdnw01";
	}
	
	public boolean hasentryTP(rdnw01Entry entry) {
		if ( entry != null )
			return entry.hasDelay();
		else
			return false;
	}
	
	/**
	 * Formats with the JVM default locale, whereas dataChanged formats with the module locale.
	 */
	public String getDefaultTPDate() {
		return (DateFormat.getDateInstance(DateFormat.SHORT).format(new Date()));
	}

	public String getDefaultTPTime() {
		return (DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
	}

	/**
	 * Copies one entry into the display fields, with title and text in myLocale. Dates and times
	 * use the module locale's SHORT format, the one the form is parsed with.
	 */
	protected void dataChanged(rdnw01Entry entry) {
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
		this.entryDate = df.format(entry.getEntryDate());

		// Without a delay the four time fields are blanked, so values from a previously shown
		// entry do not carry over.
		if ( hasentryTP(entry) ) {
			DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, myMod.getLocale());
			this.entryTPFromDate = df.format(entry.getDelayStart());
			this.entryTPFromTime = tf.format(entry.getDelayStart());
			this.entryTPUntilDate = df.format(entry.getDelayStop());
			this.entryTPUntilTime = tf.format(entry.getDelayStop());
		}
		else {
			this.entryTPFromDate = "";
			this.entryTPFromTime = "";
			this.entryTPUntilDate = "";
			this.entryTPUntilTime = "";
		}
		
		this.entryID = entry.getID();
		this.entryStatus = entry.getStatus();
		this.entryTitle = entry.getTitle(myLocale);
		
		// An entry with ID -1 keeps its empty title, while any other entry with no title in
		// myLocale is listed as UNDEFINED.
		if ( entryID != -1 && OWX.isEmpty(entryTitle) )
			listTitle = UNDEFINED;
		else
			listTitle = entryTitle;
		
		this.entryText = entry.getText(myLocale);
		this.entryLocaleID = myLocale.toString();
		this.entryLocale = myLocale.getDisplayName(myMod.getLocale());

		this.entryPicURL = entry.getPicURL();
		// The file name is the text after the last '/', e.g. "/pics/a.jpg" gives "a.jpg"; a URL
		// without '/' gives UNDEFINED and a null or empty URL gives "".
		if ( entryPicURL != null && entryPicURL.length() > 0 ) {
			int n = entryPicURL.lastIndexOf('/');
			if ( n != -1 )
				entryPicFName = entryPicURL.substring(n + 1);
			else
				entryPicFName = UNDEFINED;
		}
		else
			entryPicFName = "";

	}
	
	/**
	 * Copies the raw form strings into the fields without parsing, so a form shown again after an
	 * error keeps what was typed.
	 */
	protected void dataInput(HttpServletRequest req) {
                this.entryDate = req.getParameter("entryDate");
		this.entryPicFName = req.getParameter("entryPicFilename");
		this.entryTPFromDate = req.getParameter("dateFrom");
		this.entryTPFromTime = req.getParameter("timeFrom");
		this.entryTPUntilDate = req.getParameter("dateUntil");
		this.entryTPUntilTime = req.getParameter("timeUntil");
		// The three picture URLs are joined with '[' into one string, e.g. "a.jpg", "b.jpg",
		// "c.jpg" give "a.jpg[b.jpg[c.jpg", which dataParse stores on the entry.
		this.entryPicURL = req.getParameter("pic1_url") + "[" + req.getParameter("pic2_url") + "[" + req.getParameter("pic3_url");
	}
	
	/**
	 * Writes the request into entry and returns a FORMPARSERESULT code. It stops at the first
	 * failing check, so anything set before that point stays changed on the entry.
	 */
	protected int dataParse(HttpServletRequest req, rdnw01Entry entry) {
		// Must run first, because the date, time and picture fields read below are the ones it
		// fills.
		this.dataInput(req);
		int successCounter = 0;
		
		ListIterator langit = myMod.getVirtualhost().getLocaleMgr().getLocales();
		while ( langit.hasNext() ) {
			Locale lang = (Locale)langit.next();
			// Parameter names carry the locale's toString, e.g. entryTitle_Lde_DE for Locale("de",
			// "DE").
			String t = req.getParameter("entryTitle_L" + lang.toString());
			String c = req.getParameter("entryText_L" + lang.toString());
			
			// Only locales with both title and text count, but every locale's values are written
			// to the entry, missing ones included.
			if ( t != null && t.length() != 0 && c != null && c.length() != 0 ) {
				successCounter++;
			}
			
			entry.setTitle(t, lang);
			entry.setText(c, lang);
		}
		
		if ( successCounter == 0 )
			return FORMPARSERESULT_MULTILANG_ERROR;
                
		entry.setPicURL(getEntryPicURL());

		Date d = getParamDate(entryDate);
		if ( d == null )
			return FORMPARSERESULT_DATAFORMAT_ERROR;
		entry.setEntryDate(d);

		Timestamp from = getParamTimestamp(entryTPFromDate, entryTPFromTime);
		Timestamp until = getParamTimestamp(entryTPUntilDate, entryTPUntilTime);
		
		// Both timestamps null clears the delay, while exactly one null is an error. If all four
		// strings were given, one of them could not be parsed, so this is a format error;
		// otherwise a field is missing.
		if ( from == null && until == null )
			entry.setDelay(null, null);
		else if ( from == null || until == null ) {
			if ( entryTPFromDate != null && entryTPFromDate.length() > 0 &&
				 entryTPFromTime != null && entryTPFromTime.length() > 0 &&
				 entryTPUntilDate != null && entryTPUntilDate.length() > 0 &&
				 entryTPUntilTime != null && entryTPUntilTime.length() > 0 
			   )
				return FORMPARSERESULT_DATAFORMAT_ERROR;
			else
				return FORMPARSERESULT_INCOMPLETE_ERROR;
		}
		else
			entry.setDelay(from, until);
		
		return FORMPARSERESULT_OK;
	}

	/**
	 * Handles at most one action per request, in the order enable, disable, delete. The lookup
	 * uses the set from the previous request, loaded here if there is none yet, and the set is
	 * reloaded only afterwards, so the new list reflects the change.
	 */
	public String processEA_selectionList(ServletContext app, HttpServletRequest req, HttpServletResponse res) {
		if ( myMod == null ) {
			LoggerMgr.log("rdnw01EABean: SELECTIONLIST NOT INITIALIZED", this);
			return OWX.WEBERROR_UNAUTHENTICATED;
		}
		
		String entryID_enable = req.getParameter("enableEntryID");
		String entryID_disable = req.getParameter("disableEntryID");
		String entryID_delete = req.getParameter("deleteEntryID");
		// The set from the previous request is reused for the lookup and is loaded here only if
		// none exists yet.
		if ( mySet == null ) mySet = getMyModule().getSet(true);
		
		// Only the first non-empty parameter, in the order enable, disable, delete, is acted on.
		if ( entryID_enable != null && entryID_enable.length() > 0 ) {
			int ID = new Integer(entryID_enable).intValue();
			
			myEntry = ( mySet == null ) ? null : mySet.getEntry(ID);
			
			if ( myEntry != null )
				myEntry.toggleEntry(true);
			else
				LoggerMgr.log("rdnw01EABean: FAILED to find entry with ID " + ID, this);
			
		}
		else if ( entryID_disable != null && entryID_disable.length() > 0 ) {
			int ID = new Integer(entryID_disable).intValue();
			
			myEntry = ( mySet == null ) ? null : mySet.getEntry(ID);
			
			if ( myEntry != null )
				myEntry.toggleEntry(false);
			else
				LoggerMgr.log("rdnw01EABean: FAILED to find entry with ID " + ID, this);
		}
		else if ( entryID_delete != null && entryID_delete.length() > 0 ) {
			int ID = new Integer(entryID_delete).intValue();
			
			myEntry = ( mySet == null ) ? null : mySet.getEntry(ID);
			
			if ( myEntry != null )
				myEntry.deleteEntry();
			else
				LoggerMgr.log("rdnw01EABean: FAILED to find entry with ID " + ID, this);
		}
		
		// Reloaded after the change so the list shows the new status or the removed entry.
		mySet = getMyModule().getSet(true);
		
		if ( mySet == null )
			LoggerMgr.log("rdnw01EABean: Could not retrieve the public set.", this);
		
		return null;
	}
	
	/**
	 * Returns false when the set is missing or has no further entry. Otherwise it copies the next
	 * entry into the display fields for one list row.
	 */
	public boolean nextEA_selectionListEntry() {
		if ( mySet == null )
			return false;
		
		myEntry = mySet.nextEntry();
		
		if ( myEntry == null )
			return false;
		
		// Important for multilocale support!		
		this.dataChanged(myEntry);
		
		return true;
	}

	public String processEA_inputForm(ServletContext app, HttpServletRequest req, HttpServletResponse res) {
		if ( myMod == null ) {
			LoggerMgr.log("rdnw01EABean: INPUTFORM NOT INITIALIZED", this);
			return OWX.WEBERROR_UNAUTHENTICATED;
		}
		
		String submit = req.getParameter("btnSubmit");
		String ID_s = req.getParameter("id");
		
		// Only a submit with an ID, made while an entry is held, is parsed and saved; every other
		// request shows a form.
		if ( myEntry == null || submit == null || submit.length() <= 0 || ID_s == null || ID_s.length() <= 0 ) {
			// An ID without a submit loads that entry for editing. Everything else, including a
			// submit when no entry is held, starts a blank entry.
			if ( ID_s != null && ID_s.length() > 0 && submit == null ) {
				int ID = new Integer(ID_s).intValue();
				
				myEntry = getMyModule().getEntry(ID, myLocale);
				
				if ( myEntry == null ) {
					LoggerMgr.log("Entry ID " + ID + " for locale " + myLocale.getDisplayName() + " could not have been found.", this);
					return OWX.WEBERROR_NOTFOUND;
				}
				else {
					// The titles and texts of every locale are loaded so the form can show each of
					// them.
					myEntry.loadMultiLocales();
					this.dataChanged(myEntry);
					LoggerMgr.log("rdnw01EABean: Loaded entry ID " + ID, this);
				}
				
				lastFormParseErr = FORMPARSERESULT_OK;
			}
			else /* (new record) */ {
				LoggerMgr.log("rdnw01EABean: An empty NEWS form was requested.", this);
				myEntry = new rdnw01Entry(getMyModule());
				myEntry.initEntry();
				dataChanged(myEntry);
				lastFormParseErr = FORMPARSERESULT_OK;
			}
		}
		else {
			int ID = new Integer(ID_s).intValue();
			
			// The posted ID replaces the held entry's ID before the form data is parsed into it.
			myEntry.setID(ID);
			
			lastFormParseErr = this.dataParse(req, myEntry);
			if ( lastFormParseErr != FORMPARSERESULT_OK ) {
				LoggerMgr.log("rdnw01EABean: Error in form. JSP is displaying message.", this);
			}
			else {
				
				LoggerMgr.log("rdnw01EABean: Trying to save entry ID " + myEntry.getID(), this);
				
				if ( !myEntry.saveEntry() ) {
					LoggerMgr.log("rdnw01EABean: FAILED to update entry ID " + myEntry.getID(), this);
					// The form shows again with the error and the ID the entry got, so that
					// submitting it again updates that entry.
					lastFormParseErr = FORMPARSERESULT_PERSISTENCE_ERROR;
					entryID = myEntry.getID();
				}
				else {
					LoggerMgr.log("rdnw01EABean: Successfully saved entry ID " + myEntry.getID(), this);
				
					// Only a saved entry leaves the form. Otherwise lastFormParseErr tells the
					// JSP which message to show.
					return "rdnw01-eadmin-list.jsp";
				}
			}
		}
		
		// Reached only when the form is shown again, so the page can then walk the locales with
		// nextEA_inputFormLocale.
		myLocaleBrowser = myMod.getVirtualhost().getLocaleMgr().getLocales();

		return null;
	}
	
	public boolean nextEA_inputFormLocale() {
		if ( myMod == null || myLocaleBrowser == null )
			return false;
		
		// Each step switches myLocale and refreshes the fields, so the getters return that
		// locale's title and text.
		if ( myLocaleBrowser.hasNext() ) {
			this.myLocale = (Locale)myLocaleBrowser.next();
			this.dataChanged(myEntry);
			
			return true;
		}
		else {
			// After the last locale, myLocale goes back to the module locale and the iterator is
			// dropped, so further calls return false.
			myLocale = myMod.getLocale();
			myLocaleBrowser = null;
			
			return false;
		}
	}
	
}
