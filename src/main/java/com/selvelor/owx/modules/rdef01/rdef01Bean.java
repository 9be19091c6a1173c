package com.selvelor.owx.modules.rdef01;

import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the <em>Public-Bean</em> module class for <strong>rdef01</strong> 
 * module.<br>
 * It contains the mehtods and functions required for the <em>end-user</em> 
 * interface.<br> This is the "visual" part of the module: All 
 * pages associated with a <em>PUB</em> are part of this class.
 * All "internal" methods should be declared "protected". 
 *
 * @see rdef01
 * @see rdef01EABean
 */
public class rdef01Bean extends MasterAnonBean {


/*--------------------------------------------------------------------------
 * Class members
 *--------------------------------------------------------------------------*/

	protected String efEMail;		// Service-Formular: component: EMail
	protected String efRemarks;		// Service-Fomular: component: Remarks
	protected String efName;		// Service-Fomular: component: Name
	protected String efFirma;		// Service-Formular: component: Firma
	protected String efPhone;		// Service-Formular: component: Phone
	protected String formDestination;	// configured mail recipient


/*--------------------------------------------------------------------------
 * Package members
 *--------------------------------------------------------------------------*/

	/**
	 * Implementation of "getMyModuleClass()" for rdef01Bean <br>
	 * <em>No other method of rdef01Bean is allowed to access
	 * <code>myMod</code>, except this one!</em>
	 * @return the "true" version of myMod as rdef01
	 */
	public rdef01 getMyModule () {
		return (rdef01) myMod;
	}


/*--------------------------------------------------------------------------
 * Public methods
 *--------------------------------------------------------------------------*/

	/**
	 * This method returns to the "service-formular"-bean a previously set
	 * destination where the e-mail will be sent
	 *
	 * @return the destination
	 */
	public String getFormDestination () {
		return formDestination;
	} // end of "getFormDestination()" //


	/**
	 * This method returns to the form the e-mail address only
	 *
	 * @return the e-mail address
	 */
	public String getEFEMail () {
		return efEMail;
	} // end of "getEFEMail()" //


	/**
	 * This method returns to the form the <i>remarks</i> only
	 *
	 * @return the remarks
	 */
	public String getEFRemarks () {
		return efRemarks;
	} // end of "getEFRemarks()" //


	/**
	 * This method returns to the form the <i>Name</i> only
	 *
	 * @return the Name
	 */
	public String getEFName () {
		return efName;
	} // end of "getEFName()" //


	/**
	 * This method returns to the form the <i>Firma</i> only
	 *
	 * @return the Firma
	 */
	public String getEFFirma () {
		return efFirma;
	} // end of "getEFFirma()" //


	/**
	 * This method returns to the form the <i>Phone</i> only
	 *
	 * @return the Phone
	 */
	public String getEFPhone () {
		return efPhone;
	} // end of "getEFPhone()" //



/*--------------------------------------------------------------------------
 * Implemented methods of parent classes
 *--------------------------------------------------------------------------*/

	/**
	 * Constructor: fills the variable MODULE_ID with the
	 * right information.
	 */
	public rdef01Bean () {
		MODULE_ID = "rdef01";
	} // end of "rdef01Bean()" //


	/**
	 * The result screen only runs the default start processing
	 */
	public String processPUB_resultScreen (ServletContext ctxt,
			HttpServletRequest req, HttpServletResponse resp) {
	    return super.processPUB_moduleStart (ctxt, req, resp);
	} // end of "processPUB_resultScreen(...)" //


	/**
	 * We need to override the function to react on the button
	 * <i>btnSubmit</i>
	 */
	public String processPUB_moduleStart (ServletContext ctxt,
			HttpServletRequest req, HttpServletResponse resp) {
		String targetURL = super.processPUB_moduleStart (ctxt, req, resp);
		if (targetURL!=null) return targetURL;

		String bClicked = req.getParameter ("btnSubmit");
		if ((bClicked != null) && (bClicked.length() > 0)) {
			// equivalent to clicking submit
			efEMail = req.getParameter ("efEMail");
			efName = req.getParameter ("efName");
			efFirma = req.getParameter ("efFirma");
			efPhone = req.getParameter ("efPhone");
			efRemarks = req.getParameter ("efRemarks");
			String emailTopic = req.getParameter ("subject");
			String efRemoteIP = req.getRemoteAddr ();
			String efRemoteHost = req.getRemoteHost ();

			// ok, we want the hostname and portnumber of the interface this
			// server received the request on - not the servername named by
			// the client
			String fullServerName = req.getLocalName () + ":" +
					req.getLocalPort();

			// now check if we have enough data to send: a name and
			// at least one of phone or eMail
			if ((OWX.isEmpty (efName)) || // name present?
				!((OWX.isEmpty (efPhone) && !OWX.isEmpty (efEMail)) ||
					(!OWX.isEmpty (efPhone) && OWX.isEmpty (efEMail)) ||
					(!OWX.isEmpty (efPhone) && !OWX.isEmpty (efEMail)))) {
				// Booo.. no name or neither Phone nor eMail
				lastFormParseErr = FORMPARSERESULT_INCOMPLETE_ERROR;
				return null;
			}

			// ok, now check that if (s)he gave us an eMail[address], that
			// it is valid
			if (!OWX.isEmpty (efEMail) &&
					(!OWX.checkEMail (efEMail))) {
				// invalid eMail[address]
				lastFormParseErr = FORMPARSERESULT_DATAFORMAT_ERROR;
				return null;
			}

			// Hah! We have valid data! Now lets prepare it and send it...
			lastFormParseErr = FORMPARSERESULT_OK;

			rdef01Formdata formdata = new rdef01Formdata (efName,
					efFirma, efPhone, efEMail, efRemarks, efRemoteIP,
					efRemoteHost);

			String prefix = "/modules/rdef01/" + getLocale() + "/";

			// send the e-mail and pick the result page
			if (getMyModule().sendEForm (formdata, fullServerName, emailTopic))
				return prefix + "rdef01-pub-success.jsp";
			return prefix + "rdef01-pub-failed.jsp";
		} else {
			efEMail = "";
			efName = "";
			efFirma = "";
			efPhone = "";
			efRemarks = "";
			formDestination = getMyModule().getMailTo();
			lastFormParseErr = FORMPARSERESULT_OK;
		}
		return null;
	} // end of "processPUB_moduleStart(...)" //


} // end of class "rdef01Bean" //
