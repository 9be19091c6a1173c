package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.LoggerMgr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * This class implements a data entry based on the table 
 * <b>rdiab01adverts</b>
 * and allows caller to retrieve, update and delete the record
 */
public class rdiab01Entry
{
	/**
	 * Reference to the rdiab01 module
	 */
	protected rdiab01 myMod = null;

	/**
	 * DATABASE FIELDS BEGIN ***
	 **/
	protected int myINo = 0;
	protected Date myCreated = null;
	protected String myType = null;
	protected boolean myPublic = false;
	protected int myKey = 0;
	protected String myName1 = null;
	protected String myName2 = null;
	protected String myStreet = null;
	protected String myZIP = null;
	protected String myTown = null;
	protected String myCountry = null;
	protected String myPhone = null;
	protected String myEMail = null;
	protected String myBrand = null;
	protected String myModel = null;
	protected String myColor = null;
	protected String myYear = null;
	protected String myKM = null;
	protected String myPrice = null;
	protected String myRemarks = null;

	/**
	 * *** DATABASE FIELDS END
	 **/

	/**
	 * Returns the myINo field.
	 * @return int
	 */
	public int getINo() {
		return myINo;
	}

	/**
	 * Sets the myINo field.
	 * @param myINo The myINo to set
	 */
	public void setINo(int myINo) {
		this.myINo = myINo;
	}


	/**
	 * Returns the myCreated field.
	 * @return Date
	 */
	public Date getCreated() {
		return myCreated;
	}

	/**
	 * Sets the myCreated field.
	 * @param myCreated The myCreated to set
	 */
	public void setCreated(Date myCreated) {
		this.myCreated = myCreated;
	}


	/**
	 * Returns the myType field.
	 * @return String
	 */
	public String getType() {
		return myType;
	}

	/**
	 * Sets the myType field.
	 * @param myType The myType to set
	 */
	public void setType(String myType) {
		this.myType = myType;
	}


	/**
	 * Returns the myPublic field.
	 * @return boolean
	 */
	public boolean getPublic() {
		return myPublic;
	}

	/**
	 * Sets the myPublic field.
	 * @param myPublic The myPublic to set
	 */
	public void setPublic(boolean myPublic) {
		this.myPublic = myPublic;
	}


	/**
	 * Returns the myKey field.
	 * @return int
	 */
	public int getKey() {
		return myKey;
	}

	/**
	 * Sets the myKey field.
	 * @param myKey The myKey to set
	 */
	public void setKey(int myKey) {
		this.myKey = myKey;
	}


	/**
	 * Returns the myName1 field.
	 * @return String
	 */
	public String getName1() {
		return myName1;
	}

	/**
	 * Sets the myName1 field.
	 * @param myName1 The myName1 to set
	 */
	public void setName1(String myName1) {
		this.myName1 = myName1;
	}


	/**
	 * Returns the myName2 field.
	 * @return String
	 */
	public String getName2() {
		return myName2;
	}

	/**
	 * Sets the myName2 field.
	 * @param myName2 The myName2 to set
	 */
	public void setName2(String myName2) {
		this.myName2 = myName2;
	}


	/**
	 * Returns the myStreet field.
	 * @return String
	 */
	public String getStreet() {
		return myStreet;
	}

	/**
	 * Sets the myStreet field.
	 * @param myStreet The myStreet to set
	 */
	public void setStreet(String myStreet) {
		this.myStreet = myStreet;
	}


	/**
	 * Returns the myZIP field.
	 * @return String
	 */
	public String getZIP() {
		return myZIP;
	}

	/**
	 * Sets the myZIP field.
	 * @param myZIP The myZIP to set
	 */
	public void setZIP(String myZIP) {
		this.myZIP = myZIP;
	}


	/**
	 * Returns the myTown field.
	 * @return String
	 */
	public String getTown() {
		return myTown;
	}

	/**
	 * Sets the myTown field.
	 * @param myTown The myTown to set
	 */
	public void setTown(String myTown) {
		this.myTown = myTown;
	}


	/**
	 * Returns the myCountry field.
	 * @return String
	 */
	public String getCountry() {
		return myCountry;
	}

	/**
	 * Sets the myCountry field.
	 * @param myCountry The myCountry to set
	 */
	public void setCountry(String myCountry) {
		this.myCountry = myCountry;
	}


	/**
	 * Returns the myPhone field.
	 * @return String
	 */
	public String getPhone() {
		return myPhone;
	}

	/**
	 * Sets the myPhone field.
	 * @param myPhone The myPhone to set
	 */
	public void setPhone(String myPhone) {
		this.myPhone = myPhone;
	}


	/**
	 * Returns the myEMail field.
	 * @return String
	 */
	public String getEMail() {
		return myEMail;
	}

