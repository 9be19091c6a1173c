package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.security.SecureRandom;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Admin-area bean for the rdiab01 adverts. It mirrors one entry in its fields and holds the module
 * configuration. The JSP calls the processEA_ methods, which return the next page, or null to stay
 * on the current one. myEntry and mySet are kept between calls, and several methods rely on what
 * an earlier call left there.
 */
public class rdiab01EABean extends MasterAuthBean {

  /**
  * this variable holds the value if the property hasn't been set/read yet
  */
  protected static final String UNDEFINED = "#UNDEFINED#";
  
  // errors during form parsing
  public final static int FORMPARSERESULT_INVALID_EMAIL = 20;
  /**
   * These codes are stored in lastFormParseErr. dataInput reports 1 and 0 means no error.
   */
  public final static int FORMPARSERESULT_SAVE_ERROR = 21;

  //////////////////////////////////
  // entry related data

  /** serialized identification number */
  protected int entryINo = 0;

  /** creation date of this entry */
  protected Date entryCreated = null;
  
  /** type of this entry */
  protected String entryType = null;
  
  /** is this entry public or hidden */
  protected boolean entryPublic = false;
  
  /** integer 'password' for this entry */
  protected int entryKey = 0;

  /** 1st customer name of this entry */
  protected String entryName1 = null;

  /** 2nd customer name of this entry */
  protected String entryName2 = null;

  /** customer street of this entry */
  protected String entryStreet = null;

  /** customer ZIP of this entry */
  protected String entryZIP = null;

  /** customer town of this entry */
  protected String entryTown = null;

  /** customer country of this entry */
  protected String entryCountry = null;

  /** customer phone of this entry */
  protected String entryPhone = null;

  /** customer e-mail of this entry */
  protected String entryEMail = null;

  /** product brand name of this entry */
  protected String entryBrand = null;

  /** product model identifier of this entry */
  protected String entryModel = null;

  /** product color of this entry */
  protected String entryColor = null;

  /** product year of this entry */
  protected String entryYear = null;

  /** product kilometers of this entry */
  protected String entryKM = null;

  /** product price of this entry */
  protected String entryPrice = null;

  /** automotive remarks of this entry */
  protected String entryRemarks = null;

  /**
    total count of advertisements, updated as soon as processEA_list
    is called
  */
  protected int entryCount = 0;

  /**
  * Allow users to send 'sell' notfications to the webmaster.
  */
  protected boolean configSellPropose = true;

  /**
  * Allow users to send 'buy' notfications to the webmaster.
  */
  protected boolean configBuyPropose = true;
  
  /**
  * SMTP Mailing comunication status.
  */
  protected boolean configSMTPNotify = false;

  /**
  * Webmaster EMail for notification.
  */
  protected String configWMEMail = "";

  //////////////////////////////////
  // object memory
  // in those object we'll store our records from the database
  
  /** reference to the database entry */
  protected rdiab01Entry myEntry = null;

  /** reference to a set of our records */
  protected rdiab01Set mySet = null;

  /**
  * Prepares this bean by setting the module ID to rdiab01 so we
  * have an ID to identify our data sets in the database.
  */
  public rdiab01EABean() {
    MODULE_ID = "rdiab01";
    return;
  }
  
  //////////////////////////////////////////////////////////////////
  // INTERFACE FOR JSP'S: FOR ADVANCED VIEW ONLY
  
  /**
  * Returns the entries #number.#
  */
  public int getEntryINo() {
    return entryINo;
  }

  /**
  * Returns the creation date of this entry.
  */
  public Date getEntryCreated() {
    return entryCreated;
  }
  
  /**
  * Returns the type of this entry.
  */
  public String getEntryType() {
    return entryType;
  }
  
  /**
  * Returns true if this entry is published and not to be hidden.
  */
  public boolean getEntryPublic() {
    return entryPublic;
  }
  
  /**
  * Returns this entry's #password# key
  */
  public int getEntryKey() {
    return entryKey;
  }
  
  /**
  * Returns the 1st nam value of this entry.
  */
  public String getEntryName1() {
    return entryName1;
  }

  /**
  * Returns the 2nd name value of this entry.
  */
  public String getEntryName2() {
    return entryName2;
  }

  /**
  * Returns the street name of this entry's owner.
  */
  public String getEntryStreet() {
    return entryStreet;
  }
  
