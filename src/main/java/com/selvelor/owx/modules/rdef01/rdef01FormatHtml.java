package com.selvelor.owx.modules.rdef01;

import com.selvelor.owx.base.apiSMTP.DataModeler;

/**
 * Object <code>rdef01FormatHtml</code> is the interface-object to 
 * provide the data-information on how the data needs to be modelled
 * for e-mail - Everything else needs to be done by the class
 *
 * @see rdef01FormatText
 */
public class rdef01FormatHtml extends DataModeler {


/*--------------------------------------------------------------------------
 * Public methods
 *--------------------------------------------------------------------------*/
	/**
	 * C'tor
	 */
	public rdef01FormatHtml () {
		mimeType = "text/html; charset=UTF-8";
	} // end of "rdef01FormatHtml()" //


/*--------------------------------------------------------------------------
 * Implementation of methods providing specific functionality
 *--------------------------------------------------------------------------*/

	/**
	 * Implementation of the method to get the data in
	 * HTML format
	 *
	 * @return the JSP-url
	 */
	public String getJSPUrl () {
		return "http://" + serverName +
			"/jbin/modules/rdef01/" + (myMod.getLocale()).toString() + 
			"/EMailFormatterHtml.jsp?" +
			((rdef01Formdata) myDMData).getAsParameterURL();
	} // end of "getJSPUrl()" //


} // end of "class rdef01FormatHtml extends DataModeler" //
