package com.selvelor.owx;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/** ModuleMgr is the central instance for commanding the life cycle of all
modules.

* During start up, it reads the module configuration and populates and
  initializes the "master module layer", including the BaseModule.

* The ModuleMgr allows for receiving an authenticated version of a module.
  Therefore it needs the module ID and an authenticated User.

* It also allows for getting an Anonymous version of a module. */

public class ModuleMgr {


  // Class and instance member fields:

  // Access control:
  protected BaseModule myBaseMod = null;

  /**
   * Maps module ID to master instance, including the base module. Only modules whose
   * initializeMaster succeeded are added.
   */
  protected Hashtable myModules = null;

  // Ordered list of module IDs, with the BaseModule appended at the end.
  private String[] mySortedModuleList = null;

  // Meta:
  protected Virtualhost myVHost = null;


  // Interface for subclasses.


  public ModuleMgr() {
    myModules = new Hashtable();
  }


  /** Reads the module configuration and instantiates all the module
  instances.

  * Initialize the BaseModule.
  * Walk through the given list of module IDs.
  * The ModuleMgr instantiates objects based on the class name property. All
    Objects must be derived from the Module class and must have a default
    constructor.
  * For each such Module instance, call the Module's initializeMaster()
    function. */
  public synchronized boolean initialize(Virtualhost vhost,String[] IDs) {
    StringBuffer sb = null;
    String s = null;
    int i;

    myVHost = vhost;
    // The caller's array is not modified; it is replaced by a longer copy below.
    mySortedModuleList = IDs;

    sb = new StringBuffer();
    sb.append("Initializing the module manager for virtual host ");
    sb.append(myVHost.getID());
    LoggerMgr.log(sb.toString(), this);


    // First initialize the base module.
    s = (myVHost.getCfgDir())+(OWX.OWXFPFX_CONFIG)+"basemodule"+(OWX.OWXFEXT_CONFIG);
    // Unlike other modules, a missing base module configuration aborts the whole initialization.
    PropertiesFile cfgFile = new PropertiesFile(s);
    if(!cfgFile.load()) {
      LoggerMgr.log("Cannot load basemodule configuration file: "+s, this);
      return false;
    }

    myBaseMod = new BaseModule();
    if(myBaseMod.initializeMaster(myVHost, cfgFile) == false) {
      sb = new StringBuffer();
      sb.append("Cannot initialize BaseModule for virtualhost ");
      sb.append(myVHost.getID());
      LoggerMgr.log(sb.toString(), this);
      return false;
    }

    // Keyed by the moduleID read from the base module's own configuration.
    myModules.put(myBaseMod.getID(), myBaseMod);

    // We handle the BaseModule as if it was there also in the sorted moduleList
    // and skip it when we reach it.

    String old[] = mySortedModuleList;
    // Appends the base module ID last, and that order is used by getAuthenticatedModules. For
    // example, {"news","forum"} becomes {"news","forum",baseID}.
    String NEW[] = new String[old.length + 1];

    System.arraycopy(old, 0, NEW, 0, old.length);
    NEW[NEW.length - 1] = myBaseMod.getID();
    mySortedModuleList = NEW;

    // now walk the list of module IDs and instantiate all the modules:
    for(i=0; i < mySortedModuleList.length; i++) {
      // Skip the BaseModule, since its already there
      if (mySortedModuleList[i].equals(myBaseMod.getID())) continue;

      //..........................................................
      // Read module specific data from the configuration file:

      s=(myVHost.getCfgDir())+(OWX.OWXFPFX_CONFIG)+"module-"+(mySortedModuleList[i])+(OWX.OWXFEXT_CONFIG);
      // A missing file skips only this module.
      cfgFile = new PropertiesFile(s);
      if(!cfgFile.load()) {
        LoggerMgr.log("Cannot load module configuration file: "+s, this);
        continue;
      }

      // A missing moduleEnabled property counts as disabled.
      if(!cfgFile.getPropertyBoolean("moduleEnabled")) {
    		LoggerMgr.log("Module "+ mySortedModuleList[i] + " is disabled. Not loaded.", this);
    		continue;
    	}

      // ..........................................................
      // Instantiate Java object:

      String className = cfgFile.getProperty("moduleClassname");
      // Null when the class cannot be found or instantiated. The class must extend Module, or the
      // cast throws ClassCastException.
      Module tmpMod = (Module)OWX.instantiateObject(className);

      // ..........................................................
      // Complete the instantiation of the object:

      if(tmpMod != null) {
        // Prepare the module's database tables
        DBPreparer pre = new DBPreparer();
        // Tables are checked before initializeMaster runs, and whether or not it then succeeds.
        if (pre.initialize(myVHost, mySortedModuleList[i], className))
        	pre.checkTables();

        // Actually initialize the module object:
        if(tmpMod.initializeMaster(myVHost, cfgFile) == true)
          myModules.put(mySortedModuleList[i], tmpMod);
        else {
          // The module stays out of myModules, so isModule() reports false for it.
          sb = new StringBuffer();
          sb.append("Cannot initialize master instance of module ");
          sb.append(mySortedModuleList[i]);
          LoggerMgr.log(sb.toString(), this);
        }
      } else {
        sb = new StringBuffer();
        sb.append("Cannot instantiate module main class ");
        sb.append(className);
        LoggerMgr.log(sb.toString(), this);
      }
    }

    LoggerMgr.log("Totally "+myModules.size()+" modules are installed.", this);

    // myModules always holds the base module at this point, so failures of other modules do not
    // make this false.
    return (myBaseMod != null) && !myModules.isEmpty();
  }

