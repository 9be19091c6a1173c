/*
 * Servlet that answers administrative GET requests with a plain-text body and refuses POST. Both
 * handlers first obtain a writer through getPW and stop silently when it returns null. doGet then
 * checks, in order, the authenticated user, the mainAction parameter and the virtualHost
 * parameter, sending an HTTP error and returning at the first failure. Only the RLD-VHID action
 * produces a body, and any other action ends in an error status.
 */
package com.selvelor.owx;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * OWX 3 Server Control Servlet
 */
public class ServerControl extends HttpServlet {

/**
 * The content type is set before getWriter() so the writer is created for text/plain; any failure
 * is only logged, and the null return tells callers to stop without a body.
 */
protected PrintWriter getPW(HttpServletResponse response) {
  try {
    response.setContentType("text/plain");
    return(response.getWriter());
  } 
  catch(UnsupportedEncodingException e) {
    LoggerMgr.log("ServerControl.doGet():UnsupportedEncodingException: " + e.getMessage(), this);
  } 
  catch(IllegalStateException e) {
    LoggerMgr.log("ServerControl.doGet():IllegalStateException: " + e.getMessage(), this);
  } 
  catch(IOException e) {
    LoggerMgr.log("ServerControl.doGet():IOException: " + e.getMessage(), this);
  }
  return(null);
}

protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
  PrintWriter pw = getPW(response);
  if(pw == null)
    return;
  String mainAction = request.getParameter("mainAction");
  String   virtualHost = request.getParameter("virtualHost");
  String   remoteUser = request.getRemoteUser();
  
  // Only a container-authenticated user named exactly owxadmin passes (compareTo is
  // case-sensitive); an unauthenticated request has a null remote user and gets 403.
  if(remoteUser == null || remoteUser.compareTo("owxadmin") != 0) {
    response.sendError(HttpServletResponse.SC_FORBIDDEN);
    return;
  }
  // Parameter checks come after the user check, so an unauthorised caller gets 403 even when
  // parameters are missing.
  if(OWX.isEmpty(mainAction)) {
    response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    return;
  }
  // load a virtualhost:
  if(OWX.isEmpty(virtualHost)) {
    response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    return;
  }
  // mainAction aufdroeseln:
  if(mainAction.compareToIgnoreCase("RLD-VHID") == 0) {
    pw.println("REQUEST-LOAD-VIRTUALHOST-ID:"+virtualHost);
    pw.close();
    return;
  }
  // Any other non-empty action falls through to 415.
  response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
}

/**
 * Parameters and the remote user are ignored here; every POST gets the same three-line refusal
 * text.
 */
protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
  PrintWriter pw = getPW(response);
  if(pw == null)
    return;
  pw.println("OWX Server Control Servlet");
  pw.println("");
  pw.println("Access via HTTP POST commands is not allowed!");
  pw.close();  
}
	
public String getServletInfo() {
  return("Example Corp OWX Server Control Servlet");
}

}	// end of class
