/*
 * Supplies this module's table metadata as rows of three strings: the table name, the fully
 * qualified name of the class that accesses it, and its SQL create statement.
 */
package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.DBInfo;

/*-----------------------------------------------------------------------------
 * class rdnw01DBInfo
 *---------------------------------------------------------------------------*/

/**
 * provides the rdnw01 tables with their DB access classes and create statements
 */
public class rdnw01DBInfo 
implements DBInfo
{
  public String[][] getDatabaseInfo()
  {
    // Both tables key on a serial theID. The mixed-case identifiers here are unquoted, which SQL
    // treats case-insensitively, so they match the lowercase names the access classes use.
    String[][] result = new String[][] 
    {
      { "rdnw01list", "com.selvelor.owx.modules.rdnw01.Rdnw01list", 
        "create table rdnw01List ("
        +" theID       serial,"
        +" created     timestamp default current_timestamp,"
        +" status      integer not null default 1,"
        +" delayShow   timestamp null,"
        +" delayHide   timestamp null,"
        +" picURL      varchar(256) null,"
        +" PRIMARY KEY (theID)"
        +" ) ;"
      },
      { "rdnw01items", "com.selvelor.owx.modules.rdnw01.Rdnw01items",  
        "create table rdnw01Items ("
        +" theID       serial,"
        +" listID      integer not null,"
        +" localeLng   varchar(10) not null,"
        +" titleMsg    varchar(50) null,"
        +" textMsg     text null,"
        +" PRIMARY KEY (theID)"
        +" ) ;"
      }        
    };
    return result;
  }
}