  /**
   * Shallow clone, so the returned instance shares its master's tables. Returns null when cloning
   * is refused.
   */
  protected synchronized Module cloneModule(Module mod) {
    Module clone = null;

    // Shallow copy of the master module:
    try {
      clone = (Module)mod.clone();

    } catch(CloneNotSupportedException e) {
      LoggerMgr.log("FAILED to clone vhost/module '"+myVHost.getID()+"/"+mod.getID()+"' (because cloning is "+"not supported by module?)", this);
    }

    return clone;
  }



  /**
   * True only for masters that were initialized successfully, including the base module.
   */
  public boolean isModule(String ID) {
    return myModules.get(ID) != null;
  }



  /** Get an Anonymous module, i.e. an initialized clone of the master
  module without a user. */
  public Module getAnonymousModule(String ID, Locale lc) {
    StringBuffer sb = null;
    Module moduleAnon = null;
    Module moduleMaster = null;

    // 1. Find the 'master' module matching the desired name:
    moduleMaster = (Module)myModules.get(ID);

    if(moduleMaster == null) {
      sb = new StringBuffer();
      sb.append("No module ");
      sb.append(ID);
      sb.append(" for virtualhost ");
      sb.append(myVHost.getID());
      sb.append(" found.");
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 2. Clone the matching module.
    moduleAnon = cloneModule(moduleMaster);
    if(moduleAnon == null) {
      sb = new StringBuffer();
      sb.append("Cannot clone an anonymous clone from master module ");
      sb.append(moduleMaster.getID());
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 3. Initialize the cloned module instance as an Anonymous clone.

    boolean br = moduleAnon.initializeAnonymousClone(lc);
    // Returns null on failure rather than a partly initialized clone.
    if(br == false) {
      sb = new StringBuffer();
      sb.append("Cannot initialize the anonymous clone from master module ");
      sb.append(moduleMaster.getID());
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 4. Now we have a cloned, initialized module to return:
    return moduleAnon;
  }



  /** Get an authenticated module, i.e. an initialized clone of the master
  module for the given user. */
  public Module getAuthenticatedModule(String moduleID, User user) {
    StringBuffer sb = null;
    Module moduleAuth = null;
    Module moduleMaster = null;
    boolean br = false;

    if(moduleID == null) {
      LoggerMgr.log("FATAL! Modulename not found or caller Bean not identified!",this);
      return null;
    }

    // A null user is reported as "null" in the log instead of calling getID().
    if( (user == null) || (user.isAuthenticated() != true) ) {
      sb = new StringBuffer();
      sb.append("User ");
      sb.append(user == null ? null : user.getID());
      sb.append(" is not authenticated.");
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 2. Find the 'master' module matching the desired name:
    moduleMaster = (Module)myModules.get(moduleID);
    if(moduleMaster == null) {
      sb = new StringBuffer();
      sb.append("Unable to find the master module ");
      sb.append(moduleID);
      sb.append(" for virtualhost ");
      sb.append(myVHost.getID());
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 3. Check if the specified user has access to the requested module:
    br = moduleMaster.hasUserAccess(user);
    // Access is checked on the master, because hasUserAccess() refuses clones.
    if(br == false) {
      sb = new StringBuffer();
      sb.append("User ");
      sb.append(user.getID());
      sb.append(" has no access to module ");
      sb.append(moduleID);
      sb.append(" on virtualhost ");
      sb.append(myVHost.getID());
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 4. Clone the matching module.
    moduleAuth = cloneModule(moduleMaster);
    if(moduleAuth == null) {
      sb = new StringBuffer();
      sb.append("Cannot clone master module ");
      sb.append(moduleMaster.getID());
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 5. Initialize the cloned module instance:
    br = moduleAuth.initializeAuthenticatedClone(user);
    // Fails if the user stopped being authenticated after the access check.
    if(br == false) {
      sb = new StringBuffer();
      sb.append("Cannot initialize the authenticated clone of master module ");
      sb.append(moduleID);
      LoggerMgr.log(sb.toString(), this);
      return null;
    }

    // 6. Now we have a cloned, initialized module to return:
    return moduleAuth;
  }



  /** Returns a Vector containing all the master modules the indicated user
  has access to, in the configured order. */
  public Vector getAuthenticatedModules(User user) {
    // Returns master instances, not clones, so callers must not set users or locales on them.
    // Returns null for a null or unauthenticated user.
    Module moduleMaster = null;

    if( (user != null) && (user.isAuthenticated() == true) ) {
      Vector modulesAuth = new Vector();

      // IDs whose modules were skipped or failed have no entry and are left out.
      for (int i=0; i < mySortedModuleList.length; i++)  {
      	moduleMaster=(Module)myModules.get(mySortedModuleList[i]);
      	if(moduleMaster != null) {
      		if(moduleMaster.hasUserAccess(user) == true)
          	modulesAuth.add(moduleMaster);
        }
      }

      return modulesAuth;
    } else {
      return null;
    }
  } // End getAuthenticatedModules(User)
} // End ModuleMgr
