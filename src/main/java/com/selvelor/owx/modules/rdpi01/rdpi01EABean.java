package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.io.File;
import java.sql.ResultSet;
import java.util.ListIterator;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * 
 * The PICS module EA(mgmt) beans
 * 
 * Tasks:
 * <ul> 
 * <li> Manage the single entries
 * <ul>
 * 	<li> input via form
 *  <li> selections via list
 * <ul>
 * <li> de/enable and delete options for selection list
 * <ul> 
 * <p>
 */

public class rdpi01EABean extends MasterAuthBean { 
	

	/**
	 * Sentinel text kept for values that are not set.
	 */
	protected static final String UNDEFINED = "#UNDEFINED#";

 	// These are the objects needed for displaying an entry
  	// Access to that data should only be done using the GET and SET methods!
  	// Fields MUST BE SYNCHRONIZED with the recordset from the database!

	protected int    	entryID; 
	protected int    	entryStatus; 
	protected String 	entryPicURL; 
	protected String 	entryCategory; 
	protected String 	entryName; 

	/**
	 * Entry currently shown or edited; the list handlers and the form loader overwrite it on every
	 * call.
	 */
	protected rdpi01Entry	myEntry = null;

	protected ListIterator 	myLocaleBrowser = null;
	/**
	 * Stays null until prepareImages or processEA_selectionList loads it;
	 * nextEA_selectionListEntry reports no entries while it is null.
	 */
	protected rdpi01Set mySet = null;
		  
 	// GET and SET methods revolving around the class data members
 	// ===========================================================
	
  public int getEntryID()  { return entryID; }
  
  public int getEntryStatus()  { return entryStatus; }

  public String getEntryPicURL() { return entryPicURL; }
  public String getEntryCategory() { return entryCategory; }
  public String getEntryName() { return entryName; }

  /**
   * myMod must be an rdpi01 instance, otherwise this cast throws ClassCastException.
   */
  public rdpi01 getMyModule() { return (rdpi01) myMod; }
	
  // Handling of the selection list
 	// ==============================

  /** 
   * Handles the call of the selection list
   * <p>
   * Filter flags (request parameters):
   * <ul>
   * <li> enableEntryID - Enable that entry via the "enable" button
   * <li> disableEntryID - Disable that entry via the "disable" button
   * <li> deleteEntryID - Delete that entry via the "delete" button
   * </ul>
   * <p>
   * An image is only deleted if no other module's list refers to it.
   */
	
