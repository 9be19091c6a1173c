package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

/**
* rdpr01Entry Processing class
*/
public class rdpr01Entry {

/*------------------------------------------------------------------------------------------------*/
/*      V A R I A B L E S                                                                         */
/*------------------------------------------------------------------------------------------------*/

   /** The module we are working inside */
   protected rdpr01 myMod = null;
   /** base info */
   protected int myID = -1;
   protected Date myDate = null;
   protected int myStatus = 1;
   protected String myProductNumber = null;
   protected String myPrice = null;
   protected int myActionStatus = 1;
   protected String myActionPrice = null;
   protected Timestamp myActionStart = null;
   protected Timestamp myActionStop = null;
   protected String myPicURL = null;
   protected int myManufacturerStatus = 1;
   protected String myManufacturerLink = null;
   protected int myMiscStatus = 1;
   /** multi-language info over hashtable*/
   protected Hashtable myTitles = null;
   protected Hashtable myDescriptions = null;
   protected Hashtable myMisc = null;

/*------------------------------------------------------------------------------------------------*/
/*      G E T T E R   A N D   S E T T E R   M E T H O D S                                         */
/*------------------------------------------------------------------------------------------------*/

   public int getID() {return this.myID;}
   public void setID(int v) {this.myID = v;}

   public Date getDate() {return this.myDate;}
   public void setDate(Date v) {this.myDate = v;}

   public int getStatus() {return this.myStatus;}
   public void setStatus(int v) {this.myStatus = v;}

   public String getProductNumber() {return this.myProductNumber;}
   public void setProductNumber(String v) {this.myProductNumber = v;}

   public String getPrice() {return this.myPrice;}
   public void setPrice(String v) {this.myPrice = v;}

   public String getActionPrice() {return this.myActionPrice;}
   public void setActionPrice(String v) {this.myActionPrice = v;}

   public int getActionStatus() {return this.myActionStatus;}
   public void setActionStatus(int v) {this.myActionStatus = v;}

   public Timestamp getActionStart() {return this.myActionStart;}
   public void setActionStart(Timestamp v) {this.myActionStart = v;}

   public Timestamp getActionStop() {return this.myActionStop;}
   public void setActionStop(Timestamp v) {this.myActionStop = v;}

   public String getPicURL() {return this.myPicURL;}
   public void setPicURL(String v) {this.myPicURL = v;}

   public String getManufacturerLink() {return this.myManufacturerLink;}
   public void setManufacturerLink(String v) {this.myManufacturerLink = v;}

   public int getManufacturerStatus() {return this.myManufacturerStatus;}
   public void setManufacturerStatus(int v) {this.myManufacturerStatus = v;}

   public int getMiscStatus() {return this.myMiscStatus;}
   public void setMiscStatus(int v) {this.myMiscStatus = v;}



/*------------------------------------------------------------------------------------------------*/
/*      C O N S T R U C T O R S                                                                   */
/*------------------------------------------------------------------------------------------------*/

   /** Constructor for normal initialization through mod from content handler servlet. */
   public rdpr01Entry(rdpr01 module) {
      this.myMod = module;
      this.myTitles = new Hashtable();
      this.myDescriptions = new Hashtable();
      this.myMisc = new Hashtable();
   }

/*------------------------------------------------------------------------------------------------*/
/*      I N I T I A L I Z E R S                                                                   */
/*------------------------------------------------------------------------------------------------*/

