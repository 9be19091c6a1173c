/*
 * Backs the admin form that edits a user's name, password, e-mail and locale.
 * processEA_passwordForm branches on the submitValue parameter: "changeUser" loads another user,
 * "ok" validates and saves the submitted fields, and anything else loads the module's current
 * user. Form values live in bean fields, along with iterators over users and locales. A page walks
 * these iterators with nextDDUser and nextDDLocale, reading the DD getters and the one-shot
 * selection flags after each step. processEA_passwordForm refills the iterators on each call, so
 * it must run before the drop-downs are walked.
 */
package com.selvelor.owx.eadmin;

import com.selvelor.owx.BaseModule;
import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;
import com.selvelor.owx.User;
import com.selvelor.owx.UserCfg;
import com.selvelor.owx.UserCfgAdm;
import com.selvelor.owx.UserMgr;
import com.selvelor.owx.Virtualhost;

import java.util.Locale;

public class BaseModuleEABean extends MasterAuthBean 
{

	protected String myID = null;
	
	protected String myName = null;
	
	protected String myPassword = null;

	protected String myEMail = null;

	protected String myBeanLocale = null;
	
	
	protected User myUser = null;

	/**
	 * Consumed by nextDDUser; it is rebuilt on every processEA_passwordForm call, so one walk is
	 * possible per request.
	 */
	protected java.util.Enumeration myDDUsers = null;

	protected java.util.ListIterator myDDLocales = null;

	protected String myDDLocaleID = null;
	
	protected String myDDLocaleDescription = null;
	
	protected String myDDUserID = null;
	
	protected String myDDUserName = null;
	
    /**
     * Set by nextDDUser when the current entry matches myID and cleared by isDDSelectedUser on
     * reading, so only the matching entry reports true.
     */
    protected boolean myDDSelectedUser = false;
	
    protected boolean myDDSelectedLocale = false;
	
	protected UserMgr myUserMgr = null;
	

	public BaseModule getMyModule() {

		return (BaseModule) myMod;
	}

	public String getID() {

		return myID;
	}

	public String getName() {

		return myName;
	}

	public String getPassword() {

		return myPassword;
	}

	public String getEMail() {

		return myEMail;
	}
	
	public String getBeanLocale() {
		
		return myBeanLocale;
	}
	
	public String getDDLocaleID() {

		return myDDLocaleID;
	}
	
	public String getDDLocaleDescription() {

		return myDDLocaleDescription;
	}

	public String getDDUserID() {

		return myDDUserID;
	}

	public String getDDUserName() {

		return myDDUserName;
	}
	
	// Returns the selection flag and resets it for the next drop-down entry.
	public boolean isDDSelectedUser() {
        
        boolean ret = myDDSelectedUser;
        myDDSelectedUser = false;
        return ret;
    }
	
	/**
	 * Same read-and-reset as isDDSelectedUser, for the locale list.
	 */
	public boolean isDDSelectedLocale() {
        
        boolean ret = myDDSelectedLocale;
        myDDSelectedLocale = false;
        return ret;
    }
	
