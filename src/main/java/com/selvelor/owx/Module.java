package com.selvelor.owx;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Locale;

/** Module is an abstract base class for all other modules. */

public abstract class Module implements Cloneable {
  /**
   * Not read by any method in this class.
   */
  static public String VERSION = "";

  // Class and instance member fields.

  // Functional.
  protected boolean masterMod = false;

  protected String myID;
  /**
   * Compared with OWX.MODULETYPE_BASE to decide whether the "*" user wildcard applies and whether
   * more than one authorized user is kept.
   */
  protected int myType; 

  protected ModuleCfg myConfig = null;

  // IO specific.
  protected Locale myLocale = null;
  /**
   * A null user marks an anonymous clone. The master instance also has no user, so it reports
   * itself as anonymous.
   */
  protected User myUser = null;

  // Meta: Support for translation.
  protected Hashtable myLabels = null;

  // Meta: Access control.
  protected Hashtable myAuthUsers = null;

  // Meta: The virtual host object for back reference.
  protected Virtualhost myVHost = null;


  // Interface for subclasses.


  /** Returns the module ID. */
  public String getID() { return myID; }

  public int getType() { return myType; }

  public boolean isAnonymous() { return myUser == null; }
  public boolean isAuthenticated() { return myUser != null; }

  /** Returns the virtual host of this module. */
  public Virtualhost getVirtualhost() { return myVHost; }

  /** Returns the module's configuration. */
  public ModuleCfg getConfiguration() { return myConfig; }

  public Locale getLocale() { return myLocale; }

  public User getUser() { return myUser; }



  // Interface for ModuleMgr:

  /** Initialize the master module. Called by the ModuleMgr during start up. */
  public boolean initializeMaster(Virtualhost vhost, PropertiesFile cfgFile) {
    boolean ok = false;
    StringBuffer sb = null;
    String[] tmpStringArr = null;
    ListIterator iter = null;
    Locale locale = null;
    UserMgr um = null;
    User user = null;
    int i;

    masterMod = true;
    myVHost = vhost;

    // Allocate the member Hashtables:
    myLabels = new Hashtable();
    // These tables are filled once on the master. Clones share them, because clone() copies only
    // references.
    myAuthUsers = new Hashtable();

    // ..........................................................
    // Read basic module data from the config.: identify, type, labels, usrs

    // ID:
    myID = cfgFile.getProperty("moduleID");

    // Type:
    myType = cfgFile.getPropertyInteger("moduleType");


    // Labels:
    tmpStringArr = cfgFile.getPropertyArray("moduleLabels");
    // One label is needed per configured locale. For example, three locales need exactly three
    // comma-separated moduleLabels entries, or initialization fails.
    if(tmpStringArr == null || tmpStringArr.length != myVHost.getLocaleMgr().getLocaleCount()) {
      sb = new StringBuffer();
      sb.append("Inconsistent number of module titles (");
      sb.append(tmpStringArr == null ? 0 : tmpStringArr.length);
      sb.append("/");
      sb.append(myVHost.getLocaleMgr().getLocaleCount());
      LoggerMgr.log(sb.toString(), this);
      return false;
    }
    // Populate the module label hashmap:
    iter = myVHost.getLocaleMgr().getLocales();
    // The i-th label is bound to the i-th locale in the order the LocaleMgr returns them, so
    // moduleLabels must be listed in that order.
    for(i=0; i<tmpStringArr.length; i++) {
      locale = (Locale)iter.next();
      myLabels.put(locale, tmpStringArr[i]);
    }

    // Users allowed to access the module. The "*" wildcard does not apply
    // to a base module.
    um = myVHost.getUserMgr();
    tmpStringArr = cfgFile.getPropertyArray("moduleAuthenticatedUsers");
    // A missing or empty moduleAuthenticatedUsers value fails initialization; no default access is
    // assumed.
    if(tmpStringArr == null) {
      sb = new StringBuffer();
      sb.append("No authenticated access configured for module ");
      sb.append(myID);
      LoggerMgr.log(sb.toString(), this);
      return false;
    } else if( (tmpStringArr[0].compareTo("*") == 0) && (myType != OWX.MODULETYPE_BASE) ) {
      // Allow ALL authenticated users to access the module.
      Enumeration eu = um.getUsers();
      // This takes a snapshot of the users known at this moment. Users added to the UserMgr later
      // are not granted access.
      while(eu.hasMoreElements()) {
        user = (User)eu.nextElement();
        myAuthUsers.put(user.getID(), user);
      }
    } else {
      // Allow a specified sub-set of authenticated to access the module.
      for(i=0; i<tmpStringArr.length; i++) {
        // For the base module, "*" reaches this branch and is looked up as an ordinary user ID.
        // Unknown IDs are logged and skipped without failing initialization.
        user = um.getUser(tmpStringArr[i]);

        if(user == null) {
          sb = new StringBuffer();
          sb.append("Cannot find user ");
          sb.append(tmpStringArr[i]);
          LoggerMgr.log(sb.toString(), this);
        } else {
          // Found a user. Add to list of authenticated.
          myAuthUsers.put(user.getID(), user);

          // BaseModule allows for only one authorized user:
          if(myType == OWX.MODULETYPE_BASE) break;
        }
      }
    }

    // ..........................................................
    // Initialize the module property and feature table:
    myConfig = new ModuleCfg();
    // Only the ModuleCfg result decides success; users that could not be found above do not.
    ok = myConfig.initialize(this, cfgFile);

    // Log the outcome:
    if(ok) {
      sb = new StringBuffer();
      sb.append("Master module ");
      sb.append(myID);
      sb.append(" has been initialized.");
      LoggerMgr.log(sb.toString(), this);
    } else {
      sb = new StringBuffer();
      sb.append("Failed to initialize the master module ");
      sb.append(myID);
      LoggerMgr.log(sb.toString(), this);
    }

    return ok;
  }


