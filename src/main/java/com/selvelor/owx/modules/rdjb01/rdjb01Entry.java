package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

/**
 * A single entry that has been read from the database recordset.
 */
public class rdjb01Entry {
	//
	// Attributes.
	//
	// -- The ID of the entry. --
	//
	protected int myID = -1;
	//
	// -- Date. --
	//
	protected java.util.Date myDate = null;
        //
        // -- Hire Date. --
        //
        protected java.util.Date myHireDate = null;
	//
	// -- Status. --
	//
	protected int myStatus = 1;
	//
	// -- Internal language (LOCALE!) storage facility. --
	//
	protected Hashtable myTitles = null;
	/**
	 * Keyed by Locale. The setters store "" for null, but a locale that was never set reads back
	 * as null.
	 */
	protected Hashtable myTexts = null;
	//
	// -- Our Module. --
	//
	protected rdjb01 myMod = null;

	// Getters and setters.
	public int getID() { return myID; }
	/**
	 * -1 marks an entry not yet stored. saveEntry inserts a list record while the ID is -1.
	 */
	public void setID(int inVal) { myID = inVal; }
	public java.util.Date getEntryDate() { return myDate; }
	public void setEntryDate(java.util.Date inVal) { myDate = inVal; }
	public java.util.Date getEntryHireDate() { return myHireDate; }
	public void setEntryHireDate(java.util.Date inVal) { myHireDate = inVal; }
	public int getStatus() { return myStatus; }
	public void setStatus(int inVal) { myStatus = inVal; }

	/**
	 * Constructor. This will be an empty entry. No data has been retrieved.
	 */
	public rdjb01Entry(rdjb01 inMod) {
		// store mod.
		myMod = inMod;
		// init struct.
		myTitles = new Hashtable();
		myTexts = new Hashtable();
	}

	/**
	 * Given an entry ID, this will retrieve database values and initialize the entry with it. This might be used
	 * when we do not have a database recordset available to extract values from and therefore have to retrieve the recordset first
	 * from the database.
	 */
	public boolean initEntry(int inID) {
		// work.
		try {
			// try and use the database.
			Rdjb01list mainListData = new Rdjb01list();
			// Only the module locale is joined. An entry with no item record in that locale makes
			// this return false.
			if (mainListData.initialize(myMod.getVirtualhost())) {
				// get the data.
				String sqlString = "SELECT rdjb01List.theID, created, hireDate, status, title, textMsg "
					+ "FROM rdjb01List, rdjb01Items "
					+ "WHERE (rdjb01List.theID=rdjb01Items.listID AND rdjb01Items.localeLng='"+myMod.getLocale().toString()+"'"
					+ "AND rdjb01List.theID="+inID+") ;";
				// init ok?
				boolean initOk = false;
				// query
				java.sql.ResultSet queryResults = mainListData.conExecuteQuery(sqlString);
				// result (must be only ONE)
				if (queryResults.next()) {
					// this should init ALL my attributes.
					initOk = initEntry(inID, queryResults);
				}
				// close.
				queryResults.close();
				// ok if we're here, then we're quite ready.
				return initOk;
			}
		} catch (SQLException dbEx) {
			// log.
			LoggerMgr.log("SQLException occured in RDJB01 during retrieval of entry. "+dbEx.getMessage(), this);
		}
		// we cant get this entry.
		return false;
	}

	/**
	 * Fills out the attributes of the entry with what is in the recordset. This might fail if we were given an invalid recordset.
	 * You MUST provide field names that are compatible with what we assume
	 * to need as a specified database schema.
	 */
	public boolean initEntry(int inID, java.sql.ResultSet inRS) {
		// work.
		try {
			// we can now set our local attributes.
			myID = inID;
			// retrieve date.
			myDate = inRS.getDate("created");
                        // retrieve date.
                        myHireDate = inRS.getDate("hireDate");
			// status.
			myStatus = inRS.getInt("status");
			// set multi locale data
			setTitle(inRS.getString("title"));
			// Title and text are stored under the module locale. The result set must supply
			// created, hireDate, status, title and textMsg.
			setText(inRS.getString("textMsg"));
			// valid.
			return true;
		} catch (SQLException dbEx) {
			// something went wrong here.
			LoggerMgr.log("SQLException occured in RDJB01 while copying data from recordset into entry! "+dbEx.getMessage(), this);
		}
		// not initialized
		return false;
	}

