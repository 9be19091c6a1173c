/*
 * Renders a mail body by fetching a URL that a subclass supplies over HTTP GET and keeping the
 * response text together with a MIME type. A caller first hands over data and a server name with
 * setData. It then calls processJSP, which checks its preconditions, builds the URL from getJSPUrl
 * and passes it to retrieveJSP. SMTPProcessor then reads getProcessedData and getMimeType to fill
 * the message body.
 */
package com.selvelor.owx.base.apiSMTP;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.Module;

public abstract class DataModeler {

    protected DataModelerData myDMData = null;
    
    /**
     * Reset to null by processJSP and recreated empty by retrieveJSP before the fetch, so a failed
     * fetch leaves an empty buffer rather than null.
     */
    protected StringBuffer processedData = null;
    
    protected String serverName = null;
    
    /**
     * Never assigned in this class; processJSP refuses to run while it is null, so a subclass must
     * set it.
     */
    protected String mimeType = null;
    
    protected Module myMod = null;

    /**
     * Must return an absolute URL; a malformed value makes processJSP log and return false.
     */
    public abstract String getJSPUrl();

    
    public String getProcessedData() {

    	if (processedData == null) {
            
            return null;
            
        } else {
        	
        	return processedData.toString();
        }
    }


    public String getMimeType() {
        
        return mimeType;
    }

    
    public void setData(DataModelerData data, String server) {

        myDMData = data;
        serverName = server;
    }

    
    public boolean processJSP(Module module) {
        
    	// Both checks run before processedData is cleared, so a rejected call leaves the previous
    	// output readable.
    	if (mimeType == null) {

    		return false;
    	}
    	
    	if (module == null) {
    		
    		return false;
    	}
    	
    	myMod = module;
    	// Cleared so that retrieveJSP starts a new buffer instead of appending to the last
    	// rendering.
    	processedData = null;
    	
    	java.net.URL forwardURL = null;    	
    	try {

            forwardURL = new java.net.URL(this.getJSPUrl());
    		
    	} catch (java.net.MalformedURLException ex) {

    		LoggerMgr.log("MalformedURLException while processing JSP! " + ex.getMessage());
    		
    		return false;
    	}
    	
    	return this.retrieveJSP(forwardURL);
    }
    
    
    // Fetches the rendered JSP via HTTP GET and appends its content to processedData.
    protected boolean retrieveJSP(java.net.URL url) {
    	
    	java.net.HttpURLConnection jspConn;
    	java.io.ByteArrayOutputStream bufferedGrabber;
    	java.io.InputStream   streamGrabber;
    	int 		bytesRead = 0;
    	boolean 	ret = true;
    	byte[]		buf = new byte[1024];
    	
    	if (processedData == null) {

    		processedData = new StringBuffer();
    	}
    	
    	try {

    		jspConn = (java.net.HttpURLConnection) url.openConnection();
    		jspConn.setRequestMethod("GET");
    		streamGrabber   = new java.io.BufferedInputStream(jspConn.getInputStream());
    		bufferedGrabber = new java.io.ByteArrayOutputStream();

    		// Reads 1024-byte chunks until read returns -1 and collects raw bytes first, so a
    		// multibyte character split across chunks still decodes whole; toString decodes with
    		// the platform default charset.
    		while ((bytesRead = streamGrabber.read(buf)) != -1) {
    			
    			bufferedGrabber.write(buf, 0, bytesRead);
    		}

    		processedData.append(bufferedGrabber.toString());
    		
    	} catch (java.net.UnknownServiceException exU) {

    		// UnknownServiceException extends IOException, so its handler has to come first; both
    		// paths leave processedData empty and return false.
    		LoggerMgr.log("UnknownServiceException during retrieval of URL: " + url.toString());
    		ret = false;
    		
    	} catch (java.io.IOException ex) {

    		LoggerMgr.log("IOException during retrieval of URL: " + url.toString());
    		ret = false;
    	}
    	
    	return ret;
    }
}
