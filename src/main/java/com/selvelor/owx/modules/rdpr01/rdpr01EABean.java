package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ListIterator;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is the handler of the products module datastructure.
 */ 
public class rdpr01EABean extends MasterAuthBean
{
/**
 * Object properties
 */
	protected static final String UNDEFINED = "#UNDEFINED#";
			  
	protected rdpr01Set mySet = null;
	protected rdpr01Entry myEntry = null;
	/**
	 * Null when no locale iteration is running; nextEA_inputFormLanguage then returns false.
	 */
	protected ListIterator myLocaleBrowser = null;

/**
 * Object property public getters
 */ 
// single entry specific
	public int getEntryID()
		{ return entryID; }
	protected int entryID;
	
	public String getEntryDate()
		{ return entryDate; }
	protected String entryDate;
	
	public int getEntryStatus()
		{ return entryStatus; }
	protected int entryStatus;

	public String getEntryProductNumber()
		{ return entryProductNumber; }
	protected String entryProductNumber;

    public String getEntryPrice()
        { return entryPrice; }
    protected String entryPrice;

    public String getEntryActionPrice()
        { return entryActionPrice; }
    protected String entryActionPrice;

    public int getEntryActionStatus()
        { return entryActionStatus; }
    protected int entryActionStatus;
  
    public String getEntryActionStartTime()
        { return entryActionStartTime; }
    protected String entryActionStartTime;
    
    public String getEntryActionStartDate()
        { return entryActionStartDate; }
    protected String entryActionStartDate;

    public String getEntryActionStopTime()
        { return entryActionStopTime; }
    protected String entryActionStopTime;
    
    public String getEntryActionStopDate()
        { return entryActionStopDate; }
    protected String entryActionStopDate;
    
    public String getEntryManufacturerLink()
        { return entryManufacturerLink; }
    protected String entryManufacturerLink;

    public int getEntryManufacturerStatus()
        { return entryManufacturerStatus; }
    protected int entryManufacturerStatus;
    
    public int getEntryMiscStatus()
        { return entryMiscStatus; }
    protected int entryMiscStatus;


// multilanguage dependent data
	public String getEntryTitle()
		{ return entryTitle; }
	protected String entryTitle;
	
	public String getEntryDescription()
		{ return entryDescription; }
	protected String entryDescription;
	
	public String getEntryMisc()
		{ return entryMisc; }
	protected String entryMisc;

	public String getEntryPicURL()
		{ return entryPicURL; }
	protected String entryPicURL;
	
	public String getEntryPicFName()
		{ return entryPicFName; }
	protected String entryPicFName;
	
	public String getEntryLanguageID()
		{ return entryLanguageID; }
	protected String entryLanguageID;

	public String getEntryLanguage()
		{ return entryLanguage; }
	protected String entryLanguage;


// list specific
	public String getListTitle()
		{ return listTitle; }
	protected String listTitle = null;


/**
 * Objects methods
 */

	/** Default empty constructor. */
	public rdpr01EABean()
	{
		super();
				
		MODULE_ID = "rdpr01";
	}

		
/**
 * Public interface
 */