	/**
	 * Creates a new empty entry. Basically initializes attributes that are needed. Note that this entry and its attributes
	 * have not yet been inserted into the database. Once its attributes are properly initialized, you must use 'saveEntry'
	 * to add the data to the database.
	 */
	public void initEntry() {
		myDate = new java.util.Date();
                // The ID and status are left untouched, so a fresh entry keeps -1 and status 1.
                myHireDate = new java.util.Date();
		// empty strings.
		setTitle("");
		setText("");
	}

	/**
	 * Adds a new entry without any internal references into the database. This updates the item ID with the new
	 * value retrieved from the database. This is not language specific.
	 */
	protected void addNewEntry() {
		// no id yet
		int newID = -1;
		// work.
		try {
			// try and use the database.
			Rdjb01list mainListData = new Rdjb01list();
			// The record is inserted with status 0, and the following updateEntry overwrites it
			// with the entry's status. The new ID is read back as the largest theid in the table,
			// so the insert and that read run as one against other saves.
			if (mainListData.initialize(myMod.getVirtualhost())) {
				synchronized (rdjb01Entry.class) {
					// insert a new record.
					if (mainListData.conUpdateQuery("INSERT INTO rdjb01List (status) VALUES (0);")) {
						// retrieve from id
						java.sql.ResultSet queryResults = mainListData.conExecuteQuery("SELECT max(theid) from rdjb01List ;");
						if (queryResults.next()) {
							// our new id!
							newID = queryResults.getInt(1);
						 // set the ID as new ID
							setID(newID);
						}
						// close.
						queryResults.close();
					} // end update
				}
			} // end init
		} catch (SQLException dbEx) {
			// log.
			LoggerMgr.log("SQLException occured in RDJB01 during update of entry! "+dbEx.getMessage(), this);
		}
		// The ID changes only when every step succeeded. saveEntry reads an unchanged -1 as
		// failure.
		return;
	}

	/**
	 * Updates this entry into the database. The main list is updated first, then the
	 * multi locale items.
	 */
	protected boolean updateEntry() {
		// status var.
		boolean resultOk = false;
		// work.
		try {
			// try and use the database.
			Rdjb01list mainListData = new Rdjb01list();
			if (mainListData.initialize(myMod.getVirtualhost())) {
				// update data.
				mainListData.setTheid(getID());
				// Both dates must be set here. initEntry() and a successful dataParse set both.
				mainListData.setCreated(new java.sql.Timestamp(getEntryDate().getTime()));
                                mainListData.setHiredate(new java.sql.Timestamp(getEntryHireDate().getTime()));
				// Locale items are written only after the list record update succeeds.
				mainListData.setStatus(getStatus());
				// done, try to update.
				if (mainListData.updateByKey()) {
					// update confirmed. Now update multi-locale one.
					resultOk = updateMultiLocaleEntries();
				}
			}
		} catch (SQLException dbEx) {
			// something went wrong here.
			LoggerMgr.log("SQLException occured in RDJB01 during update of entry. "+dbEx.getMessage(), this);
		}
		// Done
		return resultOk;
	}

