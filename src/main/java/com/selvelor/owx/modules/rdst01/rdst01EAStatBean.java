/*
 * Request bean that, when the base class lets module processing go on, reads the host's
 * /stats/index.html and asks rdst01ModLogAnParser for a table of month-labelled links. A page then
 * calls nextFile repeatedly and reads geturl and gettitle after each true result. A parsing
 * failure is logged and turned into the OWX malconfiguration error.
 */
package com.selvelor.owx.modules.rdst01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdst01EAStatBean extends MasterAuthBean
{
	protected String url;
	protected String title;
	protected Hashtable files;
	protected Enumeration fileEnumerator = null;
	
	
	public rdst01 getMyModule()
	{
		return (rdst01) myMod;
	}
	

	
	public String geturl()
	{
		return url;
	}
	
	public String gettitle()
	{
		return title;
	}
	
	public rdst01EAStatBean()
	{
		super();
		MODULE_ID = "rdst01";
	}

	/**
	 * Returns false, leaving url and title unchanged, when there is no table yet or no entry left.
	 * Hashtable order, not month order, decides the sequence.
	 */
	public boolean nextFile()
	{
		if (fileEnumerator == null)
			return false;

		if (fileEnumerator.hasMoreElements() == false)
			return false;

		URLWithTitle result = (URLWithTitle) fileEnumerator.nextElement();
		url = result.getURL().toString();		
		title = result.getTitle();
		return true;
	}
		
	public String processEA_moduleFuncs(ServletContext context, HttpServletRequest req, HttpServletResponse res)
	{
		String RetStr = super.processEA_moduleFuncs(context,req,res);
		rdst01ModLogAnParser parser = null;
		
		if (RetStr == null)
		{
			String baseURL = "http://" + getMyModule().getVirtualhost().getFQHost() + "/stats/index.html";

			try
			{
				parser = new rdst01ModLogAnParser(
											new URL(baseURL),
											getMyModule().getUser().getLocale());
											
				files = parser.getFiles();
				
				// Only a non-empty table replaces the enumerator.
				if (files != null && files.size() > 0)
					fileEnumerator = files.elements();

			}catch(Exception e)
			{
				LoggerMgr.log("RD-ST-01: Parsing Error: " + e.getMessage());
				RetStr = OWX.WEBERROR_MALCONFIGURATION;

				return RetStr;
			}

			RetStr = null;
		}
		return RetStr;
	}
}
