/*
 * Supplies the schema for two tables: a list table holding each entry's creation date, hire date
 * and status (default 1), and an items table holding one title and text per locale, tied to a list
 * row by listID.
 */
package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.DBInfo;

/**
 * DBInfo for the rdjb01 job module.
 */
public class rdjb01DBInfo implements DBInfo {

	/**
	 * Each inner array holds a table name, a class name and that table's create statement.
	 */
	public String[][] getDatabaseInfo() {
		return new String[][]{
			// -- List table --
			{"rdjb01list", "com.selvelor.owx.modules.rdjb01.Rdjb01list",
			"create table rdjb01List ("
			+ " theID       serial,"
			+ " created     timestamp default current_timestamp,"
			+ " hireDate    timestamp default current_timestamp,"
			+ " status      integer not null default 1, PRIMARY KEY (theID)"
			+ " ) ;"},
			// -- ItemsList table --
			{"rdjb01items", "com.selvelor.owx.modules.rdjb01.Rdjb01items",
			"create table rdjb01Items ("
			+ " theID       serial,"
			+ " listID      integer not null,"
			+ " localeLng   varchar(10) not null,"
			+ " title       text null,"
			+ " textMsg     text null, PRIMARY KEY (theID)"
			+ " ) ;"}};
	}
}
