package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is containing a list of rdnw01Entry instances.
 * It can load all entries from DB (which hit the conditions)
 * and create the set.
 */
public class rdnw01Set
{
	/* Attributes */
	protected rdnw01 myMod = null;
	/**
	 * Holds PairOfObjects(Integer ID, rdnw01Entry), in the query order of newest created first.
	 */
	protected Vector myData = null;
	/**
	 * Assigned only when the connection initialised. nextEntry() returns null while it is null.
	 */
	protected Enumeration myTracker = null;
			
	
	/**
	 * Constructor. Sets a reference to the module.
	 */
	public rdnw01Set(rdnw01 mod)
	{
		myMod = mod;
	}

	
	/**
	 * This loads all necessary data into internal collection
	 * vector. 
	 * @param loadAll If true you get all entries even the
	 * once which are disables. If false you get only enabled ones.
	 */
	public boolean initSet(boolean loadAll)
	{
		Rdnw01list rdnw01list = null;
		ResultSet tempRs = null;
		String theQuery = "";
		String customCondition = "";
		boolean fSuccess = false;
	
		myData = new Vector();
		
		try
		{	
			rdnw01list = new Rdnw01list();
			if(rdnw01list.initialize(myMod.getVirtualhost()))
			{
				// Without loadAll only status 1, the enabled value, is selected.
				if(!loadAll)
					customCondition = "rdnw01List.status=1 AND ";
				
				// The join is limited to the module's locale, so entries without an item row in
				// that locale are left out of the set.
				theQuery = new StringBuffer()
					.append("SELECT rdnw01List.theID, created, status, delayShow, delayHide, picURL, titleMsg, textMsg FROM rdnw01List, rdnw01Items WHERE ( ")
					.append(customCondition)
					.append("rdnw01List.theID=rdnw01Items.listID ")
					.append("AND rdnw01Items.localeLng='")
					.append(myMod.getLocale().toString()).append("') ")
					.append("ORDER BY created DESC ;").toString();
				
				tempRs = rdnw01list.conExecuteQuery(theQuery);
												
				// Fill up data
				try
				{
					fillupData(myData, tempRs);
				}
				finally
				{
					// Finally close the recordset
					tempRs.close();
				}
			
				// Finally setup the tracker
				myTracker = myData.elements();
				fSuccess = true;
			}
		}
		catch(SQLException e) {
			LoggerMgr.log("SQLException occured during retrieval of news entries. "+e.getMessage()); }
		
		return(fSuccess);
	}	
	
	
	/**
	 * This method is loading all data as news entries into
	 * given data vector. Be sure this one is allocated successfully.
	 */
	protected void fillupData(Vector theVector, ResultSet tempRs) throws SQLException
	{
		rdnw01Entry eNews = null;
		int currentID = -1;
		
		theVector.clear();
		
		// first() needs a scrollable resultset under JDBC; a forward-only one throws SQLException.
		if(tempRs.first())
		{
			do
			{								
				// Get new ID
				currentID = tempRs.getInt("theID");
				
				// Create a new instance from resultset.
				// Put this Pair into the collection vector.
				eNews = new rdnw01Entry(myMod);
				// Entries that fail to initialise are logged and left out, so the vector can hold
				// fewer pairs than the query returned rows.
				if(eNews.initEntry(currentID, tempRs))
					theVector.add(new PairOfObjects(new Integer(currentID), eNews));
				else
					LoggerMgr.log("rdnw01Set: Failed to initialize entry!"); 	
			}
			while(tempRs.next());
		}
		else
			LoggerMgr.log("rdnw01Set: No data found!");
	}	
	
	
	/**
	 * Returns the NEXT entry on which the enumerator
	 * is set. If there's more you get the next instance
	 * and the enumerator is increased automatically.
	 * If no more element is on the data collection
	 * then you get null back.
	 */
	public rdnw01Entry nextEntry()
	{
		PairOfObjects ePair = null;
				
		if(myTracker == null || !myTracker.hasMoreElements())
			return(null);
		else
		{
			ePair = (PairOfObjects)myTracker.nextElement();
			if(ePair == null)
				return(null);
			else
				return((rdnw01Entry)ePair.getObjectTwo());
		}
	}	
	
	

	/**
	 * Get's specific entry with given ID.
	 * Returns null if no entry was found!
	 */
	public rdnw01Entry getEntry(int entryID)
	{
		if(myData == null)
			return(null);
		else
		{
			rdnw01Entry eEntry = null;
			Integer currentID = null;
			PairOfObjects ePair = null;
			
			for(int i=0; i < myData.size(); i++)
			{
				ePair = (PairOfObjects)myData.get(i);
				if(ePair != null)
				{
					currentID = (Integer)ePair.getObjectOne();
					// The whole vector is scanned without stopping, so with duplicate IDs the last
					// match is returned. The tracker used by nextEntry() is not moved.
					if(currentID.intValue() == entryID)
						eEntry = (rdnw01Entry)ePair.getObjectTwo(); // Set reference!
				}
			}
			
			return(eEntry);
		}
	}	
}
