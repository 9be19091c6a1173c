package com.selvelor.owx.modules.rdrf01;

import com.selvelor.owx.Module;

import java.util.Locale;

public class rdrf01 extends Module implements Cloneable {

    /**
     * This is used to control picture appearance.
     */
    protected static final String FEATURE_PICTURES = "Pictures";

    /**
     * Checks if the features are included.
     */
    public boolean hasFeaturePics() {
	return myConfig.hasFeature( FEATURE_PICTURES );
    }

    /**
     * Returns a property from my configuration file.
     */
    public String getProperty( String key ) {
	return myConfig.getProperty( key );
    }

    public boolean subclassInitialize() {
        VERSION="1.01";
        return true;
    }

    /**
     * Creates a copy of the current module.
     */
    public Object clone() throws CloneNotSupportedException {
		return super.clone();
    }

    /**
     * This returns a set instance to retrieve and modify the data.
     */
    public rdrf01Set getSet( boolean admin ) {
		rdrf01Set theSet= new rdrf01Set( this );
		if (theSet.initSet( admin ))
		    return theSet;
		else
		    return null;
    }

    /**
     * This returns an entry instance for a given ID. The given language
     * is not used.
     */
    public rdrf01Entry getEntry( int id, Locale lng ) {
		rdrf01Entry theEntry= new rdrf01Entry( this );
		if (theEntry.initEntry( id ))
		    return theEntry;
		else
		    return null;
    }

}
