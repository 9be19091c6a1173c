/*
 * Reads and writes this module's configuration and builds helper objects for it. The three switch
 * getters report true only when the stored value reads "on", ignoring case, and the address getter
 * returns its property unchanged. saveConfiguration writes one property through a ModuleCfgAdm
 * built from the current configuration. getSet and getEntry bind a new helper to this module and
 * return it only when its init call succeeds, otherwise null.
 */
package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.Module;
import com.selvelor.owx.ModuleCfgAdm;

public class rdiab01 extends Module implements Cloneable {
    protected static final String PROPERTY_SELL_PROPOSE = "SellPropose";
    protected static final String PROPERTY_BUY_PROPOSE  = "BuyPropose";
    protected static final String PROPERTY_EMAIL_NOTIFY = "EMailNotify";
    protected static final String PROPERTY_EMAIL_ADRESS = "EMailAdress";


    protected static final String COMPLETE_QUERY = "SELECT * FROM rdiab01adverts ;";

// configuration properties
    public boolean propertySellPropose () {
        // Because the comparison ignores case, "ON" or "On" also enable the option, while any
        // other text such as "off" disables it.
        return (myConfig.getProperty(PROPERTY_SELL_PROPOSE).compareToIgnoreCase("on") == 0);
    }
    public boolean propertyBuyPropose () {
        return (myConfig.getProperty(PROPERTY_BUY_PROPOSE).compareToIgnoreCase("on") == 0);
    }
    public boolean propertyEMailNotify () {
        return (myConfig.getProperty(PROPERTY_EMAIL_NOTIFY).compareToIgnoreCase("on") == 0);
    }

    public String propertyEMailAdress () {

        return myConfig.getProperty(PROPERTY_EMAIL_ADRESS);
    }


    public boolean saveConfiguration(String param, String value) {
        ModuleCfgAdm cfgAdm;
        cfgAdm = new com.selvelor.owx.ModuleCfgAdm(getConfiguration());
        // The property is set and saved only after initialize accepts this module; otherwise
        // nothing is written and false is returned.
        if (cfgAdm.initialize(this)) {
            cfgAdm.setProperty(param, value);
            return cfgAdm.saveConfiguration();
        }
        return false;
    }

    public boolean subclassInitialize() {
    	VERSION = "1.01";
        return true;
    }

    public Object clone() throws CloneNotSupportedException {
        return (super.clone());
    }

    public rdiab01Set getSet(String dbQuery) {
        rdiab01Set s;

        s = new rdiab01Set(this);
        if (s.initSet(dbQuery)) {
            return s;
        }
        return null;
    }

    public rdiab01Entry getEntry(int id) {
        rdiab01Entry b;

        b = new rdiab01Entry(this);
        if (b.initEntry(id)) {
            return b;
        }
        return null;
    }

}
