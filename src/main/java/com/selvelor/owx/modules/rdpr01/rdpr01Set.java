package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Collection class for working with multiple product entries at a time.
 */
public class rdpr01Set {

/*------------------------------------------------------------------------------------------------*/
/*      V A R I A B L E S                                                                         */
/*------------------------------------------------------------------------------------------------*/

   /** The module we are working inside */
   protected rdpr01 myMod = null;
   /* This is the actual data store */
   protected Vector myData = null;
   /* helper for access - iterator */
   protected Enumeration myTracker = null;

/*------------------------------------------------------------------------------------------------*/
/*      C O N S T R U C T O R S                                                                   */
/*------------------------------------------------------------------------------------------------*/

   /**
    * Constructor for normal initialization through
    * module object from content handler servlet.
    */
   public rdpr01Set(rdpr01 module) {
      // myData and myTracker stay null until initSet() runs; nextEntry() needs a successful
      // initSet() first.
      this.myMod = module;
   }


/*------------------------------------------------------------------------------------------------*/
/*      I N I T I A L I Z E R S                                                                   */
/*------------------------------------------------------------------------------------------------*/

   /**
    * Retrieve the product entries from the database.  All the pertinent information is
    * contained throughout the entire dataset.
    */
   public boolean initSet(boolean adminMode) {
      this.myData = new Vector();
      this.myTracker = null;
      ResultSet rs = null;
      String query = "";
      try {
         Rdpr01list entry = new Rdpr01list();
         if (entry.initialize(this.myMod.getVirtualhost())) {

            // Since the front-end will not need to discern between the mother and
            // children tables, I will combine the two into one that contains all the information
            String statusCondition = "";
            // Outside admin mode only rows with status 1 are listed.
            if (adminMode == false) {
               statusCondition = "rdpr01List.status=1 AND ";
            }
            // The inner join keeps only products that have a rdpr01Items row in the current
            // locale, newest first.
            query = "SELECT rdpr01List.theID, created, status, productNumber, price, "
                     + "actionPrice, actionStatus, actionShow, actionHide, picURL, "
                     + "manufacturerLink, manufacturerStatus, miscStatus, "
                     + "title, description, misc "
                     + "FROM rdpr01List, rdpr01Items "
                     + "WHERE ( " + statusCondition + "rdpr01List.theID=rdpr01Items.listID "
                     + "AND rdpr01Items.localeLng='" + this.myMod.getLocale().toString() + "') "
                     + "ORDER BY created DESC ;";


            // execute query...
            rs = entry.conExecuteQuery(query);
            // fill up vector...
            try {
               this.fillupData(this.myData, rs);
            } finally {
               rs.close();
            }
            // prepare tracker for easy access
            this.myTracker = myData.elements();
         }
         // False when initialize() fails; myTracker then stays null.
         return this.myTracker != null;
      } catch (SQLException ex) {
         LoggerMgr.log("SQLException occured during retrieval of entries. "
            + ex.getMessage()
            + "SQL-Query was: " + query);
      }
      return false;
   }

   /*
      Helper method for filling the vector store with one
      (ID, entry) pair per row of the result set.
    */
   protected void fillupData(Vector data, ResultSet rs) throws SQLException {
      data.clear();
      int myKey;
      rdpr01Entry entry;
      PairOfObjects tmp;
      // rs.first() needs a scrollable result set. An empty result leaves the vector empty.
      if (rs.first()) {
         do {
            myKey = rs.getInt("theID");
            entry = new rdpr01Entry(this.myMod);
            // A row that cannot be copied is logged and skipped, and the remaining rows are still
            // read.
            if (entry.initEntry(myKey, rs) == true) {
               tmp = new PairOfObjects(
                           new Integer(myKey),
                           entry);
               data.add(tmp);
            } else {
               LoggerMgr.log("rdpr01Set: Failed to initialize entry!");
            }
         } while (rs.next());
      } else {
         LoggerMgr.log("rdpr01Set: No data found!");
      }
   }


/*------------------------------------------------------------------------------------------------*/
/*      N E X T   E V E N T                                                                       */
/*------------------------------------------------------------------------------------------------*/

/**
   Return the next entry in the data store, or null if there is none left.
 */
 public rdpr01Entry nextEntry() {
   // Each call moves the shared tracker forward; once it is exhausted, the result is null until
   // initSet() runs again.
   if (this.myTracker == null || this.myTracker.hasMoreElements() == false) {
      return null;
   }
   PairOfObjects tmp = (PairOfObjects)this.myTracker.nextElement();
   if (tmp == null) {
      return null;
   } else {
      return (rdpr01Entry)tmp.getObjectTwo();
   }
 }



/*------------------------------------------------------------------------------------------------*/
/*      S E A R C H   B Y   K E Y                                                                 */
/*------------------------------------------------------------------------------------------------*/


   public rdpr01Entry getEntry(int theID) {
       if (this.myData == null) return null;
       rdpr01Entry entry = null;
       PairOfObjects tmp;
       // A linear scan that does not stop at the first hit, so when the same ID appears twice, the
       // last match wins.
       for (int i=0; i<this.myData.size(); i++) {
          tmp = (PairOfObjects)this.myData.get(i);
          if (tmp == null) continue;
          if  (((Integer)tmp.getObjectOne()).intValue() == theID) {
             entry = (rdpr01Entry)tmp.getObjectTwo();
          }
       }
       return entry;
   }


}
