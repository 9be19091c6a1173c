/*
 * Maps one row of the rdrf01list table (ID, creation timestamp, status and picture URL) onto a
 * bean and runs its SQL. Each CRUD method connects, builds SQL by joining field values or
 * arguments into the text, reads or writes, and then disconnects. If connect() returns false, the
 * method returns its starting value of false, an empty Vector or -1. Queries build a new
 * Rdrf01list for each row through getFromResultSet, while updateByKey and insert send this
 * object's fields.
 */
package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class Rdrf01list extends DBmodAdapter implements Serializable {

	// instance variables
	protected int theid;
	protected Timestamp created;
	protected int status;
	protected String picurl;

	public void setTheid( int theid ) {
		this.theid = theid;
	}

	public int getTheid() {
		return this.theid;
	}

	public void setCreated( Timestamp created ) {
		this.created = created;
	}

	public Timestamp getCreated() {
		return this.created;
	}

	public void setStatus( int status ) {
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public void setPicurl( String picurl ) {
		this.picurl = picurl;
	}

	public String getPicurl() {
		return this.picurl;
	}

	/**
	 * Reads the columns by name from the row the cursor is on; created comes back null for a SQL
	 * NULL.
	 */
	public void getFromResultSet( ResultSet rs ) throws SQLException {
		this.theid = rs.getInt ( "theid" );
		this.created = rs.getTimestamp ( "created" );
		this.status = rs.getInt ( "status" );
		this.picurl = rs.getString ( "picurl" );
	}

	// crud_functions
	public boolean retrieveByKey( int theid ) throws SQLException {
		boolean found = false;

		if (connect()) {
			ResultSet rs = executeQuery( "select * from rdrf01list where theid=" + theid );
			if (rs.next()) {
				getFromResultSet( rs );
				found = true;
			}
			disconnect();
		}
		return found;
	}

	public Vector retrieveAllLikeKey( int theid ) throws SQLException {
		ResultSet rs;
		Rdrf01list item = null;
		Vector list = new Vector();
				if (connect()) {
			rs= executeQuery( "select * from rdrf01list where theid=" + theid );
			while ( rs.next()) {
				item = new Rdrf01list ();
				item.getFromResultSet ( rs );
				list.addElement( item );
			}
			disconnect();
		}
		return list;
	}

	public boolean updateByKey() throws SQLException {
		boolean returnvalue = false;

		if (connect()) {
			// The created field goes through DatabaseAccess.formatTimeStamp and picurl through
			// formatString; the where clause uses this object's theid, so the update only reaches
			// the row whose ID the object already holds.
			returnvalue = doUpdateQuery( "update rdrf01list set "+
				"theid=" + theid + "," +
				"created=" + DatabaseAccess.formatTimeStamp(created) + "," +
				"status=" + status + "," +
				"picurl=" + DatabaseAccess.formatString(picurl) + 
				" where theid=" + theid );
			disconnect();
		}
		return returnvalue;
	}
	
	public boolean deleteByKey( int theid ) throws SQLException {
		boolean result = false;
		
		if (connect()) {
			result = doUpdateQuery( "delete from rdrf01list where theid=" + theid );
			disconnect();
		}
		return result;
	}

	public int countByKey( int theid ) throws SQLException {
		ResultSet rs;
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01list where theid=" + theid );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

	/**
	 * Runs the same exact-match count as countByKey.
	 */
	public int countLikeKey( int theid ) throws SQLException {
		ResultSet rs;
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01list where theid=" + theid );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

	/**
	 * The where text is pasted after 'where' unchanged, so the caller supplies the full condition,
	 * for example status=1 to select rows with that status.
	 */
	public Vector retrieveAllWhere( String where ) throws SQLException {
		ResultSet rs;
		Rdrf01list item = null;
		Vector list = new Vector();
				if (connect()) {
			rs= executeQuery( "select * from rdrf01list where "+where );
			while ( rs.next()) {
				item = new Rdrf01list ();
				item.getFromResultSet ( rs );
				list.addElement( item );
			}
			disconnect();
		}
		return list;
	}

	public Vector retrieveAll() throws SQLException {
		ResultSet rs;
		Rdrf01list item = null;
		Vector list = new Vector();
				if (connect()) {
			rs = executeQuery( "select * from rdrf01list" );
			while ( rs.next()) {
				item = new Rdrf01list ();
				item.getFromResultSet ( rs );
				list.addElement( item );
			}
			disconnect();
		}
		return list;
	}

	public boolean insert() throws SQLException {
		boolean result = false;
		
		if (connect()) {
			// Sends this object's theid explicitly, so the column's serial default is not used and
			// the ID must be chosen before calling.
			result = doUpdateQuery("insert into rdrf01list ( theid,created,status,picurl ) values ( " +
				theid + "," +
				DatabaseAccess.formatTimeStamp(created) + "," +
				status + "," +
				DatabaseAccess.formatString(picurl) +
				" )");
			disconnect();
		}
		return result;
	}

	/**
	 * Counts every row in rdrf01list; -1 means the connection failed or no result row was read.
	 */
	public int count() throws SQLException {
		ResultSet rs;
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01list" );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

}
