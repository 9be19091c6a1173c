package com.selvelor.owx.modules.rddcd01;

/**
 * One note of the <strong>rddcd01</strong> notepad: its time stamp, title
 * and text.
 *
 * @see rddcd01Bean
 */
public class rddcd01Data {

	private String timeStamp = null;
	private String title = null;
	private String text = null;

	public rddcd01Data (String newTimeStamp, String newTitle, String newText) {
		timeStamp = newTimeStamp;
		title = newTitle;
		text = newText;
	} // end of "rddcd01Data(...)" //

	public String getTimeStamp () {
		return timeStamp;
	}

	public void setTimeStamp (String newTimeStamp) {
		timeStamp = newTimeStamp;
	}

	public String getTitle () {
		return title;
	}

	public void setTitle (String newTitle) {
		title = newTitle;
	}

	public String getText () {
		return text;
	}

	public void setText (String newText) {
		text = newText;
	}

} // end of class "rddcd01Data" //
