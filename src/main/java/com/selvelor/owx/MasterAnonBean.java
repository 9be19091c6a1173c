package com.selvelor.owx;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// ---------------------------------------------------------------------- //
//                             Description                                //
// ---------------------------------------------------------------------- //
// This class is the prototype bean of all public (anonymous) modules     //
// within the OWX system. It's also an example about how to implement      //
// a Bean within the OWX system.                                          //
//                                                                        //
// ---------------------------------------------------------------------- //

public class MasterAnonBean extends MasterBean {
  // processing public functions, those could also be implemented
  // as anonymous and invisible modules that can be called like:
  //
  //	/public/de/module.anon.myModule
  //
  // are urls representing module 'myModule' in german language.
  // Those functions are called as soon as the URL for this module
  // has finished parsing.

  public String processPUB_moduleStart(ServletContext c, HttpServletRequest req, HttpServletResponse res) {
    // Stores the module in myMod. null lets processing continue; otherwise the bean's error page
    // is returned for display.
    myMod = getAnonymousModule(req, MODULE_ID);
    if(myMod == null)
      return(myErrorPage);

    return(null);
  }

  // common functions
  protected Module getAnonymousModule(HttpServletRequest req, String pModuleID) {
    // The locale has to be resolved from the servlet path first, because anonymous modules are
    // looked up per language.
    Virtualhost vh = Virtualhost.getInstance();
    if(vh == null)	 return(null);

    if(!setLocale(vh, req))	 return(null);
  
    ModuleMgr modMgr = vh.getModuleMgr();  
    if(modMgr != null)	{
      myMod = modMgr.getAnonymousModule(pModuleID, myLocale);
      if(myMod != null)  return(myMod);
      LoggerMgr.log("MasterAnonBean: cannot find module \'"+pModuleID+"\' for language \'"+myLocale.getLanguage()+"\' on vh "+vh.getID()+".", this);
    } else {
      LoggerMgr.log("MasterAnonBean: cannot find module manager for "+vh.getID(), this);
    }
    // Set only after a failed lookup; a failure in setLocale keeps the error page it set itself.
    myErrorPage = OWX.WEBERROR_MODUNAVAILABLE;
    return(null);
  }
  
  /**
   * Requires processPUB_moduleStart to have found a module first, because myMod is dereferenced
   * here.
   */
  public String getPrimaryCSS() {
    Virtualhost vh = myMod.getVirtualhost();
    return vh.getPrimaryCSS();
  }
  
} // MasterAnonBean
