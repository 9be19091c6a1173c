/*
 * Maps rows of the rdpi01items table to objects holding an id, a list id and a locale string, and
 * runs plain SQL statements for them. Each database method calls connect(), builds one SQL string,
 * runs it and calls disconnect() in a finally block, so the connection is released even when the
 * query throws. Reading methods fill records through getFromResultSet, while insert and
 * updateByKey write the object's current field values. When connect() returns false no SQL runs
 * and the method returns its starting value: false, an empty Vector or -1.
 */
package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Java database wrapper for table 'rdpi01items'
 */
public class Rdpi01items extends DBmodAdapter implements Serializable {

    /**
     * Row key, matched by every key-based query and used by updateByKey to choose which row to
     * overwrite.
     */
    protected int theid;

    /**
     * Stored as a plain integer; the paired table definition declares this column not null.
     */
    protected int listid;

    protected String localelng;

    public void setTheid(int v) {
        this.theid = v;
    }

    public int getTheid() {
        return theid;
    }

    public void setListid(int v) {
        this.listid = v;
    }

    public int getListid() {
        return listid;
    }

    public void setLocalelng(String v) {
        this.localelng = v;
    }

    public String getLocalelng() {
        return localelng;
    }

    /**
     * Copies the current row's columns by name into this object's fields, so the caller must
     * already have moved the cursor with next(); an SQL NULL in an integer column comes back as 0
     * from getInt.
     */
    public void getFromResultSet(ResultSet rs) throws SQLException {

        theid = rs.getInt("theid");
        listid = rs.getInt("listid");
        localelng = rs.getString("localelng");

    }

    public boolean retrieveByKey(int key) throws SQLException {
        boolean b = false;
        if (connect()) {
            String sql = "select * from rdpi01items where theid=" + key ;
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
        Rdpi01items rec;
        Vector v = new Vector();
        if (connect()) {
            String sql = "select * from rdpi01items where theid=" + key ;
            try {
                ResultSet rs = executeQuery(sql);
                // Each row becomes a new record, so the returned Vector holds separate objects and
                // this one is left unchanged.
                while(rs.next()) {
                    rec = new Rdpi01items();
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
            // The where clause takes its key from the theid field itself, so this rewrites the row
            // with the current id; setting theid writes back the same value and cannot move a
            // record to another id.
            String sql = "update rdpi01items set "+
            "theid="+theid+","+
            "listid="+listid+","+
            "localelng="+DatabaseAccess.formatString(localelng)+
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
            String sql = "delete from rdpi01items where theid=" + key ;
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
            String sql = "select count(*) from rdpi01items where theid=" + key ;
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
            String sql = "select count(*) from rdpi01items where theid=" + key ;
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
        Rdpi01items rec;
        Vector v = new Vector();
        if (connect()) {
            // The argument is appended after "where" as raw SQL text, so the caller passes a
            // complete condition such as "listid=3".
            String sql = "select * from rdpi01items where " + _sWHERE ;
            try {
                ResultSet rs = executeQuery(sql);
                while(rs.next()) {
                    rec = new Rdpi01items();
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
        Rdpi01items rec;
        Vector v = new Vector();
        if (connect()) {
            String sql = "select * from rdpi01items" ;
            try {
                ResultSet rs = executeQuery(sql);
                while(rs.next()) {
                    rec = new Rdpi01items();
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
            // The key is written from the theid field, so the caller sets it before calling
            // insert.
            String sql = "insert into rdpi01items ("+
            " theid,listid,localelng"+
            " ) values ("+
            " "+theid+","+listid+","+DatabaseAccess.formatString(localelng)+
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
            String sql = "select count(*) from rdpi01items";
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
