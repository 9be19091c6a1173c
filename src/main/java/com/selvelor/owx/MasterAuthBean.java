package com.selvelor.owx;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

// ---------------------------------------------------------------------- //
//                             Description                                //
// ---------------------------------------------------------------------- //
// This class implements the prototype bean for every module that requires //
// an authenticated user                                                  //
// ---------------------------------------------------------------------- //

public class MasterAuthBean extends MasterBean {
  // processing public functions, those could also be implemented
  // as anonymous and invisible modules that can be called like:
  //
  //	/<visibility>/<language>/module.invisName
  //
  // where <visibilit> is one of
  //
  //		pub	-- public
  //      grp -- protected for group
  //		ind -- protected for individue user
  //
  // <language> is one of those specified in Locales.
  // Those functions are called as soon as the URL for this module
  // has finished parsing.

  public String processEA_moduleStart(ServletContext c, HttpServletRequest req, HttpServletResponse res) {
    // A module the bean already holds is kept. Otherwise an authenticated session user is needed
    // first. null lets processing continue; a string is the page to show instead.
    if(myMod == null) {
      User u = requestSessionUser(req);
      if(u == null) {
        return(OWX.WEBERROR_UNAUTHENTICATED);
      }
      myMod = getAuthenticatedModule(req, MODULE_ID, u);
      if(myMod == null) {
        LoggerMgr.log("MasterAuthBean: Cannot retrieve module "+MODULE_ID, this);
        return myErrorPage; // a more specific error should have been set in getAuthenticatedModule()
      }
    }
    return null;
  }

  public String processEA_moduleFuncs(ServletContext c, HttpServletRequest req, HttpServletResponse res) {
    return null;
  }

  public String processEA_moduleInfos(ServletContext c, HttpServletRequest req, HttpServletResponse res) {
    return null;
  }

  // common functions
  protected Module getAuthenticatedModule(HttpServletRequest req, String pModuleID, User u) {
    // A session module is reused only when its user has the same ID, so a module cached for one
    // user is not handed to another user of the same session.
    if((u == null) || (u.isAuthenticated() == false)) {
      LoggerMgr.log("MasterAuthBean: Tried to obtain authenticated module without authenticated user!", this);
      return null;
    } else {
      Virtualhost vh = Virtualhost.getInstance();

      // setLocale sets myLocale, which updateSessionModule later reads.
      if(!setLocale(vh, req))  return(null);

      // now check the session
      Module sessionMod = requestSessionModule(req, pModuleID);
      if(sessionMod != null) {
        // the same module is already in the session
        // check whether it is blong to the authenticated user:
        if (sessionMod.getUser().getID().compareTo(u.getID()) == 0) {
          LoggerMgr.log("MasterAuthBean: Reusing authenticated session module. ("+ sessionMod.getID() +")", this);
          return sessionMod;
        }
      }

      // request the authenticated module of that user from the manager
      ModuleMgr modMgr = vh.getModuleMgr();
      if(modMgr != null) {
        Module authMod = modMgr.getAuthenticatedModule(pModuleID, u);
        if(authMod != null) {
          // saving that module to the session
          updateSessionModule(req, authMod);
          // returning that module
          return(authMod);
        }
        LoggerMgr.log("MasterAuthBean: cannot find module \'"+pModuleID+"\' for user \'"+u.getID()+"\' on vh "+vh.getID()+".", this);
      } else {
        LoggerMgr.log("MasterAuthBean: cannot find module manager for "+vh.getID(), this);
      }
      myErrorPage = OWX.WEBERROR_MODUNAVAILABLE;
      return(null);
    }
  }  /* getAuthenticatedModule() */

  protected void updateSessionModule(HttpServletRequest req, Module mod) {
    HttpSession s = req.getSession();

    // The key is "owx" plus the module ID, the same key requestSessionModule reads. For example,
    // module ID news gives owxnews.
    String sessionVarName = new String("owx"+ mod.getID());
    s.setAttribute(sessionVarName, mod);
  }

  protected Module requestSessionModule(HttpServletRequest req, String pModuleID) {
    // getSession() creates a new session when the request has none.
    HttpSession s = req.getSession();
    
    String sessionVarName = new String("owx"+ pModuleID);
    return (Module) s.getAttribute(sessionVarName);
  }

  /**
   * Returns the user stored under owxUSER only when it is authenticated. Exceptions are logged and
   * not rethrown.
   */
  public synchronized User requestSessionUser(HttpServletRequest req) {
  	User u = null;
  	try {
	    HttpSession s = req.getSession();
	    LoggerMgr.log("MasterAuthBean.requestSessionUser: sessionID "+ s.getId(), this);
	    u = (User) s.getAttribute(OWX.SESSION_USER);
	    if(u == null) {
	      LoggerMgr.log("MasterAuthBean: Could not find authenticated user in session!", this);
	      return(null);
	    }
    	if(u.isAuthenticated() == false) {
      	// this is not an authenticated user:
      	return(null);
    	}
  	} catch(Exception ex) {
  		LoggerMgr.log("EXCEPTION in requestSessionUser()", this);
  	}
    return(u);
  }
} // Class MasterAuthBean
