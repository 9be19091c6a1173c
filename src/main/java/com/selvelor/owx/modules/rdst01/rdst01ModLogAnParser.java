/*
 * Turns the links of a statistics index page into a table of month-labelled URLs. getFiles runs
 * LinkParser on the index URL and maps its error codes to exceptions. It then reads a yyyyMM stamp
 * from each link name, parses it as the first day of that month and formats it as month name and
 * year in the requested locale. The result maps that label to a URLWithTitle holding the link and
 * the same label.
 */
package com.selvelor.owx.modules.rdst01;

import com.selvelor.owx.LoggerMgr;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class  rdst01ModLogAnParser implements rdst01Parser
{
	private URL urlToIndex;
	
	private Locale localeToUse;

	public rdst01ModLogAnParser(URL url, Locale loc)
	{
		urlToIndex = url;
		localeToUse = loc;
	}

	public void setURLToIndex(URL newURL) 
	{
		urlToIndex = newURL;
	}
	
	public void setLocaleToUse(Locale newLoc)
	{
		localeToUse = newLoc;
	}

	public Hashtable getFiles() throws IOException, NullPointerException,
					 				   ParseException
	{
		return getFiles(urlToIndex, localeToUse);
	}

	public Hashtable getFiles(URL url, Locale locale) throws IOException, NullPointerException, ParseException
	{
		LinkParser parser = new LinkParser(url);
		
		Vector links = parser.parseFileForALinks();
		
		int returnCode = ((Integer) links.get(0)).intValue();
		
		// OK and any other code fall through; only the three error constants become exceptions.
		switch (returnCode)
		{
			case LinkParser.COULD_NOT_FETCH:
				throw new IOException("Could not fetch the indexfile.");
			case LinkParser.FILE_EMPTY:
				throw new NullPointerException("File was empty.");
			case LinkParser.PARSER_ERROR:
				throw new ParseException("Linkparsing didn't work.", 0);
		}
		
		try {
			links.removeElementAt(0);
		}catch(ArrayIndexOutOfBoundsException e) {
			throw new ParseException("Couldn't remove returncode.", 0);
		}
		
		DateFormat markupdf = 
			DateFormat.getDateInstance(DateFormat.SHORT, new Locale("de","CH"));

		DateFormat displaydf = new SimpleDateFormat("MMMMM yyyy", locale);

		Hashtable ErgebnisHash = new Hashtable();

		// Example: a link ending in _200403.html yields 200403, which is parsed from 01.03.2004
		// with the Swiss German short date format and shown as March 2004 for an English locale.
		for (int i=0;i<links.size();i++)
		{
			String sBasename = links.elementAt(i).toString();
			
			// link names end in "_yyyyMM.<ext>"
			String dateFromURL = sBasename.substring(sBasename.lastIndexOf('_')+1,
													 sBasename.lastIndexOf('.'));

			LoggerMgr.log("dateFromURL=" + dateFromURL);
				
			String myOutputString;
			try {
				String StringtoParse = "01." + dateFromURL.substring(4) + "." + dateFromURL.substring(0, 4);

				java.util.Date myDate = markupdf.parse(StringtoParse);


				myOutputString = displaydf.format(myDate);

				} catch (Exception e) {
					throw new ParseException("Couldn't format the date: " + dateFromURL, 0);
				}
			
			// Two links for the same month get the same label, so the later one replaces the
			// earlier in the table.
			ErgebnisHash.put(myOutputString, new URLWithTitle((URL) links.get(i), myOutputString));
		}

		return ErgebnisHash;
	}
}