	/**
	 * Sets the myEMail field.
	 * @param myEMail The myEMail to set
	 */
	public void setEMail(String myEMail) {
		this.myEMail = myEMail;
	}


	/**
	 * Returns the myBrand field.
	 * @return String
	 */
	public String getBrand() {
		return myBrand;
	}

	/**
	 * Sets the myBrand field.
	 * @param myBrand The myBrand to set
	 */
	public void setBrand(String myBrand) {
		this.myBrand = myBrand;
	}


	/**
	 * Returns the myModel field.
	 * @return String
	 */
	public String getModel() {
		return myModel;
	}

	/**
	 * Sets the myModel field.
	 * @param myModel The myModel to set
	 */
	public void setModel(String myModel) {
		this.myModel = myModel;
	}


	/**
	 * Returns the myColor field.
	 * @return String
	 */
	public String getColor() {
		return myColor;
	}

	/**
	 * Sets the myColor field.
	 * @param myColor The myColor to set
	 */
	public void setColor(String myColor) {
		this.myColor = myColor;
	}


	/**
	 * Returns the myYear field.
	 * @return String
	 */
	public String getYear() {
		return myYear;
	}

	/**
	 * Sets the myYear field.
	 * @param myYear The myYear to set
	 */
	public void setYear(String myYear) {
		this.myYear = myYear;
	}


	/**
	 * Returns the myKM field.
	 * @return String
	 */
	public String getKM() {
		return myKM;
	}

	/**
	 * Sets the myKM field.
	 * @param myKM The myKM to set
	 */
	public void setKM(String myKM) {
		this.myKM = myKM;
	}


	/**
	 * Returns the myPrice field.
	 * @return String
	 */
	public String getPrice() {
		return myPrice;
	}

	/**
	 * Sets the myPrice field.
	 * @param myPrice The myPrice to set
	 */
	public void setPrice(String myPrice) {
		this.myPrice = myPrice;
	}


	/**
	 * Returns the myRemarks field.
	 * @return String
	 */
	public String getRemarks() {
		return myRemarks;
	}

	/**
	 * Sets the myRemarks field.
	 * @param myRemarks The myRemarks to set
	 */
	public void setRemarks(String myRemarks) {
		this.myRemarks = myRemarks;
	}

	/**
	 * Constructor 
	 */
	public rdiab01Entry(rdiab01 myMod)
	{
		this.myMod = myMod;
	}