   public boolean initEntry(int theID) {
      ResultSet rs = null;
      Rdpr01list entry;
      try {
         entry = new Rdpr01list();
         if (entry.initialize(myMod.getVirtualhost())) {
            
            // Combine main and multi-language tables.
            StringBuffer query = new StringBuffer();
            query.append("SELECT rdpr01List.theID, created, status, productNumber, price, ");
            query.append("actionPrice, actionStatus, actionShow, actionHide, picURL, ");
            query.append("manufacturerLink, manufacturerStatus, miscStatus, ");
            query.append("title, description, misc ");
            query.append("FROM rdpr01List, rdpr01Items ");
            query.append("WHERE (rdpr01List.theID=rdpr01Items.listID ");
            query.append("AND rdpr01Items.localeLng='").append(this.myMod.getLocale().toString()).append("'");
            query.append("AND rdpr01List.theID=").append(theID).append(") ;");

            // Stays false when the join has no row for this ID in the module's current locale, so
            // an entry without a language record for that locale cannot be loaded here.
            boolean allWentWell = false;
            // execute query...
            rs = entry.conExecuteQuery(query.toString());
            // Only the first row is used; ID and locale are both fixed in the query.
            if (rs.next()) {
               allWentWell = this.initEntry(theID, rs);
            }
            rs.close();
            return allWentWell;
         }
      } catch (SQLException ex) {
         LoggerMgr.log("SQLException occured in RDPR01 during retrieval of entry. "
            + ex.getMessage(), this);
      }
      return false;
   }


   /**
    * Reads only the row rs is currently on, so the caller must position the cursor first. Title,
    * description and misc go into the module's current locale. On a SQLException, fields copied
    * before the failing column keep their new values.
    */
   public boolean initEntry(int theID, ResultSet rs) {
      try {
         this.myID = theID;
         this.myDate = rs.getTimestamp("created");
         this.myStatus = rs.getInt("status");
         this.myProductNumber = rs.getString("productNumber");
         this.myPrice = rs.getString("price");
         this.myActionPrice = rs.getString("actionPrice");
         this.myActionStatus = rs.getInt("actionStatus");
         this.myActionStart = rs.getTimestamp("actionShow");
         this.myActionStop = rs.getTimestamp("actionHide");
         this.myPicURL = rs.getString("picURL");
         this.myManufacturerLink = rs.getString("manufacturerLink");
         this.myManufacturerStatus = rs.getInt("manufacturerStatus");
         this.myMiscStatus = rs.getInt("miscStatus");
         // neverNullStr turns a NULL column into "".
         this.setTitle(rs.getString("title"));
         this.setDescription(rs.getString("description"));
         this.setMisc(rs.getString("misc"));

         return true;
      } catch (SQLException e) {
         LoggerMgr.log("SQLException occured in RDPR01 while copying data from recordset into entry!"
            + " " + e.getMessage(), this);
         return false;
      }
   }


   /**
    * Fills a fresh entry with empty strings and the current time. myID stays -1, so saveEntry()
    * will insert a new row.
    */
   public void initEntry() {
      this.myDate = new Date(new java.util.Date().getTime());
      this.myProductNumber = "";
      this.myPrice = "";
      this.myActionPrice = "";
      this.myPicURL = "";
      this.myManufacturerLink = "";
      this.setTitle("");
      this.setDescription("");
      this.setMisc("");
   }


/*------------------------------------------------------------------------------------------------*/
/*      A D D   E N T R Y                                                                         */
/*------------------------------------------------------------------------------------------------*/

   /** Add a new entry to table rdpr01List and take over its ID. Afterward, call
       <code>updateEntry()</code> to populate this entry
       with data.

       @see updateEntry()
   */
   protected void addNewEntry() {
      ResultSet rs;
      int myKey = -1;
      try {
         Rdpr01list entry = new Rdpr01list();
         if (entry.initialize(this.myMod.getVirtualhost())) {
            // Status 0 keeps the new row inactive until updateEntry() writes the real status.
            String query = "INSERT INTO rdpr01List (status) VALUES (0);";
            synchronized (rdpr01Entry.class) {
               if (entry.conUpdateQuery(query)) {
                  // The highest theid in rdpr01List is the key of the row just inserted, as all
                  // instances insert and read it back under the same lock.
                  String query2 = "SELECT max(theid) from rdpr01List ;";
                  rs = entry.conExecuteQuery(query2);
                  if (rs.next()) {
                     myKey = rs.getInt(1);
                     // If the insert or the select fails, myID stays -1, which saveEntry() checks
                     // for.
                     this.setID(myKey);
                  }
                  rs.close();
               }
            }
         }
      } catch (SQLException e) {
         LoggerMgr.log("SQLException occured in RDPR01 during update of entry! "
            + e.getMessage(), this);
      }
   }

/*------------------------------------------------------------------------------------------------*/
/*      U P D A T E   E N T R Y                                                                   */
/*------------------------------------------------------------------------------------------------*/

