package com.selvelor.owx.modules.rdef01;

import com.selvelor.owx.base.apiSMTP.DataModelerData;

import java.net.URLEncoder;

/**
 * Object <code>rdef01Formdata</code> takes formdata and files it
 * to a POJO (<b>P</b>lain <b>O</b>ld <b>J</b>ava <b>O</b>bject)
 * which represents the form-data. We also provide a method to deliver
 * that data as URL parameters.
 */
public class rdef01Formdata implements DataModelerData {


/*--------------------------------------------------------------------------
 * protected members
 *--------------------------------------------------------------------------*/

	protected String efName;		// Service-Form: component: Name
	protected String efFirma;		// Service-From: component: Firma
	protected String efTelefon;		// Service-From: component: Phone
	protected String efEMail;		// Service-Form: component: Mail
	protected String efRemarks;		// Service-Form: component: Remarks
	protected String efRemoteIP;	// GUEST's IP-Address
	protected String efRemoteHost;	// GUEST's Hostname

	protected String serverName = null;


/*--------------------------------------------------------------------------
 * public methods
 *--------------------------------------------------------------------------*/

	/**
	 * Stores the submitted form data
	 * @param efName Name of the guy who filled in the e-forms
	 * @param efFirma the company of the guy
	 * @param efTelefon the phonenumber
	 * @param efEMail the e-Mail address of the guy
	 * @param efRemarks the e-Form's "Remarks"
	 * @param efRemoteIP the guest's IP-Address
	 * @param efRemoteHost the guest's Hostname
	 */ 
	public rdef01Formdata (String efName, String efFirma, String efTelefon,
			String efEMail, String efRemarks, String efRemoteIP,
			String efRemoteHost) {
		
		this.efName = efName;
		this.efFirma = efFirma;
		this.efTelefon = efTelefon;
		this.efEMail = efEMail;
		this.efRemarks = efRemarks;
		this.efRemoteIP = efRemoteIP;
		this.efRemoteHost = efRemoteHost;
	} // end of "rdef01Formdata()" //



/*--------------------------------------------------------------------------
 * implementation of methods providing specific functionality
 *--------------------------------------------------------------------------*/

	/**
	 * This will get the e-Form's data in URL (GET) syntax. You just
	 * need to append the result of the method to your JSP-URL
	 * @return the data in GET-parameter syntax
	 */
	public String getAsParameterURL () {
		StringBuffer paramBuf = new StringBuffer();
		paramBuf.append ("efName=").append (URLEncoder.encode (efName))
		.append ("&");
		paramBuf.append ("efFirma=").append (URLEncoder.encode (efFirma))
		.append ("&");
		paramBuf.append ("efTelefon=").append (URLEncoder.encode (efTelefon))
		.append ("&");
		paramBuf.append ("efEMail=").append (URLEncoder.encode (efEMail))
		.append ("&");
		paramBuf.append ("efRemarks=").append (URLEncoder.encode (efRemarks))
		.append ("&");
		paramBuf.append ("efRemoteIP=").append (URLEncoder.encode (efRemoteIP))
		.append ("&");
		paramBuf.append ("efRemoteHost=").append (URLEncoder.encode (efRemoteHost))
		.append ("&");

		return paramBuf.toString();
	}

} // end of "class rdef01Formdata" //