	/**
	 * Updates the multi locale fields in the items relation. This also involves retrieving, since
	 * we're looping through many locales and we need to set the appropriate record ids to update or insert into
	 * the database.
	 */
	protected boolean updateMultiLocaleEntries() {
		// loop over the selected languages.
		ListIterator li = myMod.getVirtualhost().getLocaleMgr().getLocales();
		// Each configured locale gets an item record, found or newly created, and is then written
		// by key. Failures are only logged, and the method returns true regardless.
		while (li.hasNext()) {
			// get the lang.
			Locale curLang = (Locale)li.next();
			// get new handle.
			Rdjb01items multiItemsData = new Rdjb01items();
			if (multiItemsData.initialize(myMod.getVirtualhost())) {
				// sql stuff
				String mainQuery = "";
				// Try and retrieve reference theid first.
				ResultSet rs = null;
				int itemID = -1;
				// continue work, wrapped in a try/catch for db
				try {
					// retrieve reference
					rs = getDataForLocale(curLang);
		       		// is there an existing item in the database for this curLang?
					if (rs == null) {
						// no. need to add item first. The update part will then update
						// that empty item.
						mainQuery = "INSERT INTO rdjb01Items (listID, localeLng) VALUES ("+getID()+", '"+curLang.toString()+"') ;";
						// The new record holds only listID and localeLng. updateByKey below fills
						// in title and text.
						synchronized (rdjb01Entry.class) {
							if (multiItemsData.conUpdateQuery(mainQuery)) {
								// should be ok!
								mainQuery = "SELECT max(theid) from rdjb01Items ;";
								// retrieve from id
								rs = multiItemsData.conExecuteQuery(mainQuery);
								if (rs.next()) {
									// our new id!
									itemID = rs.getInt(1);
				   			}
								// close.
								rs.close();
							} else {
				   			// a problem with adding.
								LoggerMgr.log("WARNING! Unable to create a RDNW01ITEMS record.", this);
							}
						}
					} else {
		    		// yes. We can get and use the ID from the dbField theID for
		    		// the actual update part.
						itemID = rs.getInt("theID");
						// free.
						rs.close();
		    	}
					// update the item.
					multiItemsData.setTheid(itemID);
					// The ID and locale are written again on every update, so an existing record
					// is fully rewritten.
					multiItemsData.setListid(getID());
	        multiItemsData.setLocalelng(curLang.toString());
	        // our basic stuff
	        multiItemsData.setTitle(getTitle(curLang));
					multiItemsData.setTextmsg(getText(curLang));
					//
					// another quick update run.
					multiItemsData.updateByKey();
					// free.
					if (rs != null) rs.close();
				} catch (SQLException dbEx) {
				 	// something went wrong with this locale!
					LoggerMgr.log("SQLException occured in RDJB01 during updating of multi languages. "+dbEx.getMessage()+"   SQL-Query was: "+mainQuery, this);
				}
			} // end get multiitems data
		} // end of sql caller over locale langs.
		// done.
		return true;
	}

	/**
	 * Saves or creates this entry in the database.
	 */
	public boolean saveEntry() {
		// add if we have no id.
		if (getID() == -1) {
			// addNewEntry sets the ID only on success, so the second check tells whether the
			// insert worked.
			addNewEntry();
		}
		// do we now have an id?
		if (getID() == -1) {
			// we dont.
			return false;
		}
		// save to db.
		return updateEntry();
	}

	/**
	 * Deletes this entry from the database. Updates main and sub items data tables.
	 * Use with care.
	 */
	public boolean deleteEntry() {
		// state var.
		boolean result = false;
		try {
			// get main list handle
			Rdjb01list mainListData = new Rdjb01list();
			// The result only shows that the list handle initialized. Both deletes run regardless
			// of each other, and their outcomes are only logged.
			if (mainListData.initialize(myMod.getVirtualhost())) {
				// delete from main
				if (mainListData.deleteByKey(getID())) {
					LoggerMgr.log("Successfully deleted main reference in rdjb01list for id "+getID(), this);
				} else {
					LoggerMgr.log("FAILED to delete main reference in rdjb01list for id "+getID(), this);
				}
				// get multiitems handle
				Rdjb01items multiItemsData = new Rdjb01items();
				if (multiItemsData.initialize(myMod.getVirtualhost())) {
					// delete from items, no result.
					if (multiItemsData.conUpdateQuery("DELETE FROM rdjb01Items WHERE listID="+getID()+";")) {
						LoggerMgr.log("Successfully deleted sub references in rdjb01items for id "+getID(), this);
					} else {
						LoggerMgr.log("FAILED to delete sub references in rdjb01items for id "+getID(), this);
					}
				}
				// ok its done.
				result = true;
			}
		} catch (SQLException e) {
			// db excpt
			LoggerMgr.log("SQLException occured in RDJB01 during deleting of ID "+getID(), this);
		}
		// done
		return result;
	}

	/**
	 * Toggles the entry status in the database. true sets the status to 1, false sets it to 0.
	 */
	public boolean toggleEntry(boolean inState) {
		// state var.
		boolean result = false;
		try {
			// get main list data
			Rdjb01list mainListData = new Rdjb01list();
			if (mainListData.initialize(myMod.getVirtualhost())) {
				// status state....
				int newStatus = inState ? 1 : 0;
				// update
				if (mainListData.conUpdateQuery("UPDATE rdjb01List SET status="+newStatus+" WHERE theID="+getID()+";")) {
					// ok
					result = true;
					// A status of 1 marks an entry enabled and 0 disabled.
					LoggerMgr.log("Successfully toggled status for RDJB01 id "+getID()+" to "+newStatus, this);
				}
			}
		} catch (SQLException dbEx) {
			// something went wrong here.
			LoggerMgr.log("SQLException occured in RDJB01 during update of status. "+dbEx.getMessage(), this);
		}
		// done
		return result;
	}

