package com.selvelor.owx;

import java.util.Enumeration;

/** 
 * 
 * UserCfgAdm extends UserCfg with configuration creation and update methods
 * 
 */
public class UserCfgAdm extends UserCfg {
	
	
public UserCfgAdm(UserCfg cfg) {
  myFilename = cfg.myFilename;
  myAttributes = cfg.myAttributes;
  myHost = cfg.myHost;
}

public boolean initialize(Virtualhost myHost) {
  /** 
   * Need extra loading as the UserCfg.initialize() does it only if my
   * configuration is not allready read. This is not the case here while
   * creating or updating a user-configuration file. */
  
  PropertiesFile propFile = new PropertiesFile(myFilename);
  if(!propFile.load()) {
    LoggerMgr.log("UserCfgAdm: Cannot load user-configuration file "+propFile.getPropertiesFilename(), this);
    return(false);
  }
  return(super.initialize(myHost, propFile));
}

public void setAttribute(String key, String value) {
  if(key != null && value != null) {
    if(myAttributes.get(PREFIX_ATTRIBUTE+key) == null)
      LoggerMgr.log("UserCfgAdm: Added a new user-attribute: "+PREFIX_ATTRIBUTE+key, this);
    myAttributes.put(PREFIX_ATTRIBUTE+key, value);
  }
}

public void setAttribute(String key, boolean value) {
  if(value == true)
    setAttribute(key, "true");
  else
    setAttribute(key, "false");
}

public boolean saveConfiguration() {
  Enumeration e;
  PropertiesFile propFile;
  String key;
  int saved = 0;
 
 /** Load exiting configuration file and replaces or adds the configuration
   * entry. So no existing configuration will be deleted!
   */

  // load existing PF:
  propFile = new PropertiesFile(myFilename);
  if(!propFile.load()) {
    LoggerMgr.log("UserCfgAdm: Cannot load user-configuration file: "+myFilename, this);
    return(false);
  }
  // add all set user parameters:
  if(myAttributes.size() > 0) {
    e = myAttributes.keys();
    while(e.hasMoreElements()) {
      key = (String)e.nextElement();
      propFile.setProperty(key, (String)myAttributes.get(key));
    }
  }
  // and write the configuration file out to disk:
  if(!propFile.store()) {
    LoggerMgr.log("UserCfgAdm: Cannot save user-configuration file: "+myFilename, this);
    return(false);
  }
  return(true);
}

	
	
}  // end of class
