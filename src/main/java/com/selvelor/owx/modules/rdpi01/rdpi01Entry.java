/*
 * Holds one picture entry (ID, status, creation date, picture URL, category, name) and moves it
 * between memory, the rdpi01List table and its per-locale rdpi01Items rows. An entry starts either
 * from defaults via initEntry() or from the database row for the module's locale via
 * initEntry(int), which feeds initEntry(int, ResultSet). saveEntry inserts a placeholder row when
 * the ID is still -1, then writes every field with updateByKey and gives each locale from the
 * locale manager an items row. deleteEntry and toggleEntryStatus act directly on stored rows by
 * ID, so the ID must be set first.
 */
package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ListIterator;
import java.util.Locale;

/** 
 * The PICS module entry data 
 * 
 * Encapsulates a single entity.
 * <p>
 */
public class rdpi01Entry { 
	
  /**
   * saveEntry tests for -1 to decide whether to insert a row first; initEntry() leaves it at -1,
   * so a blank form entry is inserted on its first save.
   */
  protected int myID = -1;	// -1 means NULL ;)
  /**
   * updateEntry writes this value over the 0 that addNewEntry inserts, so a new entry saved
   * without setStatus is stored with status 1.
   */
  protected int myStatus = 1; 	// active as default
   
  // ror data that is required for storing purpose
  
  protected Date myDate = null;
  protected String myPicURL = null;
  protected String myCategory = null;
  protected String myName = null;
  
  /**
   * Supplies the virtual host for every database helper and the locale used when loading, so it
   * must be non-null before any init, save, delete or toggle call.
   */
  protected rdpi01 myMod = null;

  // GET and SET methods revolving around the class data members
  // ===========================================================

  public int getID() { return(myID); }
  public void setID(int newID) { myID = newID; }
  
  public int getStatus() { return(myStatus); }
  public void setStatus(int newStatus) { myStatus = newStatus; }
  
  public Date getDate() { return(myDate); }
  public void setDate(Date newDate) { myDate = newDate; }

  public String getPicURL() { return(myPicURL); }
  public void setPicURL(String newPicURL) { myPicURL = newPicURL; }

  public String getCategory() { return(myCategory); }
  public void setCategory(String newCategory) { myCategory = newCategory; }

  public String getName() { return(myName); }
  public void setName(String newName) { myName = newName; }

  
  // INIT CONSTRUCTOR
  // ================
  
  public rdpi01Entry(rdpi01 newModule) {
    myMod = newModule;
  }
  
  // INIT METHODS
  // ============
  
  public boolean initEntry(int newID) {
      ResultSet tmpResultSet = null;
    
    try {
	  Rdpi01list vEntry = new Rdpi01list();
      
        if(vEntry.initialize(myMod.getVirtualhost())) {
          // init the basic virtual entry and transfer it into this class
          //
       	  // We return all the data in the same Locale
                    
    	    String query = "SELECT rdpi01List.theID, created, status,picURL, category, name"+
                " FROM rdpi01List, rdpi01Items"+                
                " WHERE (rdpi01List.theID=rdpi01Items.listID" +
                " AND rdpi01Items.localeLng='"+myMod.getLocale().toString()  + "'"+
                "AND rdpi01List.theID="+newID+") ;";    	
                                        
             // Because of the locale filter, an entry with no items row for the module's locale
             // counts as not found, even if its list row exists.
             tmpResultSet = vEntry.conExecuteQuery(query);
             	
              // take the first row found for the module's locale
                
              boolean found = false;
              // Only the first row is copied; with no row, found stays false and the caller gets
              // false.
              if (tmpResultSet.next()) {
                found = initEntry(newID, tmpResultSet);
              }
              // clean up
              tmpResultSet.close();
          // If the helper fails to initialize, no query runs and control falls through to return
          // false.
          return found;
        }
    } catch (SQLException e) {
		LoggerMgr.log("SQLException occured in RDPI01 during retrieval of entry. "+e.getMessage(),this);      
    }
    return false;
  }

  public boolean initEntry(int newID, ResultSet newRecord)  {
    try {
      // The ID comes from the argument, not from the theID column.
      myID = newID;

      // translate
      myDate = newRecord.getTimestamp("created");
      myStatus = newRecord.getInt("status");
      myPicURL = newRecord.getString("picURL");
      myCategory = newRecord.getString("category");
      myName = newRecord.getString("name");
      
    } catch (SQLException e) {
        // Fields assigned before the failing column keep their new values even though false is
        // returned.
        LoggerMgr.log("SQLException occured in RDPI01 while copying data from recordset into entry! " + e.getMessage(), this);
    	return(false);
    }
    return(true);
  }
  

  public void initEntry() 
  {
     // A date is required for saving, because updateEntry calls getDate().getTime().
     myDate = new Date(new java.util.Date().getTime());
  	 myPicURL = "";
  	 myCategory = "";
  	 myName = "";
	 
  }

  
  /** 
   * Saves the current instance's data back into the database.
   * <p>
   *
   */

