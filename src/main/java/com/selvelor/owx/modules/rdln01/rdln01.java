package com.selvelor.owx.modules.rdln01;

import com.selvelor.owx.Module;

import java.util.Locale;

/*******************************************************************************
 * This module defines how the module 01 works.
 * 
 ******************************************************************************/
public class rdln01 extends Module implements Cloneable
{
  /**************** STATIC *****************/
  // Features
  protected final static String FEATURE_PICTURES = "Pictures";

	/**************** METHODS ****************/

  public boolean hasFeaturePics()
  { return myConfig.hasFeature(FEATURE_PICTURES); }

  /** Returns the value of the config-property with the given name,
   * or null if not found. */
  public String getProperty(String name) { return myConfig.getProperty(name); }
	
	/** Called from this.initialize.*/
  public boolean subclassInitialize()
  {
    // Sets the module version during initialization; this step never fails.
    VERSION="1.01";
		return true;
  }

  /** Supports cloning.*/
  public Object clone() throws CloneNotSupportedException
  {
      // Delegates to Module; the class must stay Cloneable for this to succeed.
      return super.clone();
  }
  
  /** Returns a set of the entries of this module, or null if not found.
   * @param- public or private
   * @return- the set
   */
   public rdln01Set getSet(boolean priv)
   {
     rdln01Set set=new rdln01Set(this);
     // A set whose query failed gives null, so callers must check before iterating.
     if(set.initSet(priv)) return set;
     else return null;
   }

  /** Returns the entry with the given id, or null if not found.
   * @param- id of the entry
   * @param- currently selected locale
   * @return- the entry-instance
   */
   public rdln01Entry getEntry(int id,Locale loc)
   {
     rdln01Entry entry=new rdln01Entry(this);
     // Only the id reaches initEntry; null means the entry could not be loaded.
     if(entry.initEntry(id)) return entry;
     else return null;
   }
}
