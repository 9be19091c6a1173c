package com.selvelor.owx.modules.rdsu01;

import com.selvelor.owx.base.apiSMTP.DataModelerData;

import java.net.URLEncoder;





/**
 * One support submission, passed to the formatting JSP as URL parameters.
 */
public class rdsu01Formdata implements DataModelerData
{
    protected String suSubject;
    protected String suMessage;
    protected String suRemoteIP;
    protected String suRemoteHost;
    protected String suRemoteBrowser;
    protected String suVHostName;
    protected String suUserName;
    protected String suUserLanguage;

    public rdsu01Formdata(
            String newSubject,
            String newMessage,
            String newRemoteAdr,
            String newRemoteHost,
            String newBrowser,
            String newVServer,
            String newUserName,
            String newLanguage) {
        suSubject = newSubject;
        suMessage = newMessage;
        suRemoteIP = newRemoteAdr;
        suRemoteHost = newRemoteHost;
        suRemoteBrowser = newBrowser;
        // Callers pass the virtual host name here.
        suVHostName = newVServer;
        suUserName = newUserName;
        suUserLanguage = newLanguage;
    }    

    /**
     * Each value is URL-encoded as UTF-8, the charset the formatting JSP reads. The result ends
     * with '&', e.g. subject "a b" gives "suSubject=a+b&".
     */
    public String getAsParameterURL()
    {
	String result = "";
	try {
		result = "suSubject="+URLEncoder.encode(suSubject, "UTF-8")+"&";
		result += "suMessage="+URLEncoder.encode(suMessage, "UTF-8")+"&";
		result += "suRemoteIP="+URLEncoder.encode(suRemoteIP, "UTF-8")+"&";
		result += "suRemoteHost="+URLEncoder.encode(suRemoteHost, "UTF-8")+"&";
		result += "suRemoteBrowser="+URLEncoder.encode(suRemoteBrowser, "UTF-8")+"&";
		result += "suVHostName="+URLEncoder.encode(suVHostName, "UTF-8")+"&";
		result += "suUserName="+URLEncoder.encode(suUserName, "UTF-8")+"&";
		result += "suUserLanguage="+URLEncoder.encode(suUserLanguage, "UTF-8")+"&";
	} catch (java.io.UnsupportedEncodingException ex) {
	    // every JVM has UTF-8
	}
		
	return result;
    }

}
