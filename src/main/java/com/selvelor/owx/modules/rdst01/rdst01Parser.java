/*
 * Contract for producing a table of labelled file links from an index URL in a given locale.
 */
package com.selvelor.owx.modules.rdst01;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Locale;

public interface rdst01Parser
{
	public Hashtable getFiles(URL url, Locale loc) throws IOException, NullPointerException, ParseException;
}