  public String processEA_selectionList(ServletContext ctx,
                                  HttpServletRequest  req,
                                  HttpServletResponse resp)
  {
    // Only one action runs per request: enable wins over disable, and disable wins over delete.
    String   enableEntryID, disableEntryID, deleteEntryID;
    enableEntryID  = req.getParameter("enableEntryID");
    disableEntryID = req.getParameter("disableEntryID");
    deleteEntryID  = req.getParameter("deleteEntryID");
    // the first list request of a session may already carry an action
    if(mySet == null) mySet = getMyModule().getSet(true);

    // decide course of action - need to do something in set?
    // =======================================================

    if(!OWX.isEmpty(enableEntryID)) {
    	int theEntryID;
    	
    	// A non-numeric ID throws NumberFormatException here, which is not caught in this method.
    	theEntryID = new Integer(enableEntryID).intValue();
    	
    	// find entry in Set
    	myEntry = (mySet == null) ? null : mySet.getEntry(theEntryID);
    	
    	// de/activate entry
    	if(myEntry != null) {
        // Writes status 1 straight to the database; the in-memory set catches up when it is
        // reloaded at the end of this method.
        myEntry.toggleEntryStatus(true);
    	} else {
    		LoggerMgr.log("rdpi01EABean: rdpi01EABean: FAILED to find entry with ID " + theEntryID);
    	}
    	
    } else if (!OWX.isEmpty(disableEntryID)) {
    	int theEntryID;
    	
    	theEntryID = new Integer(disableEntryID).intValue();

    	// find entry in Set
     	myEntry = (mySet == null) ? null : mySet.getEntry(theEntryID);
     	
    	// de/activate entry
    	if(myEntry != null) {
        myEntry.toggleEntryStatus(false);
    	} else {
    		LoggerMgr.log("rdpi01EABean: rdpi01EABean: FAILED to find entry with ID " + theEntryID);
    	}
     	
        
    } else if (!OWX.isEmpty(deleteEntryID)) {
    	int theEntryID;
    	
    	theEntryID = new Integer(deleteEntryID).intValue();
    	
    	// find entry in Set
     	myEntry = (mySet == null) ? null : mySet.getEntry(theEntryID);
     	
     	// delete entry
    	if(myEntry != null) {
    		// Any exception from the usage check or the delete is logged here, and the set is
    		// still reloaded below.
    		try{
	    		LoggerMgr.log("rdpi01EABean: Starting to remove "+myEntry.getPicURL());
	//  			check if image was used anywhere
	    		String MyPicURL = myEntry.getPicURL();
	    		// quotes doubled so the value stays inside the SQL literal
	    		String SqlPicURL = MyPicURL == null ? null : MyPicURL.replace("'", "''");
	    		ResultSet stmtTemp;
	    		int usage_counter = 0;
	    		
	    		// check if it's used by other modules
	    		
	    		Rdpi01list vEntry = new Rdpi01list();
	    		// Returning here skips the set reload at the end, so mySet keeps its previous
	    		// contents.
	    		if (!vEntry.initialize(myMod.getVirtualhost())) {
	    			LoggerMgr.log("rdpi01EABean: Can't remove element. Unable to initialise Rdpi01list");
	    			return null;
	    		}        
				
	    		// Only modules present on this virtual host are queried; with none of them present
	    		// the count stays 0 and the image is deleted.
	    		Vector TableQueries = new Vector();
	    		
	    		if (myMod.getVirtualhost().getModuleMgr().isModule("rdln01"))
					TableQueries.add("SELECT * FROM rdln01list where rdln01list.picurl like '%" + SqlPicURL + "%';");
				if (myMod.getVirtualhost().getModuleMgr().isModule("rdnw01"))
					TableQueries.add("SELECT * FROM rdnw01list where rdnw01list.picurl like '%" + SqlPicURL + "%';");
				if (myMod.getVirtualhost().getModuleMgr().isModule("rdpr01"))
					TableQueries.add("SELECT * FROM rdpr01list where rdpr01list.picurl like '%" + SqlPicURL + "%';");
				if (myMod.getVirtualhost().getModuleMgr().isModule("rdrf01"))
					TableQueries.add("SELECT * FROM rdrf01list where rdrf01list.picurl like '%" + SqlPicURL + "%';");
				
				for(int i=0;i<TableQueries.size();i++)
				{
	    			stmtTemp = null;
	    			stmtTemp = vEntry.conExecuteQuery((String) TableQueries.get(i));
	    					    	
					// Every matching row adds one, and rows from all queried tables add up; only
					// zero versus non-zero matters below.
					while (stmtTemp.next()) {
		    			usage_counter++;
					}
				}
	    		
	    		if(usage_counter == 0)
	    		{
	    			// The database row is removed before the file, so the entry is gone even if
	    			// the file delete below does nothing.
	    			myEntry.deleteEntry();
	    			 			
	    			// Keeps the part after the last "/", e.g. "/img/pics/foo.jpg" gives "foo.jpg";
	    			// with no "/" lastIndexOf is -1 and the whole URL is used.
	    			String FileName = MyPicURL.substring(MyPicURL.lastIndexOf("/") + 1);
	    			LoggerMgr.log("rdpi01EABean: File name is "+FileName);

	    			
	   			    String MyFilename =  getMyModule().getProperty("ImageDirectory") + "/" + FileName;
	    			
	 	            File targetFile = new File(MyFilename);
	 	            targetFile.delete();
	    		} else {
	    			LoggerMgr.log("rdpi01EABean: Hmm .. image used, returning...");
	    			LoggerMgr.log("rdpi01EABean: Usage count"+usage_counter);
	    			// After the redirect the method still falls through to the set reload and
	    			// returns null.
	    			resp.sendRedirect("rdpi01-eadmin-list.jsp?error=yes");
	    		}
	            
    		}catch (Exception E) {
    			LoggerMgr.log("rdpi01EABean: DB Error " + E.getMessage());
    			E.printStackTrace();
            }
        	
        } else {
    		LoggerMgr.log("rdpi01EABean: FAILED to find entry with ID " + theEntryID);
    	}
    	
        
    } // end initialization of various events

    // reload Set - it may have to be updated via Entry
    mySet = getMyModule().getSet(true);
    // A null set is only logged; later calls to nextEA_selectionListEntry then return false.
    if(mySet == null) {
    	LoggerMgr.log("rdpi01EABean: Could not retrieve the public set.");
    }

    // Always null from this method, also after the redirect above.
    return null;
  }

