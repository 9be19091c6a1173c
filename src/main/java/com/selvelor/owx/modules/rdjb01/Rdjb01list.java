package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Encapsulates the table "rdjb01list".<br>
 */
public class Rdjb01list 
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
   protected Timestamp created;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected Timestamp hiredate;

   /**
    * Placeholder for the field.<br>
    * See database for a description
    */
   protected int status;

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
    * See field-<b>created</b> in the database for a description.
    * @param created See class description.
    */
   public void setCreated(Timestamp created) { this.created = created; }

   /**
    * See field-<b>created</b> in the database for a description.
    * @see #setCreated
    */
   public Timestamp getCreated() { return created; }

   /**
    * See field-<b>hiredate</b> in the database for a description.
    * @param hiredate See class description.
    */
   public void setHiredate(Timestamp hiredate) { this.hiredate = hiredate; }

   /**
    * See field-<b>hiredate</b> in the database for a description.
    * @see #setHiredate
    */
   public Timestamp getHiredate() { return hiredate; }

   /**
    * See field-<b>status</b> in the database for a description.
    * @param status See class description.
    */
   public void setStatus(int status) { this.status = status; }

   /**
    * See field-<b>status</b> in the database for a description.
    * @see #setStatus
    */
   public int getStatus() { return status; }

   /**
    * Inserts the field-values into this row. The <i>rs</i> represents one row in the database.<br>
    * During this call, the database will not be accessed.
    * @param rs The row that holds the information.
    * @exception java.sql.SQLException
    */
   public void getFromResultSet( java.sql.ResultSet rs ) throws java.sql.SQLException
   {
      // Columns are read by name, so any query feeding this method must select theid, created,
      // hiredate and status.
      theid = rs.getInt( "theid" );
      created = rs.getTimestamp( "created" );
      hiredate = rs.getTimestamp( "hiredate" );
      status = rs.getInt( "status" );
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
         // The key is concatenated as a number, e.g. key 3 gives select * from rdjb01list where
         // theid=3. Only the first matching row is copied.
         rs = this.executeQuery( "select * from rdjb01list where theid=" + key );
         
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
      Rdjb01list neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // Exact theid match, like retrieveByKey, but every matching row becomes a new object;
         // this object is not changed.
         rs = this.executeQuery( "select * from rdjb01list where theid=" + key );
         
         while( rs.next() )
         {
            neu = new Rdjb01list();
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
         // The current theid both picks the row and is written back, so changing it in memory
         // targets another row. Timestamps go through DatabaseAccess.formatTimeStamp; status is
         // concatenated as a number.
         updated = this.doUpdateQuery( "update rdjb01list set theid=" + theid + ","
                                                      + "created=" + DatabaseAccess.formatTimeStamp(created) + ","
                                                      + "hiredate=" + DatabaseAccess.formatTimeStamp(hiredate) + ","
                                                      + "status=" + status + " where theid=" + theid );
         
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
         // Removes every row with this theid.
         deleted = this.doUpdateQuery( "delete from rdjb01list where theid=" + key );
         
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
      // Stays -1 when the connection cannot be opened or no row comes back.
      int count = -1;
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         rs = this.executeQuery( "select count(*) from rdjb01list where theid=" + key );
         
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
         rs = this.executeQuery( "select count(*) from rdjb01list where theid=" + key );
         
         if( rs.next() )
         {
            count = rs.getInt(1);
         }
         
         this.disconnect();
      }
      return count;
   }

   /**
    * Returns a Vector of all Rdjb01list objects that meet the statement.<br>Using this method results in one database query.
    */
   public Vector retrieveAllWhere( String conditions ) throws java.sql.SQLException
   {
      int limit = 0;
      Rdjb01list neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         // conditions follows where verbatim, e.g. status=1 gives select * from rdjb01list where
         // status=1. An empty string leaves a bare where and the query fails.
         rs = this.executeQuery( "select * from rdjb01list where " + conditions );
         
         while( rs.next() )
         {
            neu = new Rdjb01list();
            neu.getFromResultSet( rs );
            retrieved.addElement( neu );
         }
         this.disconnect();
      }
      return retrieved;
   }

   /**
    * Returns a Vector of all Rdjb01list objects from the database.<br>Using this method results in one database query.
    */
   public Vector retrieveAll() throws java.sql.SQLException
   {
      int limit = 0;
      Rdjb01list neu;
      Vector retrieved = new Vector();
      java.sql.ResultSet rs;
      
      if( this.connect() )
      {
         rs = this.executeQuery( "select * from rdjb01list" );
         
         while( rs.next() )
         {
            neu = new Rdjb01list();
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
         // theid is supplied by the caller, and the value order must match the column list.
         inserted = this.doUpdateQuery( "insert into rdjb01list ( theid,created,hiredate,status ) values ( "
                                + theid + ","
                                + DatabaseAccess.formatTimeStamp(created) + ","
                                + DatabaseAccess.formatTimeStamp(hiredate) + ","
                                + status + " )" );
         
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
         rs = this.executeQuery( "select count(*) from rdjb01list" );
         
         if( rs.next() )
         {
            count = rs.getInt(1);
         }
         
         this.disconnect();
      }
      return count;
   }
}