  /**
  * Returns the ZIP value of this entry.
  */
  public String getEntryZIP() {
    return entryZIP;
  }

  /**
  * Returns the town name of this entry.
  */
  public String getEntryTown() {
    return entryTown;
  }
  
  /**
  * Returns the country name value of this entry.
  */
  public String getEntryCountry() {
    return entryCountry;
  }

  /**
  * Returns the phone value of this entry.
  */
  public String getEntryPhone() {
    return entryPhone;
  }
  
  /**
  * Returns the EMail of this entry's owner.
  */
  public String getEntryEMail() {
    return entryEMail;
  }
  
  /**
  * Returns the brand value of this entries product.
  */
  public String getEntryBrand() {
    return entryBrand;
  }
  
  /**
  * Returns the model identifier of this entries product.
  */
  public String getEntryModel() {
    return entryModel;
  }
  
  /**
  * Returns the color of this entries product.
  */
  public String getEntryColor() {
    return entryColor;
  }
  
  /**
  * Returns the production year of this entries product.
  */
  public String getEntryYear() {
    return entryYear;
  }

  /**
  * Returns the kilometers of this entries product.
  */
  public String getEntryKM() {
    return entryKM;
  }

  /**
  * Returns the price of this entries product.
  */
  public String getEntryPrice() {
    return entryPrice;
  }
  
  /**
  * Returns the automotive remarks of this entries product.
  */
  public String getEntryRemarks() {
    return entryRemarks;
  }
  
  /**
  * Returns the total count of advertisements, updated as soon as processEA_list
  * is called.
  */
  public int getEntryCount() {
    return entryCount;
  }
  
  /**
  * This routine determines if the module is setup for buy propositions.
  */
  public boolean getConfigBuyPropose() {
    return configBuyPropose;
  }
  
  /**
  * This routine determines if the module is setup for sell propositions.
  */
  public boolean getConfigSellPropose() {
    return configSellPropose;
  }

  /**
  * Returns true if the module shall send EMail notification for new advertisements.
  */
  public boolean getConfigSMTPNotify() {
    return configSMTPNotify;
  }
  
  /**
  * Returns the SMTP mail address of the webmaster.
  */
  public String getConfigWMEMail() {
    return configWMEMail;
  }

  /**
  * Gives instant acess to our module instance.
  */
  public rdiab01 getMyModule() {
    // The cast throws ClassCastException if myMod is not an rdiab01.
    return (rdiab01)myMod;
  }
  
  //////////////////////////////////////////////////////////////////
  // INTERFACE FOR JSP'S: EA LEVEL

  /**
  * Intitiates our local configuration variables.
  */
  public String processEA_moduleStart(ServletContext context,HttpServletRequest request,HttpServletResponse response) {
    String myNext = super.processEA_moduleStart(context,request,response);
    if(myNext != null) return myNext;
    // The configuration is reloaded from the module on every module start, discarding values held
    // in this bean.
    configSellPropose = getMyModule().propertySellPropose();
    configBuyPropose = getMyModule().propertyBuyPropose();
    configSMTPNotify = getMyModule().propertyEMailNotify();
    configWMEMail = getMyModule().propertyEMailAdress();
    return myNext;
  }

