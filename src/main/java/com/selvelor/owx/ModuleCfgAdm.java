package com.selvelor.owx;

import java.util.Enumeration;

/** ModuleCfgAdm extends the ModuleCfg class with functions that support
changing and saving the module configuration. */

public class ModuleCfgAdm extends ModuleCfg {


  /** Copies the configuration data of an existing ModuleCfg. */
  public ModuleCfgAdm(ModuleCfg x) {
    // The same Hashtable objects are shared, not copied, so setProperty and setFeature also change
    // the original ModuleCfg. myMod stays null until initialize(Module) is called, and
    // saveConfiguration needs it.
    myFilename = x.myFilename;
    myProperties = x.myProperties;
    myFeatures = x.myFeatures;
  }



  /** Loads the configuration file and initializes this configuration
  for the given module. */
  public boolean initialize(Module mod) {
    // Because the tables were copied, the inherited initialize() keeps them. The loaded file only
    // serves to set the module and file name.
    PropertiesFile cfgFile = new PropertiesFile(myFilename);
    boolean ok = false;

    // On a load failure the module back reference stays unset.
    if(!cfgFile.load()) {
      LoggerMgr.log("Cannot load module configuration file "+cfgFile.getPropertiesFilename(),this);
      return false;
    }

    // The ModuleCfg class avoids reading the configuration a second time
    // if it has already been read:
    ok = initialize(mod, cfgFile);

    return ok;
  }



  // ..........................................................................
  // New functions


  /** Set or insert a new property with a new value. Prepends the proper
  prefix to 'name'. */
  public void setProperty(String name, String value) {
    StringBuffer sb = null;
    String tmpString = null;

    // A null name or value is silently ignored.
    if( (name != null) && (value != null) ) {
      tmpString = (PREFIX_PROPERTY)+(name);
      String prop = (String)myProperties.get(tmpString);
      if(prop == null) {
        sb = new StringBuffer();
        sb.append("Introduced a new module configuration property: ");
        sb.append(tmpString);

        LoggerMgr.log(sb.toString(), this);
      }
      // Unknown keys are logged as new but still stored.
      myProperties.put(tmpString, value);
    }
  }



  /** Convenience function which overloads the setProperty(String, String)
  function with one that only accepts "true" or "false" for the new value. */
  public void setProperty(String name, boolean value) {
    // Stored as "true" or "false", the values isProperty() recognizes.
    if(value == true)
      setProperty(name, "true");
    else
      setProperty(name, "false");
  }



  /** Convenience method for setting a boolean feature flag in the module
  configuration. Prepends the proper prefix to 'name'. */
  public void setFeature(String name, boolean value) {
    StringBuffer sb = null;
    String tmpString = null;
    String feature = null;

    // A null name is silently ignored.
    if( name != null ) {
      tmpString = (PREFIX_FEATURE)+(name);
      feature = (String)myFeatures.get(tmpString);
      if(feature == null) {
        sb = new StringBuffer();
        sb.append("Introduced a new module configuration feature: ");
        sb.append(tmpString);

        LoggerMgr.log(sb.toString(), this);
      }
      // Features are stored as "on"/"off" strings, as read by hasFeature().
      myFeatures.put(tmpString, value ? "on" : "off");
    }
  }



  /** Write the configuration for the enclosed module to the module
  configuration file: load the file, set the properties and features to
  their current values and store the file again. */
  public boolean saveConfiguration() {
    PropertiesFile cfgFile = null;
    String s = null;
    String key = null;
    int i = 0;

    // The path is rebuilt from the module ID, not from myFilename. For example, ID "news" gives
    // cfgDir + "owx-module-news.properties".
    s = (Virtualhost.getInstance().getCfgDir())+(OWX.OWXFPFX_CONFIG)+"module-"+(myMod.getID())+(OWX.OWXFEXT_CONFIG);
    cfgFile = new PropertiesFile(s);
    // The file is loaded first so that keys not held in the tables, such as moduleID and the user
    // list, survive the store.
    if(!cfgFile.load()) {
      LoggerMgr.log("Cannot load module configuration file: "+s, this);
      return false;
    }

    // Store the contents of the module's property table,
    // and then the content of the feature table:
    if(myProperties.size() > 0) {
      // Keys already carry their prefix and are written as they are. Entries are only set, never
      // removed from the file.
      for(Enumeration e = myProperties.keys(); e.hasMoreElements();) {
        key = (String)e.nextElement();
        cfgFile.setProperty(key, (String)myProperties.get(key));
      }
    }

    if(myFeatures.size() > 0) {
      for(Enumeration e = myFeatures.keys(); e.hasMoreElements();) {
        key = (String)e.nextElement();
        cfgFile.setProperty(key, (String)myFeatures.get(key));
      }
    }

    // Rewrites the whole file, with entries in Properties order and the generated header as the
    // only comment.
    if(!cfgFile.store()) {
      LoggerMgr.log("Cannot save module configuration file: "+s, this);
      return false;
    }

    return true;
  }
}
