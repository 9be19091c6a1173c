package com.selvelor.owx;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * OWX Start-up-Servlet:
 * Get initialized at the servlet-container startup time and then
 * initialize one specified virtual host  
 */
public class StartupOWX extends HttpServlet {

// class variables:
protected static Virtualhost myVHost = null;

public void init(ServletConfig config) throws ServletException {
  super.init(config);
  ServletContext myContext = null;
  
  myContext = this.getServletContext();
  myVHost = Virtualhost.getInstance();
  if(!myVHost.initialize(myContext))
    LoggerMgr.log("FATAL! Virtualhost could not have been initialized!", this);
}

}	// end of class
