/*
 * Describes the module's two tables for the DBInfo interface: each inner array gives a table name,
 * the bean class that maps it and the SQL that creates it.
 */
package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.DBInfo;

public class rdrf01DBInfo implements DBInfo {
	
	public String[][] getDatabaseInfo() {
		// Both tables use a serial theID as their key; rows in the items table must have a listID
		// and a localeLng.
		String[][] info = {
					{"rdrf01list", 
					"com.selvelor.owx.modules.rdrf01.Rdrf01list",
					"create table rdrf01List ( "+
					"theID       serial, "+
					"created     timestamp default current_timestamp, "+
					"status      integer not null default 1, "+
					"picURL      varchar(256) null, "+
					"PRIMARY KEY (theID) "+
					") "+
					";" },
					{"rdrf01items", 
					"com.selvelor.owx.modules.rdrf01.Rdrf01items",
					"create table rdrf01Items ( "+
					"theID       serial, "+
					"listID      integer not null, "+
					"localeLng   varchar(10) not null, "+
					"textMsg     text null, "+
					"PRIMARY KEY (theID) "+
					") "+
					";" }

		};
		return info;
	}
}
