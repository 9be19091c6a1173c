/*
 * Module for rdpi01 that reads its own config, sets its version string at initialization and
 * creates rdpi01Set and rdpi01Entry objects bound to itself.
 */
package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.Module;

import java.util.Locale;

/**
 * rdpi01 module.
 */
public class rdpi01 extends Module implements Cloneable {

   /**
	 * Gets module configs
	 * @param _KEY desired config key
	 * @return value of the requested config key
	 */
	public String getProperty(String _KEY) {
		return myConfig.getProperty(_KEY);
	}

	public boolean subclassInitialize() {
        VERSION = "1.01";
        return true;
	}

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public rdpi01Set getSet(boolean withHidden) {
        rdpi01Set mySet = new rdpi01Set(this);
        // Yields null when initSet fails, so callers check before use.
        if(mySet.initSet(withHidden))
            return mySet;
        return null;
	}

    public rdpi01Entry getEntry(int epID, Locale epLOCALE) {
        rdpi01Entry myEntry = new rdpi01Entry(this);
        // Likewise null when initEntry fails for that id.
        if(myEntry.initEntry(epID))
            return myEntry;
        return null;
	}

}
