package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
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
* Administration bean for the rdjb01 job module.
*/
public class rdjb01EABean extends MasterAuthBean {

	/**
	* Our data we offer.
	*/
	protected static final String UNDEFINED = "#UNDEFINED#";
	protected int entryID;

	// PUBLIC
	protected String entryDate;
	protected String entryHireDate;
	protected String entryTitle;
	protected String entryText;
	protected int entryStatus;

	// HELPER
	protected String listTitle = null;
	/**
	 * Holds Locale.toString(), which is also the suffix of the per-locale form parameters read in
	 * dataParse.
	 */
	protected String entryLocaleID;
	protected String entryLocale;

	/** The set and entries of data. */
	protected rdjb01Set mySet = null;
	protected rdjb01Entry myEntry = null;

	/** Our List of locales for which we have to show the data. */
	protected Iterator myLocaleBrowser = null;

	/**
	* Getters.
	*/
	public rdjb01 getMyModule() { return ((rdjb01)myMod); }
	public int getEntryID() { return entryID; }
	public String getEntryTitle() { return entryTitle; }
	public String getEntryText() { return entryText; }
	public String getEntryDate() { return entryDate; }
	public String getEntryHireDate() { return entryHireDate; }
	public int getEntryStatus() { return entryStatus; }
	public String getEntryLocaleID() { return entryLocaleID; }
	public String getEntryLocale() { return entryLocale; }
	public String getListTitle() { return listTitle; }

	/**
	* Constructor. Sets the MODULE_ID.
	*/
	public rdjb01EABean() {
		super();
		MODULE_ID = "rdjb01";
	}

	/**
	* Replace the data attributes with the ones from the given entry.
	*/
	protected void dataChanged(rdjb01Entry inEntry) {
		// format
		entryDate = DateFormat.getDateInstance(DateFormat.SHORT, myLocale).format(inEntry.getEntryDate());
		// The hire date is shown like the date, so an unchanged form keeps it on save.
		entryHireDate = DateFormat.getDateInstance(DateFormat.SHORT, myLocale).format(inEntry.getEntryHireDate());
		// entry params
		entryID = inEntry.getID();
		entryStatus = inEntry.getStatus();
		// localized
		entryTitle = inEntry.getTitle(myLocale);
		entryText = inEntry.getText(myLocale);
		// List Title is special
		if ((entryID != -1) && (OWX.isEmpty(entryTitle))) {
			// A stored entry (ID not -1) with no title in the current locale is listed as
			// UNDEFINED. A new entry keeps its empty title.
			listTitle = UNDEFINED;
		} else {
		  listTitle = entryTitle;
		}
		// locale infos
		entryLocaleID = myLocale.toString();
		// The display name is in the module's locale.
		entryLocale = myLocale.getDisplayName(myMod.getLocale());
	}

	/**
	* Parse in the plain (not language dependant) request values into our class attributes.
	*/
	protected void dataInput(HttpServletRequest inRequest) {
		// parse.
		entryDate = inRequest.getParameter("entryDate");
		// Either value is null when the parameter is missing, and it is passed as is to
		// getParamDate.
		entryHireDate = inRequest.getParameter("entryHireDate");
	}

	/**
	* Extended Parse in of values:
	* (1) parse the plain values.
	* (2) parse all languages in the page into the entry.
	* Returns 0 on success, 3 if no title was given, 2 if the date is invalid.
	*/
	protected int dataParse(HttpServletRequest inRequest, rdjb01Entry inEntry) {
		// perform the information parse first.
		dataInput(inRequest);
		// perform the multi locales.
		int noTitles = 0;
		// Every configured locale is written into the entry, even with missing values. For locale
		// de_CH the fields are entryTitle_Lde_CH and entryText_Lde_CH.
		ListIterator li = myMod.getVirtualhost().getLocaleMgr().getLocales();
		while (li.hasNext()) {
			// get the lang.
			Locale curLang = (Locale)li.next();
			// params
			String theTitle = inRequest.getParameter("entryTitle_L"+curLang.toString());
			String theText = inRequest.getParameter("entryText_L"+curLang.toString());

			// add to our counter
			if ((theTitle != null) && (theTitle.length() != 0)) {
				// One non-empty title in any locale is enough. The titles and texts are already
				// stored in the entry before 3 can be returned.
				noTitles++;
			}
			inEntry.setTitle(theTitle, curLang);
			inEntry.setText(theText, curLang);
		}
		// perform the multi locale counter check
		if (noTitles == 0) {
			// no title available
			return FORMPARSERESULT_MULTILANG_ERROR;
		}
		// date check
		Date newDate = getParamDate(entryDate);
		if (newDate == null) {
			// The title check comes first, so a form missing both titles and a valid date returns
			// 3. On 2 the entry keeps its old date but already holds the new texts.
			return FORMPARSERESULT_DATAFORMAT_ERROR;
		}
		inEntry.setEntryDate(newDate);
		// date check
		Date newHireDate = getParamDate(entryHireDate);
		if (newHireDate == null) {
			// An absent or unparsable hire date falls back to now and is not an error.
			newHireDate = new Date();
		}
		inEntry.setEntryHireDate(newHireDate);
		// ok if we're here, then we're quite ready.
		return FORMPARSERESULT_OK;
	}

