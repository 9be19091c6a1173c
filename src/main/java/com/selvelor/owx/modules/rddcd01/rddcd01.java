package com.selvelor.owx.modules.rddcd01;

import com.selvelor.owx.Module;

/**
 * This is the main <em>Master/Controller</em> class for <strong>rddcd01</strong> 
 * module.<br>
 * It contains the methods and functions required for the <em>main controller</em>
 * of the module.
 *
 * @see rddcd01Bean
 */
public class rddcd01 extends Module implements Cloneable {

/*--------------------------------------------------------------------------
 * Implementation of methods declared in parent classes
 *--------------------------------------------------------------------------*/

    /**
     * Module-specific initialization. This module needs none.
     *
     * @return always <code>true</code>
     */
    public boolean subclassInitialize() {
		return true;
    }


    /**
     * Clones this module object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    } // end of "public Object clone()" //

} // end of "public class rddcd01" //