  /**
   * Called on a fresh clone of the master. Clearing the user makes the clone anonymous, and the
   * caller's locale selects its label.
   */
  public boolean initializeAnonymousClone(Locale lc) {
    masterMod = false;

    myLocale = lc;
    myUser = null;
    return subclassInitialize();
  }


  /**
   * An unauthenticated user is rejected before the clone is changed. Otherwise the clone takes its
   * locale from the user.
   */
  public boolean initializeAuthenticatedClone(User usr) {
    if(usr.isAuthenticated() == false) return false;

    masterMod = false;

    myLocale = usr.getLocale();
    myUser = usr;
    return subclassInitialize();
  }


  /**
   * Clones have masterMod false and are refused, so access must always be checked on the master.
   * Users are matched by ID, not by object identity.
   */
  public boolean hasUserAccess(User user) {
    StringBuffer sb = null;

    if(masterMod == false) {
      sb = new StringBuffer();
      sb.append("Checking for user access on a non-master module ");
      sb.append(myID);
      LoggerMgr.log(sb.toString(), this);
      return false;
    }

    if(user.isAuthenticated() == false) {
      sb = new StringBuffer();
      sb.append("Checking for users access without authenticated user ");
      sb.append(user.getID());
      LoggerMgr.log(sb.toString(), this);
      return false;
    }

    User validUser = (User)myAuthUsers.get(user.getID());
    if(validUser == null) {
      sb = new StringBuffer();
      sb.append("User ");
      sb.append(user.getID());
      sb.append(" has no access to module ");
      sb.append(myID);
      LoggerMgr.log(sb.toString(), this);
    }

    return (validUser != null);
  }


  /**
   * The master has no locale and gets the error text. A locale without a label yields null.
   */
  public String getLabel() {
    if(myLabels == null) return "ERROR_NO_LABELS";
    if(myLocale == null) return "ERROR_NO_DEFAULT_LOCALE";
    return (String)myLabels.get(myLocale);
  }


  public String getLabel(Locale locale) {
    if(myLabels == null) return "ERROR_NO_LABELS";
    return (String)myLabels.get(locale);
  }


  // ..........................................................................
  // Internal support.

  protected boolean subclassInitialize() { return true; }

  /**
   * This is a shallow copy. The labels, authorized users, config and virtual host stay shared with
   * the master.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