	/**
	* The SelectionList Screen.
	* Initializes the list, accepts parameters to do actions on entries
	* and yields the entries.
	*/
	public String processEA_selectionList(ServletContext context, HttpServletRequest request, HttpServletResponse response) {
		// correct authentication?
		if (myMod == null) {
			// no mod no party.
			LoggerMgr.log("rdjb01EABean: SELECTIONLIST NOT INITIALIZED");
			return OWX.WEBERROR_UNAUTHENTICATED;
		}
		// check for a enable/disable
		String enableID = request.getParameter("enableEntryID");
		String disableID = request.getParameter("disableEntryID");
		// Only one action runs per request, in this order: enable, then disable, then delete. The
		// lookup uses the set kept from the previous request, loaded here if there is none yet.
		String deleteID = request.getParameter("deleteEntryID");
		if (mySet == null) mySet = getMyModule().getSet(true);
		// enable?
		if ((enableID != null) && (enableID.length() > 0)) {
			// get the ID and convert it to a int.
 			int entryID = (new Integer(enableID)).intValue();
			// set it.
			myEntry = (mySet == null) ? null : mySet.getEntry(entryID);
			// get the set and look through the list to get the entry
			if (myEntry != null) {
				// enable.
				myEntry.toggleEntry(true);
			} else {
				// we can't find that entry.
				LoggerMgr.log("rdjb01EABean: FAILED to find entry with ID "+entryID);
			}
		} else if ((disableID != null) && (disableID.length() > 0)) {
			// get the ID and convert it to a int.
 			int entryID = (new Integer(disableID)).intValue();
			// set it.
			myEntry = (mySet == null) ? null : mySet.getEntry(entryID);
			// get the set and look through the list to get the entry
			if (myEntry != null) {
				// disable.
				myEntry.toggleEntry(false);
			} else {
				// we can't find that entry.
				LoggerMgr.log("rdjb01EABean: FAILED to find entry with ID "+entryID);
			}
		} else if ((deleteID != null) && (deleteID.length() > 0)) {
			// get the ID and convert it to a int.
 			int entryID = (new Integer(deleteID)).intValue();
			// set it.
			myEntry = (mySet == null) ? null : mySet.getEntry(entryID);
			// get the set and look through the list to get the entry
			if (myEntry != null) {
				// delete.
				myEntry.deleteEntry();
			} else {
				// we can't find that entry.
				LoggerMgr.log("rdjb01EABean: FAILED to find entry with ID "+entryID);
			}
		}
		// get the set (again, to make sure its fresh)
		mySet = getMyModule().getSet(true);
		// got something?
		if (mySet == null) {
			// The page still renders. nextEA_selectionListEntry yields no rows while mySet is
			// null.
			LoggerMgr.log("rdjb01EABean: Could not retrieve the public set.");
		}
		// ok if we're here, then we're quite ready.
		return null;
	}

	/**
	* Go to next in the entry of the list.
	*/
	public boolean nextEA_selectionListEntry() {
		// anything to work with?
		if (mySet == null) {
			// nothing to do.
			return false;
		}
		// get next one.
		myEntry = mySet.nextEntry();
		// got one?
		if (myEntry == null) {
			// end of list.
			return false;
		}
		// fill out data.
		dataChanged(myEntry);
		// we got an entry.
		return true;
	}

