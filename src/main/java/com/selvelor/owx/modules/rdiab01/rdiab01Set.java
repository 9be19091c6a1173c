package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class implements a data set based on the table 
 * <b>rdiab01adverts</b>
 * and allows caller to retrieve one or more records
 */
public class rdiab01Set
{
	/**
	 * Reference to the rdiab01 module
	 */
	protected rdiab01 myMod = null;

	/**
	 * myData holds entries in result order, myLookupTable maps each iNo to the same entry objects,
	 * and myTracker walks myData once.
	 */
	protected java.util.Vector myData = null;
	protected java.util.Enumeration myTracker = null;
	protected java.util.Hashtable myLookupTable = null;

	/**
	 * Number of rows read into this set 
	 */
	protected int entryCount = 0;
	/**
	 * Counts every row read, including rows whose entry failed to load. It is not reset when
	 * initSet runs again.
	 */
	public int getEntryCount() { return entryCount; }

	/**
	 * Constructor 
	 */
	public rdiab01Set(rdiab01 myMod)
	{
		this.myMod = myMod;
	}

	/**
	 * Inits the set from the given query 
	 */
	public boolean initSet(String dbQuery)
	{
		myData = new java.util.Vector();
		myLookupTable = new java.util.Hashtable();
		myTracker = null;
		ResultSet rs = null;
		boolean retval = false;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				rs = driver.conExecuteQuery(dbQuery);
				try
				{
					if (fillupData(myData,myLookupTable,rs))
					{
						retval = true;
					}//end of if
				}
				finally
				{
					rs.close();
				}//end of try-finally
				// The iterator is created only after the rows were read; otherwise the tracker
				// stays null and nextEntry returns null.
				myTracker = myData.elements();
			}//end of if
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during retrieval of entries. "+sqle.getMessage()+"SQL-Query was: "+dbQuery);
		}//end of try-catch
		
		return retval;
	}

	/**
	 * Initializes the vector and the lookup table from data in the resultset 
	 */
	protected boolean fillupData(java.util.Vector tMyData, java.util.Hashtable tMyLookupTable, ResultSet tResultSet)
		throws SQLException
	{
		tMyData.clear();
		// first() needs a scrollable result set. An empty result returns false here, so initSet
		// reports failure for zero rows.
		if (tResultSet.first())
		{
			do
			{
				int currentID = tResultSet.getInt("iNo");
				rdiab01Entry currentEntry = new rdiab01Entry(myMod);
				if (currentEntry.initEntry(currentID,tResultSet))
				{
					tMyData.add(currentEntry);
					// A repeated iNo keeps both entries in myData but only the later one in the
					// lookup table.
					tMyLookupTable.put(new Integer(currentID),currentEntry);
				}//end of if
				else
				{
					LoggerMgr.log("Failed to initialize entry!");
				}//end of else
				entryCount++;
			}
			while (tResultSet.next());
			return true;
		}//end of if
		return false;
	}//end of method

	/**
	 * Returns next entry 
	 */
	public rdiab01Entry nextEntry()
	{
		if (myTracker == null || !myTracker.hasMoreElements())
		{
			return null;
		}//end of if
		
		return (rdiab01Entry)myTracker.nextElement();
	}

	/**
	 * Returns entry 
	 */
	public rdiab01Entry getEntry(int ID)
	{
		if (myLookupTable == null) return null;
		return (rdiab01Entry)myLookupTable.get(new Integer(ID));
	}//end of method

}