  /**
  * Whenever our configuration form is to be processed, this method
  * is called by the JSP for updating its actual configuration.
  */
  public String processEA_configForm(ServletContext context,HttpServletRequest request,HttpServletResponse response) {
    if(this.myMod == null) {
      LoggerMgr.log("rdiab01EABean: CONFIGFORM NOT INITIALIZED");
      return OWX.WEBERROR_UNAUTHENTICATED;
    }
    String tmpVal = request.getParameter("btnSubmit");
    
    // Without btnSubmit nothing is saved and null is returned.
    if(!OWX.isEmpty(tmpVal)) {
      this.configSellPropose =
        request.getParameter("sellPropose").compareToIgnoreCase("enable")==0;
      this.configBuyPropose =
        request.getParameter("buyPropose").compareToIgnoreCase("enable")==0;
      this.configSMTPNotify =
        request.getParameter("smtpNotification").compareToIgnoreCase("enable")==0;
      this.configWMEMail = request.getParameter("email");
      // The address is checked before anything is saved, so an invalid address leaves the stored
      // configuration unchanged. This bean's fields keep the submitted values until the next
      // module start.
      if(!OWX.checkEMail(this.configWMEMail)){
        lastFormParseErr=FORMPARSERESULT_INVALID_EMAIL;
        return null;
      }
      // save now; only the result of the last save is checked
      this.getMyModule().
                  saveConfiguration(rdiab01.PROPERTY_SELL_PROPOSE, this.configSellPropose?"on":"off");
      this.getMyModule().
                  saveConfiguration(rdiab01.PROPERTY_BUY_PROPOSE, this.configBuyPropose?"on":"off");
      this.getMyModule().
                  saveConfiguration(rdiab01.PROPERTY_EMAIL_NOTIFY, this.configSMTPNotify?"on":"off");
      // The first three keys stay written even when saving the address fails.
      if(
        this.getMyModule().
                    saveConfiguration(rdiab01.PROPERTY_EMAIL_ADRESS, this.configWMEMail)
      ){
        LoggerMgr.log("rdiab01EABean: Changed configuration ");      
        // reset error variable
        lastFormParseErr = FORMPARSERESULT_OK;
        return("rdiab01-eadmin-modinfo.jsp");
      }
      // if this is reached, there occured an error
      LoggerMgr.log("rdiab01EABean: Failed to change configuration ");
      lastFormParseErr = FORMPARSERESULT_SAVE_ERROR;
      return null;    
    }
    return null;
  }
  
  /**
  * This JSP method is called whenever our EMail form is going to be proccessed.
  * If an event has been made with the EMail form (clicking on a link),
  * it retrieves its request variables and tries to proccess the
  * requested action, the webmaster asked for.
  */
  public String processEA_emailForm(ServletContext context,HttpServletRequest request,HttpServletResponse response) {
    // get action and id to proccess
    String action = request.getParameter("event");
    String idString = request.getParameter("ino");
    String keyString = request.getParameter("key");
    // open set get our entry and proccess the requested action
    boolean suc = false;
    int id = 0;
    int key = 0;
    try{
      // A missing or non-numeric ino or key makes parseInt throw NumberFormatException, which
      // leads to the error page.
      id = Integer.parseInt(idString, 10);
      key = Integer.parseInt(keyString, 10);
    }
    catch(NumberFormatException nfe) {
      LoggerMgr.log("rdiab01EABean: Illegal number format in EMail-form!");
      return "rdiab01-eadmin-email-form-error.jsp";
    }
    
    // All adverts are loaded, and the entry is then picked from the set by its number.
    this.mySet = this.getMyModule().
      getSet("SELECT * FROM rdiab01adverts ;");
    this.myEntry = (this.mySet==null) ? null : this.mySet.getEntry(id);
    
    if(this.mySet==null||this.myEntry==null) {
      LoggerMgr.log("rdiab01EABean: Could not retrieve the set/entry.");
      return "rdiab01-eadmin-email-form-error.jsp";
    }

    // if set and entry were found, proceed with the requested
    // actions: publishing or deleting entry
    
    if(action.compareTo("pub")==0) {
      // Publishing and deleting both require the key parameter to equal the entry's stored key. A
      // mismatch is logged and ends on the error page.
      if(this.myEntry.getKey() == key) {
        this.myEntry.setPublic(true);
        suc = this.myEntry.saveEntry();
        if(suc)
          LoggerMgr.log("rdiab01EABean: webmaster published entry #"+id);
      }else{
        LoggerMgr.log("rdiab01EABean: UNAUTHORIZED ATTEMPT TO PUBLISH ENTRY #"+id);
        suc = false;
      }
    }else
      if(action.compareTo("del")==0) {
      if(this.myEntry.getKey() == key) {
        suc = this.myEntry.deleteEntry();
        if(suc)
          LoggerMgr.log("rdiab01EABean: webmaster deleted entry #"+id);
      }else{
        LoggerMgr.log("rdiab01EABean: UNAUTHORIZED ATTEMPT TO DELETE ENTRY #"+id);
        suc = false;
      }
    }
    
    // An action other than "pub" or "del" leaves suc false, so the error page is shown.
    if(!suc)
      return "rdiab01-eadmin-email-form-error.jsp";
    else
      return "rdiab01-eadmin-email-form-success.jsp";
  }

