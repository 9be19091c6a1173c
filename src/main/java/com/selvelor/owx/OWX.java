package com.selvelor.owx;

/** OWX is the engine's collection of public constants and static utility
functions. */

public class OWX {
  // ..........................................................................
  // OWX general static constants.

  /** OWX internal file naming constants. The prefix is to be used like this:
  fName = cfgDir + OWXFPFX_CONFIG + "basemodule" + OWXFEXT_CONFIG; */
  public static final String OWXFPFX_CONFIG = "owx-";
  /**
   * ModuleMgr builds module file names the same way: cfgDir + "owx-module-" + ID + ".properties".
   */
  public static final String OWXFEXT_CONFIG = ".properties";

  /** Parameter names for the 'username' and 'password' parameters. */
  public static final String WEBPARAM_USERNAME = "username";
  public static final String WEBPARAM_PASSWORD = "password";


  // ..........................................................................
  // Error messages.

  /** Naming constants for error pages: */
  protected static final String BASEDIR = "/errormsgs/";
  /**
   * For example, WEBERROR_NOTFOUND is "/errormsgs/error-notfound.html".
   */
  public static final String WEBERROR_NOLANGPARAM = BASEDIR+"error-no-language-param.html";
  public static final String WEBERROR_MODUNAVAILABLE = BASEDIR+"error-module-not-available.html";
  public static final String WEBERROR_MALCONFIGURATION = BASEDIR+"error-malconfiguration.html";
  public static final String WEBERROR_UNAUTHENTICATED = BASEDIR+"error-unauthenticated.html";
  public static final String WEBERROR_NOTFOUND = BASEDIR+"error-notfound.html";


  // ..........................................................................
  // Module configuration.

  public static final int MODULETYPE_BASE = 0;
  /**
   * moduleType values. A missing moduleType reads as -1 and matches none of them. Only
   * MODULETYPE_BASE changes how access users are handled.
   */
  public static final int MODULETYPE_STD = 1;
  public static final int MODULETYPE_EXT = 2;
  public static final int MODULETYPE_INDIV = 3;

  public static final String SESSION_USER = "owxUSER";
  public static final String MODULEACCESS_ANONYMOUS = "ANON";
  public static final String MODULEACCESS_AUTHENTICATED = "AUTH";

  /** Module status, enabled vs. disabled. */
  public static final int MODULE_DISABLED = 0;
  public static final int MODULE_ENABLED = 1;


  // ..........................................................................
  // EAdm config module administration:


  /** Path prefix for the EAdmin pages of modules. */
  public static final String EADMIN_MODULEPATH_PREFIX = "/owx/modules/";


  /** Path prefix for the EAdmin pages of the base module. */
  public static final String EADMIN_BASEMODULEPATH_PREFIX = "/owx/eadmin/";


  /** File name suffix of a module's EAdmin jsp-file. */
  public static final String EADMIN_MODULEPATH_SUFFIX = "-eadmin.jsp";


  /** Checks if a string is empty or not. */
  public static boolean isEmpty(String s) {
    // Null and "" count as empty; a string of blanks does not.
    return (s == null) ? true : (s.length() == 0);
  }

  /** Checks that an email has something like abc@def.ghi format */
  public static boolean checkEMail(String email) {
    if (isEmpty(email)) return false;
    // Only the presence of both characters is checked, not their order or position, so "x.y@z"
    // passes.
    return ((email.indexOf('.') != -1) && (email.indexOf('@') != -1));
  }


  /** Instantiate an Object using the Java Reflection capability, calling
  the default constructor through Class.newInstance(). Returns null on
  failure. */
  public static synchronized Object instantiateObject(String className) {
    // Needs an accessible no-argument constructor. Every failure returns null, and a missing class
    // is the only one not logged.
    java.lang.Object obj = null;
    java.lang.Class theClass = null;

    try {
      theClass = Class.forName(className);
      if(theClass != null) {
        obj = theClass.newInstance();
      }
    } catch (ClassNotFoundException e) {
      // obj is still null, and will be returned in this state, if that Class
      // could not be found.
    } catch (ExceptionInInitializerError e) {
      // Must stay before the LinkageError catch, since it is a subclass of LinkageError.
      LoggerMgr.log("Could not initialize class name: "+className);
    } catch (LinkageError e) {
      LoggerMgr.log("Could not link class name: "+className);
    } catch (IllegalAccessException e) {
      LoggerMgr.log("Could not access class name: "+className);
    } catch (InstantiationException e) {
      LoggerMgr.log("Could not instantiate class name: "+className);
    } catch (SecurityException e) {
      LoggerMgr.log("Access to class name "+className+" was not permitted.");
    }
    return obj;
  }
}
