/*
 * Maps rows of the rdpi01list table to objects holding an id, a creation timestamp, a status and
 * three text columns, and runs plain SQL statements for them. Each database method calls
 * connect(), builds one SQL string, runs it and calls disconnect() in a finally block, so the
 * connection is released even when the query throws. Reading methods fill records through
 * getFromResultSet, while insert and updateByKey write all six fields as they stand. When
 * connect() returns false no SQL runs and the method returns its starting value: false, an empty
 * Vector or -1.
 */
package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Java database wrapper for table 'rdpi01list'
 */
public class Rdpi01list extends DBmodAdapter implements Serializable {

    /**
     * Row key, matched by every key-based query and used by updateByKey to choose which row to
     * overwrite.
     */
    protected int theid;

    /**
     * Read with getTimestamp, so an SQL NULL leaves this null; insert and updateByKey render it
     * through DatabaseAccess.formatTimeStamp.
     */
    protected Timestamp created;

    /**
     * The table declares a default of 1, but insert always lists this column, so a new object
     * writes 0 unless setStatus was called.
     */
    protected int status;

    protected String picurl;

    protected String category;

    protected String name;

    public void setTheid(int v) {
        this.theid = v;
    }

    public int getTheid() {
        return theid;
    }

    public void setCreated(Timestamp v) {
        this.created = v;
    }

    public Timestamp getCreated() {
        return created;
    }

    public void setStatus(int v) {
        this.status = v;
    }

    public int getStatus() {
        return status;
    }

    public void setPicurl(String v) {
        this.picurl = v;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setCategory(String v) {
        this.category = v;
    }

    public String getCategory() {
        return category;
    }

    public void setName(String v) {
        this.name = v;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies the current row's six columns by name into the fields, so the caller must already
     * have moved the cursor with next(); SQL NULLs give 0 for the integers and null for the
     * others.
     */
    public void getFromResultSet(ResultSet rs) throws SQLException {

        theid = rs.getInt("theid");
        created = rs.getTimestamp("created");
        status = rs.getInt("status");
        picurl = rs.getString("picurl");
        category = rs.getString("category");
        name = rs.getString("name");

    }

    public boolean retrieveByKey(int key) throws SQLException {
        boolean b = false;
        if (connect()) {
            String sql = "select * from rdpi01list where theid=" + key ;
            try {
                ResultSet rs = executeQuery(sql);
                // Only the first matching row is loaded into this object; when no row matches, the
                // result stays false and the fields keep their old values.
                if (rs.next()) {
                    getFromResultSet(rs);
                    b = true;
                }
            } finally {
                disconnect();
            }
        }
        return b;
    }

    public Vector retrieveAllLikeKey(int key) throws SQLException {
        int i=0;
        Rdpi01list rec;
        Vector v = new Vector();
        if (connect()) {
            String sql = "select * from rdpi01list where theid=" + key ;
            try {
                ResultSet rs = executeQuery(sql);
                // Each row becomes a new record, so the returned Vector holds separate objects and
                // this one is left unchanged.
                while(rs.next()) {
                    rec = new Rdpi01list();
                    rec.getFromResultSet(rs);
                    v.addElement(rec);
                }
            } finally {
                disconnect();
            }
        }
        return v;
    }

    public boolean updateByKey() throws SQLException {
        boolean b = false;
        if (connect()) {
            // The where clause takes its key from the theid field, so this rewrites the row with
            // the current id; every column is written, including created, so a record loaded and
            // saved again keeps its original timestamp.
            String sql = "update rdpi01list set "+
            "theid="+theid+","+
            "created="+DatabaseAccess.formatTimeStamp(created)+","+
            "status="+status+","+
            "picurl="+DatabaseAccess.formatString(picurl)+","+
            "category="+DatabaseAccess.formatString(category)+","+
            "name="+DatabaseAccess.formatString(name)+
            " where theid="+theid;
            try {
                b = doUpdateQuery(sql);
            } finally {
                disconnect();
            }
        }
        return b;
    }

    public boolean deleteByKey(int key) throws SQLException {
        boolean b = false;
        if (connect()) {
            String sql = "delete from rdpi01list where theid=" + key ;
            try {
                b = doUpdateQuery(sql);
            } finally {
                disconnect();
            }
        }
        return b;
    }

    /**
     * Counts rows with the given id, for example 1 for an existing key and 0 for a missing one; -1
     * means no connection or no result row.
     */
    public int countByKey(int key) throws SQLException {
        int i=-1;
        if (connect()){
            String sql = "select count(*) from rdpi01list where theid=" + key ;
            try {
                ResultSet rs = executeQuery(sql);
                if (rs.next()){
                    i=rs.getInt(1);
                }
            } finally {
                disconnect();
            }
        }
        return i;
    }

    public int countLikeKey(int key) throws SQLException {
        int i=-1;
        if (connect()){
            String sql = "select count(*) from rdpi01list where theid=" + key ;
            try {
                ResultSet rs = executeQuery(sql);
                if (rs.next()){
                    i=rs.getInt(1);
                }
            } finally {
                disconnect();
            }
        }
        return i;
    }

    public Vector retrieveAllWhere(String _sWHERE) throws SQLException {
        int i=0;
        Rdpi01list rec;
        Vector v = new Vector();
        if (connect()) {
            // The argument is appended after "where" as raw SQL text, so the caller passes a
            // complete condition such as "status=1".
            String sql = "select * from rdpi01list where " + _sWHERE ;
            try {
                ResultSet rs = executeQuery(sql);
                while(rs.next()) {
                    rec = new Rdpi01list();
                    rec.getFromResultSet(rs);
                    v.addElement(rec);
                }
            } finally {
                disconnect();
            }
        }
        return v;
    }

    public Vector retrieveAll() throws SQLException {
        int i=0;
        Rdpi01list rec;
        Vector v = new Vector();
        if (connect()) {
            String sql = "select * from rdpi01list" ;
            try {
                ResultSet rs = executeQuery(sql);
                while(rs.next()) {
                    rec = new Rdpi01list();
                    rec.getFromResultSet(rs);
                    v.addElement(rec);
                }
            } finally {
                disconnect();
            }
        }
        return v;
    }

    public boolean insert() throws SQLException {
        boolean b = false;
        if (connect()) {
            // All six columns are listed, so the table defaults for created and status are not
            // applied; the caller sets theid and any wanted timestamp and status before calling
            // insert.
            String sql = "insert into rdpi01list ("+
            " theid,created,status,picurl,category,"+
            "name"+
            " ) values ("+
            " "+theid+","+DatabaseAccess.formatTimeStamp(created)+","+status+","+DatabaseAccess.formatString(picurl)+","+
            DatabaseAccess.formatString(category)+","+DatabaseAccess.formatString(name)+
            " )";
            try {
                b = doUpdateQuery(sql);
            } finally {
                disconnect();
            }
        }
        return b;
    }

    /**
     * Returns the table's row count, or -1 when there was no connection or no result row.
     */
    public int count() throws SQLException {
        int i=-1;
        if (connect()){
            String sql = "select count(*) from rdpi01list";
            try {
                ResultSet rs = executeQuery(sql);
                if (rs.next()){
                    i=rs.getInt(1);
                }
            } finally {
                disconnect();
            }
        }
        return i;
    }

}