  /**
  * Whenever our input form is to be processed, this method
  * reads out the request variables of that formula and tries to
  * update our local object variables. After doing this it
  * stores the values in the database, so a new record is
  * created; if an ID parameter is passed, the existing
  * record with that ID is overwritten.
  */
  public String processEA_dbAdd(ServletContext context,HttpServletRequest request,HttpServletResponse response) {
    if(this.myMod == null) {
      LoggerMgr.log("rdiab01EABean: INPUTFORM NOT INITIALIZED");
      return OWX.WEBERROR_UNAUTHENTICATED;
    }
    // The submit value is trimmed and compared without case, so " OK " counts as a submission.
    String tmpVal = request.getParameter("submit");
    String idString = request.getParameter("entryINo");
    if(tmpVal != null) tmpVal = tmpVal.trim();
    //
    // if we get an ID and an OK-message, the form was submitted
    // for a new (ID -1) or an existant record ..
    if(!OWX.isEmpty(tmpVal) && !OWX.isEmpty(idString) && tmpVal.compareToIgnoreCase("ok")==0) {
      int idVal = (new Integer(idString)).intValue();
      // The submit step writes into the myEntry left by an earlier display step of this method.
      // dataParse later overwrites the number again with entryINo.
      this.myEntry.setINo(idVal);
      if(idVal == -1) {
        LoggerMgr.log("rdiab01EABean: Form action for creating a new entry.");
        // publish the new entry and give it a new key
        this.entryINo = idVal;
        this.entryPublic = true;
        this.entryKey = (new SecureRandom()).nextInt();
      }else{
        LoggerMgr.log("rdiab01EABean: Form action for updating ID "+idVal);
      }
      // now store data into database
      this.lastFormParseErr = dataParse(this.myEntry,request);
      // The entry is saved only when parsing reports no error. Otherwise null is returned with the
      // error code in lastFormParseErr, and the entry still holds the submitted values.
      if(this.lastFormParseErr == FORMPARSERESULT_OK) {
        if(!this.myEntry.saveEntry()) {
          LoggerMgr.log("rdiab01EABean: FAILED to update an entry!");
          // the form is shown again with the input and the error code
          this.lastFormParseErr = FORMPARSERESULT_SAVE_ERROR;
          return null;
        }else{
          LoggerMgr.log("rdiab01EABean: Successfully saved entry ID "+this.myEntry.getINo());
        }
        return "rdiab01-eadmin-list.jsp";
      }
      LoggerMgr.log("rdiab01EABean: Error in form. JSP is displaying message.");
    }else{
      // if there is no OK-message, it was either a create new, or an update form
      if(!OWX.isEmpty(idString) && tmpVal==null) {
        int idVal = (new Integer(idString)).intValue();
        this.myEntry = this.getMyModule().getEntry(idVal);
        if(this.myEntry == null) {
          LoggerMgr.log("Entry ID "+idVal+" could not have been found.");
          return OWX.WEBERROR_NOTFOUND;
        }
        // now copy it to form fields for showing them
        dataChanged(this.myEntry);
        LoggerMgr.log("rdiab01EABean: Form update request for ID "+idVal);
        this.lastFormParseErr = FORMPARSERESULT_OK;
      }else{
        LoggerMgr.log("rdiab01EABean: An empty form for a new entry was requested.");
        // A new entry gets its defaults from initEntry, and these are copied into the form fields
        // for display.
        this.myEntry = new rdiab01Entry(getMyModule());
        this.myEntry.initEntry();
        this.myEntry.setINo(-1);
        dataChanged(this.myEntry);
        this.lastFormParseErr = FORMPARSERESULT_OK;
      }
    }
    return null;
  }

