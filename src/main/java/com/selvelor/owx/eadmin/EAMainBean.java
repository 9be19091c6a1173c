/*
 * Drives an admin session: login, logout and the module menu. processStartup authenticates the
 * request's user name and password through the virtual host's user manager. On success it copies
 * the session user's ID, name and locale into the bean; otherwise it counts the attempt and routes
 * to "login.jsp". processLogout logs the session out, invalidates it and exposes the host name to
 * the page. processModNavi loads the modules open to the session user, and getNextModuleInfo then
 * walks them, filling URL and label for each.
 */
package com.selvelor.owx.eadmin;

import com.selvelor.owx.BaseModule;
import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.Module;
import com.selvelor.owx.OWX;
import com.selvelor.owx.User;
import com.selvelor.owx.Virtualhost;

import javax.servlet.http.HttpSession;

public class EAMainBean extends MasterAuthBean {

	/**
	 * Incremented on each failed startup and never reset in this class.
	 */
	protected int loginAttempts = 0;

	protected String userID;
	
	protected String userFName;

	protected String moduleURL;

	protected String moduleLabel;

	protected java.util.Vector myModList = null;
		
	protected java.util.Enumeration myModTracker = null;
	
	
	public int getLoginAttempts() {
		
		return loginAttempts;
	}
	
	public String getUserID() {
		
		return userID;
	}
	

	public String getUserFName() {
		
		return userFName;
	}

	
	public String getModuleURL() {
		
		return moduleURL;
	}


	public String getModuleLabel() {
		
		return moduleLabel;
	}

    
    public String processLogin(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {
    
    	return null;
    }
    
    
    public String processLogout(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {

		Virtualhost vh = Virtualhost.getInstance();
		String fqHost = null;
		
		if (vh != null) {
		    
			fqHost = vh.getFQHost();
	    	// getSession() creates a session when none exists, so logout always has one to act on.
	    	HttpSession sn = req.getSession();		
	    	
			if (!vh.getUserMgr().logoutUser(sn)) {
			
				LoggerMgr.log("EAMainBean: Cannot logout user of session " + sn.getId());
			}
			
	    	// Invalidated even when logoutUser reports failure.
	    	sn.invalidate();
		}

		// Set on every path; it is null when no virtual host exists.
		req.setAttribute("FQHost", fqHost); 
		
		return null;
    }

    
    public String processStartup(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {
    	
    	String user = req.getParameter(OWX.WEBPARAM_USERNAME);
    	String pwdPlain = req.getParameter(OWX.WEBPARAM_PASSWORD);

		if (!OWX.isEmpty(user) && !OWX.isEmpty(pwdPlain)) {
    	
    		// Lowercased before login; on success it is replaced by the stored user's own ID.
    		userID = user.toLowerCase();
    		        	       	        	    	
			Virtualhost vh = Virtualhost.getInstance();
			if (vh != null) {
		    	HttpSession s = req.getSession();
		    	            	        
		        if (vh.getUserMgr().loginUser(userID, pwdPlain, s)) {
		            		            		            
			        // Reads the User object kept in the session under OWX.SESSION_USER.
			        User attached = (User) s.getAttribute(OWX.SESSION_USER);
			        userID = attached.getID();
		            userFName = attached.getName();
		            // The inherited myLocale later drives the module URLs and labels in
		            // getNextModuleInfo.
		            myLocale = attached.getLocale();
		            
		            LoggerMgr.log("EAMainBean: User \'" + userID + "/" + attached.getLocale().toString() + "\' on virtual host \'" + vh.getID() + "' has logged IN.");
		            return null;                        
		            
		        } else {
		            
		        	LoggerMgr.log("EAMainBean: User " + userID + " could not have been authenticated.");
		        }
			} else {
			    
			    LoggerMgr.log("EAMainBean: Virtualhost not found!");
			}
		} else {
		    
			LoggerMgr.log("EAMainBean: No parameter 'username' or 'password' specified.");
		}
		
    	if (loginAttempts == 3) {

    	}
    		
    	loginAttempts++;

    	// Every failed path ends here: missing parameters, no virtual host or rejected
    	// credentials.
    	return ("login.jsp");
    }

    
    public String processModNavi(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {

    	req.getSession(false);
    	User u = this.requestSessionUser(req);
    	// Without a session user the tracker is left as it was.
    	if (u == null) {
    	    
    		return null;
    	}
    	
		myModList = Virtualhost.getInstance().getModuleMgr().getAuthenticatedModules(u);
    	
    	myModTracker = myModList.elements();
    	return null;
    }
    
	// Advances to the next authenticated module and fills moduleURL and moduleLabel.
	public boolean getNextModuleInfo() {
		
		if (myModTracker == null) {
		    
			LoggerMgr.log("EAMainBean: getNextModuleInfo() has not been initialized!");
			return false;
		}
		
		if (myModTracker.hasMoreElements()) {
			
			Module m = (Module) myModTracker.nextElement();

			if (m != null) {
			
				if (m instanceof BaseModule) {

					// With locale de_DE, a BaseModule with ID "BaseModule" maps to prefix +
					// "de_DE/BaseModule" + suffix, while another module "X" gets its own directory
					// first: prefix + "X/de_DE/X" + suffix.
					moduleURL = OWX.EADMIN_BASEMODULEPATH_PREFIX + myLocale.toString() + "/" + m.getID() + OWX.EADMIN_MODULEPATH_SUFFIX;
				} else {
					
					moduleURL = OWX.EADMIN_MODULEPATH_PREFIX + m.getID() + "/" + myLocale.toString() + "/" + m.getID() + OWX.EADMIN_MODULEPATH_SUFFIX;
				}
				
				moduleLabel = m.getLabel(myLocale);
				return true;
			}	
		}
	
		// Cleared at the end of the list or on a null entry, so further calls log and return false
		// until processModNavi runs again.
		myModTracker = null;
		return false;
	}
    
    public String processDefaultWorkspace(javax.servlet.ServletContext ctx, javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp) {

    	return null;
    }
}