  /**
   * Returns the name of the last rdpi01list row whose picurl contains the given URL, "UNKNWOWN" if
   * none match, or null if the list cannot be opened or the query fails.
   */
  public String getImageName(String picurl)
  {
	  	String Returner = "UNKNWOWN";
      	String MyPicURL = picurl;

      	ResultSet stmtTemp;
		
		
		Rdpi01list vEntry = new Rdpi01list();
		if (vEntry == null) {
			LoggerMgr.log("rdpi01EABean: Error, can't initialize vEntry");
			return null;
		}
		if (!vEntry.initialize(myMod.getVirtualhost())) {
			LoggerMgr.log("rdpi01EABean: Can't get image name. Unable to initialise Rdpi01list");
			return null;
		}        
		
		String current_query;
		
		// quotes doubled so the value stays inside the SQL literal
		String SqlPicURL = MyPicURL == null ? null : MyPicURL.replace("'", "''");
		current_query = "SELECT * FROM rdpi01list where rdpi01list.picurl like '%" + SqlPicURL + "%';";
		
    	stmtTemp = null;
    	
    	try {
	    	stmtTemp = vEntry.conExecuteQuery(current_query);
							    	
			// Each matching row overwrites the previous value, so the last row wins.
			while (stmtTemp.next()) {
				Returner = stmtTemp.getString("name");
			}
    	
    	}catch (Exception E) {
            LoggerMgr.log("rdpi01EABean: DB Error in getImageName() " + E.getMessage());
            return null;
        }
		
		LoggerMgr.log("rdpi01EABean: real name for "+MyPicURL+" is "+Returner);
		return Returner;
  }
  /** 
   * Initialize the image retrieval
   */

  public void prepareImages(ServletContext ctx, HttpServletRequest req,     
                            HttpServletResponse resp)
  {
    // getMyModule below needs myMod, so the module start runs first when it is missing.
    if(myMod == null) {
    	processEA_moduleStart(ctx, req, resp);
    }

    // Get the complete Set. What you delete is what you don't get ;)
    mySet = getMyModule().getSet(true);
    if(mySet == null) {
    	LoggerMgr.log("rdpi01EABean: Could not retrieve the public set.");
    }
       
  }

  
  
	/** 
	 * Switches the bean to the next entry form the 
	 * selectionlist.
	 */  
	
  public boolean nextEA_selectionListEntry() {
  	// No set loaded yet, so the list is treated as empty.
  	if(mySet == null) {
  		return false;
  	}
  	
  	// A null entry marks the end of the set.
  	myEntry = mySet.nextEntry();
    if (myEntry == null) return false;
    
    // update internal data storage, such as all lists
    dataChanged(myEntry);
    return true;
  }
  
  // Handling of the input form
  // ==========================

  /** 
   * Handles the call of the input form.
   * <p> 
   * Filters events (requests keys):<br>
   * <ul>
   * <li> btnSubmit - filter submit events</li>
   * <li> id - the current entry's ID</li>
   * </ul>
   * <p>
   * btnSubmit="OK": Build and save a valid entry. If any 
   * error occurs, form is returned with error info.
   * <p>
   * btnSubmit="toggle": the form is parsed and shown again.
   * <p>
   * id without btnSubmit: the entry is loaded into the form.
   * <p>
   * DEFAULT: show form as empty input form.
   */
  
