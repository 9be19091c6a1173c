/*
 * Keeps the properties of one user file whose keys start with user in a table, and looks them up
 * by the unprefixed name. initialize stores the host and filename and reads the file only while no
 * table exists. getAttribute adds the prefix and logs lookups that find nothing. isAttribute reads
 * a value as a boolean.
 */
package com.selvelor.owx;

import java.util.Enumeration;
import java.util.Hashtable;

/** UserCfg
 *
 *  User configuration data:
 *  Every user configuration key must have a prefix 'user'.
 * 
 */
public class UserCfg {
	
// instance variables:
protected static final String PREFIX_ATTRIBUTE = "user";
protected Virtualhost myHost = null;
protected String myFilename = null; 
protected Hashtable myAttributes = null;


public UserCfg() {
}

/**
 * The filename is replaced on every call, but attributes are read only the first time, so a later
 * call keeps the earlier values.
 */
public boolean initialize(Virtualhost myHost, PropertiesFile userPF) {
  this.myHost = myHost;
  myFilename = userPF.getPropertiesFilename();
  // if my configuration is not already read, read it now ...
  if(myAttributes == null)
    return(readConfiguration(userPF));
  else
    return(true);
}

public String getAttribute(String key) {
  String retVal;
  // E.g. getAttribute("Email") reads key userEmail; calling before initialize throws because the
  // table is still null.
  retVal = (String)myAttributes.get(PREFIX_ATTRIBUTE+key);
  if(retVal == null)
    LoggerMgr.log("No user-attribute '"+key+"' for User "+myFilename, this);
  return(retVal);
}

public boolean isAttribute(String key) {
  String attr = getAttribute(key);
  // Only a value equal to true, ignoring case, counts as true; a missing key gives false.
  if(attr != null)
    return(attr.compareToIgnoreCase("true") == 0);
  else
    return(false);
}

protected boolean readConfiguration(PropertiesFile userPF) {
  Enumeration en;
  String      key;
  
  myAttributes = new Hashtable();
  en = userPF.propertyNames();
  while(en.hasMoreElements()) {
    key = (String)en.nextElement();
    if(key != null) {
      // Stored keys keep their prefix; other keys are logged and dropped.
      if(key.startsWith(PREFIX_ATTRIBUTE)) {
        myAttributes.put(key, userPF.getProperty(key));
      } 
      else {
        LoggerMgr.log("User-attribute "+key+" value!", this);
      }
    }
  }
  return(true);
}


}
