package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.DatabaseAccess;
import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.PairOfObjects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the rdpi01 entries for the module's locale as pairs of (Integer ID, rdpi01Entry). initSet
 * loads them, nextEntry walks them once and getEntry finds one by ID.
 */
public class rdpi01Set
{
	protected rdpi01 myMod = null;
	protected Vector myData = null; //Standard: Vector of PairOfObjects 
	protected Enumeration myTracker = null; // Enumeration-object of vector data
		
	public rdpi01Set(rdpi01 myM)
	{
		myMod = myM;
	}
		
	/**
	 * Joins each list row with its item row for the module's locale. With withHidden false, only
	 * rows with status 1 are read. Returns false when the list cannot be opened or an SQLException is
	 * thrown.
	 */
	public boolean initSet(boolean withHidden)
	{
		myData = new Vector();
		Rdpi01list myList = null;
		ResultSet myMix = null;
		String query = "";
		{
			try {
				if((myList = new Rdpi01list()).initialize(myMod.getVirtualhost()))
				{
					String addwhere = "";
					if (!withHidden) {
						// The trailing AND lets the join condition follow directly inside the
						// WHERE clause.
						addwhere="rdpi01List.status=1 AND ";	
					}
					query = 	"SELECT rdpi01List.theID, created, status, picURL, category, name "+
								"FROM rdpi01List, rdpi01Items "+
								"WHERE ( "+addwhere+"rdpi01List.theID=rdpi01Items.listID "+
								"AND rdpi01Items.localeLng="+DatabaseAccess.formatString(myMod.getLocale().toString())+
								") ORDER BY category, name DESC ;";
					myMix = myList.conExecuteQuery(query);
					try {
						fillupData(myData, myMix);
					} finally {
						myMix.close();
					}
					myTracker = myData.elements();
					return true;
				} 
				
				return false;
			} catch (SQLException e){
				LoggerMgr.log("SQLException occured during retrieval of entries. "+e.getMessage()+"SQL-Query was: "+query);
				return false;	
			}
		}
	}
	
	
	/**
	 * Takes a vector and retrieved data. Vector will be cleand up, retrieved data will be
	 * Entry-modules sored each with it's own ID into the vector. Will be of form: (Integer=ID, Entry=myEntry)
	 */
	protected void fillupData(Vector targetVct, ResultSet rs) throws SQLException
	{
		// TODO: Werden JOIN Ergebnisse ueberhaupt unterstuetzt? (Das Feld 'Name' dupliziert bei uns)
		targetVct.clear();
		rdpi01Entry myEntry;
		PairOfObjects mypair;
		Integer entryID;
		// first() both tests for rows and rewinds to the first one. An empty result leaves
		// targetVct empty. Entries whose initEntry fails are logged and left out.
		if(rs.first())
		{
			do{
				entryID =  new Integer(rs.getInt("theID"));
				myEntry = new rdpi01Entry(myMod);
				if(myEntry.initEntry(entryID.intValue(), rs)){ 
					mypair = new PairOfObjects(entryID, myEntry);
					targetVct.add(mypair);
				} else LoggerMgr.log("rdpi01Set: Failed to initialize entry!");
				
			}while(rs.next());
		} else LoggerMgr.log("rdpi01Set: No data found!");
	}
	
	public rdpi01Entry nextEntry()
	{
		// Returns null once every entry has been handed out, or when no set was loaded. The tracker
		// is never reset, so a second pass needs a new initSet.
		if (myTracker == null || !myTracker.hasMoreElements()) return null;
		PairOfObjects entryPair = (PairOfObjects)myTracker.nextElement(); // TODO: Wirft dies eine NoSuch-Exception?
		if (entryPair == null) return null;
		return (rdpi01Entry)entryPair.getObjectTwo();
	}
	
	public rdpi01Entry getEntry(int id)
	{
		// TODO: Kann es vorkommen, dass myData NULL ist?
		if(myData == null) return null;
		PairOfObjects mypair;
		rdpi01Entry retvalue = null;
		// The loop never stops early, so with duplicate IDs the last match wins. The result is
		// null if no pair matches.
		for (int i = 0; i<myData.size(); i++)
		{
			mypair =(PairOfObjects)myData.get(i);
			if (mypair != null && ((Integer)mypair.getObjectOne()).intValue() == id) retvalue = (rdpi01Entry)mypair.getObjectTwo();
		}
		return retvalue;
	}
	

}