  public boolean saveEntry() {
    // either change an existing element or create a new one 

    if (getID() == -1) {
      // add it
      addNewEntry();
    }
    
    // addNewEntry only logs SQL errors and leaves the ID at -1 when the insert or read-back fails,
    // so this second check turns that into a false return.
    if(getID() == -1) {
      // the new element cannot be saved
      return(false);
    }

    // For an existing ID no insert happens; the result is whatever updateEntry reports.
    return updateEntry();
  }

  public boolean deleteEntry() {
    boolean status = false;
    
    try {
      Rdpi01list vEntry = new Rdpi01list();

        // The list row is removed first, then every rdpi01Items row with this listID; a failure of
        // either delete is only logged.
        if(vEntry.initialize(myMod.getVirtualhost())) {
          // init the basic virtual entry
          if(vEntry.deleteByKey(getID())) {
     		LoggerMgr.log("Successfully deleted main reference in rdpi01list for id " + getID(), this);
          } else {
        	LoggerMgr.log("FAILED to delete main reference in rdpi01list for id " + getID(), this);
          }
          
	      Rdpi01items vItems = new Rdpi01items();
	      if(vItems.initialize(myMod.getVirtualhost())) {
	        // delete the language entries
	        if(vItems.conUpdateQuery("DELETE FROM rdpi01Items WHERE listID=" + getID()+";")) {
	     		LoggerMgr.log("Successfully deleted sub references in rdpi01items for id " + getID(), this);
	          } else {
	        	LoggerMgr.log("FAILED to delete sub references in rdpi01items for id " + getID(), this);
	          }
	      }

          // The result reflects only that the list helper initialized, so a failed key delete
          // still yields true.
          status = true; // assume success
        }
    } catch (SQLException e) {
		LoggerMgr.log("SQLException occured in RDPI01 during deleting of ID " + getID() , this);      
    }

    return status;  	
  }
  
  public boolean toggleEntryStatus(boolean status) {
	  return toggleStatus("status", status);
  }
  
  protected boolean toggleStatus(String fieldName, boolean status) {
    boolean retval = false;

    try {
      Rdpi01list vEntry = new Rdpi01list();
        if(vEntry.initialize(myMod.getVirtualhost())) {
          // init the basic virtual entry
          int statusInt = (status == false ? 0 : 1);
        	  
          // fieldName is placed into the SQL as a column name; toggleEntryStatus passes only
          // "status". Example: toggleEntryStatus(false) on ID 7 runs UPDATE rdpi01List SET
          // status=0 WHERE theID=7.
          if(vEntry.conUpdateQuery("UPDATE rdpi01List SET " + fieldName + "=" + statusInt + 
                                   " WHERE theID=" + getID() + ";")) {
            // True only when the helper initialized and the update reported success; an SQL error
            // or failed initialization leaves false.
            retval = true;
            
            LoggerMgr.log("Successfully toggled RDPI01 " + fieldName + " to " + statusInt, this);
          } 
        }
    } catch (SQLException e) {
        LoggerMgr.log("SQLException occured in RDPI01 during update of status. " + e.getMessage(), this);
    }
    return retval;
  }

  protected void addNewEntry() 
  {
  	int newID = -1; 
  	
    try {
      Rdpi01list vEntry = new Rdpi01list();

      if (vEntry.initialize(myMod.getVirtualhost())) {        	
        
    	  // init the basic virtual entry
          // Insert and read-back run as one critical section, so concurrent saves do not take
          // each other's ID.
          synchronized (rdpi01Entry.class) {
            // The placeholder row carries only status 0; updateEntry fills in the other columns
            // afterwards.
            if(vEntry.conUpdateQuery("INSERT INTO rdpi01List (status) VALUES (0);"))
            {
          	  String query;
          	  ResultSet nextID;
          	  
                // The new ID is read back as the highest theID, which is this insert's row as long
                // as no other insert lands in between; the class-wide lock covers inserts made
                // through this class in the same JVM.
                query = "SELECT max(theID) from rdpi01List ;";
                nextID = vEntry.conExecuteQuery(query);
                if (nextID.next()) {
                      // If no row comes back, the ID stays -1 and saveEntry returns false.
                      this.setID(nextID.getInt(1));             
                }
                // cleanup
                nextID.close();
                                      
            }
          }
      }
    } catch (SQLException e) {
        LoggerMgr.log("SQLException occured in RDPI01 during update of entry! " + e.getMessage(), this);
    }
  }


  protected boolean updateEntry() {
    boolean retval = false;

    Rdpi01list vEntry;
    try {
      vEntry = new Rdpi01list();
        if(vEntry.initialize(myMod.getVirtualhost())) {
          // init the basic virtual entry
          vEntry.setTheid( getID() );
          // Throws if myDate is null, which is why a date must have been set by one of the
          // initEntry methods or setDate.
          vEntry.setCreated(new Timestamp( getDate().getTime() ));
          vEntry.setStatus( getStatus());
          vEntry.setPicurl(getPicURL());
          vEntry.setCategory(getCategory());
          vEntry.setName(getName());
          
          // Locale rows are touched only after the main row update succeeds; otherwise false is
          // returned.
          if(vEntry.updateByKey()) {
            retval = updateMultiLocaleEntries(); 
          } 
        }
    } catch (SQLException e) {
        LoggerMgr.log("SQLException occured in RDPI01 during update of entry. " + e.getMessage(), this);
     }
    return(retval);
  }
  
