package com.selvelor.owx.modules.rddcd01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This is the <em>Public-Bean</em> module class for <strong>rddcd01</strong> 
 * module.<br>
 * It contains the mehtods and functions required for the <em>end-user</em> 
 * interface.<br> This is the "visual" part of the module: All 
 * pages associated with a <em>PUB</em> are part of this class.
 * All "internal" methods should be declared "protected". 
 *
 * @see rddcd01
 */
public class rddcd01Bean extends MasterAnonBean {


/*--------------------------------------------------------------------------
 * Class members
 *--------------------------------------------------------------------------*/

	private static final int ENTRYVECTOR_INITIAL_SIZE = 5;
	private static final int ENTRYVECTOR_INCREMENT_SIZE = 3;

	// session attribute holding the storage vector
	private static final String ATTR_STORAGE_VECTOR =
    	    "storageVector";

	private static final String PARAM_DELETE_ENTRY = "deleteEntryID";
	private static final String PARAM_ADD_ENTRY = "addEntry";
	private static final String PARAM_CHANGE_ENTRY_ID = "changeID";
	private static final String PARAM_TITLE = "title";
	private static final String PARAM_TEXT = "text";


	/**
	 * Vector which will contain our data. In processPUB_moduleStart
	 * we will fetch it from the session - if it's not found there we will
	 * create a new one.
	 */
	private Vector entryStorageVector = null;


/*--------------------------------------------------------------------------
 * Public methods
 *--------------------------------------------------------------------------*/

    /**
     * Implementation of "getMyModuleClass()" for rddcd01Bean <br>
     * This implementation <em>must</em> always be set to the corresponding 
	 * <strong>modulename</strong>!
	 * @return rddcd01
     */
	public rddcd01 getMyModule () {
		return (rddcd01) myMod;
	}



/*--------------------------------------------------------------------------
 * Implemented methods of parent classes
 *--------------------------------------------------------------------------*/

	/**
	 * Constructor: fills the variable MODULE_ID with the
	 * right information.
	 */
	public rddcd01Bean () {
		MODULE_ID = "rddcd01";
	} // end of "rddcd01Bean()" //


	/**
	 * Attaches the storage vector from the session and processes the
	 * delete, add and change requests.
	 * @param ctxt the servlet-context was delivered to the servlet
	 * @param req the servlet-request for this request
	 * @param resp the servlet-response for this request
	 */
	public String processPUB_moduleStart (ServletContext ctxt,
			HttpServletRequest req, HttpServletResponse resp) {
		String targetURL = super.processPUB_moduleStart (ctxt, req, resp);
		if (targetURL!=null) return targetURL;

    	// attach to the session and retrieve the storage-vector
    	HttpSession httpsess = req.getSession();
    	entryStorageVector = (Vector) httpsess.getAttribute (ATTR_STORAGE_VECTOR);

    	if (entryStorageVector == null) {
			LoggerMgr.log ("RD-DCD-01: Could not retrieve Vector from " +
				"Session, creating a new one...");
	        entryStorageVector = new Vector (ENTRYVECTOR_INITIAL_SIZE,
				ENTRYVECTOR_INCREMENT_SIZE);
    	    httpsess.setAttribute (ATTR_STORAGE_VECTOR, entryStorageVector);
    	} // end of "if (entryStorageVector == null)" //

    	String delEntryID = req.getParameter (PARAM_DELETE_ENTRY);
    	if ((delEntryID != null) && (delEntryID.length() > 0)) {
    		int delID = new Integer (delEntryID).intValue();
    		Object oData = removeEntry (delID);
			if (oData == null)
				LoggerMgr.log ("RD-DCD-01: Could not delete entry #" + delID);
			else
				LoggerMgr.log ("RD-DCD-01: Deleted entry #" + delID);
    	} // end of "if (delEntryID != null)" //

		// now see if the user has submitted a new entry
    	String addEntryData = req.getParameter (PARAM_ADD_ENTRY);
		if ((addEntryData != null) &&
				(addEntryData.compareToIgnoreCase ("true") == 0)) {
			String newTitle = req.getParameter (PARAM_TITLE);
			String newText = req.getParameter (PARAM_TEXT);
			insertEntry (newTitle, newText);
		} // end of "if (addEntryData != null) //

		// now see if the user has changed an entry
		String entryID = req.getParameter (PARAM_CHANGE_ENTRY_ID);
		if ((entryID != null) && (entryID.length() > 0)) {
			try {
				int nEntryID = new Integer (entryID).intValue();
				String paramTitle = req.getParameter (PARAM_TITLE);
				String paramText = req.getParameter (PARAM_TEXT);
				setEntryTimeStamp (nEntryID, stamp());
				setEntryTitle (nEntryID, paramTitle);
				setEntryText (nEntryID, paramText);
				LoggerMgr.log ("RD-DCD-01: Changed entry #" + nEntryID);
			} catch (NumberFormatException e) {
				LoggerMgr.log ("RD-DCD-01: Could not change entry #" + entryID);
			}
		} // end of "if (entryID != null)" //

		return null;
    } // end of "processPUB_moduleStart(...)" //


/*--------------------------------------------------------------------------
 * Specific methods of this module
 *--------------------------------------------------------------------------*/

