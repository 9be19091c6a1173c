package com.selvelor.owx.modules.rdpi01;

import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;

/**
 * A JavaBean, that is thinking like a module
 */
public class rdpi01Bean extends MasterAnonBean {

    /** id */
    protected int entryID;

    /** product number */
    protected String entryProductNumber;

    /** price */
    protected String entryPrice;

    /** action status */
    protected int entryActionStatus;

    /** action price */
    protected String entryActionPrice;

    /** action start date */
    protected String entryActionStartDate;

    /** action stop date */
    protected String entryActionStopDate;

    /** pic url */
    protected String entryPicURL;

    /** manufacturer status */
    protected int entryManufacturerStatus;

    /** manufacturer link */
    protected String entryManufacturerLink;

    /** misc status */
    protected int entryMiscStatus;

    /** title */
    protected String entryTitle;

    /** description */
    protected String entryDescription;

    /** misc */
    protected String entryMisc;

    protected rdpi01Set mySet = null;

    protected rdpi01Entry myEntry = null;


    public rdpi01 getMyModule() { return (rdpi01) myMod; }


    /**
     * Constructs a rdpi01Bean.
     */
    public rdpi01Bean() {
        MODULE_ID = "rdpi01";
    }

    /**
     * Hook called when the current entry changes; does nothing here.
     */
    protected void dataChanged(rdpi01Entry myTEMPEntry) {

    }

    /**
     * Move cursor to next object that matches to specified condition
     * @return always false, as no further entry is provided
     */
    public boolean nextPubEntry() {
        return false;
    }

}
