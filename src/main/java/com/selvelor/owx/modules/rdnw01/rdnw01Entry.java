package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

/**
 * This class is representing a RDNW01 entry instance. It also handles
 * retrieval and storage within database. 
 */
public class rdnw01Entry
{
	/* Attributes */
	protected int myID = -1;
	protected Date myDate = null;
	protected String myPicURL = null;
	protected Timestamp myDelayStart = null;
	protected Timestamp myDelayStop = null; 
	/**
	 * 1 is the value toggleEntry() writes for enabled and rdnw01Set filters on, and 0 is disabled.
	 * A loaded row overwrites this default.
	 */
	protected int myStatus = 1;	
	/**
	 * Keyed by Locale. Values written through setTitle()/setText() are never null, because null is
	 * stored as "".
	 */
	protected Hashtable myTitles = null;
	protected Hashtable myTexts = null; 
	protected rdnw01 myMod = null;
		
	
	/**
	 * Getters and setters
	 */
	public int getID() { return myID; }
	public void setID(int newID) { myID = newID; }
	public Date getEntryDate() { return myDate; }
	public void setEntryDate(Date newDate) { myDate = newDate; }
	public String getPicURL() { return myPicURL; }
	public void setPicURL(String newPicURL) { myPicURL = newPicURL; }
	public Timestamp getDelayStart() { return myDelayStart; }
	public Timestamp getDelayStop() { return myDelayStop; }
	public int getStatus() { return myStatus; }
	public void setStatus(int newStatus) { myStatus = newStatus; } 
	
		
	/**
	 * Constructor. Stores reference to module instance.
	 * @param mod The module instance itself.
	 */
	public rdnw01Entry(rdnw01 mod)
	{
		myMod = mod;
		// Initialize hashtables
		myTitles = new Hashtable();
		myTexts = new Hashtable();	
	}
	
	
	/**
	 * Initialize this entry, means loading DB data
	 * from given id.
	 * @return True if successful, otherwise false.
	 */
	public boolean initEntry(int requestedID)
	{		
		Rdnw01list rdnw01list = null;
		ResultSet tempRs = null;		
		String theQuery = "";
		boolean fSuccess = false;
		
		try
		{	
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{
				theQuery = new StringBuffer()
					.append("SELECT rdnw01List.theID, created, status, delayShow, delayHide, picURL, titleMsg, textMsg FROM rdnw01List, rdnw01Items WHERE (")
					.append("rdnw01List.theID=rdnw01Items.listID AND rdnw01Items.localeLng='")
					.append(myMod.getLocale().toString()).append("'")	// This ensures reading from language insert!
					.append("AND rdnw01List.theID=")
					.append(requestedID)
					.append(") ;").toString();
				
				tempRs = rdnw01list.conExecuteQuery(theQuery);

				// Only the first row is read. The join is limited to the module's current locale,
				// so other languages come from loadMultiLocales().
				if(tempRs.next())
					fSuccess = initEntry(requestedID, tempRs);	
				tempRs.close();
			}			
		}
		catch(SQLException e) {
			LoggerMgr.log("SQLException occured in RDNW01 during retrieval of news entry. "+e.getMessage(), this); }	
		
		return(fSuccess);
	}
	
	
	/**
	 * Initialize this entry, means loading DB data
	 * from given resultset.
	 * @return True if successful, otherwise false.
	 */
	public boolean initEntry(int id, ResultSet referTo)
	{			
		try
		{
			// Columns are read by name, so the resultset must carry created, picURL, delayShow,
			// delayHide, status, titleMsg and textMsg. If a read throws, the fields assigned
			// before it keep their new values.
			myID = id;
			myDate = referTo.getDate("created");
			myPicURL = referTo.getString("picURL"); 	
			myDelayStart = referTo.getTimestamp("delayShow");
			myDelayStop = referTo.getTimestamp("delayHide");
			myStatus = referTo.getInt("status");
			// Title and text go under the module's current locale only.
			setTitle(referTo.getString("titleMsg"));
			setText(referTo.getString("textMsg"));

			return(true);
		}
		catch(SQLException e) {
			LoggerMgr.log("SQLException occured in RDNW01 while copying data from recordset into entry! "+e.getMessage(), this); }
			
		return(false);
	}
	
	
	/**
	 * Initialize this entry as a new one (means
	 * set some default values).
	 */
	public void initEntry()
	{	
		// First of all we need the current date as new one
		myDate = new Date();
		// Only the current locale gets an empty title and text; other locales stay absent until
		// set.
		myPicURL = "";
		myDelayStart = null;
		myDelayStop = null;
		setTitle("");
		setText("");
	}	
	
	
	/**
	 * Add a new RDNW01 entry.
	 * The retrieved ID is stored within this instance.
	 */
	protected void addNewEntry()
	{
		Rdnw01list rdnw01list = null;
		ResultSet tempRs = null;
		int retValue = -1;
		
		try
		{
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{
				// The row is created with status 0, and its ID is taken as the highest theid
				// afterwards. If the insert fails or no row comes back, myID stays -1 and
				// saveEntry() returns false without updating. Insert and read-back run as one
				// critical section, so concurrent saves do not take each other's ID.
				synchronized(rdnw01Entry.class)
				{
					if(rdnw01list.conUpdateQuery(new StringBuffer()
						.append("INSERT INTO rdnw01List (status) VALUES (")
						.append(0).append(");").toString()))
					{
						tempRs = rdnw01list.conExecuteQuery("SELECT max(theid) from rdnw01List;");
						if(tempRs.next())
							setID(tempRs.getInt(1));
						tempRs.close();
					}
				}
			}
		}
		catch(SQLException e){
			LoggerMgr.log("SQLException occured in RDNW01 during update of news entry! "+e.getMessage(), this); }
	}	
	
	
	/**
	 * Update entry within database; don't be afraid of 
	 * additional language entries. This also fills the
	 * languages table with new reference entries if needed.
	 */
	protected boolean updateEntry()
	{
		Rdnw01list rdnw01list = null;
		boolean saveSuccessful = false;
		
		try
		{
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{
				rdnw01list.setTheid(getID());
				// Needs a non-null entry date. Any other exception than SQLException is not caught
				// here.
				rdnw01list.setCreated(new Timestamp(getEntryDate().getTime()));
				rdnw01list.setStatus(getStatus());
				rdnw01list.setDelayshow(getDelayStart());
				rdnw01list.setDelayhide(getDelayStop());				
				rdnw01list.setPicurl(getPicURL());
	
				// Language rows are written only after the main row was updated successfully.
				if(rdnw01list.updateByKey())
					saveSuccessful = updateMultiLocaleEntries();
			}
		}
		catch(SQLException e){
			LoggerMgr.log("SQLException occured in RDNW01 during update of news entry. "+e.getMessage(), this); }	
		
		return(saveSuccessful);
	}
	
	
	/**
	 * Save the multi locale language fields.
	 * If this method is called on a brand new
	 * entry (without DB reference) it will automatically
	 * save the registered multi lang fields once for each
	 * supported language. 
	 */
	protected boolean updateMultiLocaleEntries()
	{
		ListIterator theLocales = myMod.getVirtualhost().getLocaleMgr().getLocales();
		Locale eLocale = null;
		Rdnw01items rdnw01items = null;
		String theQuery = "";
		ResultSet tempRs = null;
		int itemID = -1;
		boolean fSuccess = true;
		
		// For each configured locale the item row is looked up, created if missing, then
		// overwritten. A locale with no title or text in the maps is written with null values.
		while(theLocales.hasNext())
		{
			eLocale = (Locale)theLocales.next();
				
			rdnw01items = new Rdnw01items();
			if(rdnw01items.initialize(myMod.getVirtualhost()))
			{
				theQuery = "";
				itemID = -1;
				// An SQLException is logged per locale, and the loop goes on with the next locale.
				// The method then returns false.
				try
				{
					// Try to retrieve data for given locale. This even runs
					// once for new entry!
					tempRs = getDataForLocale(eLocale);							
					
					// Do we have data?
					if(tempRs == null)
					{
						// Create one...
						theQuery = new StringBuffer()
							.append("INSERT INTO rdnw01Items (listID, localeLng) VALUES (")							
							.append(getID())
							.append(", '")
							.append(eLocale.toString())
							.append("');")
							.toString();													
									
						synchronized(rdnw01Entry.class)
						{
							if(rdnw01items.conUpdateQuery(theQuery))
							{
								// Receive new ID...
								theQuery = "SELECT max(theid) from rdnw01Items;";
								tempRs = rdnw01items.conExecuteQuery(theQuery);
								if(tempRs.next())
									itemID = tempRs.getInt(1);
								tempRs.close();
							}
							else
								LoggerMgr.log("WARNING! Unable to create a RDNW01ITEMS record.", this);
						}
					}
					else
					{
						// Reuse the ID of the existing record
						itemID = tempRs.getInt("theID");
						tempRs.close();
					}
					
					// Finally we are able to update the entry...
					
					rdnw01items.setTheid(itemID);
					rdnw01items.setListid(getID());
					rdnw01items.setLocalelng(eLocale.toString());
					rdnw01items.setTitlemsg(getTitle(eLocale));
					rdnw01items.setTextmsg(getText(eLocale));		
					rdnw01items.updateByKey();					

					if(tempRs != null)
						tempRs.close();
				}
				catch(SQLException e){
					fSuccess = false;
					LoggerMgr.log("SQLException occured in RDNW01 during updating of multi languages. "+e.getMessage()+"   Query was: "+theQuery, this); }
			}			
		}	// End of WHILE		
		
		return(fSuccess);
	}
	