   /** Update an existing entry in table rdpr01List, then its language records.

       @see saveEntry()
   */
   protected boolean updateEntry() {
      boolean ok = false;
      try {
         Rdpr01list entry = new Rdpr01list();
         if (entry.initialize(this.myMod.getVirtualhost())) {
            entry.setTheid(this.getID());
            // getDate() must not be null here; initEntry() and a load from the database both set
            // it.
            entry.setCreated(new Timestamp(this.getDate().getTime()));
            entry.setStatus(this.getStatus());
            entry.setProductnumber(this.getProductNumber());
            entry.setPrice(this.getPrice());
            entry.setActionprice(this.getActionPrice());
            entry.setActionstatus(this.getActionStatus());
            entry.setActionshow(this.getActionStart());
            entry.setActionhide(this.getActionStop());
            entry.setPicurl(this.getPicURL());
            entry.setManufacturerlink(this.getManufacturerLink());
            entry.setManufacturerstatus(this.getManufacturerStatus());
            entry.setMiscstatus(this.getMiscStatus());
            
            // Language records are written only after the main row updated successfully.
            if (entry.updateByKey()) {          
               ok = this.updateMultiLocaleEntries();
            }
         }
      } catch (SQLException e) {
         LoggerMgr.log("SQLException occured in RDPR01 during update of entry. "
            + e.getMessage(), this);
      }
      return ok;
   }
   
   /** Insert/ update records for all available languages in table rdpr01Items.

       DB Table:  rdpr01Items   theid, listID, localeLng,
                                title, description, misc
       @see updateEntry()
   */
   protected boolean updateMultiLocaleEntries() {
      boolean allOk = true;
      // update (or insert) all available language records
      ListIterator allLocs = this.myMod.getVirtualhost().getLocaleMgr().getLocales();
      // Every locale of the virtual host gets a record, not only the ones loaded into this bean.
      while (allLocs.hasNext()) {
         Locale loc = (Locale)allLocs.next();

         Rdpr01items entry = new Rdpr01items();
         if (entry.initialize(this.myMod.getVirtualhost())) {
            String tmpQuery = "";
            int myKey = -1;
            try {
               ResultSet rs = this.getDataForLocale(loc);
               // A null result means no rdpr01Items row exists yet for this entry and locale.
               if (rs == null) {
                  // First, create the new db record, then update the data.
                  tmpQuery = "INSERT INTO rdpr01Items (listID, localeLng) VALUES ("
                        + this.getID() + ", '" + loc.toString() + "');";
                  synchronized (rdpr01Entry.class) {
                     if (entry.conUpdateQuery(tmpQuery)) {
                        // The highest theid in rdpr01Items is the key of the record just inserted,
                        // as all instances insert and read it back under the same lock.
                        tmpQuery = "SELECT max(theid) from rdpr01Items ;";
                        rs = entry.conExecuteQuery(tmpQuery);
                        if (rs.next()) {
                           myKey = rs.getInt(1);
                        }
                        rs.close();
                     } else {
                        LoggerMgr.log("WARNING! Unable to create a RDNW01ITEMS record.", this);
                     }
                  }
               } else {
                  // Entry already existing. ID found in cursor.
                  myKey = rs.getInt("theID");
                  rs.close();
               }

               // Now, update the data fields.
               entry.setTheid(myKey);
               entry.setListid(this.getID());
               entry.setLocalelng(loc.toString());
               // A locale whose text was never loaded or set returns null from the hashtables.
               entry.setTitle(this.getTitle(loc));
               entry.setDescription(this.getDescription(loc));
               entry.setMisc(this.getMisc(loc));
               // If the insert failed, myKey is still -1 at this point.
               entry.updateByKey();
               if (rs != null) {
                  rs.close();
               }
            } catch (SQLException e) {
               // A failure is logged for this locale; the loop goes on with the next one.
               allOk = false;
               LoggerMgr.log("SQLException occured in RDPR01 during updating "
                                    + "of multi languages.", this);
               LoggerMgr.log(e.getMessage() + "\t\tQuery was: " + tmpQuery, this);
            }
         }
      }
      // False when a locale's record could not be written.
      return allOk;
   }


/*------------------------------------------------------------------------------------------------*/
/*      P U B L I C   S A V E   M E T H O D                                                       */
/*------------------------------------------------------------------------------------------------*/