  public String processEA_inputForm(ServletContext ctx, 
        				HttpServletRequest req,
                        HttpServletResponse resp)
  {
  		
    String idStr, btnSubmit;
    
    // The form needs a module set up by an earlier start call; without one the caller is sent to
    // the error page.
    if(myMod == null) {    	
    	LoggerMgr.log("rdpi01EABean: INPUTFORM NOT INITIALIZED");
    	return OWX.WEBERROR_UNAUTHENTICATED; // anti hack process
    }
    
    btnSubmit = req.getParameter("btnSubmit");
    idStr     = req.getParameter("id");
    if(btnSubmit != null) {
    	// Trimmed so that " OK " still matches "ok" below.
    	btnSubmit = btnSubmit.trim();
    }

    // OK without a current entry or without an ID falls through to the empty-form branch.
    if (myEntry != null && !OWX.isEmpty(btnSubmit) && !OWX.isEmpty(idStr)  &&
    	btnSubmit.compareToIgnoreCase("ok") == 0) {

      // ID is present and OK was pressed
      int submitID;
      // The submitted ID replaces the entry's ID; -1 makes saveEntry insert a new row instead of
      // updating.
      submitID = new Integer(idStr).intValue(); 
      
      myEntry.setID(submitID);

      // copy the form data into the entry
      lastFormParseErr = dataParse(req, myEntry);
      
      if (lastFormParseErr == FORMPARSERESULT_OK) {
        // form parsed OK.
        // save entry
        // ==========
        LoggerMgr.log("rdpi01EABean: Trying to save entry ID "+myEntry.getID());
        // A failed save shows the form again with the error and the ID the entry got, so that
        // submitting it again updates that entry.
        if(myEntry.saveEntry() == false) {
          LoggerMgr.log("rdpi01EABean: FAILED to update entry ID "+myEntry.getID());
          lastFormParseErr = FORMPARSERESULT_PERSISTENCE_ERROR;
          entryID = myEntry.getID();
        } else {
          LoggerMgr.log("rdpi01EABean: Successfully saved entry ID "+myEntry.getID());
          // forward to list page 
        
          return "rdpi01-eadmin-list.jsp";
        }
      } else {
        // data in form is invalid - the form is displayed again
        LoggerMgr.log("rdpi01EABean: Error in form. JSP is displaying message.");
      }
    } else if (!OWX.isEmpty(btnSubmit) && !OWX.isEmpty(idStr)  &&
    	btnSubmit.compareToIgnoreCase("toggle") == 0) {
  		    	    	
		// parse that form
		// and refresh the form
    	lastFormParseErr = dataParse(req, myEntry);
   	    // The toggle only refreshes the form, so the parse result is reset and no error is shown.
   	    lastFormParseErr = FORMPARSERESULT_OK;
        
    } else if (idStr != null && idStr.length() > 0 && btnSubmit == null) {
    // ########### ENTRY FORM LOAD #############
    // ID is present and nothing has been submitted
    	int MyID;
		MyID = new Integer(idStr).intValue();    	
	  	
		// Loaded in the bean's current locale; a missing entry sends the error-notfound page.
		myEntry = getMyModule().getEntry(MyID,this.myLocale);
     	if(myEntry == null) {
     		LoggerMgr.log("rdpi01EABean: Entry ID "+MyID+" for language " + myLocale.getDisplayName() +  " could not have been found.");
     		return OWX.WEBERROR_NOTFOUND;
     	}	
    	   	
	  	// check the language entries of this entry
		myEntry.loadMultiLocales();
		// Display the entry in the ROR parse data fields
		dataChanged(myEntry);
     	LoggerMgr.log("rdpi01EABean: Loaded entry ID "+MyID);
	    lastFormParseErr = FORMPARSERESULT_OK;
      	    
    } else {
      // ########### EMPTY FORM LOAD #############
      // "DEFAULT": Empty form was requested. btnSubmit is null
      // or "ok" was pressed with no ID for some reason
      
      LoggerMgr.log("rdpi01EABean: An empty PICS form was requested.");
      // A fresh entry keeps ID -1, so saving it later inserts a new row.
      myEntry = new rdpi01Entry(getMyModule());
      myEntry.initEntry();
      dataChanged(myEntry);
      lastFormParseErr = FORMPARSERESULT_OK;
    }
    
    // build up the locale selection list
    myLocaleBrowser = myMod.getVirtualhost().getLocaleMgr().getLocales();
    
    // Null keeps the caller on the input form.
    return null;
  }
  

  // Various utilities
  // =================

  /** 
   * Reads the values from the input form into the given entry.
   * <p>
   * The only place where request-parameters are allowed as input!
   *
   * @param req the request
   * @param newEntry the new entry to modify
   * @return result code, 0 if the input is valid
   */

  protected int dataParse(HttpServletRequest req, rdpi01Entry newEntry)
  {
  	int resultCode = FORMPARSERESULT_OK; // assume everything is OK

    dataInput(req);
    
	myMod.getVirtualhost().getLocaleMgr().getLocales();
	
	// setting the data into the entry
	resultCode = FORMPARSERESULT_OK;
    // Fields missing from the request arrive as null and are stored as null.
    newEntry.setPicURL(entryPicURL);
    newEntry.setCategory(entryCategory);
    newEntry.setName(entryName);

    return resultCode;
  }

 
  
  /** 
   * Takes the data sent within the parameters of this request.
   */

  protected void dataInput(HttpServletRequest req) 
  {

    // getParameter returns null for a missing field.
    entryPicURL = req.getParameter("entryPicURL");
    entryCategory = req.getParameter("entryCategory");
    entryName = req.getParameter("entryName");

    // No multi language data is read here.
  }

  /** 
   * Display the entry in the ROR parse data fields
   * 
   * @param newEntry the entry where values are taken from
   */
  
  protected void dataChanged(rdpi01Entry newEntry) 
  {
      // print the default part for this entry
      entryID = newEntry.getID();
      entryStatus = newEntry.getStatus();
   
      entryPicURL = newEntry.getPicURL();
      entryCategory = newEntry.getCategory();
      entryName = newEntry.getName();
      
      // set internal data from a given entry for multi language handling
      dataChangedMultilanguage(newEntry);
  }
  
  /**
   * Hook for per-language fields; this module has none.
   */
  protected void dataChangedMultilanguage(rdpi01Entry newEntry) {
    // this module has no language specific fields to set
  }
  
  /**
   * Sets this bean's MODULE_ID.
   */
  public rdpi01EABean() { super(); MODULE_ID = "rdpi01";}
}