	/** Internal helper method. Allows the mother bean to get a class cast specific for this module. */
	public rdpr01 getMyModule()
	 	{ return (rdpr01) myMod; }

	
	/** Implements the EA methods. */
	public String processEA_selectionList(ServletContext context, HttpServletRequest req, HttpServletResponse res) 
	{
		int entryID;
			
		if (myMod == null)
		{
			LoggerMgr.log("rdpr01EABean: SELECTIONLIST NOT INITIALIZED");
			return OWX.WEBERROR_UNAUTHENTICATED;
		}

		// Of course the selection list is able to activate, deactivate 
		// or delete entry(s) from the set.	
		String httpParamEnable = req.getParameter("enableEntryID");
		String httpParamDisable = req.getParameter("disableEntryID");
		String httpParamActionEnable = req.getParameter("enableEntryActionID");
		String httpParamActionDisable = req.getParameter("disableEntryActionID");
        String httpParamMiscEnable = req.getParameter("enableEntryMiscID");
        String httpParamMiscDisable = req.getParameter("disableEntryMiscID");
		String httpParamDelete = req.getParameter("deleteEntryID");
		// the first list request of a session may already carry an action
		if (mySet == null) mySet = getMyModule().getSet(true);

		if (!OWX.isEmpty(httpParamEnable))
		{
			// Only the first non-empty parameter in this chain is handled, in the order enable,
			// disable, action enable, action disable, misc enable, misc disable, delete. myEntry
			// is left holding the lookup result, which is null when the ID is unknown or no set
			// could be loaded.
			entryID = (new Integer(httpParamEnable)).intValue();
			myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
			if (myEntry != null)
				myEntry.toggleEntryStatus(true);
			else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
		}
		else if (!OWX.isEmpty(httpParamDisable))
		{
			entryID = (new Integer(httpParamDisable)).intValue();
			myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
			if (myEntry != null)
				myEntry.toggleEntryStatus(false);
			else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
		}
		else if (!OWX.isEmpty(httpParamActionEnable))
		{
			entryID = (new Integer(httpParamActionEnable)).intValue();
			myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
			if (myEntry != null)
				myEntry.toggleActionStatus(true);
			else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
		}
		else if (!OWX.isEmpty(httpParamActionDisable))
		{
			entryID = (new Integer(httpParamActionDisable)).intValue();
			myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
			if (myEntry != null)
				myEntry.toggleActionStatus(false);
			else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
		}
        else if (!OWX.isEmpty(httpParamMiscEnable))
        {
            entryID = (new Integer(httpParamMiscEnable)).intValue();
            myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
            if (myEntry != null)
                myEntry.toggleMiscStatus(true);
            else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
        }
        else if (!OWX.isEmpty(httpParamMiscDisable))
        {
            entryID = (new Integer(httpParamMiscDisable)).intValue();
            myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
            if (myEntry != null)
                myEntry.toggleMiscStatus(false);
            else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
        }
		else if (!OWX.isEmpty(httpParamDelete))
		{
			entryID = (new Integer(httpParamDelete)).intValue();
			myEntry = (mySet != null) ? mySet.getEntry(entryID) : null;
			if (myEntry != null)
				myEntry.deleteEntry();
			else LoggerMgr.log("rdpr01EABean: FAILED to find entry with ID " + entryID);
		}

		// Even if nothing was activated, deactivated or deleted a new set is loaded.
		mySet = getMyModule().getSet(true);
		if (mySet == null)
			LoggerMgr.log("rdpr01EABean: Could not retrieve the public set.");

		// Allways process the current page
		return null;
	}

    /** Returns the pointer to the next entry. */
    public boolean nextEA_selectionListEntry()
        {
            if (mySet == null)
                return false;

            // myEntry is overwritten on every step and is null once the set is exhausted.
            // dataChanged below also replaces all single-entry properties with the current row.
            myEntry = mySet.nextEntry();

            if (myEntry == null)
                return false;

            dataChanged(myEntry);

            return true;
        }
    
