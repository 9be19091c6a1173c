package com.selvelor.owx.modules.rdef01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the <em>EAdmin-Bean</em> module class for <strong>rdef01</strong> 
 * module.<br>
 * It contains the functions required for the <em>administrator's</em> 
 * interface for management engine.<br> This is the "visual" part of the module:
 * All pages associated with a <em>EA</em> are part of this class.
 * All "internal" methods should be declared "protected". 
 *
 * @see rdef01
 * @see rdef01Bean
 */
public class rdef01EABean extends MasterAuthBean {


/*--------------------------------------------------------------------------
 * Class members
 *--------------------------------------------------------------------------*/

	protected String mailFormTo = null;
	protected String mailNotifyType = null;

/*--------------------------------------------------------------------------
 * Package members
 *--------------------------------------------------------------------------*/

	/**
	 * Implementation of "getMyModuleClass()" for rdef01EABean <br>
	 * This implementation <em>must</em> always be set to the corresponding
	 * <strong>modulename</strong>!
	 * @return rdef01
	 */
	public rdef01 getMyModule () {
		return (rdef01) myMod;
	}


/*--------------------------------------------------------------------------
 * Public methods
 *--------------------------------------------------------------------------*/

	public String getMailFormTo () {
		return mailFormTo;
	} // end of "getMailFormTo()" //

	public boolean isMailTypeText  () {
		return rdef01.MAILTYPE_TEXT.equalsIgnoreCase (mailNotifyType);
	} // end of "isMailTypeText()" //

	public boolean isMailTypeHtml  () {
		return rdef01.MAILTYPE_HTML.equalsIgnoreCase (mailNotifyType);
	} // end of "isMailTypeHtml()" //


/*--------------------------------------------------------------------------
 * Implemented methods of parent classes
 *--------------------------------------------------------------------------*/

	/**
	 * Constructor: fills the variable MODULE_ID with the
	 * right information.
	 */
	public rdef01EABean () {
		MODULE_ID = "rdef01";
	} // end of "rdef01EABean()" //


	/**
	 * Configuration form: loads the current values or validates and
	 * saves the submitted ones
	 */
	public String processEA_configForm(ServletContext ctxt,
			HttpServletRequest req, HttpServletResponse resp){
		if (myMod == null) {
			LoggerMgr.log ("rdef01EABean: CONFIG FORM NOT INITIALIZED");
			return OWX.WEBERROR_UNAUTHENTICATED;
		}

		// process the submitted data
		String bSubmit = req.getParameter("btnSubmit");
		if (!OWX.isEmpty (bSubmit)) {
			mailFormTo = req.getParameter ("mailFormTo");
			mailNotifyType = req.getParameter ("notifyType");

			if (OWX.isEmpty (mailFormTo)) {
				lastFormParseErr = FORMPARSERESULT_INCOMPLETE_ERROR;
			} else
			if (!OWX.checkEMail (mailFormTo)) {
				lastFormParseErr = FORMPARSERESULT_DATAFORMAT_ERROR;
			} else {
				lastFormParseErr = FORMPARSERESULT_OK;
			} // end of "if (OWX.isEmpty (mailFormTo))" //

			if (lastFormParseErr == FORMPARSERESULT_OK) {
				LoggerMgr.log ("Updating module configuration for " +
					MODULE_ID);
				if (!getMyModule().saveConfiguration (mailFormTo, mailNotifyType)) {
					LoggerMgr.log ("rdef01EABean: FATAL! " +
						"Cannot save configuration for module " +
						MODULE_ID);
					lastFormParseErr = FORMPARSERESULT_PERSISTENCE_ERROR;
					return null;
				}
				return ("rdef01-eadmin-modinfo.jsp");
			} // end of "if (lastFormParseErr == FORMPARSERESULT_OK)" //
		} else {
			// First-Notification, we do not have to check the data
			mailFormTo = getMyModule().getMailTo();
			mailNotifyType = getMyModule().getMailType();
	    }

    	return null;
    }


} // end of class "rdef01EABean" //
