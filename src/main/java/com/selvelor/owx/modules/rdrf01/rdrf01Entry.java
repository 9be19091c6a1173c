/*
 * Represents one stored record split over two tables: a main row in rdrf01List holding date,
 * status and picture URL, and one text row per locale in rdrf01Items linked by listID. Texts are
 * kept in memory in a map keyed by Locale. Loading reads the main row joined with the item for the
 * module's current locale, and loadMultiLocales then fills in the other locales with one query
 * each. Saving inserts a bare main row when the ID is still -1 and reads its key back, writes the
 * main row by key, then inserts or updates an item row for every configured locale. Each database
 * operation creates its own helper initialised against the module's virtual host, and SQL errors
 * are logged rather than thrown.
 */
package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

/**
 *  RDRF01 class for a single entry of the module rdrf01
 */
public class rdrf01Entry {

    /**
     * -1 marks an entry that has not been stored yet; saveEntry checks for it to decide whether a
     * new main row must be inserted first.
     */
    protected int myID = -1;
    protected Date myDate = null;
    /**
     * 1 means active: rdrf01Set filters on status=1 when inactives are hidden, and toggleEntry
     * writes 1 to activate and 0 otherwise.
     */
    protected int myStatus = 1;
    protected String myPicURL = null;
    /**
     * Maps Locale to text. setText stores "" in place of null, so a missing key rather than a null
     * value shows that a locale was never set or loaded.
     */
    protected Hashtable myTexts = null;

    /**
     * The owning module supplies the virtual host for every database helper and the current locale
     * used by the one-argument text accessors.
     */
    protected rdrf01 myMod = null;

    public int getID() {
        return myID;
    }

    public void setID(int newID) {
        myID = newID;
    }

    public Date getEntryDate() {
        return myDate;
    }

    public void setEntryDate(Date myDate) {
        this.myDate = myDate;
    }

    public String getPicURL() {
        return myPicURL;
    }

    public void setPicURL(String myURL) {
        this.myPicURL = myURL;
    }

    public int getStatus() {
        return myStatus;
    }

    public void setStatus(int status) {
        myStatus = status;
    }

    /**
     *  Constructor
     */
    public rdrf01Entry(rdrf01 mod) {
        myMod = mod;
        // The map is created here so that setText can be called before any initEntry.
        myTexts = new Hashtable();
    }

