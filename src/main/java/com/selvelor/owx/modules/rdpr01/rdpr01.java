/*
 * Module whose config decides whether the picture feature is on, and which builds rdpr01Set and
 * rdpr01Entry objects tied to itself. getSet and getEntry return null when loading fails, so
 * callers must check for null.
 */
package com.selvelor.owx.modules.rdpr01;

import com.selvelor.owx.Module;

import java.util.Locale;

public class rdpr01 extends Module implements Cloneable {
	
	/**
	 * Feature name looked up in myConfig; when it is present, rdpr01Bean requires the rdpi01
	 * module.
	 */
	protected static final String FEATURE_PICTURES = "Pictures";
	
	public boolean hasFeaturePics() {
		return myConfig.hasFeature(FEATURE_PICTURES);	
	}
	
	public String getProperty(String name) {
		return myConfig.getProperty(name);	
	}

	 
    public rdpr01() {
        
    }

    public boolean subclassInitialize() {
        VERSION = "1.01";
        return true;
    }

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * withHidden is passed to initSet unchanged; a failed load gives null rather than an empty
	 * set.
	 */
	public rdpr01Set getSet(boolean withHidden) 
	{
		rdpr01Set retset = new rdpr01Set(this);
		if(retset.initSet(withHidden)) return retset;
		return null;		
	}
	
	public rdpr01Entry getEntry(int entryID, Locale lc) 
	{
		rdpr01Entry retentry = new rdpr01Entry(this);
		if(retentry.initEntry(entryID)) return retentry;
		return null;		
	}
	
	


}
