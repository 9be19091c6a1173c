package com.selvelor.owx;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/**
 * UserMgr: OWX user manager:<br>
 * Initializes and controles all users. The user login and logout
 * tracking is done in the session-id specified <code>User</code> variable.
 */
public class UserMgr {
	
// instance variables:
protected Hashtable myUsers = null;
protected Hashtable myLoggedUsers = null;
protected Virtualhost myVHost = null;


public UserMgr() {
}

/**  
 * Loads the configuration of all users in the given list
 */
public synchronized boolean initialize(Virtualhost myVHost, String userList[]) {
  User aUser;
  PropertiesFile tmpPropFile;
  String pfName;
  
  this.myVHost = myVHost;
  
  LoggerMgr.log("Initializing the user manager for virtual host "+this.myVHost.getID(), this);
  
  // allocate users hashtable; if already allocated free it:
  myUsers = new Hashtable();
  
  // load configuration of all installed users:
  for(int i=0; i<userList.length; i++) {
    pfName = this.myVHost.getCfgDir()+OWX.OWXFPFX_CONFIG+"user-"+userList[i]+OWX.OWXFEXT_CONFIG;
    tmpPropFile = new PropertiesFile(pfName);
    if(!tmpPropFile.load()) {
      LoggerMgr.log("Cannot load user configuration file: "+pfName, this);
      continue;
    }
    aUser = new User(this.myVHost, tmpPropFile);
    myUsers.put(aUser.getID(), aUser);
  }
  
  // now allocate the currently logged in user hashtable:
  myLoggedUsers = new Hashtable();
  
  // that's it:
  LoggerMgr.log("Totally "+getUserCount()+" users are installed.", this);
  if(myUsers.isEmpty())
    return(false);
  else
    return(true);
}

/** refreshes a configuration of a user */
public synchronized boolean refreshUser(User aUser) {
  String pfName = null;
  PropertiesFile tmpPropFile = null;
  User tempUser = null;

  pfName = this.myVHost.getCfgDir()+OWX.OWXFPFX_CONFIG+"user-"+aUser.getID()+OWX.OWXFEXT_CONFIG;
  tmpPropFile = new PropertiesFile(pfName);
  if(!tmpPropFile.load()) {
    LoggerMgr.log("Cannot load user configuration file: "+pfName, this);
    return(false);
  }
  tempUser = new User(myVHost, tmpPropFile);
  if(myUsers.remove(aUser.getID()) == null)
    return(false);
  if(myUsers.put(aUser.getID(), tempUser) != null)
    return(false);
  return(true);
}

/** refreshes a configuration of a user by id */
public boolean refreshUser(String userID) {
  User aUser = null;

  aUser = getUser(userID);
  return(refreshUser(aUser));
}

public int getUserCount() {
  return(myUsers.size());
}

public Enumeration getUsers() {
  return(myUsers.elements());
}

public User getUser(String anUserID) {
  return((User)myUsers.get(anUserID));
}

// User controle methods:

public boolean loginUser(String aUserID, String aPasswd, HttpSession aSession) {
  User newUser;
  
  LoggerMgr.log("User "+aUserID+" login request", this);
  LoggerMgr.log("  Session ID  "+aSession.getId(), this);
  LoggerMgr.log("  Session is "+(aSession.isNew() ? "NEW" : "known"), this);
  LoggerMgr.log("  Session Timeout "+aSession.getMaxInactiveInterval()+" secs.", this);

  // check if user already logged in:
  if(isUserLogged(aUserID, aSession)) {
    LoggerMgr.log("  already logged in", this);
    return(true);   // should be only a warning ...
  }
  // get the user specified by aUserID:
  User aUser = getUser(aUserID);
  if(aUser == null) {
    LoggerMgr.log("  unkown user "+aUserID, this);
    return(false);
  }
  if(!aUser.checkAuthentication(aPasswd)) {
    LoggerMgr.log("  specified wrong password", this);
    return(false);
  }
  newUser = null;
  synchronized(this) {
    newUser = new User(aUser, aPasswd);
  }
  // add it into the current session:
  myLoggedUsers.put(aSession.getId(), newUser);
  aSession.setAttribute(OWX.SESSION_USER, newUser);
  return(newUser != null);
}

public boolean logoutUser(HttpSession aSession) {
  User delUser;
  
  delUser = (User)myLoggedUsers.get(aSession.getId());
  if(delUser == null) {
    LoggerMgr.log("User has not been logged in. Logout partially failed.", this);
    return(false);
  }
  myLoggedUsers.remove(aSession.getId());
  aSession.removeAttribute(OWX.SESSION_USER);
  delUser = null;
  return(true);
}

public boolean isUserLogged(String aUserID, HttpSession aSession) {
  User loggedUser;
  
  loggedUser = (User)myLoggedUsers.get(aSession.getId());
  if(loggedUser == null)
    return(false);
  return(loggedUser.getID().equals(aUserID));
}


	
	
}  // end of class