   /** Save the entry, encapsulate calls to the protected methods that actually
       do the inserting and updating.

       @see updateEntry()
   */
   public boolean saveEntry() {
      // An ID of -1 means the entry has no row in rdpr01List yet.
      if (this.getID() == -1) {
         this.addNewEntry();
      }
      // Checked again because addNewEntry() leaves the ID at -1 when the insert fails.
      if (this.getID() == -1) {
         return false;
      }
      return this.updateEntry();
   }

/*------------------------------------------------------------------------------------------------*/
/*      D E L E T E   E N T R Y                                                                   */
/*------------------------------------------------------------------------------------------------*/

   public boolean deleteEntry() {
      try {
         Rdpr01list entry = new Rdpr01list();
         if (entry.initialize(this.myMod.getVirtualhost())) {
            // Main entry
            if (entry.deleteByKey(this.getID())) {
               LoggerMgr.log("Successfully deleted main reference in rdpr01list "
                              + "for id " + this.getID(), this);
            } else {
               LoggerMgr.log("FAILED to delete main reference in rdpr01list "
                              + "for id " + this.getID(), this);
            }

            // Sub Entries
            Rdpr01items items = new Rdpr01items();
            if (items.initialize(this.myMod.getVirtualhost())) {
               if (items.conUpdateQuery(
                        "DELETE FROM rdpr01Items WHERE listID="
                           + this.getID() + ";")) {
                  LoggerMgr.log("Successfully deleted sub references in rdpr01items "
                                 + "for id " + this.getID(), this);
               } else {
                  LoggerMgr.log("FAILED to delete sub references in rdpr01items "
                                 + "for id " + this.getID(), this);
               }
            }

            // True once the connection is initialized, whether or not either delete succeeded;
            // outcomes are only logged.
            return true;
         }
      } catch (SQLException e) {
         LoggerMgr.log("SQLException occured in RDPR01 during deleting of ID "
            + this.getID(), this);
      }
      return false;
   }




/*------------------------------------------------------------------------------------------------*/
/*      T O G G L E   S Y S T E M   S T A T U S                                                   */
/*------------------------------------------------------------------------------------------------*/

public boolean toggleEntryStatus(boolean activate) {
    return this.toggleStatus(
               "status", activate);
}


public boolean toggleManufacturerStatus(boolean activate) {
    return this.toggleStatus(
               "manufacturerStatus", activate);
}


public boolean toggleMiscStatus(boolean activate) {
    return this.toggleStatus(
               "miscStatus", activate);
}


public boolean toggleActionStatus(boolean activate) {
    return this.toggleStatus(
               "actionStatus", activate);
}


/**
   Generic method for setting a status column of this entry to 1 or 0.
 */
protected boolean toggleStatus(String column, boolean activate) {
   boolean ok = false;
   int tmp;
   try {
      Rdpr01list entry = new Rdpr01list();
      if (entry.initialize(this.myMod.getVirtualhost())) {
         tmp = (activate == true) ? 1:0;
         if (entry.conUpdateQuery(
                  "UPDATE rdpr01List SET " + column + "=" + tmp + " "
                  + "WHERE theID=" + this.getID() + ";")) {
         ok = true;
         LoggerMgr.log("Successfully toggled RDPR01 " + column + " to " + tmp, this);
         }
      }
   } catch (SQLException ex) {
      LoggerMgr.log("SQLException occured in RDPR01 during update of status. "
      + ex.getMessage(), this);
   }
   return ok;
}

/*------------------------------------------------------------------------------------------------*/
/*      S E T / C L E A R   D E L   P U B L I S H   I N T E R V A L                               */
/*------------------------------------------------------------------------------------------------*/

/**
   Often, it is necessary to determine wheter an entry should be published
   within a defined timespan only.
   Thi method allows setting the delay timespan. Current bean sets delay
   between start-date and stop-date, however it is also possible to set the
   delay from only one of these values.
   @param timeStart The startup-date, may be null.
   @param timeStop  The stop-date, may be null.
 */
 public void setDelay(Timestamp timeStart, Timestamp timeStop) {
    this.myActionStart = timeStart;
    this.myActionStop = timeStop;
 }

/**
 * True when either bound is set; one bound alone is enough.
 */
public boolean hasDelay() {
    return (this.myActionStart != null || this.myActionStop != null) ? true : false;
}

/**
 *   Check if this entry has to be displayed on this exact date and time or not.
 *   Based on thedates supplied through the delay entry fields.
 *   If no delay is set at all, returns true
 *   if delay is only set for start or stop, evaluates that date too.
 *   otherwise, performs a check if the current date-time is between the
 *   supplied date-times.
 *   @return boolean true  if date and time should be present in site or not.
 *                   false otherwise.
 */
 public boolean isDelayVisible() {
    // Without any bound the entry is always visible.
    if (this.hasDelay() == false) {
       return true;
    }

    Timestamp now = new Timestamp(new Date().getTime());

    if (this.myActionStart != null && this.myActionStop != null) {
        // Both bounds are exclusive: with start 10:00 and stop 12:00, the entry is visible at
        // 10:01 but not at exactly 10:00 or 12:00.
        return (now.after(this.myActionStart) && now.before(this.myActionStop));
    } else if (this.myActionStart != null) {
        return (now.after(this.myActionStart));
    } else if (this.myActionStop != null) {
        return (now.before(this.myActionStop));
    }

    return false;
 }





/*------------------------------------------------------------------------------------------------*/
/*     P U B L I C   F R O N T   E N D   P R O P E R T Y   M E T H O D S                          */
/*------------------------------------------------------------------------------------------------*/

