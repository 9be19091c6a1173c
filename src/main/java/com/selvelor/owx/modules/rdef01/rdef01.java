package com.selvelor.owx.modules.rdef01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.Module;
import com.selvelor.owx.ModuleCfgAdm;
import com.selvelor.owx.base.apiSMTP.DataModeler;
import com.selvelor.owx.base.apiSMTP.SMTPProcessor;

/**
 * This is the main <em>Master/Controller</em> class for <strong>rdef01</strong> 
 * module.<br>
 * It contains the methods and functions required for the <em>main controller</em>
 * of the module.
 *
 * @see rdef01Bean
 * @see rdef01EABean
 */
public class rdef01 extends Module implements Cloneable {

/*--------------------------------------------------------------------------
 * Private members
 *--------------------------------------------------------------------------*/

	// -------------------------- CONSTANTS -----------------------------------
	protected static final String CONFIG_MAILSERVER = "Mailserver";
	protected static final String CONFIG_MAILTO="Mailto";
	protected static final String CONFIG_MAILTYPE="Mailtype";


    /**** Public constants ****/
	public static final String MAILTYPE_TEXT = "text";
	public static final String MAILTYPE_HTML = "html";

/*--------------------------------------------------------------------------
 * Public methods
 *--------------------------------------------------------------------------*/

	public String getMailServer () {
		return myConfig.getProperty (CONFIG_MAILSERVER);
	} // end of "getMailServer()" //

	public String getMailTo () {
		return myConfig.getProperty (CONFIG_MAILTO);
	} // end of "getMailTo()" //

	public String getMailType () {
		return myConfig.getProperty (CONFIG_MAILTYPE);
	} // end of "getMailType()" //



/*--------------------------------------------------------------------------
 * Implemented methods of parent classes
 *--------------------------------------------------------------------------*/

    /**
     * Module-specific initialization: sets the module version.
     *
     * @return always <code>true</code>
     */
    public boolean subclassInitialize() {
		VERSION = "1.01";
		return true;
    }



/*--------------------------------------------------------------------------
 * Specific methods of this module
 *--------------------------------------------------------------------------*/

	/**
	 * Clones this module object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	} // end of "public Object clone() throws CloneNotSupportedException" //


	/**
	 * This will prepare and send the email
	 *
	 * @param formdata the formdata record
	 * @param serverName the full-qualified hostname of the server
	 * @param emailTopic the e-mail topic
	 * @return true if successfully sent, otherwise false
	 */
	public boolean sendEForm (rdef01Formdata formdata, String serverName,
			String emailTopic) {

		// Get the configured mail type
		String mailType = getMailType ();

		if (mailType == null) {
			LoggerMgr.log ("rdef01: No mailType is configured for " +
				myVHost.getID() + "/" + myID);
			return false;
		} // end of "if (mailType == null)" //

		// Load mail class
		SMTPProcessor smtp = new SMTPProcessor (this,
				getMailServer ());

		if (smtp == null) {
			LoggerMgr.log ("rdef01: Cannot retrieve a SMTPProcessor " +
					"object from basemodule.");
			return false;
		} // end of "if (smtp == null)" //


		DataModeler dataModeler = null; // the model which represents the data

		if (mailType.compareToIgnoreCase (MAILTYPE_TEXT) == 0) {
			dataModeler = new rdef01FormatText ();
			dataModeler.setData (formdata, serverName);
		} else if (mailType.compareToIgnoreCase (MAILTYPE_HTML) == 0) {
			dataModeler = new rdef01FormatHtml ();
			dataModeler.setData (formdata, serverName);
		}

		// now prepare for sending the mail
		if (!smtp.prepareMail (getMailTo(),
				"server@formmailer.example", emailTopic))
			return false;

		// now send the eMail...
		return smtp.sendMail (dataModeler);
	} // end of "sendEForm (...)" //


	/**
	 * This method sets the dedicated configuration-keys and stores them
	 * to the Moduleconfiguration
	 * @param mailTo mail-recipient
	 * @param mailFormat the format of the mail - can be rdef01.MAILTYPE_TEXT
	 * or rdef01.MAILTYPE_HTML
	 * @return true if successfully saved, otherwise false
	 */
	public boolean saveConfiguration (String mailTo, String mailFormat) {
		if ((MAILTYPE_TEXT.equalsIgnoreCase (mailFormat)) ||
			(MAILTYPE_HTML.equalsIgnoreCase (mailFormat))) {
			ModuleCfgAdm cfger = new ModuleCfgAdm (getConfiguration());
			if (cfger.initialize (this)) {
				cfger.setProperty (CONFIG_MAILTO, mailTo);
				cfger.setProperty (CONFIG_MAILTYPE, mailFormat);
				return cfger.saveConfiguration ();
			}
		}

		return false;
	} // end of "saveConfiguration (.., ..)" //
} // end of "public class rdef01" //
