/*
 * Describes the two tables of the rdln01 module for DBInfo. Each row of the returned 2x3 array
 * holds a table name, the fully qualified row-mapper class name and its create statement.
 */
package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.DBInfo;

public class rdln01DBInfo implements DBInfo
{
  public String[][] getDatabaseInfo()
  {
      // Row 0 is the list table and row 1 is its items table.
      String[][] ret=new String[2][3];
    
    ret[0][0]="rdln01list";
    ret[0][1]="com.selvelor.owx.modules.rdln01.Rdln01list";
    ret[0][2]="create table rdln01List ("+
      " theID       serial,"+
      " created     timestamp default current_timestamp,"+
      " status      integer not null default 1,"+
      " linkURL     varchar(256) null,"+
      " picURL      varchar(256) null,"+
      " PRIMARY KEY (theID)"+
      " ) ;";
      
    ret[1][0]="rdln01items";
    ret[1][1]="com.selvelor.owx.modules.rdln01.Rdln01items";
    ret[1][2]="create table rdln01Items ("+
      " theID       serial,"+
      " listID      integer not null,"+
      " localeLng   varchar(10) not null,"+
      " titleMsg    text null,"+
      " PRIMARY KEY (theID)"+
      " ) ;";      
    return ret;
  }
}