	/**
	* The InputForm Screen.
	* Submits new entries, edits existing ones.
	*/
	public String processEA_inputForm(ServletContext context, HttpServletRequest request, HttpServletResponse response) {
		// correct authentication?
		if (myMod == null) {
			// no mod no party.
			LoggerMgr.log("rdjb01EABean: INPUTFORM NOT INITIALIZED");
			return OWX.WEBERROR_UNAUTHENTICATED;
		}
		// get params.
		String formSubmit = request.getParameter("btnSubmit");
		// Three modes. Save needs a held entry, a non-empty btnSubmit and an id. Load needs an id
		// and no btnSubmit. Anything else builds an empty form.
		String formEntryID = request.getParameter("id");
		// If the form has been submitted, we're in save mode.
		if ((myEntry != null) && (formSubmit != null) && (formSubmit.length() > 0) && (formEntryID != null) && (formEntryID.length() > 0)) {
			// get entry
			int theID = (new Integer(formEntryID)).intValue();
			// The posted id overrides the held entry's ID, so an id of -1 makes saveEntry insert a
			// new record. On a parse error the method returns null and the form shows again with
			// lastFormParseErr.
			myEntry.setID(theID);
			// parse.
			lastFormParseErr = dataParse(request, myEntry);
			// check.
			if (lastFormParseErr != FORMPARSERESULT_OK) {
				// failure.
				LoggerMgr.log("rdjb01EABean: Error in form. JSP is displaying message.");
			} else {
				// success, we can set the data.
				LoggerMgr.log("rdjb01EABean: Trying to save entry ID "+myEntry.getID());
				// save and then redirect to list.
				if (!myEntry.saveEntry()) {
					LoggerMgr.log("rdjb01EABean: FAILED to update entry ID "+myEntry.getID());
				} else {
					LoggerMgr.log("rdjb01EABean: Successfully saved entry ID "+myEntry.getID());
				}
				// redirect to list.
				return "rdjb01-eadmin-list.jsp";
			}
		} else if ((formEntryID != null) && (formEntryID.length() > 0) && (formSubmit == null)) {
			// get entry given the ID and the locale.
			int theID = (new Integer(formEntryID)).intValue();
			// Only the current locale is loaded here. loadMultiLocales then fills in the other
			// locales.
			myEntry = getMyModule().getEntry(theID, myLocale);
			// got one?
			if (myEntry == null) {
				// not found.
				LoggerMgr.log("Entry ID "+theID+" for language "+myLocale.getDisplayName()+" could not have been found.");
				return OWX.WEBERROR_NOTFOUND;
			}
			// load multi.
			myEntry.loadMultiLocales();
			// set in and work.
			dataChanged(myEntry);
			LoggerMgr.log("rdjb01EABean: Loaded entry ID "+theID);
			// Resetting clears an error code left by an earlier failed save.
			lastFormParseErr = FORMPARSERESULT_OK;
		} else {
			// got nothing. empty form
			LoggerMgr.log("rdjb01EABean: An empty JOBS form was requested.");
			myEntry = new rdjb01Entry(getMyModule());
			// Both dates are set to now and title and text to "" for the module locale. The ID
			// stays -1, so a later save inserts.
			myEntry.initEntry();
			// set in and work.
			dataChanged(myEntry);
			lastFormParseErr = FORMPARSERESULT_OK;
		}
		// we need to get our list of locales.
		myLocaleBrowser = myMod.getVirtualhost().getLocaleMgr().getLocales();
		// not quite ready.
		return null;
	}

	/**
	* Go to the next locale.
	*/
	public boolean nextEA_inputFormLocale() {
		// any work to do?
		if ((myMod == null) || (myLocaleBrowser == null)) {
			// ops.
			return false;
		}
		// try and look for a new locale.
		if (myLocaleBrowser.hasNext()) {
			// change the internal locale.
			myLocale = (Locale)myLocaleBrowser.next();
			// also update our attributes to reflect the right locale. Locale is the only
			// attribute that changes while we're looping through the locales.
			dataChanged(myEntry);
			// Each step switches myLocale and refreshes the fields, so the page renders one
			// title/text pair per locale.
			return true;
		}
		// reset.
		myLocale = myMod.getLocale();
		// After the last locale, myLocale returns to the module locale. Later calls return false
		// until processEA_inputForm rebuilds the browser.
		myLocaleBrowser = null;
		return false;
	}
}
