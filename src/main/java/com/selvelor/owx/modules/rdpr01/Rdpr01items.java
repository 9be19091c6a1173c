/*
 * Maps one row of the rdpr01items table onto fields and builds the SQL that reads, writes, deletes
 * and counts rows by theid. Each database method calls connect() from DBmodAdapter, runs its
 * statement through executeQuery or doUpdateQuery, and then calls disconnect(). When connect()
 * returns false, no statement runs and the method returns its starting value: false, an empty
 * Vector or -1. Rows are copied into fields by getFromResultSet, while updateByKey and insert
 * write the current field values, so the fields must be set before either is called. String values
 * go through DatabaseAccess.formatString before being put into SQL; int values are concatenated as
 * they are.
 */
package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*

This class represents a row inthe table rdpr01items.
The class provides atomic manipulation functions for the singular row:
    update
    delete
    insert
    select
*/

public class Rdpr01items extends DBmodAdapter implements Serializable
{
	public Rdpr01items()
	{
	}
	
	public void setTheid(int vtheid)
	{
		theid=vtheid;
	}
	
	public int getTheid()
	{
		return theid;
	}
	
	/**
	 * Key used by updateByKey's where clause; deleteByKey and the retrieve methods use their
	 * argument instead.
	 */
	protected int theid;
	
	public void setListid(int vlistid)
	{
		listid=vlistid;
	}
	
	public int getListid()
	{
		return listid;
	}
	
	/**
	 * Declared integer not null in rdpr01DBInfo's schema; since an int cannot be null, insert
	 * writes 0 when it was never set.
	 */
	protected int listid;
	
	public void setLocalelng(String vlocalelng)
	{
		localelng=vlocalelng;
	}
	
	public String getLocalelng()
	{
		return localelng;
	}
	
	protected String localelng;
	
	public void setTitle(String vtitle)
	{
		title=vtitle;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	protected String title;
	
	public void setDescription(String vdescription)
	{
		description=vdescription;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	protected String description;

	public void setMisc(String vmisc)
	{
		misc=vmisc;
	}
	
	public String getMisc()
	{
		return misc;
	}
	
	protected String misc;
	
	/**
	 * The cursor must already be on a row. JDBC matches column labels without regard to case, so
	 * these lowercase names find theID, listID and localeLng as declared in rdpr01DBInfo.
	 */
	public void getFromResultSet(ResultSet rs) throws SQLException
	{
		theid=rs.getInt("theid");
    		listid=rs.getInt("listid");
    		localelng=rs.getString("localelng");
    		title=rs.getString("title");
    		description=rs.getString("description");
		misc=rs.getString("misc");
	}
	
	/**
	 * Returns true only if a row matched; when none matches, the fields keep their previous
	 * values.
	 */
	public boolean retrieveByKey(int vtheid) throws SQLException
	{
		boolean retval=false;
		
		    if(connect())
		    {
			ResultSet rs=executeQuery("select * from rdpr01items where theid="+vtheid);

			if(rs.next()==true)
			{
			    getFromResultSet(rs);
			    retval=true;
			}
			disconnect();
		    }

		return retval;
	}

	
	/**
	 * Uses the same equality filter as retrieveByKey. Because theID is the primary key, the Vector
	 * holds zero or one element, and each element is a new Rdpr01items, not this object.
	 */
	public Vector retrieveAllLikeKey(int vtheid) throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01items where theid="+vtheid);
		    while(rs.next()==true)
			{
				Rdpr01items item=new Rdpr01items();
			  	item.getFromResultSet(rs);
			  	vct.addElement(item);
			}
		    disconnect();
		}
	return vct;
	}

	/**
	 * The set clause also rewrites theid with its current value, so the key is unchanged. The
	 * result is whatever doUpdateQuery reports.
	 */
	public boolean updateByKey() throws SQLException
	{
		boolean retval=false;
		
		if(connect())
		{
		    retval=doUpdateQuery("update rdpr01items set "+
  				 "theid="+theid+","+
 "listid="+listid+","+
 "localelng="+DatabaseAccess.formatString(localelng)+","+
 "title="+DatabaseAccess.formatString(title)+","+
 "description="+DatabaseAccess.formatString(description)+","+
 "misc="+DatabaseAccess.formatString(misc)+
				 " where theid="+theid);
		    disconnect();
		}
		return retval;
	} 


	/**
	 * Deletes by the argument, not by this object's theid field.
	 */
	public boolean deleteByKey(int vtheid) throws SQLException
	{
		boolean retval=false;
		
		    if(connect())
				{
		    	retval=doUpdateQuery("delete from rdpr01items where theid="+vtheid);
		    		disconnect();
				}
		return retval;
	} 

	
	/**
	 * Returns -1 when no connection was made or count(*) gave no row; otherwise 0 or 1, because
	 * theID is unique.
	 */
	public int countByKey(int vtheid) throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01items where theid="+vtheid);
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}


	/**
	 * Runs the same count query as countByKey, so both return the same value for a given id.
	 */
	public int countLikeKey(int vtheid) throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01items where theid="+vtheid);
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}

	/**
	 * The text is appended directly after "where ", so the caller passes a complete condition; for
	 * example "listid=3" becomes "select * from rdpr01items where listid=3".
	 */
	public Vector retrieveAllWhere(String where) throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01items where "+where);
		    while(rs.next()==true)
			{
			  Rdpr01items item=new Rdpr01items();
			  item.getFromResultSet(rs);
			  vct.addElement(item);
			}
		    disconnect();
		}
		return vct;
	}



	/**
	 * Returns an empty Vector both for an empty table and when connect() fails, so the two cases
	 * look the same to callers.
	 */
	public Vector retrieveAll() throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01items");
		    while(rs.next()==true)
				{
				  Rdpr01items item=new Rdpr01items();
				  item.getFromResultSet(rs);
				  vct.addElement(item);
				}
		    disconnect();
		}
		return vct;
	}

	/**
	 * theid is listed explicitly, so the serial default in the schema does not assign the key; the
	 * caller must set a key that is not already used.
	 */
	public boolean insert() throws SQLException
	{
		boolean retval=false;
		if(connect())
		{
				 retval=doUpdateQuery("insert into rdpr01items ( "+
				 "theid,"+
					 "listid,"+
					 "localelng,"+
					 "title,"+
					 "description,"+
					 "misc"+
				 " ) values ( "+
				 theid+","+
					 listid+","+
					 DatabaseAccess.formatString(localelng)+","+
					 DatabaseAccess.formatString(title)+","+
					 DatabaseAccess.formatString(description)+","+
					 DatabaseAccess.formatString(misc)+
				 " )");
			disconnect();
		}
		return retval;
	}




	/**
	 * Returns -1 when no connection is made, which keeps it apart from a real count of 0.
	 */
	public int count() throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01items");
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}
}
