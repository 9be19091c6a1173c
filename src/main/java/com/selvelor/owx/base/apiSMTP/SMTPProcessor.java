/*
 * Builds and sends one JavaMail message at a time over a session created in the constructor.
 * prepareMail must come first: it creates the message with recipient, sender, subject and current
 * date, and setMailHeader and setMailDate then adjust that message. sendMail asks a DataModeler to
 * render the body, attaches it with the modeler's MIME type, sends it through Transport and clears
 * the message. Calls made out of order are ignored or make sendMail return false.
 */
package com.selvelor.owx.base.apiSMTP;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.Module;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;


public class SMTPProcessor {

    protected Module myMod = null;
    
	protected Properties mailProps = null;

	protected Session mailSession = null;
	
	protected MimeMessage mailMsg = null;
	
    
    public SMTPProcessor(Module mod, String sName) {
        
    	myMod = mod;
    	mailProps = new Properties();
    	// With a null name no host property is set, so JavaMail falls back to its default host.
    	if (sName != null) {

    		mailProps.put("mail.smtp.host", sName);
    	}
    	
    	// The null authenticator means no credentials are offered; each processor holds its own
    	// session.
    	mailSession = Session.getInstance(mailProps, null);    	
    }
    
    
    public boolean prepareMail(String mailTo, String mailFrom, String mailSubject) {
     
    	mailMsg = new MimeMessage(mailSession);
    	
    	try {

			mailMsg.setRecipient(Message.RecipientType.TO, new InternetAddress(mailTo));
	    	mailMsg.setFrom(new InternetAddress(mailFrom));
	    	mailMsg.setSubject(mailSubject);
	    	mailMsg.setSentDate(new Date());
	    	
		} catch (AddressException ex) {

			LoggerMgr.log("AdressException! " + ex.getMessage());
			// Any failure discards the partly built message, so both the return value and a later
			// sendMail see it as unprepared.
			mailMsg = null;
			
		} catch (MessagingException ex) {
			
			LoggerMgr.log("MessagingException! " + ex.getMessage());
			mailMsg = null;
		}
    	
    	return (mailMsg != null);
    }
    
    
    public void setMailHeader(String header, String attribute) {

    	try {
    		
    		// Calls made before prepareMail, or after a successful send, change nothing.
    		if (mailMsg != null) {

    			mailMsg.setHeader(header, attribute);
    		}
    		
		} catch (MessagingException ex) {

			LoggerMgr.log("MessagingException! " + ex.getMessage());
		}
    }
    
    
    public void setMailDate(Date date) {
    	
    	try {

    		if (mailMsg != null) {
    	        
    			mailMsg.setSentDate(date);
    		}	
    		
		} catch (MessagingException ex) {

			LoggerMgr.log("MessagingException! " + ex.getMessage());
		}   	
    }
    
    
    // Renders the modeler's JSP as mail body and sends the prepared message.
    public boolean sendMail(DataModeler mdl) {
        
    	if (mailMsg == null) {

    		LoggerMgr.log("Not initialized! Did you forgot to call prepareNewEMail() ?");
        	return false;
    	}
    	
    	if (mdl == null) {
    		
    		LoggerMgr.log("DataModeler object is null! Cannot send email.");
    		return false;
    	}
    	
    	// Passes the module given to the constructor; if that was null, processJSP returns false
    	// and nothing is sent.
    	if (!mdl.processJSP(myMod)) {
    		
    		LoggerMgr.log("Could not JSP processing failed. Cannot send email.");
    		return false;
    	}
    	
    	try {
    		// The rendered String becomes the whole body, typed by the modeler's MIME type, such
    		// as text/html.
    		mailMsg.setDataHandler(new DataHandler(mdl.getProcessedData(), mdl.getMimeType()));
    		
            Transport.send(mailMsg);
            
            // Cleared only after success, so the next mail needs prepareMail again; after a
            // failure the message is kept and sendMail can be retried.
            mailMsg = null;
            
            return true;
            
    	} catch (MessagingException ex) {

    		LoggerMgr.log("MessagingException! " + ex.getMessage());
			return false;
    	}     	
    }
}
