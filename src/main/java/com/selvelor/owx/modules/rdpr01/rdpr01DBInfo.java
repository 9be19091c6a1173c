/*
 * Declares the two tables of this module. For each one it gives the table key, the class that maps
 * its rows and the CREATE TABLE statement.
 */
package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.DBInfo;

public class rdpr01DBInfo implements DBInfo {
	/**
	 * In each inner array, index 0 is the lowercase table name, index 1 the fully qualified row
	 * class and index 2 the DDL. The DDL names are unquoted, so rdpr01List and theID match the
	 * lowercase names the row classes use in their SQL.
	 */
	public String[][] getDatabaseInfo() {
		return 
		new String[][]
		{
		{"rdpr01list", "com.selvelor.owx.modules.rdpr01.Rdpr01list",
		"create table rdpr01List ( "+
			"theID              serial, "+
			"created            timestamp default current_timestamp, "+
			"status             integer not null default 1, "+
			"productNumber      varchar(50) null, "+
			"price              varchar(15) null, "+
			"actionPrice        varchar(15) null, "+
			"actionStatus       integer not null default 1, "+ 
			"actionShow         timestamp null, "+
			"actionHide         timestamp null, "+
			"picURL             varchar(256) null, "+
			"manufacturerLink   varchar(256) null, "+
			"manufacturerStatus integer not null default 1, "+
			"miscStatus         integer not null default 1, "+
			"PRIMARY KEY (theID) "+
		") ;"} ,		
		{"rdpr01items", "com.selvelor.owx.modules.rdpr01.Rdpr01items",
		"create table rdpr01Items ( "+
   		 	"theID           serial, "+
   		 	"listID          integer not null, "+
   		 	"localeLng       varchar(10) not null, "+
     	 	"title           varchar(50) null, " +
     	 	"description     text null, " +
			"misc            varchar(35) null, "+
			"PRIMARY KEY (theID) "+
		") ;"} 
		}
		;
	}
}
