package com.selvelor.owx;

import java.text.DateFormat;
import java.util.Date;

//---------------------------------------------------------------------------//
//                              Description                                  //
//---------------------------------------------------------------------------//
// This class implements the logger functionality. Instead of the logger      // 
// being installed as an object, we make the calls static for making logging  //
// the things easier.                                                        // 
//---------------------------------------------------------------------------//

public class LoggerMgr {
  private static DateFormat myFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
  
  /**
   * Writes to standard output with a SHORT date-time prefix in the JVM default locale. Null
   * messages are ignored.
   */
  public static synchronized void log(String msg) {
  	if(msg == null) {
  		return;
  	}
    String prefix = myFormatter.format(new Date()) + ": ";
    System.out.println(prefix + msg);
  }

  /**
   * Nothing is written when either argument is null. Output reads timestamp, then the class name
   * of obj, then the message, for example "...: com.selvelor.owx.DBAdapter: msg".
   */
  public static synchronized void log(String msg, Object obj) {
    if(msg == null || obj == null) return;
    String pref1 = obj.getClass().getName() + ": ";
    String pref2 = myFormatter.format(new Date()) + ": ";
    System.out.println(pref2 + pref1 + msg);
  }
} // class LoggerMgr
