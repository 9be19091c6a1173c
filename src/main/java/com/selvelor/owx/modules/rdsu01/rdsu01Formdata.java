/*
 * Holds the eight text values of a submitted support form and serialises them as URL query
 * parameters for the mail template.
 */
package com.selvelor.owx.modules.rdsu01;

import com.selvelor.owx.base.apiSMTP.DataModelerData;

import java.net.URLEncoder;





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
        suVHostName = newVServer;
        suUserName = newUserName;
        suUserLanguage = newLanguage;
    }    

    /**
     * Each value is encoded with the one-argument URLEncoder.encode, which uses the platform
     * default encoding. Every pair, the last one included, ends with '&', so a subject of "Hi
     * there" gives suSubject=Hi+there&. Pairs keep the constructor order, and the sixth argument
     * is stored as suVHostName.
     */
    public String getAsParameterURL()
    {
	String result;
	result = "suSubject="+URLEncoder.encode(suSubject)+"&";
	result += "suMessage="+URLEncoder.encode(suMessage)+"&";
	result += "suRemoteIP="+URLEncoder.encode(suRemoteIP)+"&";
	result += "suRemoteHost="+URLEncoder.encode(suRemoteHost)+"&";
	result += "suRemoteBrowser="+URLEncoder.encode(suRemoteBrowser)+"&";
	result += "suVHostName="+URLEncoder.encode(suVHostName)+"&";
	result += "suUserName="+URLEncoder.encode(suUserName)+"&";
	result += "suUserLanguage="+URLEncoder.encode(suUserLanguage)+"&";
		
	return result;
    }

}
