package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  RDRF01Set class for the module rdrf01
 */
public class rdrf01Set {

    protected rdrf01 myMod = null;
    protected Vector myData = null;
    protected Enumeration myTracker = null;

    /**
     *  Constructor
     *
     *@param  mod  The owning module
     */

    public rdrf01Set(rdrf01 mod) {
        myMod = mod;
    }

    /**
     *  Initialize class
     *
     *@param  bShowInactives  Whether inactive entries are included
     */
    public boolean initSet(boolean bShowInactives) {
        // Each call replaces the data, so entries from an earlier call are dropped.
        myData = new Vector();
        myTracker = null;
        ResultSet rs = null;
        String query = "";
        try {
            Rdrf01list rdrf01list = new Rdrf01list();
            if (rdrf01list.initialize(myMod.getVirtualhost())) {
                String inactiveProhibit = "";
                if (!bShowInactives) {
                    // The trailing AND joins onto the join condition that follows.
                    inactiveProhibit = "rdrf01List.status=1 AND ";
                }
                // Yields one row per entry, carrying only the module locale's text, with the
                // newest entries first. Entries without an item row in this locale are left out.
                query = new StringBuffer().append("SELECT rdrf01List.theID, created, status, picURL, textMsg FROM rdrf01List, rdrf01Items WHERE ( ").append(inactiveProhibit).append("rdrf01List.theID=rdrf01Items.listID ").append("AND rdrf01Items.localeLng='").append(myMod.getLocale().toString()).append("') ").append("ORDER BY created DESC ;").toString();
                rs = rdrf01list.conExecuteQuery(query);

                try {
                    fillupData(myData, rs);
                } finally {
                    rs.close();
                }
                myTracker = myData.elements();
            }
        } catch (SQLException e) {
            LoggerMgr.log((new StringBuffer()).append("SQLException occured during retrieval of entries. ").append(e.getMessage()).append("SQL-Query was: ").append(query).toString());
            return false;
        }
        // False when initialize() failed, as myTracker is then still null.
        return myTracker != null;
    }

    /**
     *@param  vect        Which vector shall be filled up
     *@param  resultSet   Result set from SQL-query
     *@exception  SQLException  Thrown if error occurs
     */
    protected void fillupData(Vector vect, ResultSet resultSet) throws SQLException {
        // Take result set and populate the vector vect
        vect.clear();
        // first() needs a scrollable result set; it positions on row one so the do-while reads it
        // before calling next().
        if (!resultSet.first()) {
            LoggerMgr.log("rdrf01Set: No data found!");
        } else {
            // For each line of result set
            do {
                // Build one entry
                int key = resultSet.getInt("theID");
                rdrf01Entry myRaw = new rdrf01Entry(this.myMod);
                if (myRaw.initEntry(key, resultSet)) {
                    // The ID is stored as the pair's first object, which getEntry compares
                    // against.
                    vect.add(new PairOfObjects(new Integer(key), myRaw));
                } else {
                    LoggerMgr.log("rdrf01Set: Failed to initialize entry!");
                }
            } while (resultSet.next());
        }
    }

    /**
     *  Return next entry of list or null if no more exist
     *
     *@return    The next entry in this set
     */
    public rdrf01Entry nextEntry() {


        // A single pass over the data; to iterate again, call initSet again, which also creates
        // myTracker.
        if (myTracker == null || !myTracker.hasMoreElements()) {
            // End reached
            return null;
        }

        // GET next entry
        PairOfObjects po = (PairOfObjects) myTracker.nextElement();

        // No more elements
        if (po == null) {
            return null;
        }

        // Return entry
        return (rdrf01Entry) po.getObjectTwo();
    }


    /**
     *  Get an entry by id.
     *
     *@param  id  ID to be searched
     *@return    The entry with the given id, or null
     */
    public rdrf01Entry getEntry(int id) {
        rdrf01Entry entry;

        // Null until initSet has run.
        if (myData == null) {
            return null;
        }
        entry = null;
        // PROCEED through loop
        for (int count = 0; count < myData.size(); count++) {
            PairOfObjects po = (PairOfObjects) myData.get(count);
            if (po != null) {
                // Item has same id!!
                if (((Integer) po.getObjectOne()).intValue() == id) {
                    entry = (rdrf01Entry) po.getObjectTwo();
                }
            }
        }
        // Return entry
        return entry;
    }
}