    public BaseModuleEABean() 
    {

    	MODULE_ID = "BaseModule";
    }
    
    
    public String processEA_passwordForm(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {
               

        // myMod is inherited; without it no user manager can be reached.
        if (myMod == null) {
            
        	LoggerMgr.log("BaseModuleEABean: PASSWORDFORM NOT INITIALIZED");
            return OWX.WEBERROR_UNAUTHENTICATED;
        }
        
        myUserMgr = myMod.getVirtualhost().getUserMgr();
        
        // Runs before any branch so the drop-down iterators are fresh even when a branch returns
        // early.
        if (!this.refreshHashes()) {

        	LoggerMgr.log("BaseModuleEABean: Error occured while refreshHashes()");
        	return OWX.WEBERROR_MALCONFIGURATION;
        }
        
    	// Reset so a result left from an earlier request is not shown again.
    	lastFormParseErr = FORMPARSERESULT_OK;
    	
        String submitVal = req.getParameter("submitValue");
        // Compared ignoring case, so "ChangeUser" or "OK" also match.
        if (!OWX.isEmpty(submitVal) && (submitVal.compareToIgnoreCase("changeUser") == 0)) {       	
        	            	
        	myID = req.getParameter("userID");
        	if (myID == null) {

        		LoggerMgr.log("BaseModuleEABean: changeUser was called without submitted user-id!");
    			return OWX.WEBERROR_UNAUTHENTICATED;
        	}
        	
        	// Loads the chosen user's stored values into the form fields; myID is then replaced by
        	// the user's own ID.
        	this.dataChanged(myUserMgr.getUser(myID));
        	        	
        	// Clears flags left over from a partly walked list so no stale selection shows.
        	myDDSelectedUser = false;
        	myDDSelectedLocale = false;
        	            	
        } else if (!OWX.isEmpty(submitVal) && (submitVal.compareToIgnoreCase("ok") == 0)) {

        	// Overwrites the form fields from the request before validating, so a rejected form
        	// redisplays what was typed; myID is not read here and keeps the last loaded user.
        	lastFormParseErr = this.dataInput(req);
        	if (lastFormParseErr != FORMPARSERESULT_OK) {
        		
        		return null;
        	}
        	
        	lastFormParseErr = this.saveUser();
    		if (lastFormParseErr != FORMPARSERESULT_SAVED) {    			

    			return null;    			
    		}
    		
    		// Reloads the saved user inside the user manager so later getUser calls see the new
    		// values.
    		if (!myUserMgr.refreshUser(myID)) {
    		
    			LoggerMgr.log("BaseModuleEABean: Error occured while refreshing Users");
                lastFormParseErr = FORMPARSERESULT_GENERAL_ERROR;
    			return null;
    		}
    		            	
        } else {
       	
        	this.dataChanged(getMyModule().getUser());
        }
    	
    	// Returns null on every branch that gets this far; the outcome travels in
    	// lastFormParseErr.
    	return null;
    }
    
    
    // Returns FORMPARSERESULT_SAVED on success, FORMPARSERESULT_PERSISTENCE_ERROR if the configuration could not be saved.
    public int saveUser() {
    	
    	// Writes all four fields back, the password included, as they stand in the bean.
    	UserCfg myUserCfg = myUserMgr.getUser(myID).getConfig();
    	
    	UserCfgAdm myUCAdm = new UserCfgAdm(myUserCfg);
    	myUCAdm.initialize(myMod.getVirtualhost());
    	myUCAdm.setAttribute("Name", myName);
    	myUCAdm.setAttribute("PW", myPassword);
    	myUCAdm.setAttribute("Email", myEMail);
    	myUCAdm.setAttribute("Locale", myBeanLocale);
    	
    	if (myUCAdm.saveConfiguration()) {

	    	return FORMPARSERESULT_SAVED;
    	} 

    	LoggerMgr.log("BaseModuleEABean: Cannot save user-configuration");
    	return FORMPARSERESULT_PERSISTENCE_ERROR;    	    	
    }
    
    
    public boolean nextDDUser () {
    	
    	if (!myDDUsers.hasMoreElements()) {
    		
    		return false;
    	}
    	
    	User tmp = (User) myDDUsers.nextElement();
    	
    	myDDUserID = tmp.getID();
    	myDDUserName = tmp.getName();
    	        	    	    	
    	// Requires myID to be set, as dataChanged does; matching ignores case.
    	if (myDDUserID.compareToIgnoreCase(myID) == 0) {
    		
    		myDDSelectedUser = true;
    	}    	    
    	
    	return true;
    }
    
    
    public boolean nextDDLocale () {
    	
    	if (!myDDLocales.hasNext()) {
    		
    		return false;
    	}
    	
    	Locale tmp = (Locale) myDDLocales.next();
    	
    	myDDLocaleID = tmp.toString();
    	// The description is in the viewer's myLocale; Locale.GERMANY gives ID "de_DE" and, for an
    	// English viewer, "German (Germany)".
    	myDDLocaleDescription = tmp.getDisplayName(myLocale);
    	        	    	    	
    	if (myDDLocaleID.compareToIgnoreCase(myBeanLocale) == 0) {
    		
    		myDDSelectedLocale = true;
    	}    	    
    	
    	return true;
    }
    
    protected boolean refreshHashes() {
    	
        // Locales come from the Virtualhost singleton and users from myUserMgr, which must be
        // assigned first.
        myDDLocales = Virtualhost.getInstance().getLocaleMgr().getLocales();	
        myDDUsers = myUserMgr.getUsers();
        
    	return true;
    }
    
    
    protected void dataChanged(User aUser) {
    	
    	myUser = aUser;
    	    	
    	myID = myUser.getID();
    	myName = myUser.getName();
    	myEMail = myUser.getEmail();
    	// Stored in Locale.toString form, such as "de_DE", the same form nextDDLocale compares
    	// against.
    	myBeanLocale = myUser.getLocale().toString();
    	
    	try {
    		
    		// If IllegalAccessError is thrown, myPassword keeps its previous value and the other
    		// fields are already updated.
    		myPassword = aUser.getRealPWD(this);
    	
    	} catch (IllegalAccessError exIA) {
    		
    		LoggerMgr.log("BaseModuleEABean: Error occured while fetching the Password: " + exIA.getMessage());
    	} 
    	
    }
    
    // Returns FORMPARSERESULT_OK if valid, FORMPARSERESULT_INCOMPLETE_ERROR if a field is missing, FORMPARSERESULT_DATAFORMAT_ERROR if the e-mail is invalid.
    protected int dataInput(javax.servlet.http.HttpServletRequest req) {
    
    	myName = req.getParameter("userName");
    	myPassword = req.getParameter("userPassword");
    	myEMail = req.getParameter("userEMail");
    	myBeanLocale = req.getParameter("userLocale");
    	
    	// All four fields are required; the e-mail format is checked only once the form is
    	// complete.
    	if (OWX.isEmpty(myName) || OWX.isEmpty(myPassword) || OWX.isEmpty(myEMail) || OWX.isEmpty(myBeanLocale)) {
    	
    		return FORMPARSERESULT_INCOMPLETE_ERROR;
    	}
    	
    	if (!OWX.checkEMail(myEMail)) {
    		
    		return FORMPARSERESULT_DATAFORMAT_ERROR;
    	}
    	
    	return FORMPARSERESULT_OK;
    }    
}