  /**
  * Whenever the webmaster decides to view the advert list in his admin area,
  * this method is called by the JSP for receiving the list of managable records.
  * It reads out all setting variables plus request variables from the webadmin
  * side and uses that data to query the database to find out about required
  * advertisment records.
  */
  public String processEA_list(ServletContext context,HttpServletRequest request,HttpServletResponse response) {
    if(this.myMod == null) {
      LoggerMgr.log("rdiab01EABean: SELECTIONLIST NOT INITIALIZED");
      return OWX.WEBERROR_UNAUTHENTICATED;
    }
    // get variables from request
    String enableEntryINo = request.getParameter("enableEntryINo");
    String disableEntryINo = request.getParameter("disableEntryINo");
    String deleteEntryINo = request.getParameter("deleteEntryINo");
    String sortingField = request.getParameter("sortingfield");
    String sortingVisible = request.getParameter("sortingvisible");
    String sortingType = request.getParameter("sortingtype");
    // build our query
    String query = "SELECT * FROM rdiab01adverts ;";
    
    // if any of the filter parameters have arrived, build
    // a new filtered query
    if(!OWX.isEmpty(sortingField) || !OWX.isEmpty(sortingVisible) || !OWX.isEmpty(sortingType)) {
      String newSQL = "";
      String newSQLHead = "SELECT * FROM rdiab01adverts ";

      String newSQLTail = "";
      String newSQLJoin = "WHERE ( ";
      
      // add visibility filter
      if(sortingVisible.compareToIgnoreCase("all")!=0) {
        // Each condition is appended after newSQLJoin, which is "WHERE ( " for the first condition
        // and " AND " after it. newSQLTail closes the parenthesis only once a condition exists. For
        // example pub, car and "iNo desc" give "SELECT * FROM rdiab01adverts WHERE (
        // iPublic='true'  AND iType='car' ) ORDER BY iNo desc ; ".
        newSQL=newSQLHead+newSQLJoin;
        if(sortingVisible.compareToIgnoreCase("pub")==0)
          newSQLHead=newSQL+"iPublic='true' ";
        else
          newSQLHead=newSQL+"iPublic='false' ";
        newSQLJoin=" AND ";
        newSQLTail=") ";
      }
      // add product type filter, quotes escaped
      if(sortingType.compareToIgnoreCase("all")!=0) {
        newSQL=newSQLHead+newSQLJoin;
        // The type goes inside a single-quoted SQL literal, so each quote is doubled: O'Neil
        // becomes 'O''Neil'.
        newSQLHead=newSQL+"iType='"+sortingType.replace("'", "''")+"' ";
        newSQLTail=") ";
      }
      // if no usable sorting field was selected, use an id sorting
      if(OWX.isEmpty(sortingField) || !sortingField.matches(
          "\\s*\\w+(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\s+(?i:asc|desc))?)*\\s*"))
        sortingField="iNo";        
      newSQL=newSQLHead+newSQLTail;
      newSQLTail="ORDER BY "+sortingField+" ; ";
      newSQL=newSQL+newSQLTail;

      query = newSQL;
      LoggerMgr.log("rdiab01EABean: filter-query was: "+query);
    }

    // now check for action
    if(!OWX.isEmpty(enableEntryINo)) {
      int idVal = (new Integer(enableEntryINo)).intValue();
      this.myEntry = (this.mySet==null) ? null : this.mySet.getEntry(idVal);
      if(this.myEntry != null)
        this.myEntry.toggleEntryStatus(true);
      else
        LoggerMgr.log("rdiab01EABean: FAILED to find entry with ID "+idVal);
    }else{
      if(!OWX.isEmpty(disableEntryINo)) {
        int idVal = (new Integer(disableEntryINo)).intValue();
        this.myEntry = (this.mySet==null) ? null : this.mySet.getEntry(idVal);
        if(this.myEntry != null)
          this.myEntry.toggleEntryStatus(false);
        else
          LoggerMgr.log("rdiab01EABean: FAILED to find entry with ID "+idVal);
      }else{
        if(!OWX.isEmpty(deleteEntryINo)) {
          int idVal = (new Integer(deleteEntryINo)).intValue();
          this.myEntry = (this.mySet==null) ? null : this.mySet.getEntry(idVal);
          if(this.myEntry != null) {
            this.myEntry.deleteEntry();
          }
          else
            LoggerMgr.log("rdiab01EABean: FAILED to find entry with ID "+idVal);
        }
      }
    }

    // now get set
    this.mySet = this.getMyModule().
      getSet(query);
    if(this.mySet==null)
      LoggerMgr.log("rdiab01EABean: Could not retrieve the public set.");
    //
    this.entryCount = (this.mySet==null) ? 0 : this.mySet.getEntryCount();

    return null;
  }

  /**
  * Returns true if there is another set entry loaded.
  */
  public boolean nextEA_entry() {
    if(this.mySet == null)
      return false;
    // Each call advances the set and copies the current row into the bean fields, so the JSP
    // getters show that row. Returns false once the set is exhausted or was never loaded.
    this.myEntry = this.mySet.nextEntry();    
    if(this.myEntry == null)
      return false;
    
    dataChanged(this.myEntry);
    
    return true;
  }

