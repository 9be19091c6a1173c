/*
 * Mail formatter for support forms: the body is plain UTF-8 text, rendered by a fixed en_GB JSP on
 * serverName with the form fields as query parameters.
 */
package com.selvelor.owx.modules.rdsu01;

import com.selvelor.owx.base.apiSMTP.DataModeler;

import java.util.Locale;

public class rdsu01FormatText extends DataModeler
{
    /**
     * The locale is ignored, so every locale gets the same en_GB template.
     */
    public String getJSPUrl(Locale loc)
    {
	return getJSPUrl();
    }
    
    public String getJSPUrl()
    {
    	return "http://"+serverName+"/jbin/modules/rdsu01/en_GB/EMailFormatterText.jsp?"+((rdsu01Formdata) myDMData).getAsParameterURL();
    }

    public rdsu01FormatText()
    {
	super();
    	mimeType = "text/plain; charset=UTF-8";
    }
    
}