	/** Implements the EA methods. */
	public String processEA_inputForm(ServletContext context, HttpServletRequest req, HttpServletResponse res) 
	{
		String httpParamSubmit, httpParamID;
		int entryID;
			
		if (myMod == null)
		{
			LoggerMgr.log("rdpr01EABean: INPUTFORM NOT INITIALIZED");
			return OWX.WEBERROR_UNAUTHENTICATED;
		}

		httpParamSubmit = req.getParameter("btnSubmit");
		httpParamID = req.getParameter("id");
			

                // On "ok" the form is parsed and, if no errors are found, the entry
                // is saved in the database.
                if (httpParamSubmit != null) httpParamSubmit = httpParamSubmit.trim();
		if (myEntry != null && !OWX.isEmpty(httpParamSubmit) && !OWX.isEmpty(httpParamID) &&
			httpParamSubmit.compareToIgnoreCase("ok") == 0)
		{
			// The id from the request replaces the active entry's ID before parsing and saving. A
			// non-numeric id throws NumberFormatException out of this method.
			entryID = (new Integer(httpParamID)).intValue();
			myEntry.setID(entryID);
			
			lastFormParseErr = dataParse(req, myEntry);
			if (lastFormParseErr == FORMPARSERESULT_OK)
			{
				LoggerMgr.log("rdpr01EABean: Trying to save entry ID " + myEntry.getID());
				if (!myEntry.saveEntry())
				{
					LoggerMgr.log("rdpr01EABean: FAILED to update entry ID " + myEntry.getID());
					// The form stays, with the ID of the row the save may already have added.
					lastFormParseErr = FORMPARSERESULT_PERSISTENCE_ERROR;
					this.entryID = myEntry.getID();
				}
				else
				{
					LoggerMgr.log("rdpr01EABean: Successfully saved entry ID " + myEntry.getID());
					// After a successful save the list is presented.
					return "rdpr01-eadmin-list.jsp";
				}
			}
			// Render the page again. The JSP displays the error.
			else LoggerMgr.log("rdpr01EABean: Error in form. JSP is displaying message.");
		}
		// Reparse the form into the active entry without reporting errors.
		else if (myEntry != null && !OWX.isEmpty(httpParamSubmit) && !OWX.isEmpty(httpParamID) &&
				 httpParamSubmit.compareToIgnoreCase("toggle") == 0)
		{
			lastFormParseErr = dataParse(req, myEntry);
			// reset possible errors
			lastFormParseErr = FORMPARSERESULT_OK;
		}
		// The user requested a item for change.
		else if (httpParamID != null && httpParamID.length() > 0 && httpParamSubmit == null)
		{
			entryID = (new Integer(httpParamID)).intValue();
			
			myEntry = getMyModule().getEntry(entryID, myLocale);
			if (myEntry == null)
			{
				LoggerMgr.log("Entry ID " + entryID + " for language " + 
								  myLocale.getDisplayName() + " could not have been found.");
				return OWX.WEBERROR_NOTFOUND;
			}
            
			// Load all languages of this entry.
			myEntry.loadMultiLocales(); 
			
			// Populate data bean.
			dataChanged(myEntry);

			LoggerMgr.log("rdpr01EABean: Loaded entry ID " + entryID);
			lastFormParseErr = FORMPARSERESULT_OK;
		}
		// The user clicked on create new entry
		else
		{
			// Also reached when a submit value is present but no branch above accepted it, such as
			// "ok" without an active entry or an unrecognised button. The form then starts over
			// with a fresh entry.
			LoggerMgr.log("rdpr01EABean: An empty PRODS form was requested.");
			myEntry = new rdpr01Entry(getMyModule());
			myEntry.initEntry();

			dataChanged(myEntry);
			// creating a new entry is never an error
			lastFormParseErr = FORMPARSERESULT_OK; 
		}

		// Every path that stays on this page restarts the locale iteration, so
		// nextEA_inputFormLanguage begins again with the first locale.
		resetLocaleBrowser();
		return null;
	}

	/** Simple helper. */
	public void resetLocaleBrowser()
		{ myLocaleBrowser = myMod.getVirtualhost().getLocaleMgr().getLocales(); } 

	/** 
	 * Implements the EA methods. Steps to the next locale and copies the language 
	 * dependent data of the current entry. 
	 */
	public boolean nextEA_inputFormLanguage()
	{
		if (myMod == null || myLocaleBrowser == null)
			return false;
				
		if (myLocaleBrowser.hasNext() == true)
		{
			// dataChangedMultilanguage reads myLocale, so it must be set before the copy.
			myLocale = (Locale) myLocaleBrowser.next();
			dataChangedMultilanguage(myEntry);
			return true;
		}

		// After the last locale, myLocale returns to the module locale and the browser is cleared.
		// Further calls return false until resetLocaleBrowser runs.
		myLocale = myMod.getLocale();
		myLocaleBrowser = null;
		return false;
	}

	
/** Protected methods */

	/** Compies all data from the formular for inline input access. */
	protected void dataInput(HttpServletRequest req)
	{
		entryDate = req.getParameter("entryDate");
		entryProductNumber = req.getParameter("entryProductNumber");
		entryPrice = req.getParameter("entryPrice");
        // A ticked checkbox becomes 1 and an unticked one 0, matching the int status fields.
        entryActionStatus = getParamCheckbox(req, "entryActionStatus") ? 1 : 0;
        entryActionPrice = req.getParameter("entryActionPrice");
        
        entryActionStartDate = req.getParameter("dateFrom");
        entryActionStartTime = req.getParameter("timeFrom");
        entryActionStopDate = req.getParameter("dateUntil");
        entryActionStopTime = req.getParameter("timeUntil");
        
        entryManufacturerStatus = getParamCheckbox(req, "entryManufacturerStatus") ? 1 : 0;
        
        entryManufacturerLink = req.getParameter("entryManufacturerLink");
        entryPicFName = req.getParameter("entryPicFilename");
        
        entryMiscStatus = getParamCheckbox(req, "entryMiscStatus") ? 1 : 0;

        // The three picture parameters are joined with '[' between them, so "a.jpg", "b.jpg" and
        // "c.jpg" give "a.jpg[b.jpg[c.jpg". A missing parameter is joined as the text "null".
        entryPicURL = req.getParameter("pic1_url") + "[" + req.getParameter("pic2_url") + "[" + req.getParameter("pic3_url"); 
	}
	
