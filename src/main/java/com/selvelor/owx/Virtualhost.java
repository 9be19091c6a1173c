/*
 * Provides one shared host object through getInstance and builds every other manager from it.
 * initialize reads two servlet-context parameters, loads and checks the host properties file,
 * resolves the host's IP address by DNS, and then creates the database pool, locale manager, user
 * manager and module manager in that order. The first failing step logs and returns false, leaving
 * the earlier fields set and the later ones null. Until initialize succeeds, the getters can
 * return null.
 */
package com.selvelor.owx;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.ServletContext;

/**
 * Virtualhost
 * Manages parts of host configuration. It loads all other Managers!
 */
public class Virtualhost {

// instance variables:
protected String         myID = null;
protected ServletContext myContext = null;
protected String         myFQHost;
protected String         myCfgDir = null;        // the configuration directory e.g. conf/
protected String         myIP;
protected String         myPrimaryCSS = null;    // the primary CSS file for the context
/**
 * Resolved from the user manager after all managers have started.
 */
protected User           myWebMaster = null;
protected LocaleMgr      myLocaleMgr = null;
protected UserMgr        myUserMgr = null;
protected ModuleMgr      myModuleMgr = null;
protected ConnectionPool myDefaultDBPool = null;

// class variables:
protected static Virtualhost _instance = null;


public String getID() {
  return(myID);
}

public String getFQHost() {
  return(myFQHost);
}

public String getCfgDir() {
  return(myCfgDir);
}

public String getIPAddress() {
  return(myIP);
}

public String getPrimaryCSS() {
  return(myPrimaryCSS);
}

public User getWebmaster() {
  return(myWebMaster);
}

public LocaleMgr getLocaleMgr() {
  return(myLocaleMgr);
}

public UserMgr getUserMgr() {
  return(myUserMgr);
}

public ModuleMgr getModuleMgr() {
  return(myModuleMgr);
}

public ConnectionPool getConnectionPool() {
  return(myDefaultDBPool);
}

/** This a singleton! */
public static Virtualhost getInstance() {
  // The instance is created lazily on the first call and reused afterwards.
  if(_instance == null)
    _instance = new Virtualhost();
  return(_instance);
}


/** Only method which will initialize all other system parts! */
public synchronized boolean initialize(ServletContext servletContext) {
  PropertiesFile vhPF;
  String[] userList, localeList, moduleList;
  String propFileName;

  myContext = servletContext;
  // Both values come from context init parameters, virtualhostID and virtualhostCfgPath.
  myID = myContext.getInitParameter("virtualhostID");
  if(OWX.isEmpty(myID)) {
    LoggerMgr.log("Cannot find virtualhost identification in ServletContext!", this);
    return(false);
  }
  myCfgDir = myContext.getInitParameter("virtualhostCfgPath");
  if(OWX.isEmpty(myCfgDir)) {
    LoggerMgr.log("Cannot find virtualhost configuration files directory in ServletContext!", this);
    return(false);
  }
  // The directory is concatenated without a separator, so it must end in one, as in conf/.
  propFileName = myCfgDir+OWX.OWXFPFX_CONFIG+"virtualhost"+OWX.OWXFEXT_CONFIG;
  vhPF = new PropertiesFile(propFileName);
  if(!vhPF.load()) {
    LoggerMgr.log("Cannot load virtual host configuration file "+propFileName, this);
    return(false);
  }
  myFQHost = vhPF.getProperty("virtualhostFQHost");
  userList = vhPF.getPropertyArray("virtualhostUsers");
  localeList = vhPF.getPropertyArray("virtualhostLocales");
  moduleList = vhPF.getPropertyArray("virtualhostModules");
  // double check virtualhost id:
  if(myID.compareTo(vhPF.getProperty("virtualhostID")) != 0) {
    LoggerMgr.log("Malconfiguration in "+propFileName+"! Check virtual host names.", this);
    return(false);
  }
  // query our new known ip-address from domain name server:
  try {
    // An unresolvable host name aborts initialisation before any manager is created.
    myIP = InetAddress.getByName(myFQHost).getHostAddress();
  } 
  catch(UnknownHostException e) {
    LoggerMgr.log("Cannot query DNS for virtualhost "+myFQHost, this);
    return(false);
  }
  // open default database connection pool:
  if(!initializeDB()) {
    LoggerMgr.log("Could not initialize database for virtual host "+myID, this);
    return(false);
  }
  // start up locale manager:
  myLocaleMgr = new LocaleMgr();
  // The locale manager must start before the user manager, because each User constructor looks up
  // its locale through getLocaleMgr().
  if(!myLocaleMgr.initialize(this, localeList)) {
    LoggerMgr.log("Could not initialize locale manager for virtual host "+myID, this);
    return(false);
  }
  // start up user manager:
  myUserMgr = new UserMgr();
  // UserMgr reports failure when no user file loads, which stops the host from starting.
  if(!myUserMgr.initialize(this, userList)) {
    LoggerMgr.log("Could not initialize user manager for virtual host "+myID, this);
    return(false);
  }
  // start up module manager
  myModuleMgr = new ModuleMgr();
  if(!myModuleMgr.initialize(this, moduleList)) {
    LoggerMgr.log("Could not initialize module manager for virtual host "+myID, this);
    return(false);
  }
  // misc configuration data:
  String wmName = vhPF.getProperty("virtualhostWebmaster");
  // The webmaster name is used as a user ID; an unknown or missing name leaves myWebMaster null
  // without failing.
  myWebMaster = myUserMgr.getUser(wmName);
  myPrimaryCSS = vhPF.getProperty("virtualhostPrimaryCSS");
  // success:
  return(true);
}

// Database initialization:
public synchronized boolean initializeDB() {
  String  defDBjdbcDriver, defDBjdbcURL, defDBjdbcUsername, defDBjdbcPassword;
  
  // The pool settings come from context parameters, not from the host properties file.
  defDBjdbcDriver   = myContext.getInitParameter("defDBjdbcDriver");
  defDBjdbcURL      = myContext.getInitParameter("defDBjdbcURL");
  defDBjdbcUsername = myContext.getInitParameter("defDBjdbcUsername");
  defDBjdbcPassword = myContext.getInitParameter("defDBjdbcPassword");
  myDefaultDBPool = new ConnectionPool(defDBjdbcURL, defDBjdbcUsername,
                                       defDBjdbcPassword, defDBjdbcDriver);
  // A new expression never yields null, so this returns true whenever the constructor returns
  // normally.
  return(myDefaultDBPool != null);
}

// end of class Virtualhost:
}
