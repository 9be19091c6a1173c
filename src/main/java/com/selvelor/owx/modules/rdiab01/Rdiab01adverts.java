package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.DBmodAdapter;
import com.selvelor.owx.DatabaseAccess;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class Rdiab01adverts extends DBmodAdapter implements Serializable{

    protected int ino;
    protected Timestamp icreated;
    protected String itype; // offer/demand
    protected boolean ipublic;
    protected int ikey;

    protected String aname1; // first and second name of customer
    protected String aname2;
    protected String astreet;
    protected String azip;
    protected String atown;
    protected String acountry;
    protected String aphone;
    protected String aemail;

    protected String cbrand;
    protected String cmodel;
    protected String ccolor;
    protected String cyear;
    protected String ckm;
    protected String cprice;
    protected String cremarks;

public Rdiab01adverts() {
}

/**
 * set the value of ino
 */
public void setIno(int _val_) {
    ino=_val_;
}
/**
 * get the value of ino
 */
public int getIno() {
    return ino;
}

/**
 * set the value of icreated
 */
public void setIcreated(Timestamp _val_) {
    icreated=_val_;
}
/**
 * get the value of icreated
 */
public Timestamp getIcreated() {
    return icreated;
}

/**
 * set the value of itype
 */
public void setItype(String _val_) {
    itype=_val_;
}
/**
 * get the value of itype
 */
public String getItype() {
    return itype;
}

/**
 * set the value of ipublic
 */
public void setIpublic(boolean _val_) {
    ipublic=_val_;
}
/**
 * get the value of ipublic
 */
public boolean getIpublic() {
    return ipublic;
}
/**
 * set the value of ikey
 */
public void setIkey(int _val_) {
    ikey=_val_;
}
/**
 * get the value of ikey
 */
public int getIkey() {
    return ikey;
}


/**
 * set the value of aname1
 */
public void setAname1(String _val_) {
    aname1=_val_;
}
/**
 * get the value of aname1
 */
public String getAname1() {
    return aname1;
}

/**
 * set the value of aname2
 */
public void setAname2(String _val_) {
    aname2=_val_;
}
/**
 * get the value of aname2
 */
public String getAname2() {
    return aname2;
}

/**
 * set the value of astreet
 */
public void setAstreet(String _val_) {
    astreet=_val_;
}
/**
 * get the value of astreet
 */
public String getAstreet() {
    return astreet;
}

/**
 * set the value of azip
 */
public void setAzip(String _val_) {
    azip=_val_;
}
/**
 * get the value of azip
 */
public String getAzip() {
    return azip;
}

/**
 * set the value of atown
 */
public void setAtown(String _val_) {
    atown=_val_;
}
/**
 * get the value of atown
 */
public String getAtown() {
    return atown;
}

/**
 * set the value of acountry
 */
public void setAcountry(String _val_) {
    acountry=_val_;
}
/**
 * get the value of acountry
 */
public String getAcountry() {
    return acountry;
}

/**
 * set the value of aphone
 */
public void setAphone(String _val_) {
    aphone=_val_;
}
/**
 * get the value of aphone
 */
public String getAphone() {
    return aphone;
}

/**
 * set the value of aemail
 */
public void setAemail(String _val_) {
    aemail=_val_;
}
/**
 * get the value of aemail
 */
public String getAemail() {
    return aemail;
}



/**
 * set the value of cbrand
 */
public void setCbrand(String _val_) {
    cbrand=_val_;
}
/**
 * get the value of cbrand
 */
public String getCbrand() {
    return cbrand;
}

/**
 * set the value of cmodel
 */
public void setCmodel(String _val_) {
    cmodel=_val_;
}
/**
 * get the value of cmodel
 */
public String getCmodel() {
    return cmodel;
}

/**
 * set the value of ccolor
 */
public void setCcolor(String _val_) {
    ccolor=_val_;
}
/**
 * get the value of ccolor
 */
public String getCcolor() {
    return ccolor;
}


/**
 * set the value of cyear
 */
public void setCyear(String _val_) {
    cyear=_val_;
}
/**
 * get the value of cyear
 */
public String getCyear() {
    return cyear;
}


/**
 * set the value of ckm
 */
public void setCkm(String _val_) {
    ckm=_val_;
}
/**
 * get the value of ckm
 */
public String getCkm() {
    return ckm;
}

/**
 * set the value of cprice
 */
public void setCprice(String _val_) {
    cprice=_val_;
}
/**
 * get the value of cprice
 */
public String getCprice() {
    return cprice;
}

/**
 * set the value of cremarks
 */
public void setCremarks(String _val_) {
    cremarks=_val_;
}
/**
 * get the value of cremarks
 */
public String getCremarks() {
    return cremarks;
}


/**
 * Get all values from db resultset
 */
public void getFromResultSet(ResultSet rs) throws SQLException {
    ino = rs.getInt("ino");
    icreated = rs.getTimestamp("icreated");
    itype = rs.getString("itype");
    ipublic = rs.getBoolean("ipublic");
    ikey = rs.getInt("ikey");

    aname1 = rs.getString("aname1");
    aname2 = rs.getString("aname2");
    astreet = rs.getString("astreet");
    azip = rs.getString("azip");
    atown = rs.getString("atown");
    acountry = rs.getString("acountry");
    aphone = rs.getString("aphone");
    aemail = rs.getString("aemail");


    cbrand = rs.getString("cbrand");
    cmodel = rs.getString("cmodel");
    ccolor = rs.getString("ccolor");
    cyear = rs.getString("cyear");
    ckm = rs.getString("ckm");
    cprice = rs.getString("cprice");
    cremarks = rs.getString("cremarks");

}
//_________________________________________________________________________
/**
 * retrieve record by ino, this method opens a database connection
 * before attempting to retrieve
 * return true if record found, false if not.
 */
public boolean retrieveByKey(int _ino) throws SQLException {
    ResultSet rs;
    boolean status=false;
    if (connect()) {
        try {
            rs = executeQuery("select * from rdiab01adverts where ino=" + _ino);
            if (rs.next()) {
                getFromResultSet(rs);
                status=true;
            }
        } finally {
            disconnect();
        }
    }
    return status;
}
//_________________________________________________________________________
/**
 * retrieve Beans containing records found by ino
 */
public Vector retrieveAllLikeKey(int _ino) throws SQLException {
    ResultSet rs;
    int i=0;
    Vector VallRecs=new Vector();
    if (connect()) {
        try {
            rs = executeQuery("select * from rdiab01adverts where ino=" + _ino);
            while (rs.next()) {
                Rdiab01adverts b = new Rdiab01adverts();
                b.getFromResultSet(rs);
                VallRecs.addElement(b);
            }
        } finally {
            disconnect();
        }
    }
    return VallRecs;
}
//_________________________________________________________________________
/**
 * update this bean using the primary key (ino)
 * this method opens a database connection before attempting to update
 * return true if successfull, false if not.
 */
public boolean updateByKey() throws SQLException {
    boolean status=false;
    String istring="";    if (connect()) {
        try {
            istring="update rdiab01adverts set "
                 +"ino="+ino+","
                 +"icreated="+DatabaseAccess.formatTimeStamp(icreated)+","
                 +"itype="+DatabaseAccess.formatString(itype)+","
                 +"ipublic="+ipublic+","
                 +"ikey="+ikey+","

                 +"aname1="+DatabaseAccess.formatString(aname1)+","
                 +"aname2="+DatabaseAccess.formatString(aname2)+","
                 +"astreet="+DatabaseAccess.formatString(astreet)+","
                 +"azip="+DatabaseAccess.formatString(azip)+","
                 +"atown="+DatabaseAccess.formatString(atown)+","
                 +"acountry="+DatabaseAccess.formatString(acountry)+","
                 +"aphone="+DatabaseAccess.formatString(aphone)+","
                 +"aemail="+DatabaseAccess.formatString(aemail)+","


                 +"cbrand="+DatabaseAccess.formatString(cbrand)+","
                 +"cmodel="+DatabaseAccess.formatString(cmodel)+","
                 +"ccolor="+DatabaseAccess.formatString(ccolor)+","
                 +"cyear="+DatabaseAccess.formatString(cyear)+","
                 +"ckm="+DatabaseAccess.formatString(ckm)+","
                 +"cprice="+DatabaseAccess.formatString(cprice)+","
                 +"cremarks="+DatabaseAccess.formatString(cremarks)

                 +" where ino="+ino;
            status=doUpdateQuery(istring);
        } finally {
            disconnect();
        }
    }
    return status;
}
//_________________________________________________________________________
/**
 * delete this bean using the primary key (ino)
 * this method opens a database connection before attempting to delete
 * return true if successfull, false if not.
 */
public boolean deleteByKey(int _ino) throws SQLException {
    boolean status=false;
    String istring="";    if (connect()) {
        try {
            istring="delete from rdiab01adverts where ino=" +_ino;
            status=doUpdateQuery(istring);
        } finally {
            disconnect();
        }
    }
    return status;
}
//_________________________________________________________________________
/**
 * count number of records matching the key provided
 */
public int countByKey(int _ino) throws SQLException {
    ResultSet rs;
    int nrecs=-1;
    if (connect()) {
        try {
            rs=executeQuery("select count(*) from rdiab01adverts where ino=" + _ino);
            if (rs.next())
                nrecs=rs.getInt(1);
        } finally {
            disconnect();
        }
    }
    return nrecs;
}
//_________________________________________________________________________
/**
 * count number of records matching the key provided
 */
public int countLikeKey(int _ino) throws SQLException {
    ResultSet rs;
    int nrecs=-1;
    if (connect()) {
        try {
            rs=executeQuery("select count(*) from rdiab01adverts where ino=" + _ino);
            if (rs.next())
                nrecs=rs.getInt(1);
        } finally {
            disconnect();
        }
    }
    return nrecs;
}
//_________________________________________________________________________
/**
 * retrieve Beans containing records found by where statement
 * The where statement can be any sql condition, for example TYPE='gen' AND DEFDATE>'02/02/02'
 */
public Vector retrieveAllWhere(String _where) throws SQLException {
    ResultSet rs;
    int i=0;
    Vector VallRecs;
    VallRecs=new Vector();
    if (connect()) {
        try {
            rs = executeQuery("select * from rdiab01adverts where " + _where);
            while (rs.next()) {
                Rdiab01adverts b = new Rdiab01adverts();
                b.getFromResultSet(rs);
                VallRecs.addElement(b);
            }
        } finally {
            disconnect();
        }
    }
    return VallRecs;
}
//_________________________________________________________________________
/**
 * retrieve Beans containing all records
*/
public Vector retrieveAll() throws SQLException {
    ResultSet rs;
    int i=0;
    Vector VallRecs;
    VallRecs=new Vector();
    if (connect()) {
        try {
            rs = executeQuery("select * from rdiab01adverts");
            while (rs.next()) {
                Rdiab01adverts b = new Rdiab01adverts();
                b.getFromResultSet(rs);
                VallRecs.addElement(b);
            }
        } finally {
            disconnect();
        }
    }
    return VallRecs;
}

//_________________________________________________________________________
/**
 * insert this bean in to the db
 * this method opens a database connection before attempting to insert
 * return true if successfull, false if not.
*/
public boolean insert() throws SQLException {
    String vstring;
    boolean status=false;
    vstring="";
    if (connect()) {
        vstring="insert into rdiab01adverts (" +
               " ino"+
               ",icreated"+
               ",itype"+
               ",ipublic"+
               ",ikey"+

             ",aname1"+
             ",aname2"+
             ",astreet"+
             ",azip"+
             ",atown"+
             ",acountry"+
             ",aphone"+
             ",aemail"+



               ",cbrand"+
               ",cmodel"+
               ",ccolor"+
               ",cyear"+
               ",ckm"+
               ",cprice"+
               ",cremarks"+
               " ) values (" +
             " "+ino+""+","+DatabaseAccess.formatTimeStamp(icreated)+","+DatabaseAccess.formatString(itype)+","+ipublic+","+ikey+","+

             ""+DatabaseAccess.formatString(aname1)+","+DatabaseAccess.formatString(aname2)+","+DatabaseAccess.formatString(astreet)+","+DatabaseAccess.formatString(azip)+","+DatabaseAccess.formatString(atown)+","+DatabaseAccess.formatString(acountry)+","+DatabaseAccess.formatString(aphone)+","+DatabaseAccess.formatString(aemail)+","+



             ""+DatabaseAccess.formatString(cbrand)+","+DatabaseAccess.formatString(cmodel)+","+DatabaseAccess.formatString(ccolor)+","+DatabaseAccess.formatString(cyear)+","+DatabaseAccess.formatString(ckm)+","+DatabaseAccess.formatString(cprice)+","+DatabaseAccess.formatString(cremarks)+
               " )";
        try {
            if (doUpdateQuery(vstring))
                status=true;
            else
                status=false;
        } finally {
            disconnect();
        }
    }
    return status;
}
//_________________________________________________________________________
/**
 * count all records in this table
*/
public int count() throws SQLException {
    ResultSet rs;
    int nrecs=-1;
    if (connect()) {
        try {
            rs = executeQuery("select count(*) from rdiab01adverts");
            if (rs.next())
                nrecs=rs.getInt(1);
        } finally {
            disconnect();
        }
    }
    return nrecs;
}
}
