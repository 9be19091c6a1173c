/*
 * Maps one row of the rdpr01list table, holding product number, prices, offer and status flags,
 * onto fields and builds the SQL that reads, writes, deletes and counts rows by theid. Each
 * database method calls connect() from DBmodAdapter, runs one statement through executeQuery or
 * doUpdateQuery, and then calls disconnect(). When connect() returns false, nothing runs and the
 * method returns false, an empty Vector or -1. getFromResultSet fills the fields from a row, while
 * updateByKey and insert write every field back, so all of them should be set first. Strings go
 * through DatabaseAccess.formatString and Timestamps through DatabaseAccess.formatTimeStamp; ints
 * are concatenated as they are.
 */
package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/*

This class represents a row inthe table rdpr01list.
The class provides atomic manipulation functions for the singular row:
    update
    delete
    insert
    select
*/

public class Rdpr01list extends DBmodAdapter implements Serializable
{
	public Rdpr01list()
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
	 * Primary key; updateByKey locates the row through this field.
	 */
	protected int theid;
	
	public void setCreated(Timestamp vcreated)
	{
		created=vcreated;
	}
	
	public Timestamp getCreated()
	{
		return created;
	}
	
	/**
	 * The schema defaults it to current_timestamp, but insert always lists the column and sends
	 * this field's value, so the database default is not used.
	 */
	protected Timestamp created;
	
	public void setStatus(int vstatus)
	{
		status=vstatus;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	/**
	 * The schema default of 1 is not used on insert, because insert always sends this field; a
	 * status that was never set is written as 0.
	 */
	protected int status;
	
	public void setProductnumber(String vproductnumber)
	{
		productnumber=vproductnumber;
	}
	
	public String getProductnumber()
	{
		return productnumber;
	}
	
	protected String productnumber;
	
	public void setPrice(String vprice)
	{
		price=vprice;
	}
	
	public String getPrice()
	{
		return price;
	}
	
	/**
	 * Stored as varchar(15) and handled as text, so no numeric checks or arithmetic happen here or
	 * in SQL.
	 */
	protected String price;
	
	public void setActionprice(String vactionprice)
	{
		actionprice=vactionprice;
	}
	
	public String getActionprice()
	{
		return actionprice;
	}
	
	protected String actionprice;
	
	public void setActionstatus(int vactionstatus)
	{
		actionstatus=vactionstatus;
	}
	
	public int getActionstatus()
	{
		return actionstatus;
	}
	
	/**
	 * Same treatment as status: insert sends 0 unless the field is set, and ignores the schema
	 * default of 1.
	 */
	protected int actionstatus;
	
	public void setActionshow(Timestamp vactionshow)
	{
		actionshow=vactionshow;
	}
	
	public Timestamp getActionshow()
	{
		return actionshow;
	}
	
	/**
	 * A pair with actionhide, written with formatTimeStamp; both columns allow null in the schema.
	 */
	protected Timestamp actionshow;
	
	public void setActionhide(Timestamp vactionhide)
	{
		actionhide=vactionhide;
	}
	
	public Timestamp getActionhide()
	{
		return actionhide;
	}
	
	protected Timestamp actionhide;
	
	public void setPicurl(String vpicurl)
	{
		picurl=vpicurl;
	}
	
	public String getPicurl()
	{
		return picurl;
	}
	
	protected String picurl;
	
	public void setManufacturerlink(String vmanufacturerlink)
	{
		manufacturerlink=vmanufacturerlink;
	}
	
	public String getManufacturerlink()
	{
		return manufacturerlink;
	}
	
	protected String manufacturerlink;
	
	public void setManufacturerstatus(int vmanufacturerstatus)
	{
		manufacturerstatus=vmanufacturerstatus;
	}
	
	public int getManufacturerstatus()
	{
		return manufacturerstatus;
	}
	
	protected int manufacturerstatus;
	
	public void setMiscstatus(int vmiscstatus)
	{
		miscstatus=vmiscstatus;
	}
	
	public int getMiscstatus()
	{
		return miscstatus;
	}
	
	protected int miscstatus;
	
	/**
	 * The cursor must be on a row. In JDBC, getInt returns 0 for SQL NULL and getTimestamp returns
	 * null, so a missing actionshow or actionhide arrives here as null.
	 */
	public void getFromResultSet(ResultSet rs) throws SQLException
	{
		theid=rs.getInt("theid");
    		created=rs.getTimestamp("created");
    		status=rs.getInt("status");
    		productnumber=rs.getString("productnumber");
    		price=rs.getString("price");
    		actionprice=rs.getString("actionprice");
    		actionstatus=rs.getInt("actionstatus");
    		actionshow=rs.getTimestamp("actionshow");
    		actionhide=rs.getTimestamp("actionhide");
    		picurl=rs.getString("picurl");
    		manufacturerlink=rs.getString("manufacturerlink");
    		manufacturerstatus=rs.getInt("manufacturerstatus");
    		miscstatus=rs.getInt("miscstatus");
	}
	
	/**
	 * Returns true only when a row matched; otherwise this object's fields are left as they were.
	 */
	public boolean retrieveByKey(int vtheid) throws SQLException
	{
		boolean retval=false;
		
		    if(connect())
		    {
			ResultSet rs=executeQuery("select * from rdpr01list where theid="+vtheid);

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
	 * Uses the same equality filter as retrieveByKey. With theID as the primary key, the Vector
	 * holds at most one new Rdpr01list object.
	 */
	public Vector retrieveAllLikeKey(int vtheid) throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01list where theid="+vtheid);
		    while(rs.next()==true)
			{
				Rdpr01list item=new Rdpr01list();
			  	item.getFromResultSet(rs);
			  	vct.addElement(item);
			}
		    disconnect();
		}
	return vct;
	}

	/**
	 * Rewrites all thirteen columns from the fields, including theid set to its own value, for the
	 * row whose theid matches; the return value comes from doUpdateQuery.
	 */
	public boolean updateByKey() throws SQLException
	{
		boolean retval=false;
		
		if(connect())
		{
		    retval=doUpdateQuery("update rdpr01list set "+
  				 "theid="+theid+","+
 "created="+DatabaseAccess.formatTimeStamp(created)+","+
 "status="+status+","+
 "productnumber="+DatabaseAccess.formatString(productnumber)+","+
 "price="+DatabaseAccess.formatString(price)+","+
 "actionprice="+DatabaseAccess.formatString(actionprice)+","+
 "actionstatus="+actionstatus+","+
 "actionshow="+DatabaseAccess.formatTimeStamp(actionshow)+","+
 "actionhide="+DatabaseAccess.formatTimeStamp(actionhide)+","+
 "picurl="+DatabaseAccess.formatString(picurl)+","+
 "manufacturerlink="+DatabaseAccess.formatString(manufacturerlink)+","+
 "manufacturerstatus="+manufacturerstatus+","+
 "miscstatus="+miscstatus+
				 " where theid="+theid);
		    disconnect();
		}
		return retval;
	} 


	/**
	 * Deletes the row given by the argument; this object's fields are not used or cleared.
	 */
	public boolean deleteByKey(int vtheid) throws SQLException
	{
		boolean retval=false;
		
		    if(connect())
				{
		    	retval=doUpdateQuery("delete from rdpr01list where theid="+vtheid);
		    		disconnect();
				}
		return retval;
	} 

	
	/**
	 * Returns -1 when there is no connection or no result row, otherwise 0 or 1, because theID is
	 * unique.
	 */
	public int countByKey(int vtheid) throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01list where theid="+vtheid);
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}


