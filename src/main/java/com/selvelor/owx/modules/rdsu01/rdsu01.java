/*
 * Support-mail module that reads the mail server and recipient addresses from the module
 * configuration, falling back to built-in defaults, and sends a filled-in form as mail. sendEForm
 * builds an SMTPProcessor for the configured server. It hands the form and a server string to an
 * rdsu01FormatText formatter, prepares the envelope, then sends the mail through that formatter.
 */
package com.selvelor.owx.modules.rdsu01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.Module;
import com.selvelor.owx.base.apiSMTP.SMTPProcessor;

public class rdsu01 extends Module implements Cloneable {
	/**
	 * Defaults are used only when getProperty returns null for the matching key; a configured
	 * empty value is returned as it is.
	 */
	protected static final String DEFAULT_MAILSERVER = "mail.support.example";
	protected static final String DEFAULT_REQUEST_ADRESS = "request@support.example";
	protected static final String DEFAULT_COMPLAINT_ADRESS = "complaint@support.example";
	protected static final String DEFAULT_SERVICE_TEXT_ADRESS = "service-text@support.example";
	protected static final String DEFAULT_SERVICE_PICS_ADRESS = "service-pics@support.example";
	/**
	 * Configuration keys read from myConfig by the getters below.
	 */
	protected static final String CONFIG_MAILSERVER = "MailServer";
	protected static final String CONFIG_MAIL_REQUEST = "Request";
	protected static final String CONFIG_MAIL_COMPLAINT = "Complaint";
	protected static final String CONFIG_MAIL_SERVICE_TEXT = "ServiceText";
	protected static final String CONFIG_MAIL_SERVICE_PICS = "ServicePics";
	
	public String getMailServer(){
		String mailServer = myConfig.getProperty(CONFIG_MAILSERVER);
		if ( mailServer != null )
			return mailServer;
		else
			return DEFAULT_MAILSERVER;
	}

	public String getMailRequest(){
		String adress = myConfig.getProperty(CONFIG_MAIL_REQUEST);
		if ( adress != null )
			return adress;
		else
			return DEFAULT_REQUEST_ADRESS;
	}

	public String getMailComplaint(){
		String adress = myConfig.getProperty(CONFIG_MAIL_COMPLAINT);
		if ( adress != null )
			return adress;
		else
			return DEFAULT_COMPLAINT_ADRESS;
	}

	public String getMailServiceText(){
		String adress = myConfig.getProperty(CONFIG_MAIL_SERVICE_TEXT);
		if ( adress != null )
			return adress;
		else
			return DEFAULT_SERVICE_TEXT_ADRESS;
	}

	public String getMailServicePics(){
		String adress = myConfig.getProperty(CONFIG_MAIL_SERVICE_PICS);
		if ( adress != null )
			return adress;
		else
			return DEFAULT_SERVICE_PICS_ADRESS;
	}

	public boolean subclassInitialize()
	{
		VERSION = "1.01";
		return true;
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	
	/**
	 * Returns false without sending when prepareMail fails; otherwise it returns the result of
	 * sendMail. serverPort is passed unchanged to the formatter, and the bean supplies it as
	 * server name and port joined by a colon.
	 */
	public boolean sendEForm(rdsu01Formdata theForm, String adr_to, String adr_from, String serverPort, String subject)
	{
		SMTPProcessor smtpend = new SMTPProcessor(this, getMailServer());
		if (smtpend == null)
		{
			LoggerMgr.log("rdef01: Cannot retrieve a SMTPProcessor object from basemodule.");
			return false;
		}

		rdsu01FormatText formatter = new rdsu01FormatText();
		formatter.setData(theForm, serverPort);
		
		
					
		if (!smtpend.prepareMail(adr_to, adr_from, subject))
		{
			return false;
		}
		
		return smtpend.sendMail(formatter);
	}

}