   protected String neverNullStr(String string) {
      // Lets the setters store "" instead of null, so a getter returns null only for a locale that
      // was never set.
      if (string == null) {
         return "";
      } else {
         return string;
      }
   }

   public String getTitle() {
      // Without an argument the module's current locale is used.
      return this.getTitle(this.myMod.getLocale());
   }
   public String getTitle(Locale locale) {
      return (String) this.myTitles.get(locale);
   }
   public void setTitle(String string) {
      this.setTitle(string, this.myMod.getLocale());
   }
   public void setTitle(String string, Locale locale) {
      // Hashtable rejects null values, which is why the string passes through neverNullStr.
      this.myTitles.put(locale, neverNullStr(string));
   }
   public String getDescription() {
      return this.getDescription(this.myMod.getLocale());
   }
   public String getDescription(Locale locale) {
      return (String) this.myDescriptions.get(locale);
   }
   public void setDescription(String string) {
      this.setDescription(string, this.myMod.getLocale());
   }
   public void setDescription(String string, Locale locale) {
      this.myDescriptions.put(locale, neverNullStr(string));
   }
   public String getMisc() {
      return this.getMisc(this.myMod.getLocale());
   }
   public String getMisc(Locale locale) {
      return (String) this.myMisc.get(locale);
   }
   public void setMisc(String string) {
      this.setMisc(string, this.myMod.getLocale());
   }
   public void setMisc(String string, Locale locale) {
      this.myMisc.put(locale, neverNullStr(string));
   }


/*------------------------------------------------------------------------------------------------*/
/*      M U L T I - L A N G   H E L P E R   M E T H O D S                                         */
/*------------------------------------------------------------------------------------------------*/