	/**
	 * Save entry.
	 * @return True if successful otherwise false.
	 */
	public boolean saveEntry()
	{
		boolean saveSuccessful = false;
		
		// If ID is -1, then add a new entry
		if(getID() == -1)
			addNewEntry();
		
		if(getID() != -1)			
			saveSuccessful = updateEntry();
		
		return(saveSuccessful);
	}
	
	
	/**
	 * Deletes an entry including fully.
	 * @return True if successful, otherwise false.
	 */
	public boolean deleteEntry()
	{
		Rdnw01list rdnw01list;
		Rdnw01items rdnw01items;
		boolean fSuccess = false;
		
		try
		{			
			// Delete main entry reference....
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{				
				// Item rows are deleted even if deleting the main row failed. Once the connection
				// has initialised, true is returned whatever both deletions report.
				if(rdnw01list.deleteByKey(getID()))
					LoggerMgr.log("Successfully deleted main reference in rdnw01list for id "+getID(), this);	
				else
					LoggerMgr.log("FAILED to delete main reference in rdnw01list for id "+getID(), this);
				
				// Now delete dependent (multi language) entries.
				rdnw01items = new Rdnw01items();
				if(rdnw01items.initialize(myMod.getVirtualhost()))	
				{
					if(rdnw01items.conUpdateQuery(new StringBuffer()
						.append("DELETE FROM rdnw01Items WHERE listID=")
						.append(getID()).append(";").toString()))
						LoggerMgr.log("Successfully deleted sub references in rdnw01items for id "+getID(), this);	
					else
						LoggerMgr.log("FAILED to delete sub references in rdnw01items for id "+getID(), this);					
				}
				fSuccess = true;
			}
		}
		catch(SQLException e)
		{
			LoggerMgr.log("SQLException occured in RDNW01 during deleting of news ID "+getID(), this);
		}
		
		return(fSuccess);
	}
	
	
	/**
	 * This method changes the status of a RDNW01 entry.
	 * @param toEnable If true it enables (newly) the referenced entry.
	 */
	public boolean toggleEntry(boolean toEnable)
	{
		Rdnw01list rdnw01list = null;
		int newStatus = -1;
		boolean fSuccess = false;
		
		try
		{	
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{
				// Only the stored status is changed; myStatus in this instance keeps its old
				// value.
				newStatus = toEnable ? 1 : 0; 
					
				if(rdnw01list.conUpdateQuery(new StringBuffer()
					.append("UPDATE rdnw01List SET status=")
					.append(newStatus)
					.append(" WHERE theID=")
					.append(getID()).append(";").toString()))
				{
					fSuccess = true;
					LoggerMgr.log("Successfully toggled status for RDNW01 id " 
							+ getID() + " to " + newStatus, this);
				}
			}			
		}
		catch(SQLException e)
		 { 
			LoggerMgr.log("SQLException occured in RDNW01 during update of news status. "+e.getMessage(), this); 
		}
		
		return(fSuccess);
	}	
	
	
	/**
	 * Sets the delay timestamps for this entry.
	 * Just pass null referrences if you do want to
	 * set something to null (instead ignoring it).
	 * You even don't have to call SAVE after applying
	 * but without you won't persist on any storage.
	 * @param start Date for start delay.
	 * @param stop Date for stop delay.
	 */
	public void setDelay(Timestamp start, Timestamp stop)
	{
		// No check that start lies before stop; isDelayVisible() is never true when it doesn't.
		myDelayStart = start;
		myDelayStop = stop;
	}
	
	
	/**
	 * Returns info on whether this entry has set a delay
	 * time or not.
	 * @return True if either start or stop value is set
	 * otherwise false.
	 */
	public boolean hasDelay()
	{
		return(myDelayStart != null || myDelayStop != null);
	}
	
	
	/**
	 * Returns info on whether this entry is actually
	 * visible according to the delay date. You need to
	 * call this without knowing if a delay date is set
	 * on this entry or not.
	 * @return True if this entry is visible, otherwise
	 * false.
	 */
	public boolean isDelayVisible()
	{
		Timestamp currentDate = null;
		
		// No delay...just return positive
		if(!hasDelay())
			return(true);
		else
		{		
			// Get the current date
			currentDate = new Timestamp(
				new Date().getTime());				

			// Are we running between start and stop delay value?
			if(myDelayStart != null && myDelayStop != null)
				return(currentDate.after(myDelayStart) && currentDate.before(myDelayStop));
			else if(myDelayStart != null)
				return(currentDate.after(myDelayStart));
			else if(myDelayStop != null)
				return(currentDate.before(myDelayStop));
			else
				// Should never reach this point!
				return(false);
		}
	}	
	
	
	/**
	 * This method takes a string and returns an empty string
	 * in the case of null is passed. This is for hiding null
	 * pointer errors etc.
	 * @param toCheck The string to check whether ist is null or not.
	 * @return The string itself if not null, otherwise an empty string "".
	 */
	protected String neverNullStr(String toCheck)
	{
		if(toCheck==null)
			return("");
		else
			return(toCheck);
	}	
	
	
	/**
	 * Returns news entry title for current locale.
	 */
	public String getTitle()
	{
		return(getTitle(myMod.getLocale()));
	}
	
	
	/**
	 * Returns news entry title for given locale.
	 */
	public String getTitle(Locale forLocale)
	{
		// Returns null when no title was set for that locale.
		return((String)myTitles.get(forLocale));
	}	
	
	
	/**
	 * Sets news entry title for current locale.
	 * Note: You must made a call to "SAVE" to persist
	 * changes.
	 */
	public void setTitle(String toSet)
	{
		setTitle(toSet, myMod.getLocale());
	}
	
	
	/**
	 * Sets news entry title for given locale.
	 * Note: You must made a call to "SAVE" to persist
	 * changes.
	 */
	public void setTitle(String toSet, Locale forLocale)
	{
		myTitles.put(forLocale, neverNullStr(toSet));	
	}
	
	
	/**
	 * Returns news entry text for current locale.
	 */
	public String getText()
	{
		return(getText(myMod.getLocale()));
	}
	
	
	/**
	 * Returns news entry text for given locale.
	 */
	public String getText(Locale forLocale)
	{
		return((String)myTexts.get(forLocale));
	}	
	
	
	/**
	 * Sets news entry text for current locale.
	 * Note: You must made a call to "SAVE" to persist
	 * changes.
	 */
	public void setText(String toSet)
	{
		setText(toSet, myMod.getLocale());
	}
	
	
	/**
	 * Sets news entry text for given locale.
	 * Note: You must made a call to "SAVE" to persist
	 * changes.
	 */
	public void setText(String toSet, Locale forLocale)
	{
		myTexts.put(forLocale, neverNullStr(toSet));	
	}
	
	
	/**
	 * This method is loading the language record of this
	 * entry for given locale. 
	 * @return The resultset positioned on the found record,
	 * or null if nothing was found or something failed.
	 */
	protected ResultSet getDataForLocale(Locale forLocale)
	{
		Rdnw01items rdnw01items = null;
		ResultSet tempRs = null;
		
		try
		{
			rdnw01items = new Rdnw01items();
			if(rdnw01items.initialize(myMod.getVirtualhost()))
			{
				// Uses myID, so the entry must have its database ID before calling.
				tempRs = rdnw01items.conExecuteQuery(new StringBuffer()
					.append("SELECT theID, titleMsg, textMsg FROM rdnw01Items WHERE (") 
					.append("listID=").append(myID).append(" AND ")
					.append("localeLng='").append(forLocale.toString()).append("');").toString());
				
				// Fine, this resultset MUST NOT be closed now before
				// accessing it from outside!
				if(tempRs.next()) 
					return(tempRs);
				tempRs.close();
			}
		}
		catch(SQLException e) {
			LoggerMgr.log("SQLException occured in RDNW01 during retrieval of news language "+
			forLocale.getDisplayName()+"."+e.getMessage(), this); }

		
		return(null);
	}
	
	
	/**
	 * Call this to load multi locale data.
	 */
	public void loadMultiLocales()
	{
		ListIterator theLocales = myMod.getVirtualhost().getLocaleMgr().getLocales();
		Locale eLocale = null;
		ResultSet tempRs = null;
		
		try
		{
			// Load locales
			while(theLocales.hasNext())
			{
				eLocale = (Locale)theLocales.next();
				
				// Do we have the default language?
				if(eLocale.equals(myMod.getLocale()))
					continue;
				
				// Try to retrieve data for given locale
				tempRs = getDataForLocale(eLocale);							
	
				// Do we have data?
				if(tempRs != null)
				{		
					setTitle(tempRs.getString("titleMsg"), eLocale);
					setText(tempRs.getString("textMsg"), eLocale);
					tempRs.close();
				}
				else
					LoggerMgr.log("Could not find language entry (" + myMod.getLocale().getDisplayName() +
					") for entry ID " + myID + " on " +
					myMod.getVirtualhost().getID() + "!", this);
			}
		}
		catch(SQLException e) {
			LoggerMgr.log("SQLException occured in RDNW01 during retrieval of multi languages. "+e.getMessage(), this); }
	}
	
	
	/**
	 * Clears all multi locale data.	 
	 */
	public void clearMultiLocales()
	{
		// Read before clearing, so the current locale's title and text survive and all others are
		// dropped.
		String title = getTitle();
		String text = getText();
		
		myTitles.clear();
		myTexts.clear();
		
		// Only default locale MUST be stored again.
		myTitles.put(myMod.getLocale(), title);
		myTexts.put(myMod.getLocale(), text);
	}
}
