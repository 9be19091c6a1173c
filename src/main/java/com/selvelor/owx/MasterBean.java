package com.selvelor.owx;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

// ---------------------------------------------------------------------------//
//                             Description                                    //
// ---------------------------------------------------------------------------//
// Class for holding the form input validation - result                       //
//                                                                            //
// ---------------------------------------------------------------------------//

public class MasterBean {
  protected String myErrorPage = null;
  /**
   * The ID of the module this bean works on; each subclass constructor sets it.
   */
  public String MODULE_ID = null;
  public Module myMod = null;
  protected Locale myLocale = null;

  /**
   * Result codes held in lastFormParseErr. SAVED marks a completed save separately from OK, so a
   * different page can follow.
   */
  public final static int FORMPARSERESULT_OK = 0;
  public final static int FORMPARSERESULT_INCOMPLETE_ERROR = 1;
  public final static int FORMPARSERESULT_DATAFORMAT_ERROR = 2;
  public final static int FORMPARSERESULT_MULTILANG_ERROR = 3;
  public final static int FORMPARSERESULT_PERSISTENCE_ERROR = 4;
  public final static int FORMPARSERESULT_GENERAL_ERROR = 5;
  public final static int FORMPARSERESULT_SAVED = 6; // to be able to return different strings after parsing

  protected int lastFormParseErr = FORMPARSERESULT_OK;

  public int getLastFormParseErr() {
    return lastFormParseErr;
  }

  public String getLocale() {
    if(myLocale != null)	{
      return  myLocale.toString();
    }
    return null;
  }

  // common functions
  protected boolean setLocale(Virtualhost vh, HttpServletRequest req) {
    // examine request:
    String path = req.getServletPath();
    if(path == null || path.length() == 0) {
      LoggerMgr.log("MasterBean: No servlet path/language information found. ("+path+")", this);
      myErrorPage = OWX.WEBERROR_NOLANGPARAM;
      return false;
    }

    // the language is the last directory of the servlet path
    int stopPos = path.lastIndexOf('/') - 1;
    int pos = -1;
    if(stopPos != -1) {
      pos = path.lastIndexOf('/', stopPos);
      String language = path.substring(pos+1, stopPos+1);
      myLocale = vh.getLocaleMgr().getLocale(language);
    }
    if(myLocale == null)
      myErrorPage = OWX.WEBERROR_NOLANGPARAM;
    return myLocale != null;
  }  

  /**
   * Parses with the SHORT date format of myLocale. Null, empty or unparsable input gives null.
   */
  protected Date getParamDate(String val) {
    Date r = null;
    DateFormat f = DateFormat.getDateInstance(DateFormat.SHORT, myLocale);
    if((val != null) && ((val.length()) > 0)) {
      try	{
        r = f.parse(val);
      } catch(ParseException e) {
        return r;
      }
    }
    return r;
  }

  /**
   * Date and time are joined with a space and parsed with the SHORT date-time format of myLocale.
   * A null or empty date, or a parse failure, gives null.
   */
  protected Timestamp getParamTimestamp(String valDate, String valTime) {
    Timestamp r = null;
    if((valDate != null) && (valDate.length() > 0)) {
      String full = valDate + ' ' + valTime;
      DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, myLocale);

      Date date = new Date(0);
      try	{
        date = df.parse(full);
      } catch(ParseException e) {
        return(r);
      }
      r = new Timestamp(date.getTime());
    }
    return r;
  }

  /**
   * An empty time becomes 00:01 for a start and 23:59 for an end, in the module's locale. A
   * missing start date means today; a missing end date yields null.
   */
  protected Timestamp getParamTimestampDefaults(String valDate, String valTime, boolean start) {
    if(valTime == null || valTime.length() == 0) {
      DateFormat f = DateFormat.getTimeInstance(DateFormat.SHORT, myMod.getLocale());
      DateFormat hm = new SimpleDateFormat("HH:mm");
      try {
        if(start) {
          // The fixed time is read as HH:mm and written in the SHORT time format of the module's
          // locale, twelve-hour ones included.
          valTime = f.format(hm.parse("00:01"));
        } else {  // end of the day
          valTime = f.format(hm.parse("23:59"));
        }
      } catch(Exception e)   { }
    }

    if((valDate != null) && (valDate.length() != 0)) {
      // everything is fine
    } else if(start == true)   {
      // when no starting date has been supplied, todays date is chosen
      // when no ending date has been supplied, we simply don't specify an ending date
      DateFormat f = DateFormat.getDateInstance(DateFormat.SHORT, myMod.getLocale());
      valDate = f.format(new Date());
    } else {
      return(null);
    }
    Timestamp r = null;
    if((valDate != null) && (valDate.length() > 0)) {
      r = getParamTimestamp(valDate, valTime);
    }
    return(r);
  }

  /**
   * Only the exact, case-sensitive value "true" counts as checked. A missing parameter means
   * unchecked.
   */
  protected boolean getParamCheckbox(HttpServletRequest req, String title) {
    String checkState = req.getParameter(title);
    return checkState != null && checkState.compareTo("true") == 0;
  }

  public String getPrimaryCSS() {
    Virtualhost vh = myMod.getVirtualhost();
    if (vh == null) {
      LoggerMgr.log("MasterBean, getPrimaryCSS(): VirtualHost is null!", this);
      return null;
    }
    return vh.getPrimaryCSS();
  } /* getPrimaryCSS() */
} // MasterBean