	/**
	 * Returns 0 when every field was accepted and 3 when no locale has a title. Returns 2 when the
	 * entry date, or a fully filled action period, cannot be parsed. Returns 1 when only one
	 * action bound could be built and not all four action fields were filled. Titles, descriptions
	 * and misc texts of all locales are written to the bean before any check, so they stay set on
	 * every error code.
	 */
	protected int dataParse(HttpServletRequest req, rdpr01Entry bean)
	{
        // Copies all informaion to the beans getter
		dataInput(req);

        // cycle through languages
		int langCnt = 0;
		ListIterator targetLocales;
		targetLocales = myMod.getVirtualhost().getLocaleMgr().getLocales();
		while (targetLocales.hasNext())
		{
			Locale loc = (Locale) targetLocales.next();
			String entryTitle = req.getParameter("entryTitle_L"+loc.toString());
			String entryDescription = req.getParameter("entryDescription_L"+loc.toString());
			String entryMisc = req.getParameter("entryMisc_L"+loc.toString());
            // Only a non-empty title counts. A locale with just a description or misc text does
            // not satisfy the check below.
            if (entryTitle != null && entryTitle.length() != 0) langCnt++; 
            bean.setTitle(entryTitle, loc);
			bean.setDescription(entryDescription, loc);
            bean.setMisc(entryMisc, loc);
		}
        // We have to scan for languages because any title can be set in any of the languages. 
        if (langCnt == 0) return FORMPARSERESULT_MULTILANG_ERROR; 

        // pictures
        bean.setPicURL(getEntryPicURL());  
        
        Date parsed;

		parsed = getParamDate(entryDate);
		if (parsed == null)
			return FORMPARSERESULT_DATAFORMAT_ERROR;
		bean.setDate(parsed);
        
        // Process delay
        Timestamp actionStart = null;
        Timestamp actionStop = null;

        // The information about the time period is valid only when activated.
        if (entryActionStatus == 1)
        {
            // With the action on, a missing start date becomes today and a missing stop date gives
            // null. A missing start or stop time becomes 00:01 or 23:59. If neither timestamp can
            // be built, both stay null and the chain below clears the delay without returning an
            // error code.
            actionStart = getParamTimestamp(entryActionStartDate, entryActionStartTime, true);
            actionStop = getParamTimestamp(entryActionStopDate, entryActionStopTime, false);
        }
        
        // Action can be off.
        if (actionStart == null && actionStop == null)
            bean.setDelay(null, null);
        // Action can be on and can contain valid timestamps.
        else if (actionStart != null && actionStop != null)
            bean.setDelay(actionStart, actionStop);
        // Action is on and all fields are filled in, but they could not be parsed.
        else if (entryActionStartDate != null && entryActionStartDate.length() > 0 && entryActionStartTime != null && entryActionStartTime.length() > 0 &&
            entryActionStopDate != null && entryActionStopDate.length() > 0 && entryActionStopTime != null && entryActionStopTime.length() > 0)
            return FORMPARSERESULT_DATAFORMAT_ERROR;
        // Action is on but some fields are missing
        else return FORMPARSERESULT_INCOMPLETE_ERROR;
 
        // Nothing from here on runs after an error return, so on codes 1 to 3 the bean keeps its
        // previous link, product number, prices and status flags. An empty link leaves the bean's
        // link untouched even on success.
        if (entryManufacturerLink != null && entryManufacturerLink.length() > 0)
        {
            if (entryManufacturerLink.indexOf("://") == -1)
                entryManufacturerLink = "http://" + entryManufacturerLink;
            bean.setManufacturerLink(entryManufacturerLink);
        }
		
		// Write collected data into the products bean.
		bean.setProductNumber(entryProductNumber);
		bean.setPrice(entryPrice);
        bean.setActionPrice(entryActionPrice);
        bean.setActionStatus(entryActionStatus);
        bean.setManufacturerStatus(entryManufacturerStatus);
        bean.setMiscStatus(entryMiscStatus);
		return FORMPARSERESULT_OK;
	}

	/** Compies all required data from the underlying data bean onto the bean properties. */
	protected void dataChanged(rdpr01Entry bean)
	{
		// The module locale, the one getParamTimestamp formats and parses with.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
		entryDate = df.format(bean.getDate());

        if (bean.hasDelay() == true)
        {
            DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, myMod.getLocale());
            entryActionStartDate = df.format(bean.getActionStart());
            entryActionStartTime = tf.format(bean.getActionStart());
            entryActionStopDate = df.format(bean.getActionStop());
            entryActionStopTime = tf.format(bean.getActionStop());
        }
        else
        {
            // Without a delay the four action fields are blank, so the form shows no period.
            entryActionStartDate = "";
            entryActionStartTime = "";
            entryActionStopDate = "";
            entryActionStopTime = "";
        }
		entryID = bean.getID();
		entryStatus = bean.getStatus();