  //////////////////////////////////////////////////////////////////
  // METHODS: DATA

  /**
  * Copies the form fields in this EA bean.
  */
  protected int dataInput(HttpServletRequest request) {
    // get values
    this.entryType = request.getParameter("entryType");
    this.entryName1 = request.getParameter("entryName1");
    this.entryName2 = request.getParameter("entryName2");
    this.entryStreet = request.getParameter("entryStreet");
    this.entryZIP = request.getParameter("entryZIP");
    this.entryTown = request.getParameter("entryTown");
    this.entryCountry = request.getParameter("entryCountry");
    this.entryPhone = request.getParameter("entryPhone");
    this.entryEMail = request.getParameter("entryEMail");
    this.entryBrand = request.getParameter("entryBrand");
    this.entryModel = request.getParameter("entryModel");
    this.entryColor = request.getParameter("entryColor");
    this.entryYear = request.getParameter("entryYear");
    this.entryKM = request.getParameter("entryKM");
    this.entryPrice = request.getParameter("entryPrice");
    this.entryRemarks = request.getParameter("entryRemarks");

    // Returns 1 when either brand or model is empty.
    if((OWX.isEmpty(this.entryBrand) || OWX.isEmpty(this.entryModel))
      ||(OWX.isEmpty(this.entryBrand) && OWX.isEmpty(this.entryModel))
      ){
      return FORMPARSERESULT_INCOMPLETE_ERROR;
    }

    // At least one of phone or e-mail is required.
    if(OWX.isEmpty(this.entryPhone) && OWX.isEmpty(this.entryEMail)) {
      return FORMPARSERESULT_INCOMPLETE_ERROR;
    }
    
    return FORMPARSERESULT_OK;
  }

  /**
  * This one parses our set member variables by copying them to the indicated
  * new rdiab01 entry. Then it returns the parsing error code as an integer, or
  * 0 if no error appeared.
  */
  protected int dataParse(rdiab01Entry entry, HttpServletRequest request) {
    // get values
    int errVal = dataInput(request);
    // copy to entry
    entry.setINo(this.entryINo);
    // Creation date, public flag and key come from bean state, not from the request. The caller
    // has to set them before this call.
    entry.setCreated(this.entryCreated);
    entry.setType(this.entryType);
    entry.setPublic(this.entryPublic);
    entry.setKey(this.entryKey);
    
    entry.setName1(this.entryName1);
    entry.setName2(this.entryName2);
    entry.setStreet(this.entryStreet);
    entry.setZIP(this.entryZIP);
    entry.setTown(this.entryTown);
    entry.setCountry(this.entryCountry);
    entry.setPhone(this.entryPhone);
    entry.setEMail(this.entryEMail);
    entry.setBrand(this.entryBrand);
    entry.setModel(this.entryModel);
    entry.setColor(this.entryColor);
    entry.setYear(this.entryYear);
    entry.setKM(this.entryKM);
    entry.setPrice(this.entryPrice);
    entry.setRemarks(this.entryRemarks);
    
    // The error code is returned only after copying, so the entry always receives the input, even
    // when the input is invalid.
    return errVal;
  }
  
  /**
  * This one changes our local inputform fields by copying the all
  * passed entry values into the form fields.
  */
  protected void dataChanged(rdiab01Entry entry) {
    this.entryINo = entry.getINo();
    this.entryCreated = entry.getCreated();
    this.entryType = entry.getType();
    this.entryPublic = entry.getPublic();
    this.entryKey = entry.getKey();
    
    this.entryName1 = entry.getName1();
    this.entryName2 = entry.getName2();
    this.entryStreet = entry.getStreet();
    this.entryZIP = entry.getZIP();
    this.entryTown = entry.getTown();
    this.entryCountry = entry.getCountry();
    this.entryPhone = entry.getPhone();
    this.entryEMail = entry.getEMail();
    this.entryBrand = entry.getBrand();
    this.entryModel = entry.getModel();
    this.entryColor = entry.getColor();
    this.entryYear = entry.getYear();
    this.entryKM = entry.getKM();
    this.entryPrice = entry.getPrice();
    this.entryRemarks = entry.getRemarks();

    return;
  }
}
