package com.selvelor.owx.modules.rdnw01;

import com.selvelor.owx.Module;

import java.util.Locale;

/**
 * rdnw01 is the module class for the rdnw01 module
 *
 * The getSet method gives access to the set of rdnw01 entries,
 * getEntry to a single entry.
 * */
public class rdnw01 extends Module implements Cloneable
{  
// ------------------------------------------------------------------
// <<CONSTANTS>>
// ------------------------------------------------------------------
  protected static final String FEATURE_PICTURES = "Pictures";

// ------------------------------------------------------------------
// <<INTERFACE>>
// ------------------------------------------------------------------
  /**
   * Checks the modules feature PICTURES
   *
   * @return true when the module can save pictures
   */
  public boolean hasFeaturePics()
  {
    // The feature is looked up in the module configuration under the name "Pictures". rdnw01Bean
    // then requires the rdpi01 module.
    return myConfig.hasFeature(FEATURE_PICTURES);
  }

  /**
   * Returns a property of the module configuration
   *
   * @param propertyName name of the property
   * @return the property value
   */
  public String getProperty( String propertyName )
  {
    return myConfig.getProperty( propertyName );
  }

// ------------------------------------------------------------------
// <<IMPLEMENTATION: MODULE>>
// ------------------------------------------------------------------
  /**
   * Initializes the module class
   *
   * @return boolean returns always true
   */
  public boolean subclassInitialize ()
  {
    // VERSION is assigned on every initialisation.
    VERSION="1.01";
    return true;
  } // subclassInitialize

// ------------------------------------------------------------------
// <<IMPLEMENTATION: OBJECT>>
// ------------------------------------------------------------------
  /****************************************************************
   * Clones the module class...
   * Implements an object clone operation.
   *
   ***********************************************************************/
  public Object clone () throws CloneNotSupportedException
  {
    return super.clone();
  } // clone


// ------------------------------------------------------------------
// <<INTERFACE>>
// ------------------------------------------------------------------

  /****************************************************************
   *  Returns the set of rdnw01 entries.
   *
   *  @param passcheckNecessary flag passed on to the set initialisation
   *
   *  @return set of rdnw01 entries, or null if it could not be initialised.
   ****************************************************************/
  public rdnw01Set getSet (boolean passcheckNecessary )
  {
    // The set is bound to this module instance. initSet decides with passcheckNecessary whether a
    // password check applies.
    rdnw01Set result = new rdnw01Set( this );
    // A failed initSet gives null, so callers such as rdnw01Bean.nextPubEntry must test for it.
    if( result.initSet( passcheckNecessary ) ) return result;
    else result = null;
    return( result );
  } // getSet

  /****************************************************************
   *  Returns a single entry.
   *
   *  @param entryID The ID of the entry
   *  @param lcl unused locale
   *  @return rdnw01Entry		Entry, or null if it could not be initialised.
   ****************************************************************/
  public rdnw01Entry getEntry( int entryID,
    Locale lcl )
  {
    // lcl plays no part: the entry is built from the module and the id alone.
    rdnw01Entry entry = new rdnw01Entry( this );
    if ( entry.initEntry( entryID ) ) 
    {
      return entry;
    }
    return null;
  } // getEntry	
  	
} // rdnw01
