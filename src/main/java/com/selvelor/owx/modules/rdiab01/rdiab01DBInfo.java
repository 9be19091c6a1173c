/*
 * Describes the single database table of the advert module as one row of strings: the table name,
 * a class name, and the CREATE TABLE statement.
 */
package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.DBInfo;

public class rdiab01DBInfo implements DBInfo {
  public String[][] getDatabaseInfo() {
    // iNo is a serial primary key, the creation time and public flag have defaults, and brand and
    // model are required; the a- and c-prefixed columns hold the address and car fields that the
    // bean reads.
    return new String[][] {
	{ "rdiab01adverts", "com.selvelor.owx.modules.rdiab01.Rdiab01adverts", "create table rdiab01Adverts ( "+
	"iNo                serial, "+
	"iCreated           timestamp default current_timestamp, "+
	"iType              varchar(5) not null, "+
	"iPublic            bool not null default false, "+
	"iKey               int4 not null default 0, "+
	"aName1             varchar(40) null, "+
	"aName2             varchar(40) null, "+
	"aStreet            varchar(40) null, "+
	"aZIP               varchar(10) null, "+
	"aTown              varchar(40) null, "+
	"aCountry           varchar(5) null, "+
	"aPhone             varchar(30) null, "+
	"aEmail             varchar(40) null, "+
	"cBrand             varchar(40) not null, "+
	"cModel             varchar(40) not null, "+
	"cColor             varchar(30), "+
	"cYear              varchar(40), "+
	"cKM                varchar(40), "+
	"cPrice             varchar(20), "+
	"cRemarks           text null, "+
	"PRIMARY KEY (iNo) ) ;" }
    };
  }
}
