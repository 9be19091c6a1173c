/*
 * Holds one user's identity, locale and configuration, together with two passwords: realPassWD
 * read from the user's file and myPassWD entered by the session owner. The file-based constructor
 * loads a UserCfg and copies its attributes into fields. The copy constructor creates a
 * per-session user that carries the entered password. isAuthenticated compares the two passwords.
 * Binding into or unbinding from an HTTP session is logged through the listener methods.
 */
package com.selvelor.owx;

import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class User implements HttpSessionBindingListener {
	
// instance variables:
protected String myID;
protected String myName;
protected String myEmail;
protected String myPassWD;
protected String realPassWD;
protected Locale myLocale;
protected UserCfg myConfig;

/** no-argument constructor */
public User() {
}

/**
 * UserCfg prefixes every key with user, so the file must hold keys such as userID, userName,
 * userEmail, userPW and userLocale; the entered password starts out empty.
 */
public User(Virtualhost myHost, PropertiesFile userPF) {
  myConfig = new UserCfg();
  myConfig.initialize(myHost, userPF);
  myID = myConfig.getAttribute("ID");
  myName = myConfig.getAttribute("Name");
  myEmail = myConfig.getAttribute("Email");
  myPassWD = "";
  realPassWD = myConfig.getAttribute("PW");
  // The locale name is resolved through the host's LocaleMgr, so that manager must already exist;
  // a null result is only logged and the user is still built.
  myLocale = myHost.getLocaleMgr().getLocale(myConfig.getAttribute("Locale"));
  if(myLocale == null)
    LoggerMgr.log("FATAL! User "+myID+" has no valid locale!", this);
}

/** shallow copy constructor */
public User(User aSource, String aPassword) {
  // The copy does not take myConfig, so getConfig() on a session copy returns null; realPassWD is
  // read directly from the source field.
  myID = aSource.getID();
  myName = aSource.getName();
  myEmail = aSource.getEmail();
  myPassWD = aPassword;
  realPassWD = aSource.realPassWD;
  myLocale = aSource.getLocale();
}

public boolean isAuthenticated() {
  // A missing PW attribute leaves realPassWD null, and compareTo then throws NullPointerException.
  if(realPassWD.compareTo(myPassWD) == 0)
    return(true);
  return(false);
}

/**
 * Checks a candidate password without storing it, so a shared loaded user can be tested before a
 * per-session copy is made.
 */
public boolean checkAuthentication(String aPassword) {
  if(realPassWD.compareTo(aPassword) == 0)
    return(true);
  return(false);
}

public String getID() {
  return myID;
}

public void setID(String anID) {
  myID = anID;
}

public Locale getLocale() {
  return(myLocale);
}

public void setLocale(Locale aLocale) {
  myLocale = aLocale;
}

public String getName() {
  return myName;
}

public void setName(String aName) {
  myName = aName;
}

public String getEmail() {
  return myEmail;
}

public void setEmail(String anEmail) {
  // Only addresses set here are lowercased; a null argument throws, and the address read in the
  // constructor keeps its case.
  myEmail = anEmail.toLowerCase();
}

public UserCfg getConfig() {
  return myConfig;
}

public void setConfig(UserCfg aCfg) {
  myConfig = aCfg;
}

public String getPassWD() {
  return myPassWD;
}

public void setPassWD(String aPW) {
  myPassWD = aPW;
}

public String getRealPWD(Object watcher) throws IllegalAccessError {
  return realPassWD;
}

public void setRealPWD(Object watcher, String pw) throws IllegalAccessError {
  realPassWD = pw;
}


// HttpSessionBindingListener methods:

public void valueBound(HttpSessionBindingEvent sbe) {
  // sbe.getName() is the session attribute name under which the user was bound, not the session
  // ID.
  LoggerMgr.log("User ("+getName()+") bound into OWX session "+sbe.getName(), this);	
}

public void valueUnbound(HttpSessionBindingEvent sbe) {
  LoggerMgr.log("User ("+getName()+") unbound from OWX session "+sbe.getName(), this);
}

	
	
}	// end of class
