package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.util.Vector;

/**
 * Encapsulates the table "rdjb01items".<br>
 */
public class Rdjb01items 
extends DBmodAdapter
implements java.io.Serializable
{
   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected int theid;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected int listid;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected String localelng;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected String title;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected String textmsg;

   /**
    * See field-<b>theid</b> in the database for a description.
    * @param theid See class description.
    */
   public void setTheid(int theid) { this.theid = theid; }

   /**
    * See field-<b>theid</b> in the database for a description.
    * @see #setTheid
    */
   public int getTheid() { return theid; }

   /**
    * See field-<b>listid</b> in the database for a description.
    * @param listid See class description.
    */
   public void setListid(int listid) { this.listid = listid; }

   /**
    * See field-<b>listid</b> in the database for a description.
    * @see #setListid
    */
   public int getListid() { return listid; }

   /**
    * See field-<b>localelng</b> in the database for a description.
    * @param localelng See class description.
    */
   public void setLocalelng(String localelng) { this.localelng = localelng; }

   /**
    * See field-<b>localelng</b> in the database for a description.
    * @see #setLocalelng
    */
   public String getLocalelng() { return localelng; }

   /**
    * See field-<b>title</b> in the database for a description.
    * @param title See class description.
    */
   public void setTitle(String title) { this.title = title; }

   /**
    * See field-<b>title</b> in the database for a description.
    * @see #setTitle
    */
   public String getTitle() { return title; }

   /**
    * See field-<b>textmsg</b> in the database for a description.
    * @param textmsg See class description.
    */
   public void setTextmsg(String textmsg) { this.textmsg = textmsg; }

   /**
    * See field-<b>textmsg</b> in the database for a description.
    * @see #setTextmsg
    */
   public String getTextmsg() { return textmsg; }

   /**
    * Inserts the field-values into this row. The <i>rs</i> represents one row in the database.<br>
    * During this call, the database will not be accessed.
    * @param rs The row that holds the information.
    * @exception java.sql.SQLException
    */
   public void getFromResultSet( java.sql.ResultSet rs ) throws java.sql.SQLException
   {
      // Columns are read by name, so any query feeding this method must select theid, listid,
      // localelng, title and textmsg.
      theid = rs.getInt( "theid" );
      listid = rs.getInt( "listid" );
      localelng = rs.getString( "localelng" );
      title = rs.getString( "title" );
      textmsg = rs.getString( "textmsg" );
   }

   /**
    * Retrieves one record with the value indicated by <i>key</i><br>Using this method results in one database query.
    * @param key The value to indicate the record in the database.
    * @return Was the retrieval successful?
    */
   public boolean retrieveByKey( int key ) throws java.sql.SQLException
   {
      boolean success = false;
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // The key is concatenated as a number, e.g. key 7 gives select * from rdjb01items where
         // theid=7. Only the first matching row is copied into this object.
         rs = this.executeQuery( "select * from rdjb01items where theid=" + key );
         
         if( rs.next() )
         {
            this.getFromResultSet( rs );
            success = true;
         }
         
         this.disconnect();
      }
      return success;
   }

   /**
    * Retrieves many records according to value indicated by <i>key</i>.<br>Using this method results in one database query.
    * @param key That defines the records in the database.
    * @return The vector contains instances of this class.
    */
   public Vector retrieveAllLikeKey( int key ) throws java.sql.SQLException
   {
      int limit = 0;
      Rdjb01items neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // Matches theid exactly, like retrieveByKey, but returns every matching row as a new
         // object and leaves this object's fields untouched.
         rs = this.executeQuery( "select * from rdjb01items where theid=" + key );
         
         while( rs.next() )
         {
            neu = new Rdjb01items();
            neu.getFromResultSet( rs );
            retrieved.addElement( neu );
         }
         this.disconnect();
      }
      return retrieved;
   }

   /**
    * Updates the record indicated by the <i>theid</i> field.<br>Using this method results in one database query.
    * @return Was the update successful?
    */
   public boolean updateByKey() throws java.sql.SQLException
   {
      boolean updated = false;
      
      if( this.connect() )
      {
         // The current theid both picks the row and is written back. Changing theid in memory
         // therefore targets a different row rather than renumbering one. Text values go through
         // DatabaseAccess.formatString; numbers are concatenated as they are.
         updated = this.doUpdateQuery( "update rdjb01items set theid=" + theid + ","
                                                      + "listid=" + listid + ","
                                                      + "localelng=" + DatabaseAccess.formatString(localelng) + ","
                                                      + "title=" + DatabaseAccess.formatString(title) + ","
                                                      + "textmsg=" + DatabaseAccess.formatString(textmsg) + " where theid=" + theid );
         
         this.disconnect();
      }
      return updated;
   }

   /**
    * Deletes many records according to value indicated by <i>key</i>.<br>Using this method results in one database query.
    * @param key Value indicating the records to be deleted.
    * @return Was the deletion successful?
    */
   public boolean deleteByKey( int key ) throws java.sql.SQLException
   {
      boolean deleted = false;
      
      if( this.connect() )
      {
         // Removes every row with this theid, not just one.
         deleted = this.doUpdateQuery( "delete from rdjb01items where theid=" + key );
         
         this.disconnect();
      }
      return deleted;
   }

   /**
    * Counts the records indicated by value <i>key</i>.<br>Using this method results in one database query.
    * @param key Value to indicate the database records.
    * @return See method-description or -1 in case something went wrong.
    */
   public int countByKey( int key ) throws java.sql.SQLException
   {
      // Stays -1 when the connection cannot be opened or the query returns no row.
      int count = -1;
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         rs = this.executeQuery( "select count(*) from rdjb01items where theid=" + key );
         
         if( rs.next() )
         {
            count = rs.getInt(1);
         }
         
         this.disconnect();
      }
      return count;
   }

   /**
    * Counts the records according to the value indicated by <i>key</i>.<br>Using this method results in one database query.
    * @return The number of records or -1 in case something went wrong.
    */
   public int countLikeKey( int key ) throws java.sql.SQLException
   {
      int count = -1;
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // Same query as countByKey; both count exact theid matches.
         rs = this.executeQuery( "select count(*) from rdjb01items where theid=" + key );
         
         if( rs.next() )
         {
            count = rs.getInt(1);
         }
         
         this.disconnect();
      }
      return count;
   }

   /**
    * Returns a Vector of all Rdjb01items objects that meet the statement.<br>Using this method results in one database query.
    */
   public Vector retrieveAllWhere( String conditions ) throws java.sql.SQLException
   {
      int limit = 0;
      Rdjb01items neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // conditions is placed verbatim after where, e.g. listid=3 gives select * from
         // rdjb01items where listid=3. An empty string leaves a bare where and the query fails.
         rs = this.executeQuery( "select * from rdjb01items where " + conditions );
         
         while( rs.next() )
         {
            neu = new Rdjb01items();
            neu.getFromResultSet( rs );
            retrieved.addElement( neu );
         }
         this.disconnect();
      }
      return retrieved;
   }

   /**
    * Returns a Vector of all Rdjb01items objects from the database.<br>Using this method results in one database query.
    */
   public Vector retrieveAll() throws java.sql.SQLException
   {
      int limit = 0;
      Rdjb01items neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         rs = this.executeQuery( "select * from rdjb01items" );
         
         while( rs.next() )
         {
            neu = new Rdjb01items();
            neu.getFromResultSet( rs );
            retrieved.addElement( neu );
         }
         this.disconnect();
      }
      return retrieved;
   }

   /**
    * Inserts this object into the database.<br>Using this method results in one database query.
    */
   public boolean insert() throws java.sql.SQLException
   {
      boolean inserted = false;
      
      if( this.connect() )
      {
         // theid is written explicitly, not generated, and the value order must follow the column
         // list.
         inserted = this.doUpdateQuery( "insert into rdjb01items ( theid,listid,localelng,title,textmsg ) values ( "
                                + theid + ","
                                + listid + ","
                                + DatabaseAccess.formatString(localelng) + ","
                                + DatabaseAccess.formatString(title) + ","
                                + DatabaseAccess.formatString(textmsg) + " )" );
         
         this.disconnect();
      }
      return inserted;
   }

   /**
    * Counts the records in the table.<br>Using this method results in one database query.
    */
   public int count() throws java.sql.SQLException
   {
      // Returns -1 if the connection could not be opened.
      int count = -1;
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         rs = this.executeQuery( "select count(*) from rdjb01items" );
         
         if( rs.next() )
         {
            count = rs.getInt(1);
         }
         
         this.disconnect();
      }
      return count;
   }
}
