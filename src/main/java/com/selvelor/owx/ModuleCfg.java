package com.selvelor.owx;

import java.util.Enumeration;
import java.util.Hashtable;

/** ModuleCfg simplifies access to module-local configuration properties and
features. The external format of the configuration file is standard Java
properties. The properties have one of two prefixes. */

public class ModuleCfg {

  // Property types:
  protected static final String PREFIX_PROPERTY = "moduleProperty";
  protected static final String PREFIX_FEATURE = "moduleFeature";
  protected static final String PREFIX_THUMBNAIL = "moduleThumbnail";


  // Class and instance member fields:

  // Meta: back reference to the mod
  protected Module myMod = null;

  // Configuration file name.
  protected String myFilename = null;

  // The content of the configuration file:
  protected Hashtable myProperties = null; // moduleProperty
  /**
   * Keys are stored with their prefix, e.g. "moduleFeatureSearch", not "Search".
   */
  protected Hashtable myFeatures = null;  // moduleFeature


  // Interface for subclasses.


  /** Called by the Module during its initialization.
  @param cfgFile The configuration file. */
  public boolean initialize(Module mod, PropertiesFile cfgFile) {
    // The module and file name are updated even when the tables are kept and the file is not read
    // again.
    myMod = mod;
    myFilename = cfgFile.getPropertiesFilename();

    // Tables that are already present win over the file. This is how ModuleCfgAdm keeps the tables
    // it copied.
    if( (myProperties != null) && (myFeatures != null) ) {
      // The configuration has already been read.
      // Avoid reading it again and again and again ...
      return true;
    } else {
      return readConfiguration(cfgFile);
    }
  }



  /** Returns the value of the moduleProperty 'name' set in the module's
  configuration file. Prepends the proper prefix to 'name'. */
  public String getProperty(String name) {
    // For example, getProperty("Title") looks up "modulePropertyTitle".
    String tmpString = (PREFIX_PROPERTY)+(name);
    String prop = (String)myProperties.get(tmpString);
    StringBuffer sb = null;

    // A missing property is logged and returned as null.
    if(prop == null) {
      sb = new StringBuffer();
      sb.append("No configuration property '");
      sb.append(tmpString);
      sb.append("' on ");
      sb.append("virtual host ");
      sb.append(myMod.getVirtualhost().getID());
      sb.append("/");
      sb.append(myMod.getID());

      LoggerMgr.log(sb.toString(), this);
    }
    return prop;
  }



  /** Convenience function which provides a boolean representation for boolean
  property values. Just compares the property value to "true". */
  public boolean isProperty(String name) {
    String prop = getProperty(name);

    // Matches "true" in any case. A missing property counts as false.
    if(prop != null)
      return (prop.compareToIgnoreCase("true") == 0);
    else
      return false;
  }



  /** Convenience method for getting a module-local boolean feature flag.
  Prepends the proper prefix to 'name'. */
  public boolean hasFeature(String name) {
    StringBuffer sb = null;
    String tmpString = null;
    String feature = null;

    tmpString = (PREFIX_FEATURE)+(name);
    feature = (String)myFeatures.get(tmpString);
    if(feature != null) {
      // Only "on", in any case, enables a feature; every other value disables it.
      return (feature.compareToIgnoreCase("on") == 0);
    } else {
      sb = new StringBuffer();
      sb.append("No configuration data for feature '");
      sb.append(tmpString);
      sb.append("' on ");
      sb.append("virtual host ");
      sb.append(myMod.getVirtualhost().getID());
      sb.append("/");
      sb.append(myMod.getID());

      LoggerMgr.log(sb.toString(), this);

      return false;
    }
  }



  // Internal support private.

  /** Load module configuration and store it in a number of Hashtables for
  efficient access. */
  protected boolean readConfiguration(PropertiesFile cfgFile) {
    String s = null;
    String p = null;

    // ..........................................................
    // Sort the properties read from the file by their prefix:

    myProperties = new Hashtable();
    // Fresh tables replace any earlier ones, so keys dropped from the file disappear.
    myFeatures = new Hashtable();

    // Keys without either prefix, such as moduleID or moduleLabels, are not kept here.
    for(Enumeration e = cfgFile.propertyNames(); e.hasMoreElements();) {
      s = (String)e.nextElement();

      if(s == null) {
        LoggerMgr.log("Module configuration property has no value!", this);
        continue;
      }

      if(s.startsWith(PREFIX_PROPERTY)) {
        p = cfgFile.getProperty(s);
        myProperties.put(s, p);
      } else if(s.startsWith(PREFIX_FEATURE)) {
        p = cfgFile.getProperty(s);
        myFeatures.put(s, p);
      }
    }
    return true;
  }
}
