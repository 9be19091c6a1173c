package com.selvelor.owx.modules.rdst01;

import java.net.URL;

/**
 * A statistics page's URL with the label it is shown under.
 */
public class URLWithTitle
{
	private URL url;

	private String title;

	public URLWithTitle(URL newURL, String newTitle)
	{
		url = newURL;
		title = newTitle;
	}

	public URL getURL()
	{
		return url;
	}

	public String getTitle()
	{
		return title;
	}
}
