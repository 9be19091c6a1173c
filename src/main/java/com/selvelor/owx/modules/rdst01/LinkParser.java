/*
 * Fetches a document from a URL as text and collects the targets of its anchor links as URL
 * objects. parseFileForALinks calls fetchFile, lower-cases the text, then looks for each <a href="
 * opening and the quote that closes it, resolving relative targets against the fetched URL.
 * Results come back in one Vector whose first element is an Integer status: OK or a negative error
 * constant. The URLs follow that status only when it is OK. The no-argument methods use the URL
 * given to the constructor or to setURL.
 */
package com.selvelor.owx.modules.rdst01;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

public class LinkParser {

	private URL fileURL = null;
	
	/**
	 * Status codes placed at index 0 of the Vector; a failure code replaces all other contents, so
	 * an error result holds just that one Integer.
	 */
	public static final int OK = 0;
	public static final int COULD_NOT_FETCH = -1;
	public static final int FILE_EMPTY = -2;
	public static final int PARSER_ERROR = -3;
	
	public LinkParser(URL fU)
	{
		fileURL = fU;
	}

	public void setURL(URL fU)
	{
		fileURL = fU;
	}
	
	public Vector parseFileForALinks() {
		return parseFileForALinks(fileURL);
	}

	public Vector parseFileForALinks(URL fU) {

		Vector elements = new Vector();
		// the first element always holds the return code
		elements.add(new Integer(OK));

		String typedStringtoFind = "<a href=\"";
		String actualString;

		try
		{
			StringBuffer file = fetchFile(fU);
			actualString = file.toString();
			// Lower-casing lets upper-case tags match too, but the link text is cut from this
			// copy, so returned URLs are lower case as well.
			actualString = actualString.toLowerCase();
		} catch(Exception e)
		{
			elements.clear();
			elements.add(new Integer(COULD_NOT_FETCH));
			return elements;
		}

		if (actualString.length() < 1)
		{
			elements.clear();
			elements.add(new Integer(FILE_EMPTY));
			return elements;
		}
		
		int pos = 0;
		int startIndex;
		
		try
		{
			while((startIndex = actualString.indexOf(typedStringtoFind, pos)) != -1)
			{
				int endIndex = actualString.indexOf('"', startIndex+typedStringtoFind.length());

				if (endIndex == -1)
				{
					elements.clear();
					elements.add(new Integer(PARSER_ERROR));
					return elements;
				}

				String foundstring = actualString.substring(startIndex + typedStringtoFind.length(),endIndex);
							
				try {
					elements.add(new URL(foundstring));
				}catch(Exception e) {
					// relative link: resolve against the parsed file, root-relative ones against its host
					elements.add(new URL(fU, foundstring));
				}
				
				pos = endIndex;
			}
		} catch(Exception e)
		{
			elements.clear();
			elements.add(new Integer(PARSER_ERROR));
			return elements;
		}

		return elements;
	}

	public StringBuffer fetchFile() throws IOException	
	{
		return fetchFile(fileURL);
	}
	
	public StringBuffer fetchFile(URL fU) throws IOException
	{
		
		BufferedReader dataIn;
		try
		{
			dataIn = new BufferedReader(new InputStreamReader(fU.openStream()));
		}catch(IOException e)
		{
			throw new IOException("Could not initialise BufferedReader");
		}
		
		boolean readAgain = true;
		StringBuffer fileBuffer = new StringBuffer();

		// Lines are appended without line breaks, so text split across two lines is joined
		// directly and line ends never appear in the result.
		while(readAgain)
		{
			String getStr = "";
			try
			{
				getStr = dataIn.readLine();
			}catch(IOException e)
			{
				throw new IOException("Error while reading from BufferedReader");
			}

			if (getStr != null)
				fileBuffer.append(getStr);
			else
				readAgain = false;
		}

		try
		{
			dataIn.close();
		}catch(IOException e)
		{
			dataIn = null;
		}

		return fileBuffer;
	}
}