   /**
      Get data for entry with specific language LOC.
      Entries must have been correctly initialized before using this method.
      No error-checks with regards to uninitialized bean values here !

      @param loc The locale-object of the language required.
      @return ResultSet positioned on the found row, or null if no data
              for this locale could be found.
   */
   protected ResultSet getDataForLocale(Locale loc) {
      // myID must already hold the entry's key, because it selects the language row.
      ResultSet rs = null;
      try {
         Rdpr01items entry = new Rdpr01items();
         if (entry.initialize(this.myMod.getVirtualhost())) {
            rs = entry.conExecuteQuery(
                     "SELECT theID, title, description, misc FROM rdpr01Items WHERE "
                     + "(listID=" + this.myID + " AND localeLng='"
                     + loc.toString() + "');");
            if (rs.next()) {
               // Returned on its first row and still open; the caller must close it.
               return rs;
            }
            rs.close();
         }
      } catch (SQLException ex) {
         LoggerMgr.log("SQLException occured in RDPR01 during retrieval of language "
                        + loc.getDisplayName()
                        + "." + ex.getMessage(), this);
      }
      // Also null when the connection cannot be initialized or the query throws.
      return null;
   }

   /**
      Get data for all additional languages and inject it into this bean.
      The values for the current locale are not touched.
   */
   public void loadMultiLocales() {
      ResultSet rs;
      ListIterator allLocs = this.myMod.getVirtualhost().getLocaleMgr().getLocales();
      try {
         while (allLocs.hasNext()) {
            Locale loc = (Locale)allLocs.next();
            // The current locale is skipped so that values being edited in it are not overwritten.
            if (loc.equals(this.myMod.getLocale())) {
               continue;
            }
            rs = this.getDataForLocale(loc);
            if (rs != null) {
               this.setTitle(rs.getString("title"), loc);
               this.setDescription(rs.getString("description"), loc);
               this.setMisc(rs.getString("misc"), loc);
               rs.close();
            } else {
               LoggerMgr.log("WARNING! Could not find language entry ("
                              + loc.getDisplayName() + ") "
                              + "for entry ID " + this.myID + " "
                              + "on " + this.myMod.getVirtualhost().getID()
                              + "!", this);
            }
         }
      } catch (SQLException ex) {
         LoggerMgr.log("SQLException occured in RDPR01 during retrieval of multi languages. "
                              + ex.getMessage(), this);
      }
   }

   /*
      Clear all language-object which do not equal current language.
      Descriptions in current language will be preserved due to
      editor's need to keep a reference while updating (necessary)
      all locales.
    */
   public void clearMultiLocales() {
      // Saved before clear(), because the current locale's values have to survive.
      String tmpTit = this.getTitle();
      String tmpDes = this.getDescription();
      String tmpMis = this.getMisc();
      this.myTitles.clear();
      this.myDescriptions.clear();
      this.myMisc.clear();
      // Hashtable rejects null values, so the current locale must have title, description and misc
      // set before this call; initEntry() sets all three.
      this.myTitles.put(this.myMod.getLocale(), tmpTit);
      this.myDescriptions.put(this.myMod.getLocale(), tmpDes);
      this.myMisc.put(this.myMod.getLocale(), tmpMis);
   }



}