	/**
	 * Inits the entry 
	 */
	public boolean initEntry(int entryNo)
	{
		ResultSet rs = null;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				// The column list must contain every column that initEntry(int, ResultSet) reads,
				// because that method looks columns up by name. iNo is not selected; entryNo is
				// passed through instead.
				String dbQuery = "SELECT "+ 
								 "iCreated, iType, iPublic, iKey, aName1, aName2, aStreet, aZIP, aTown, aCountry, aPhone, aEmail, cBrand, cModel, cColor, cYear, cKM, cPrice, cRemarks "+
								 "FROM rdiab01adverts WHERE iNo="+entryNo+" ;";
				boolean retval = false;
				rs = driver.conExecuteQuery(dbQuery);
				if (rs.next())
				{
					retval = initEntry(entryNo,rs);
				}//end of if
				// Reached only on the normal path. False is returned when the driver fails to
				// initialize, when no row has this number, or on an SQLException.
				rs.close();
				return retval;
			}
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during retrieval of entry. "+sqle.getMessage());
		}//end of try-catch
		
		return false;
	}

	/**
	 * Inits the entry 
	 */
	public boolean initEntry(int entryNo, ResultSet theResultSet)
	{
		try
		{
			// The number comes from the caller, not from the row, so the ResultSet passed in does
			// not need an iNo column.
			myINo = entryNo;
			myCreated = theResultSet.getTimestamp("iCreated");
			myType = theResultSet.getString("iType");
			myPublic = theResultSet.getBoolean("iPublic");
			myKey = theResultSet.getInt("iKey");
			myName1 = theResultSet.getString("aName1");
			myName2 = theResultSet.getString("aName2");
			myStreet = theResultSet.getString("aStreet");
			myZIP = theResultSet.getString("aZIP");
			myTown = theResultSet.getString("aTown");
			myCountry = theResultSet.getString("aCountry");
			myPhone = theResultSet.getString("aPhone");
			myEMail = theResultSet.getString("aEmail");
			myBrand = theResultSet.getString("cBrand");
			myModel = theResultSet.getString("cModel");
			myColor = theResultSet.getString("cColor");
			myYear = theResultSet.getString("cYear");
			myKM = theResultSet.getString("cKM");
			myPrice = theResultSet.getString("cPrice");
			myRemarks = theResultSet.getString("cRemarks");
			return true;
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured while copying data from recordset into entry! "+sqle.getMessage());
		}//end of try-catch
		
		return false;
	}

	/**
	 * Inits additional entry-data like date-stamp etc 
	 */
	public void initEntry()
	{
		// Sets the creation time to now. updateEntry calls getTime on the created date, so a new
		// entry needs this call or a load before saveEntry.
		myCreated = new Date((new Date()).getTime());
	}

	/**
	 * Adds a new entry to the DB 
	 */
	protected void addNewEntry()
	{
		ResultSet rs = null;
		int newID = -1;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				// Inserts a placeholder row with 'init' values. saveEntry overwrites them straight
				// away through updateEntry.
				String dbQuery = "INSERT INTO rdiab01adverts (iType,iPublic,iKey,cBrand,cModel) VALUES ('init',true,0,'init','init') ;";
				// insert and max(iNo) form one critical section, so concurrent adds get their own rows
				synchronized (rdiab01Entry.class)
				{
					boolean retval = driver.conUpdateQuery(dbQuery);
					if (retval)
					{
						// The new row's number is taken as the highest iNo in the table. If the
						// insert or this lookup fails, INo keeps its old value, so saveEntry still
						// sees -1 and skips the update.
						rs = driver.conExecuteQuery("SELECT max(iNo) from rdiab01adverts;");
						if (rs.next())
						{
							setINo(rs.getInt(1));
						}//end of if
						rs.close();
						rs = null;
					}//end of if
				}//end of synchronized
			}//end of if
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during add of new entry! "+sqle.getMessage());
		}//end of try-catch
		
	}//end of method

	/**
	 * Update the entry to the DB 
	 */
	protected boolean updateEntry()
	{
		boolean retval = false;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				// Every field is copied, so the update rewrites the whole record from this
				// object's current state.
				driver.setIno(getINo());
				// Throws NullPointerException if created was never set; see initEntry().
				driver.setIcreated(new Timestamp(getCreated().getTime()));
				driver.setItype(getType());
				driver.setIpublic(getPublic());
				driver.setIkey(getKey());
				driver.setAname1(getName1());
				driver.setAname2(getName2());
				driver.setAstreet(getStreet());
				driver.setAzip(getZIP());
				driver.setAtown(getTown());
				driver.setAcountry(getCountry());
				driver.setAphone(getPhone());
				driver.setAemail(getEMail());
				driver.setCbrand(getBrand());
				driver.setCmodel(getModel());
				driver.setCcolor(getColor());
				driver.setCyear(getYear());
				driver.setCkm(getKM());
				driver.setCprice(getPrice());
				driver.setCremarks(getRemarks());
				if (driver.updateByKey())
				{
					retval = true;
				}//end of if
			}//end of if
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during update of entry. "+sqle.getMessage());
		}//end of try-catch
		
		return retval;
	}

	/**
	 * Store the entry to the DB 
	 */
	public boolean saveEntry()
	{
		boolean retval = false;
		boolean isNew = (getINo() == -1);
		// Only -1 marks an entry that is not yet in the table. The field starts at 0, so a caller
		// creating a new entry must set INo to -1 first; otherwise the save goes straight to
		// updateEntry with number 0.
		if (getINo() == -1)
		{
			//new entry
			//so we first need to retrieve the next free index
			addNewEntry();
		}//end of if
		// Checked again because addNewEntry sets INo only on success. After a failed insert this
		// method returns false.
		if (getINo() != -1)
		{
			//update the entry
			retval = updateEntry();
			// a placeholder row whose update failed is taken out again
			if (!retval && isNew) deleteEntry();
		}//end of if
		return retval;
	}//end of method

	/**
	 * Delete the entry from DB 
	 */
	public boolean deleteEntry()
	{
		boolean retval = false;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				if (driver.deleteByKey(getINo()))
				{
					retval = true;
				}//end of if
			}//end of if
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during deleting of ID "+getINo());
		}//end of try-catch
		
		return retval;
	}

	/**
	 * Toggle the state of the entry 
	 */
	protected boolean toggleEntryStatus(boolean toggleTo)
	{
		boolean retval = false;
		try
		{
			Rdiab01adverts driver = new Rdiab01adverts();
			if (driver.initialize(myMod.getVirtualhost()))
			{
				// toggleTo turns into the literal true or false, e.g. UPDATE rdiab01adverts SET
				// iPublic=true WHERE iNo=42;. The in-memory public flag is left unchanged.
				String query = "UPDATE rdiab01adverts SET iPublic="+toggleTo+" WHERE iNo="+getINo()+";";
				if (driver.conUpdateQuery(query))
				{
					retval = true;
				}//end of if
			}//end of if
		}
		catch (SQLException sqle)
		{
			LoggerMgr.log("SQLException occured during update of status. "+sqle.getMessage());
		}//end of try-catch
		
		return retval;
	}

	/**
	 * Returns nonnull string 
	 */
	protected String neverNullStr(String val)
	{
		if (val == null) return "";
		return val;
	}

}