	/**
	 * This method inserts a new entry to our storage
	 *
	 * @param newTitle the title
	 * @param newText the text
	 * @return the index of the new entry in storage
	 */
	public int insertEntry (String newTitle, String newText) {
		String newTimeStamp = stamp();

		// now create a new data-object, fill it with the needed
		// data and then insert it
		rddcd01Data newEntry =
				new rddcd01Data (newTimeStamp, newTitle, newText);
		entryStorageVector.add (newEntry);

		LoggerMgr.log ("RD-DCD-01: Inserted Entry! (" +
				"@Timestamp: " + newTimeStamp +
				"@Title: " + newTitle +
				"@Text: " + newText + ")");

		return (entryStorageVector.size() - 1);
	} // end of "insertEntry (...)" //


	/**
	 * This method sets the timestamp of the entry with the given ID
	 *
	 * @param entryID the entry
	 * @param newTimeStamp the timestamp
	 * @return true on success, otherwise false
	 */
	public boolean setEntryTimeStamp (int entryID, String newTimeStamp) {
		try {
			((rddcd01Data)
			entryStorageVector.elementAt(entryID)).setTimeStamp(newTimeStamp);
		} catch (ArrayIndexOutOfBoundsException e) {
			LoggerMgr.log ("RD-DCD-01: Couldn't set timestamp of #" + entryID);
			return false;
		}
		LoggerMgr.log ("RD-DCD-01: Set timestamp of #" + entryID + ": " +
			newTimeStamp);
		return true;
	} // end of "setEntryTimeStamp (...)" //


	/**
	 * This method sets the title of the entry with the given ID
	 *
	 * @param entryID the entry
	 * @param newTitle the title
	 * @return true on success, otherwise false
	 */
	public boolean setEntryTitle (int entryID, String newTitle) {
		try {
			((rddcd01Data)
			entryStorageVector.elementAt(entryID)).setTitle(newTitle);
		} catch (ArrayIndexOutOfBoundsException e) {
			LoggerMgr.log ("RD-DCD-01: Couldn't set Title of #" + entryID);
			return false;
		}
		LoggerMgr.log ("RD-DCD-01: Set Title of #" + entryID + ": " +
			newTitle);
		return true;
	} // end of "setEntryTitle (...)" //


	/**
	 * This method sets the text of the entry with the given ID
	 *
	 * @param entryID the entry
	 * @param newText the text
	 * @return true on success, otherwise false
	 */
	public boolean setEntryText (int entryID, String newText) {
		try {
			((rddcd01Data)
			entryStorageVector.elementAt(entryID)).setText(newText);
		} catch (ArrayIndexOutOfBoundsException e) {
			LoggerMgr.log ("RD-DCD-01: Couldn't set Text of #" + entryID);
			return false;
		}
		LoggerMgr.log ("RD-DCD-01: Set Text of #" + entryID + ": " +
			newText);
		return true;
	} // end of "setEntryText (...)" //


	/**
	 * This method will return the ID of the last created entry in storage
	 *
	 * @return the ID of the last created entry in storage
	 */
	public int getLastEntryID () {
		return (entryStorageVector.size() - 1);
	} // end of "getLastEntryID()" //


	/**
	 * This method will return the current number of entries in storage
	 *
	 * @return the current number of entries in storage
	 */
	public int getNumOfEntries () {
		return entryStorageVector.size();
	} // end of "getNumOfEntries()" //


	/**
	 * This method will return the timestamp field of the entry of
	 * the given index
	 *
	 * @param entryID the entry-ID for which the timestamp is requested
	 * @return the timestamp, null on non-existant ID
	 */
	public String getEntryTimeStamp (int entryID) {
		try {
			return ((rddcd01Data)
			entryStorageVector.elementAt(entryID)).getTimeStamp();
		} catch (ArrayIndexOutOfBoundsException e) {}
		return null;
	} // end of "getEntryTimeStamp(...)" //


	/**
	 * This method will return the title of the entry of
	 * the given index
	 *
	 * @param entryID the entry-ID for which the title is requested
	 * @return the title, null on non-existant ID
	 */
	public String getEntryTitle (int entryID) {
		try {
			return ((rddcd01Data)
			entryStorageVector.elementAt(entryID)).getTitle();
		} catch (ArrayIndexOutOfBoundsException e) {}
		return null;
	} // end of "getEntryTitle(...)" //


	/**
	 * This method will return the text of the entry of
	 * the given index
	 *
	 * @param entryID the entry-ID for which the text is requested
	 * @return the text, null on non-existant ID
	 */
	public String getEntryText (int entryID) {
		try {
			return ((rddcd01Data)
					entryStorageVector.elementAt(entryID)).getText();
		} catch (ArrayIndexOutOfBoundsException e) {}
		return null;
	} // end of "getEntryText(...)" //


	/**
	 * This method will delete the entry of the given index and return
	 * the deleted data as a single object (in this case, a
	 * rddcd01Data object)
	 *
	 * @param entryID the entry-ID to delete
	 * @return the deleted data, null on non-existant ID
	 */
	public Object removeEntry (int entryID) {
		Object entry = null;
		try {
			entry = entryStorageVector.elementAt(entryID);
			entryStorageVector.removeElementAt(entryID);
		} catch (ArrayIndexOutOfBoundsException e) {}
		return entry;
	}  // end of "removeEntry(...)" //



/*--------------------------------------------------------------------------
 * Internal methods
 *--------------------------------------------------------------------------*/

    /**
     * Internal routine which formats the current date and time as a string
     * @return the formatted timestamp, null on error
     */
    protected String stamp() {
  	       try {
                Date date = new Date();
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,
					getMyModule().getLocale());
                DateFormat tf = DateFormat.getTimeInstance (DateFormat.FULL,
					getMyModule().getLocale());
		        return df.format(date) + ", " + tf.format (date);
	        } catch (Exception e) {}
	        return null;
    } // end of "stamp()" //



} // end of class "rddcd01Bean" //