  protected boolean updateMultiLocaleEntries() {
    // loop through all available languages
	
  	String query;
	int newID;
	
	// On each pass every locale known to the locale manager ends with one items row for this
	// entry: an existing row is reused by its theID, a missing one is inserted.
	ListIterator list = myMod.getVirtualhost().getLocaleMgr().getLocales();
    Rdpi01items nextItem;
    ResultSet nextLocaleData;
    Locale nextLocale;
    
    while(list.hasNext()) {
      nextLocale = (Locale)list.next();
      
      nextItem = new Rdpi01items();
      if (nextItem.initialize(myMod.getVirtualhost())) {
      
        query = "";
        newID = -1;
        try {
        	nextLocaleData = getDataForLocale(nextLocale);

        	// null means there is no items row for this listID and locale, which triggers the
        	// insert.
        	if(nextLocaleData == null) {
        		// add new entry
        		
        		query = "INSERT INTO rdpi01Items (listID, localeLng) VALUES (" + 
        		getID() + ", '" + nextLocale.toString() + "');";
        	    // Same insert-then-max(theid) read-back as addNewEntry, under the same class lock.
        	    synchronized (rdpi01Entry.class) {
        	      if(nextItem.conUpdateQuery(query))
                  {
                      query = "SELECT max(theid) from rdpi01Items ;";
                      nextLocaleData = nextItem.conExecuteQuery(query);
                      if (nextLocaleData.next()) {
                          newID = nextLocaleData.getInt(1);             
                      }
                      // clean up
                      nextLocaleData.close();
                  } else {
                  	LoggerMgr.log("WARNING: Unable to create a RDPI01ITEMS record.", this);
                  }
        	    }

        	} else {
        		// update existing entry
        		newID = nextLocaleData.getInt("theID");
        		// The ID was already read, so the set can be closed before the update.
        		nextLocaleData.close();       		
        	}

        	nextItem.setTheid(newID);
        	nextItem.setListid(getID());
                                
            // add language specific parts for updating or re-creating

              nextItem.setLocalelng(nextLocale.toString());
              
              
              nextItem.updateByKey();

              
              if (nextLocaleData != null) nextLocaleData.close();  
            
                 

        } catch (SQLException e) {
              LoggerMgr.log("SQLException occured in RDPI01 during updating of multi languages. " + e.getMessage() + "   Query was: " + query, this);
        }
      }
    }
    // Returns true once the loop ends, whatever happened per locale; errors are only logged.
    return(true);
  }
  
  protected ResultSet getDataForLocale(Locale locale) {
	  ResultSet retval = null;
	  
	    try {
	      Rdpi01items localeItem = new Rdpi01items();
	      if (localeItem.initialize(myMod.getVirtualhost())) {
		      // Looks up the row by entry ID and locale string, e.g. listID 7 with locale "de".
		      String query = "SELECT theID FROM rdpi01Items WHERE (listID=" + myID + " AND localeLng='" + locale.toString() + "');";
		      ResultSet locales = localeItem.conExecuteQuery(query);
		        
		        
		      if(locales.next())
		      {
		        	// The set is returned open and positioned on the matching row; callers read
		        	// theID from it and must close it. With no match it is closed here and null is
		        	// returned, as also after an SQL error.
		        	retval = locales; 	
		      }
		      else locales.close();
	      }
	        
	    } catch (SQLException e) {
	            LoggerMgr.log("SQLException occured in RDPI01 during retrieval of language " + locale.getDisplayName() + "." + e.getMessage(), this);
	    } 
	    return(retval);
  }
  
  /** 
   * Checks that the current entry has a language entry for
   * every other locale and logs a warning for each missing one.
   */
  
  public void loadMultiLocales() {
	  
	  Locale curLocale = null;
	  
      ListIterator list = myMod.getVirtualhost().getLocaleMgr().getLocales();

      ResultSet nextLocaleData;
 
  	  try {
	      while(list.hasNext()) {
	        curLocale = (Locale)list.next();
	        
	        // do not reload current locale
	        if(curLocale.equals(myMod.getLocale()) != true) {
	          // The module's own locale is skipped because initEntry(int) already loaded through
	          // it; only the other locales are checked.
	          nextLocaleData = getDataForLocale(curLocale);
	          
	          // Nothing is created here; a missing locale row is only logged, and a later
	          // saveEntry inserts it.
	          if(nextLocaleData == null) {
	        		LoggerMgr.log("WARNING! Could not find language entry (" + myMod.getLocale().getDisplayName() + ") for entry ID " + myID + " on " + this.myMod.getVirtualhost().getID() + "!", this);
	        } else { 	 
	        		// everything is OK here
		        	nextLocaleData.close();
	          }        		
	        }
	      }
      } catch (SQLException e) {
              LoggerMgr.log("SQLException occured in RDPI01 during retrieval of multi languages. " + e.getMessage(), this);
      }
  }
}