        entryProductNumber = bean.getProductNumber();
        entryPrice = bean.getPrice();
        entryActionPrice = bean.getActionPrice();
        entryActionStatus = bean.getActionStatus(); 
        entryManufacturerLink = bean.getManufacturerLink();
        entryManufacturerStatus = bean.getManufacturerStatus();
        entryMiscStatus = bean.getMiscStatus();

        
        String picURL = bean.getPicURL();
        entryPicURL = picURL;
		if (picURL != null && picURL.length() > 0)
        {
            // This runs on the whole '['-joined string, so "x/a.jpg[y/b.jpg[z/c.jpg" yields
            // "c.jpg", the name after the last slash of the third picture.
            int index = picURL.lastIndexOf('/');
            if (index != -1) entryPicFName = picURL.substring(index+1);
            else entryPicFName = UNDEFINED;
        }
        else entryPicFName = "";

		dataChangedMultilanguage(bean);
	}

	/** Compies all language dependent data onto the bean properties. */
	protected void dataChangedMultilanguage(rdpr01Entry bean)
	{
		entryTitle = bean.getTitle(myLocale);
		if (entryTitle != null)
		{
			// Only the displayed copies are cut, titles to 50 characters and misc texts to 35. A
			// 60-character title shows its first 50.
			if (entryTitle.length() > 50)
				entryTitle = entryTitle.substring(0, 50);
		}
		entryDescription = bean.getDescription(myLocale);
		entryMisc = bean.getMisc(myLocale);
		if (entryMisc != null)
		{
			if (entryMisc.length() > 35)
				entryMisc = entryMisc.substring(0, 35);
		}
					
		// this attribute is for nice list visuales
		if (entryID != -1 && OWX.isEmpty(entryTitle))
			listTitle = UNDEFINED;
		else listTitle = entryTitle;

		entryLanguageID = myLocale.toString();
		entryLanguage = myLocale.getDisplayName(myMod.getLocale());
	}


// ---------- Interface for the JSP form to initialize default values

// feed the form with default values. It is using the servers timestamp.
	/** Returns the servers today's date for input forms. */
	public String getDefaultTPDate()
	{
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		return df.format(new Date());
	}

	/** Returns the servers current time for input forms. */
	public String getDefaultTPTime()
	{
		DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
		return df.format(new Date());
	}


// ---------- Helper methods
    
/** Returns a SQL Timestamp for the given date and time string. If the combined string
 *  has a wrong format null is returned. Two additional situations can occur:
 *  a. time is null or empty = then 00:01 or 23:59 is used depending the boolean parameter,
 *  b. date is null or empty = today's date is used for a start timestamp, null is
 *  returned for a stop timestamp.*/
protected Timestamp getParamTimestamp(String date, String time, boolean isStartTime)
{
    DateFormat df; 
    Timestamp ts = null;
    
    // A missing time defaults to the start or the end of the day.
    if (time == null || time.length() == 0)
    {
        df = DateFormat.getTimeInstance(DateFormat.SHORT, myMod.getLocale()); 
        try
        {
            // The fixed 24-hour "00:01" and "23:59" are formatted with the module locale's short
            // time format, so the combined string below uses that locale's spelling.
            if (isStartTime == true)
                time = df.format(new SimpleDateFormat("HH:mm").parse("00:01"));
            else time = df.format(new SimpleDateFormat("HH:mm").parse("23:59"));
        }
        catch (Exception e) { ; }
    }
    
    // A missing start date defaults to today
    if ((date == null || date.length() == 0) && isStartTime == true)
    {
        df = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
        date = df.format(new Date());
    }
    // A missing stop date makes the method return null
    else if ((date == null || date.length() == 0) && isStartTime == false)
        return ts;
    
    if (date != null && date.length() > 0)
    {
        df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, myMod.getLocale());

        // Date and time are joined with one space and parsed as the module locale's short date
        // plus short time, so both parts must follow that locale's spelling.
        String dateCombo = date + " " + time;
        Date parsed = new Date(0);
        try {
            parsed = df.parse(dateCombo);
        }
        catch (ParseException ex) {
            return ts;
        }
        ts = new Timestamp(parsed.getTime());
    }

    return ts;
}
 	
}

// EOF