	/**
	 * Helper to clean entry text and other information.
	 */
	protected String neverNullStr(String inStr) {
		// straight conversion, case null == ""
		if (inStr == null) {
			// Keeps stored titles and texts non-null, so callers such as OWX.isEmpty never get
			// null for a locale that was set.
			return "";
		}
		// not null
		return inStr;
	}

	/**
	 * Helper to extract and insert localized data either from or into this class.
	 * The stored TEXT is NEVER NULL.
	 */
	public String getText() {
		return getText(myMod.getLocale());
	}
	public String getText(Locale inLang) {
		// Returns null for a locale that holds no value.
		return (String)myTexts.get(inLang);
	}
	public void setText(String inText) {
		setText(inText, myMod.getLocale());
	}
	public void setText(String inText, Locale inLang) {
		myTexts.put(inLang, neverNullStr(inText));
	}

	/**
	 * Helper to extract and insert localized data either from or into this class.
	 * The stored TITLE is NEVER NULL.
	 */
	public String getTitle() {
		return getTitle(myMod.getLocale());
	}
	public String getTitle(Locale inLang) {
		return (String)myTitles.get(inLang);
	}
	public void setTitle(String inTitle) {
		setTitle(inTitle, myMod.getLocale());
	}
	public void setTitle(String inTitle, Locale inLang) {
		myTitles.put(inLang, neverNullStr(inTitle));
	}

	/**
	 * This will retrieve the database data via a query for the given locale.
	 * Use this wisely, as it gives you a ResultSet and you must FREE that resultset when you are done with it.
	 */
	protected ResultSet getDataForLocale(Locale inLang) {
		// resultset & sqlquery stuff
		ResultSet rs = null;
		// fetch the data though my dbRef
		try {
			// get multiitems handle
			Rdjb01items multiItemsData = new Rdjb01items();
			// On success the result set is already on its first row, and the caller must close it.
			// Null covers no row, a failed initialize and an SQL error alike. Only the first
			// matching row is used.
			if (multiItemsData.initialize(myMod.getVirtualhost())) {
				// does this item exist for INSERT/UPDATE operations?
				rs = multiItemsData.conExecuteQuery("SELECT theID, title, textMsg FROM rdjb01Items WHERE (listID="+myID+" AND localeLng='"+inLang.toString()+"');");
				// test for presence
				if (rs.next()) {
					// got it.
					return rs;
				}
				rs.close();
			}
		} catch (SQLException dbEx) {
			// problem with the query.
			LoggerMgr.log("SQLException occured in RDJB01 during retrieval of language "+inLang.getDisplayName()+"."+dbEx.getMessage(), this);
		}
		// problem.
		return null;
	}

	/**
	 * Retrieves the multi locale data from the database and loads them up into our attributes.
	 * The main locale of the module is skipped.
	 */
	public void loadMultiLocales() {
		// loop over the selected languages.
		ListIterator li = myMod.getVirtualhost().getLocaleMgr().getLocales();
		// The module locale is skipped because initEntry already loaded it. A locale with no item
		// record keeps whatever value the entry already holds.
		try {
			while (li.hasNext()) {
				// get the lang.
				Locale curLang = (Locale)li.next();
				// if its not our main language, add it.
				if (!curLang.equals(myMod.getLocale())) {
					// get result.
					ResultSet rs = getDataForLocale(curLang);
					// test for presence
					if (rs != null) {
						// our basic stuff
						setTitle(rs.getString("title"), curLang);
						setText(rs.getString("textMsg"), curLang);
						// free.
						rs.close();
					} else {
						LoggerMgr.log("WARNING! Could not find language entry ("+myMod.getLocale().getDisplayName()+") for entry ID "+myID+" on "+myMod.getVirtualhost()+"!", this);
					}
				}
			} // end of sql caller over locale langs.
		} catch (SQLException dbEx) {
			// problem
			LoggerMgr.log("SQLException occured in RDJB01 during retrieval of multi languages. "+dbEx.getMessage(), this);
		}
	}

	/**
	 * This will clear the entry's multi locale entries and leave only the one that the module
	 * was called with. This will merely erase all text and title entries except the main one.
	 */
	public void clearMultiLocales() {
		// the one to keep.
		String theMainText = getText();
		// The main values are read before the clear, which would otherwise remove them.
		String theMainTitle = getTitle();
		// clear.
		myTexts.clear();
		myTitles.clear();
		// put one main in there.
		myTexts.put(myMod.getLocale(), theMainText);
		myTitles.put(myMod.getLocale(), theMainTitle);
	}
}
