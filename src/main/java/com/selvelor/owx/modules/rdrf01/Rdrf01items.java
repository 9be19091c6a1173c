/*
 * Maps one row of the rdrf01items table, which holds a text message for one locale plus a list ID,
 * onto a bean and runs its SQL. Each CRUD method opens its own connection with connect(), builds a
 * statement by joining field values or arguments into the text, runs it and then calls
 * disconnect(). If connect() returns false, nothing runs and the method returns its starting
 * value: false, an empty Vector or -1. Read methods create a fresh Rdrf01items for each row
 * through getFromResultSet, while updateByKey and insert write this object's current fields.
 */
package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Rdrf01items extends DBmodAdapter implements Serializable {

	// instance variables
	protected int theid;
	protected int listid;
	protected String localelng;
	protected String textmsg;

	public void setTheid( int theid ) {
		this.theid = theid;
	}

	public int getTheid() {
		return this.theid;
	}

	public void setListid( int listid ) {
		this.listid = listid;
	}

	public int getListid() {
		return this.listid;
	}

	public void setLocalelng( String localelng ) {
		this.localelng = localelng;
	}

	public String getLocalelng() {
		return this.localelng;
	}

	public void setTextmsg( String textmsg ) {
		this.textmsg = textmsg;
	}

	public String getTextmsg() {
		return this.textmsg;
	}

	/**
	 * Copies the current row's four columns by name, so the caller must already have moved the
	 * cursor onto a row.
	 */
	public void getFromResultSet( ResultSet rs ) throws SQLException {
		this.theid = rs.getInt ( "theid" );
		this.listid = rs.getInt ( "listid" );
		this.localelng = rs.getString ( "localelng" );
		this.textmsg = rs.getString ( "textmsg" );
	}

	// crud_functions
	public boolean retrieveByKey( int theid ) throws SQLException {
		boolean found = false;

		if (connect()) {
			ResultSet rs = executeQuery( "select * from rdrf01items where theid=" + theid );
			if (rs.next()) {
				getFromResultSet( rs );
				found = true;
			}
			disconnect();
		}
		return found;
	}

	/**
	 * Matches theid with '=', the same test retrieveByKey uses, but returns a new item for each
	 * matching row instead of filling this one.
	 */
	public Vector retrieveAllLikeKey( int theid ) throws SQLException {
		ResultSet rs;
		Rdrf01items item = null;
		Vector list = new Vector();
				if (connect()) {
			rs= executeQuery( "select * from rdrf01items where theid=" + theid );
			while ( rs.next()) {
				item = new Rdrf01items ();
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
			// With theid 7 and listid 3 this builds update rdrf01items set
			// theid=7,listid=3,localelng=...,textmsg=... where theid=7, so the key is rewritten to
			// the same value.
			returnvalue = doUpdateQuery( "update rdrf01items set "+
				"theid=" + theid + "," +
				"listid=" + listid + "," +
				"localelng=" + DatabaseAccess.formatString(localelng) + "," +
				"textmsg=" + DatabaseAccess.formatString(textmsg) + 
				" where theid=" + theid );
			disconnect();
		}
		return returnvalue;
	}
	
	public boolean deleteByKey( int theid ) throws SQLException {
		boolean result = false;
		
		if (connect()) {
			result = doUpdateQuery( "delete from rdrf01items where theid=" + theid );
			disconnect();
		}
		return result;
	}

	public int countByKey( int theid ) throws SQLException {
		ResultSet rs;
		// The -1 stays when the connection fails or no row comes back, which lets callers tell a
		// failure from a real count of zero.
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01items where theid=" + theid );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

	public int countLikeKey( int theid ) throws SQLException {
		ResultSet rs;
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01items where theid=" + theid );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

	/**
	 * The where text is appended unchanged after 'where', so it must be a complete SQL condition
	 * such as listid=3.
	 */
	public Vector retrieveAllWhere( String where ) throws SQLException {
		ResultSet rs;
		Rdrf01items item = null;
		Vector list = new Vector();
				if (connect()) {
			rs= executeQuery( "select * from rdrf01items where "+where );
			while ( rs.next()) {
				item = new Rdrf01items ();
				item.getFromResultSet ( rs );
				list.addElement( item );
			}
			disconnect();
		}
		return list;
	}

	public Vector retrieveAll() throws SQLException {
		ResultSet rs;
		Rdrf01items item = null;
		Vector list = new Vector();
				if (connect()) {
			rs = executeQuery( "select * from rdrf01items" );
			while ( rs.next()) {
				item = new Rdrf01items ();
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
			// The insert writes theid from this object, so that field must be set before the call.
			result = doUpdateQuery("insert into rdrf01items ( theid,listid,localelng,textmsg ) values ( " +
				theid + "," +
				listid + "," +
				DatabaseAccess.formatString(localelng) + "," +
				DatabaseAccess.formatString(textmsg) +
				" )");
			disconnect();
		}
		return result;
	}

	public int count() throws SQLException {
		ResultSet rs;
		int count = -1;

		if (connect()) {
			rs = executeQuery( "select count(*) from rdrf01items" );
			if (rs.next()) {
				count = rs.getInt( 1 );
			}
			disconnect();
		}
		return count;
	}

}
