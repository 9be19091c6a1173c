package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.DBInfo;

/**
 * DBInfo class
 */
public class rdpi01DBInfo implements DBInfo {

	/**
	 * Returns information about the database requirements of module rdpi01.
	 * @return String[][] Each element in this matrix: [0] table name, [1] implemented by class path name, [2] create statement
	 */
	public String[][] getDatabaseInfo() {
		return new String[][] {
			{"rdpi01list" , "com.selvelor.owx.modules.rdpi01.Rdpi01list",		"create table rdpi01list(" +
			              								"theID\t\t\t\tserial," +
			              								"created\t\t\ttimestamp default current_timestamp," +
			              		 						"status\t\t\t\tinteger not null default 1," +
			              		 						"picURL\t\t\t\tvarchar(255) null," +
			              		 						"category \t\t\tvarchar(50) null," +
			              		 						"name \t\t\t\tvarchar(50) null," +
			                                        	"PRIMARY KEY (theID) );"},
			{"rdpi01items" , "com.selvelor.owx.modules.rdpi01.Rdpi01items",	"create table rdpi01Items(" +
			              								"theID\t\t\t\tserial," +
			              		 						"listID\t\t\t\tinteger not null," +
			              		 						"localeLng\t\t\tvarchar(50) null," +
			                                        	"PRIMARY KEY (theID));"}
		};
	}
}