    /**
     *  Initializes entry with help of jdbc
     *
     *@param  id  Id to be initialized
     */
    public boolean initEntry(int id) {
        ResultSet rs = null;
        try {
            Rdrf01list rdrf01list = new Rdrf01list();
            // If the helper cannot be initialised, control skips the query and the method returns
            // false.
            if (rdrf01list.initialize(myMod.getVirtualhost())) {
                // The join returns a row only when an item exists for the module's current locale,
                // so an entry with no text in that locale loads as not found. For id 7 and locale
                // en, the query filters on localeLng='en' AND rdrf01List.theID=7.
                String keyQuery = (new StringBuffer()).append("SELECT rdrf01List.theID, created, status, picURL, textMsg FROM rdrf01List, rdrf01Items WHERE (rdrf01List.theID=rdrf01Items.listID AND rdrf01Items.localeLng='").append(myMod.getLocale().toString()).append("'").append("AND rdrf01List.theID=").append(id).append(") ;").toString();
                boolean blOk = false;
                rs = rdrf01list.conExecuteQuery(keyQuery);
                // Only the first row is used; when there is no row, blOk stays false.
                if (rs.next()) {
                    blOk = initEntry(id, rs);
                }
                rs.close();
                return blOk;
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during retrieval of entry. ").append(e.getMessage()).toString(), this);
        }
        return false;
    }

    /**
     *  Initiates this object from given resultset
     *
     *@param  key     Table key to be initiated
     *@param  rstSet  The Resultset supplying the data
     */
    public boolean initEntry(int key, ResultSet rstSet) {
        try {
            // The caller's key becomes the ID; the theID column is not read here.
            myID = key;
            myDate = rstSet.getTimestamp("created");
            myStatus = rstSet.getInt("status");
            myPicURL = rstSet.getString("picURL");
            // The text goes under the module's current locale, because the callers' queries select
            // that locale's item row.
            setText(rstSet.getString("textMsg"));
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 while copying data from recordset into entry! ").append(e.getMessage()).toString(), this);
            return false;
        }
        return true;
    }

    /**
     *  Initializes entry without data
     */
    public void initEntry() {
        // Gives a blank entry a current date and empty text; the ID stays -1 and the status stays
        // 1, so a later saveEntry inserts it as active.
        myDate = new Date();
        myPicURL = "";
        setText("");
    }

    /**
     *  Creates an empty entry for inserting empty entry into the table
     *  list
     */
    protected void addNewEntry() {
        int newID = -1;
        try {

            Rdrf01list rdrf01list = new Rdrf01list();
            if (rdrf01list.initialize(myMod.getVirtualhost())) {
                // The new row starts with status 0. Its key is then read back as max(theid), under
                // one lock for all instances, and the later updateByKey overwrites the status.
                synchronized (rdrf01Entry.class) {
                    if (rdrf01list.conUpdateQuery("INSERT INTO rdrf01List (status) VALUES (0);")) {
                        ResultSet rst = rdrf01list.conExecuteQuery("SELECT max(theid) from rdrf01List ;");
                        if (rst.next()) {
                            // If the insert fails or no row comes back, the ID stays -1, and
                            // saveEntry then returns false.
                            setID(rst.getInt(1));
                        }
                        rst.close();
                    }
                }
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during update of entry! ").append(e.getMessage()).toString(), this);
        }
    }

    /**
     *  Updates this entry into the table list
     *
     */
    protected boolean updateEntry() {
        boolean insertEnabled = false;

        try {

            Rdrf01list rdrf01list = new Rdrf01list();
            if (rdrf01list.initialize(myMod.getVirtualhost())) {

                rdrf01list.setTheid(getID());
                // A date must be set, since getTime is called on it; initEntry() or a load
                // provides one.
                rdrf01list.setCreated(new Timestamp(getEntryDate().getTime()));
                rdrf01list.setStatus(getStatus());
                rdrf01list.setPicurl(getPicURL());
                // Locale rows are written only after the main row update succeeds; otherwise false
                // is returned and the items are left alone.
                insertEnabled = rdrf01list.updateByKey();
                if (insertEnabled) {
                    insertEnabled = updateMultiLocaleEntries();
                }
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during update of entry. ").append(e.getMessage()).toString(), this);
        }
        return insertEnabled;
    }

    /**
     * For each locale the locale manager lists, this finds the existing item row or inserts a new
     * one, then writes that locale's text by the item key. An SQL error is logged for that locale
     * and the loop goes on to the next one. The method returns true in every case, so
     * updateEntry's result reflects only the main row update.
     */
    protected boolean updateMultiLocaleEntries() {
        ListIterator langIterator = myMod.getVirtualhost().getLocaleMgr().getLocales();
        while (langIterator.hasNext()) {
            Locale loc = (Locale) langIterator.next();

            Rdrf01items rdrf01items = new Rdrf01items();
            if (rdrf01items.initialize(myMod.getVirtualhost())) {
                String query = "";
                ResultSet rst = null;
                int thisID = -1;

                try {

                    rst = getDataForLocale(loc);
                    // Null means this locale has no item row yet, so one is inserted and its key
                    // is read back as max(theid), under one lock for all instances.
                    if (rst == null) {
                        query = (new StringBuffer()).append("INSERT INTO rdrf01Items (listID, localeLng) VALUES (").append(getID()).append(", '").append(loc.toString()).append("') ;").toString();
                        synchronized (rdrf01Entry.class) {
                            if (rdrf01items.conUpdateQuery(query)) {
                                query = "SELECT max(theid) from rdrf01Items ;";
                                rst = rdrf01items.conExecuteQuery(query);
                                if (rst.next()) {
                                    thisID = rst.getInt(1);
                                }
                                rst.close();
                            } else {
                                LoggerMgr.log("WARNING! Unable to create a RDNW01ITEMS record.", this);
                            }
                        }
                    } else {
                        // getDataForLocale has already moved the cursor onto the row, so the key
                        // can be read directly.
                        thisID = rst.getInt("theID");
                        rst.close();
                    }

                    // thisID is still -1 here when the insert or its read-back produced no row.
                    rdrf01items.setTheid(thisID);
                    rdrf01items.setListid(getID());
                    rdrf01items.setLocalelng(loc.toString());

                    // A locale never set or loaded passes null here, because getText finds no key
                    // for it.
                    rdrf01items.setTextmsg(getText(loc));
                    rdrf01items.updateByKey();
                    if (rst != null) {
                        rst.close();
                    }
                } catch (SQLException e) {
                    LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during updating of multi languages. ").append(e.getMessage()).append("   Query was: ").append(query).toString(), this);
                }
            }
        }
        return true;
    }

    /**
     *  Saves the current entry to the database
     *
     */
    public boolean saveEntry() {
        // The second check catches the case where addNewEntry could not obtain a key.
        if (getID() == -1) {
            addNewEntry();
        }
        if (getID() == -1) {
            return false;
        }
        return updateEntry();
    }

    public boolean deleteEntry() {
        boolean bCompletedOk = false;
        try {
            Rdrf01list rdrf01list = new Rdrf01list();
            if (rdrf01list.initialize(myMod.getVirtualhost())) {
                // The main row and the item rows are deleted independently. A failure of either is
                // only logged, and bCompletedOk becomes true once the helper initialises, whatever
                // the deletes returned.
                if (rdrf01list.deleteByKey(getID())) {
                    LoggerMgr.log((new StringBuffer()).append("Successfully deleted main reference in rdrf01list for id ").append(getID()).toString(), this);
                } else {
                    LoggerMgr.log((new StringBuffer()).append("FAILED to delete main reference in rdrf01list for id ").append(getID()).toString(), this);
                }

                // delete all references
                Rdrf01items rdrf01items = new Rdrf01items();
                if (rdrf01items.initialize(myMod.getVirtualhost())) {
                    String queryToExec = (new StringBuffer()).append("DELETE FROM rdrf01Items WHERE listID=").append(getID()).append(";").toString();
                    if (rdrf01items.conUpdateQuery(queryToExec)) {
                        LoggerMgr.log((new StringBuffer()).append("Successfully deleted sub references in rdrf01items for id ").append(getID()).toString(), this);
                    } else {
                        LoggerMgr.log((new StringBuffer()).append("FAILED to delete sub references in rdrf01items for id ").append(getID()).toString(), this);
                    }
                }
                bCompletedOk = true;
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during deleting of ID ").append(getID()).toString(), this);
        }
        return bCompletedOk;
    }

    public boolean toggleEntry(boolean activateRDEntry) {
        boolean bCompletedOk = false;
        try {
            Rdrf01list rdrf01list = new Rdrf01list();
            if (rdrf01list.initialize(myMod.getVirtualhost())) {
                // true maps to 1 and false to 0; for example, toggleEntry(false) writes status=0,
                // so rdrf01Set leaves the entry out unless inactives are requested.
                int newStatus = 0;
                if (activateRDEntry) {
                    newStatus = 1;
                }
                String queryToExec = (new StringBuffer()).append("UPDATE rdrf01List SET status=").append(newStatus).append(" WHERE theID=").append(getID()).append(";").toString();
                if (rdrf01list.conUpdateQuery(queryToExec)) {
                    LoggerMgr.log((new StringBuffer()).append("Successfully toggled status for RDRF01 id ").append(getID()).append(" to ").append(newStatus).toString(), this);
                    bCompletedOk = true;
                }
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during update of status. ").append(e.getMessage()).toString(), this);
        }
        return bCompletedOk;
    }

    /**
     *  Returns string "str" avoiding null-pointer
     *
     *@param  str  String to be analized
     *@return      Returns either string str or "" if null
     */
    protected String neverNullStr(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     *  Returns value of text
     *
     *@return    String The Text value
     */
    public String getText() {
        // Uses the module's current locale and returns null if no text is stored for it.
        return getText(myMod.getLocale());
    }

    /**
     *  Returns value of text for a given language locale
     *
     *@param  loc  The feature locale
     *@return      String The Text value for the locale
     */
    public String getText(Locale loc) {
        // Returns null when nothing has been stored for loc.
        return (String) myTexts.get(loc);
    }

    /**
     *  Sets "Text" attribute of owner entry
     *
     *@param  newText  New value for text
     */
    public void setText(String newText) {
        setText(newText, myMod.getLocale());
    }

    /**
     *  Sets "Text" attribute for a given language locale of owner entry
     *
     *@param  newText    New value for text
     *@param  forLocale  The locale the text belongs to
     */
    public void setText(String newText, Locale forLocale) {
        // A null text is stored as "".
        myTexts.put(forLocale, neverNullStr(newText));
    }

    /**
     * Returns the item row for this entry's myID and the given locale, with the cursor already on
     * it, and leaves closing it to the caller. Returns null when no row exists, when the helper
     * fails to initialise, or when an SQL error occurs.
     */
    protected ResultSet getDataForLocale(Locale loc) {
        ResultSet rst = null;
        try {
            Rdrf01items rdrf01items = new Rdrf01items();
            if (rdrf01items.initialize(myMod.getVirtualhost())) {
                StringBuffer tmpQuery = new StringBuffer();
                tmpQuery.append("SELECT theID, textMsg FROM rdrf01Items WHERE (listID=").append(myID).append(" AND localeLng='").append(loc.toString()).append("');");

                rst = rdrf01items.conExecuteQuery(tmpQuery.toString());
                if (rst.next()) {
                    // The set is returned still open and positioned, so callers read theID or
                    // textMsg without calling next.
                    return rst;
                }
                rst.close();
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during retrieval of language ").append(loc.getDisplayName()).append(".").append(e.getMessage()).toString(), this);
        }
        return null;
    }


    public void loadMultiLocales() {
        ListIterator langIterator = myMod.getVirtualhost().getLocaleMgr().getLocales();
        ResultSet rst = null;
        try {
            // One SQLException ends the whole loop, so the remaining locales stay unloaded.
            while (langIterator.hasNext()) {
                Locale loc = (Locale) langIterator.next();
                // The current locale is skipped because the initial joined load already stored its
                // text.
                if (loc.equals(myMod.getLocale())) {
                    continue;
                }
                rst = getDataForLocale(loc);
                if (rst != null) {
                    setText(rst.getString("textMsg"), loc);
                    rst.close();
                } else {
                    // A missing item row is only logged, and that locale stays absent from the
                    // map.
                    LoggerMgr.log((new StringBuffer()).append("WARNING! Could not find language entry (").append(myMod.getLocale().getDisplayName()).append(") for entry ID ").append(myID).append(" on ").append(myMod.getVirtualhost()).append("!").toString(), this);
                }
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured in RDRF01 during retrieval of multi languages. ").append(e.getMessage()).toString(), this);
        }
    }

    public void clearMultiLocales() {
        // The current locale's text is read before clearing so it survives; all other locales are
        // dropped until loadMultiLocales runs again.
        String preferredLocaleText = getText();
        myTexts.clear();
        myTexts.put(myMod.getLocale(), preferredLocaleText);
    }

}