	/**
	 * Runs the same count query as countByKey, so both return the same value.
	 */
	public int countLikeKey(int vtheid) throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01list where theid="+vtheid);
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}

	/**
	 * The caller supplies the whole condition after "where "; for example "status=1 order by
	 * theid" gives "select * from rdpr01list where status=1 order by theid".
	 */
	public Vector retrieveAllWhere(String where) throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01list where "+where);
		    while(rs.next()==true)
			{
			  Rdpr01list item=new Rdpr01list();
			  item.getFromResultSet(rs);
			  vct.addElement(item);
			}
		    disconnect();
		}
		return vct;
	}



	/**
	 * Loads every row into new objects. An empty table and a failed connect() both give an empty
	 * Vector.
	 */
	public Vector retrieveAll() throws SQLException
	{
		int count=0;
		Vector vct=new Vector();
		
		if(connect())
		{
		    ResultSet rs=executeQuery("select * from rdpr01list");
		    while(rs.next()==true)
				{
				  Rdpr01list item=new Rdpr01list();
				  item.getFromResultSet(rs);
				  vct.addElement(item);
				}
		    disconnect();
		}
		return vct;
	}

	/**
	 * All thirteen columns are sent in the same order as the field list, so the serial key and the
	 * schema defaults do not apply; theid must be set to an unused value first.
	 */
	public boolean insert() throws SQLException
	{
		boolean retval=false;
		if(connect())
		{
				 retval=doUpdateQuery("insert into rdpr01list ( "+
				 "theid,"+
					 "created,"+
					 "status,"+
					 "productnumber,"+
					 "price,"+
					 "actionprice,"+
					 "actionstatus,"+
					 "actionshow,"+
					 "actionhide,"+
					 "picurl,"+
					 "manufacturerlink,"+
					 "manufacturerstatus,"+
					 "miscstatus"+
				 " ) values ( "+
				 theid+","+
					 DatabaseAccess.formatTimeStamp(created)+","+
					 status+","+
					 DatabaseAccess.formatString(productnumber)+","+
					 DatabaseAccess.formatString(price)+","+
					 DatabaseAccess.formatString(actionprice)+","+
					 actionstatus+","+
					 DatabaseAccess.formatTimeStamp(actionshow)+","+
					 DatabaseAccess.formatTimeStamp(actionhide)+","+
					 DatabaseAccess.formatString(picurl)+","+
					 DatabaseAccess.formatString(manufacturerlink)+","+
					 manufacturerstatus+","+
					 miscstatus+
				 " )");
			disconnect();
		}
		return retval;
	}




	/**
	 * Counts all rows, returning -1 only when connect() fails.
	 */
	public int count() throws SQLException
	{
		int retval=-1;
		if(connect())
		{
		    ResultSet rs=executeQuery("select count(*) from rdpr01list");
		    if(rs.next())
		    	retval=rs.getInt(1);
		    disconnect();
		}
		return retval;
	}
}
