/*
 * Handles the web requests of a public car advert board: each processPUB_ method reads request
 * parameters, then queries or saves adverts through the module that getMyModule returns. It copies
 * the results into the bean's entry and query fields for the JSP pages, and returns the path of
 * the next page or null. A cookie holding a millisecond timestamp records the visitor's last
 * check; processPUB_moduleStart compares it with advert creation times to choose a menu, and the
 * news list refreshes it. Lists are walked with nextPubEntry, which advances the shared result set
 * mySet. Adding an advert needs the new event first, which fills defaults and a random key, and
 * then the add event, which reads the posted form and saves it.
 */
package com.selvelor.owx.modules.rdiab01;

import com.selvelor.owx.LoggerMgr;
import com.selvelor.owx.MasterAnonBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.OWX;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdiab01Bean extends MasterAnonBean {
	/**
	 * The menu path is the language prefix, then a variant number chosen in
	 * processPUB_moduleStart, then NAVI_SUFFIX; for example "/static/home-d/v" + 1 + "/navi.html".
	 */
	protected final static String NAVI_PREFIX_DE = "/static/home-d/v";
	protected final static String NAVI_PREFIX_FR = "/static/home-f/v";
	protected final static String NAVI_SUFFIX = "/navi.html";
	
	protected final static String COOKIE_NAME = "ab_newssince";
	protected final static String COOKIE_DOMAIN = ".carmarket.example";
	/**
	 * 181440000 seconds is 2100 days (181440000 / 86400).
	 */
	protected final static int COOKIE_AGE = 181440000; // in seconds

	protected final static String COLOR_SELL = "#D6F5F3";
	protected final static String COLOR_BUY = "#D9F2FF";

	/**
	 * nextPubEntry falls back to this query when no result set is loaded and the list is not a
	 * search.
	 */
	protected final static String ALL_PUBLIC_ENTRIES = "SELECT * FROM rdiab01adverts WHERE iPublic='true' ; ";
	
    // Entry data
    protected int entryINo = 0;	
    protected Date entryCreated = null;
    protected String entryType = null;
	protected boolean entryPublic = false;
	protected int entryKey = 0;
	
	protected String entryName1 = null;  
	protected String entryName2 = null;
	protected String entryStreet = null; 
	protected String entryZIP = null;
	protected String entryTown = null;
	protected String entryCountry = null;  
	protected String entryPhone = null;       
	protected String entryEMail = null; 
	
	protected String entryBrand = null; 
	protected String entryModel = null; 
	protected String entryColor = null; 
	protected String entryYear = null; 
	protected String entryKM = null; 
	protected String entryPrice = null; 
	protected String entryRemarks = null; 
	
	/**
	 * Number of adverts found by the last processPUB_list query; it is 0 when the query returned
	 * no set.
	 */
	protected int entryCount = 0;
	protected String queryBrand = null;
	protected String queryModel = null;
	protected String queryColor = null;
	/**
	 * myEntry is the advert currently loaded into the entry fields, and mySet is the cursor that
	 * nextPubEntry advances; both are shared by every process method of this bean.
	 */
	protected rdiab01Entry myEntry = null;
	protected rdiab01Set mySet = null;
	
	/**
	 * Set from the flash request parameter; it shifts the menu variant by one and selects the .swf
	 * home page after a save.
	 */
	protected boolean flash = false;
	protected String formColor = "";
	protected String formType = "";
	protected String language = "";
	protected String listType = "";
	protected String listDetail = "";
	/**
	 * True only when listdetail is "query"; nextPubEntry then shows nothing instead of falling
	 * back to all public adverts.
	 */
	protected boolean listQuery = false;
	
	// Data methods
	public int getEntryINo () { return entryINo; }
	public Date getEntryCreated () { return entryCreated; }
	public String getEntryType () { return entryType; }
	public boolean getEntryPublic () { return entryPublic; }
	public int getEntryKey () { return entryKey; }

	public String getEntryName1 () { return entryName1; }
	public String getEntryName2 () { return entryName2; }
	public String getEntryStreet () { return entryStreet; }
	public String getEntryZIP () { return entryZIP; }
	public String getEntryTown () { return entryTown; }
	public String getEntryCountry () { return entryCountry; }
	public String getEntryPhone () { return entryPhone; }
	public String getEntryEMail () { return entryEMail; }
	
	public String getEntryBrand () { return entryBrand; }
	public String getEntryModel () { return entryModel; }
	public String getEntryColor () { return entryColor; }
	public String getEntryYear () { return entryYear; }
	public String getEntryKM () { return entryKM; }
	public String getEntryPrice () { return entryPrice; }
	public String getEntryRemarks () { return entryRemarks; }

	public int getEntryCount () { return entryCount; }

	public String getQueryBrand () { return queryBrand; }
	public String getQueryModel () { return queryModel; }
	public String getQueryColor () { return queryColor; }

	public String getFormColor() { return formColor; }
	public String getFormType() { return formType; }
	 
	public String getLanguage() { return language; }

	public String getListType() { return listType; }
	public String getListDetail() { return listDetail; }
	public boolean isListQuery() { return listQuery; }
 
	/**
	 * Casts the inherited myMod field. Callers check for null and run the superclass start-up
	 * before they use the result.
	 */
	public rdiab01 getMyModule () { return (rdiab01) myMod; }

	public rdiab01Bean() {
		MODULE_ID="rdiab01";
	} 
	
  /**
   * Returns the path of the navigation menu and, as a side effect, starts the visit cookie or
   * checks it for new adverts.
   */
  public String processPUB_moduleStart(ServletContext context, HttpServletRequest request, HttpServletResponse response) {
		// lang and flash are read before the superclass start-up, so they are set even when that
		// start-up returns an error path.
		language= chkParam("lang",request);

		String tmp = chkParam("flash",request);
		if ("yes".equalsIgnoreCase(tmp)) flash = true; else flash = false;

	  String err = super.processPUB_moduleStart(context, request, response);
	  if (err != null) return err;

		boolean newNews = false;
		Cookie cook = getCookie (request);
		// The first visit only stores the current time; there is nothing to compare against yet.
		if (cook == null) {
			LoggerMgr.log("rdiab01Bean: No cookie found, setting one.");
	    setCookie (response, Long.toString( new Date().getTime() ) );
		} else {
			LoggerMgr.log("rdiab01Bean: Cookie found, retrieving news.");
			// The cookie value is expected to be epoch milliseconds; a value that is not a decimal
			// number makes Long.parseLong throw NumberFormatException.
			String cookdata = cook.getValue ();

			mySet = getMyModule().getSet ("SELECT * FROM rdiab01adverts WHERE ( iPublic='true' AND iCreated > '"+ (new Timestamp( Long.parseLong (cookdata) )).toString() +"' );");      
			// A non-null set is taken to mean that at least one public advert was created after
			// the stored time.
			if (mySet != null) newNews = true;
		}

		// Return the proper menu
		String navi = NAVI_PREFIX_DE;
		if ("fr_CH".equalsIgnoreCase(language)) navi = NAVI_PREFIX_FR;
		
		// The variants come in pairs: a plain one and a flash one, numbered one higher. Only the
		// main menu (1 or 2) and the propose menu (5 or 6) are used here.
		int param = 0;
		if (flash) param = 1;
		int paramMainMenu = 1 + param;
		int paramPropose = 5 + param;
		int paramWantedBuy = 9 + param;
		int paramWantedSell = 13 + param;
		
		// Example: no flash and new adverts gives "/static/home-d/v5/navi.html"; flash with no
		// news and lang fr_CH gives "/static/home-f/v2/navi.html".
		if (newNews) {
			navi += paramPropose;
		} else {
			navi += paramMainMenu;
		} // end of if          
	      
		navi += NAVI_SUFFIX;
		
	  return navi;
  }

  /**
   * Stores the search form fields, then either runs the search and returns the results frameset,
   * or forwards to the new-advert form with the search terms prefilled.
   */
  public String processPUB_dbQuery(ServletContext context, HttpServletRequest request, HttpServletResponse response) {   
		String event = chkParam ("event", request);
		formType = chkParam ("formType", request);
		if ("buy".equalsIgnoreCase(formType)) formColor = COLOR_BUY; else formColor = COLOR_SELL;
		if (getMyModule() == null) super.processPUB_moduleStart(context, request, response);
		// Falls back to the inherited locale when no lang parameter came with this request or an
		// earlier one, because the language is part of the returned JSP path.
		if (language == null || language.length() == 0) language = getLocale();

		queryBrand = chkParam("queryBrand",request);
		queryModel = chkParam("queryModel",request);
		queryColor= chkParam("queryColor",request);
	
		// Check if form was pressed
		if (event == null) return null;
     
		if ( event.compareToIgnoreCase("query") == 0 ) {
			// Each user value goes through sqlQuote before it is placed inside a quoted literal;
			// empty filters add no clause, so an empty form lists every public advert of the given
			// type.
			String query = "SELECT iNo, iCreated, iType, iPublic, cBrand, cModel, cColor FROM rdiab01adverts WHERE iType='"+sqlQuote(formType)+"' AND iPublic='t'";
			if (queryBrand != null && queryBrand.length() > 0) query += " AND cBrand LIKE '%"+sqlQuote(queryBrand)+"%'";
			if (queryModel != null && queryModel.length() > 0) query += " AND cModel LIKE '%"+sqlQuote(queryModel)+"%'";
			if (queryColor != null && queryColor.length() > 0) query += " AND cColor LIKE '%"+sqlQuote(queryColor)+"%'";
			query += " ORDER BY cBrand, cModel, iCreated ;";
	
			mySet = getMyModule().getSet(query);   
			
			String result = "/JSPcontainer/"+language+"/frameset-propose.jsp?formType="+encodeParam(formType);
			// formcall=results is added only when the search returned a set, which lets the
			// frameset show results instead of the empty form.
			if (mySet != null) result = "/JSPcontainer/"+language+"/frameset-propose.jsp?formType="+encodeParam(formType)+"&formcall=results"; 
			if (queryBrand != null) result += "&queryBrand="+encodeParam(queryBrand);
			if (queryModel != null) result += "&queryModel="+encodeParam(queryModel);
			if (queryColor != null) result += "&queryColor="+encodeParam(queryColor);
          
			return result;
		} else 
		if ( event.compareToIgnoreCase("new") == 0 ) {
			return "rdiab01-pub-form.jsp?formType="+encodeParam(formType)+"&entryBrand="+encodeParam(queryBrand)+"&entryModel="+encodeParam(queryModel)+"&entryColor="+encodeParam(queryColor);
		} else
			return null;
  }

  /**
   * Loads the set for a list page: a search built from the query fields of an earlier
   * processPUB_dbQuery call, or the adverts created since the last news check.
   */
  public String processPUB_list(ServletContext context, HttpServletRequest request, HttpServletResponse response) {   
		listType = request.getParameter("listType");
		listDetail = request.getParameter("listdetail");
		if ("query".equalsIgnoreCase(listDetail)) listQuery= true; else listQuery = false;
     
		String query = "";
		if (listQuery) {
			String type = "buy";
			// Example: listType "buy" gives type "sell", and any other value keeps "buy".
			if ("buy".equalsIgnoreCase(listType)) type = "sell";

			query = "SELECT * FROM rdiab01adverts WHERE iType='"+ sqlQuote(listType) +"' AND iPublic='t'";
			if (queryBrand != null && queryBrand.length() > 0) query += " AND cBrand LIKE '%"+sqlQuote(queryBrand)+"%'";
			if (queryModel != null && queryModel.length() > 0) query += " AND cModel LIKE '%"+sqlQuote(queryModel)+"%'";
			if (queryColor != null && queryColor.length() > 0) query += " AND cColor LIKE '%"+sqlQuote(queryColor)+"%'";
			query += " ORDER BY cBrand, cModel, iCreated ;";
		} else if ("news".equalsIgnoreCase(listDetail)) { 	 	 	
			// The old cookie is read before setCookie replaces it, so the query below still uses
			// the previous visit time.
			Cookie ck = getCookie(request);
			String lang = chkParam("lang",request);
			if (getMyModule() == null) super.processPUB_moduleStart(context, request, response);
			
			LoggerMgr.log("rdiab01Bean: Setting / updating the cookie...");
			setCookie (response, Long.toString( new Date().getTime() ) );
			// Without a previous cookie there is no time to compare against, so the not-found page
			// in the requested language is returned.
			if (ck == null) {
				LoggerMgr.log("rdiab01Bean: No cookie found, returning news not-found msg..");
				return "/static/msg-news-notfound-"+lang+".html";
			} 
	  
			query = "SELECT * FROM rdiab01adverts WHERE iPublic='true' AND icreated>'" + ( (new Timestamp(new Long(ck.getValue()).longValue()).toString()) )  + "' ;";	

			mySet = getMyModule().getSet(query);
			if (mySet == null) {
				LoggerMgr.log("rdiab01Bean: no news found, returning news not-found msg..");
				return "/static/msg-news-notfound-"+lang+".html";
			} else return null;
		}

		if (getMyModule() == null) super.processPUB_moduleStart(context, request, response);
		mySet = getMyModule().getSet(query);
		// Getting entryCount here lets the page show the count before it iterates with
		// nextPubEntry.
		entryCount = (mySet == null) ? 0 : mySet.getEntryCount();   
		return null;               
  }

  /**
   * Moves to the next advert of mySet and copies it into the entry fields, returning false at the
   * end. JSP loops call it until it returns false.
   */
  public boolean nextPubEntry () {
     if ( mySet == null) { 
  		 // a query that found nothing lists nothing
  		 if (listQuery) return false;
  		 // Get set
  		 mySet = getMyModule().getSet( ALL_PUBLIC_ENTRIES );
       if (mySet == null) {
          LoggerMgr.log("rdiab01Bean: Could not retrieve the public set.");
          return false;
       } // endif
     } // end If

     myEntry = mySet.nextEntry();
     if ( myEntry == null ) {
        // Clearing the set at the end means the next loop starts again from a fresh query, not
        // from an exhausted cursor.
        mySet = null;
        return false;
     } // endif

     dataChanged (myEntry);
     return true;
  }
   
  /**
   * With no event or "new" it prepares a blank advert form. With "add" it validates the posted
   * form and saves the advert, returning the home page on success or the not-found error page when
   * the save fails.
   */
  public String processPUB_dbAdd (ServletContext context, HttpServletRequest request, HttpServletResponse response) {
		String event = chkParam ("event", request);
		formType = chkParam ("formType", request);
		if ("buy".equalsIgnoreCase(formType)) formColor = COLOR_BUY; else formColor = COLOR_SELL;
		if (getMyModule() == null) super.processPUB_moduleStart(context, request, response);
	          
	  if (event == null || event.compareToIgnoreCase("new") == 0) {
			entryBrand = chkParam("entryBrand",request);
			entryModel = chkParam("entryModel",request);
			entryColor = chkParam("entryColor",request);
			
      // Create an empty and inactive entry...
	    entryINo = -1; // Illegal No
	    entryCreated = new Date();
	    entryType = formType;
	    entryPublic = false; 
			if (entryBrand == null) entryBrand = "";
	    if (entryModel == null) entryModel = "";
			if (entryColor == null) entryColor = "";

			SecureRandom rnd = new SecureRandom ();
			// dataInput does not read the key, number, creation time, type or public flag from the
			// post, so the values set here during the "new" step are the ones saved.
			entryKey = rnd.nextInt ();
			entryName1 = "";  
			entryName2 = "";
			entryStreet = ""; 
			entryZIP = "";
			entryTown= "";
			// The country field starts as "ch"; every other address and car field starts as an
			// empty string instead of null.
			entryCountry= "ch";  
			entryPhone= ""; 
			entryEMail= ""; 
			entryYear= ""; 
			entryKM= "";
			entryPrice= ""; 
			entryRemarks= ""; 
			
	    return null;
		}
  	
		if ( event.compareToIgnoreCase("add") == 0 ) {
	    // read in from post data
			lastFormParseErr = dataInput(request);
			// When validation fails, the method falls through to return null, and lastFormParseErr
			// keeps the code for the form page.
			if (lastFormParseErr == FORMPARSERESULT_OK){		
		    myEntry = new rdiab01Entry (getMyModule());  
	  
				// store data to entry object    
				dataParse (myEntry);
	
				// add entry to db
				if (myEntry.saveEntry() ) 
					if (flash) return "/static/home.swf"; else return "/static/home.html";
					else return OWX.WEBERROR_NOTFOUND;
			} // endif (lastFormParseErr == FORMPARSERESULT_OK)
		}
		return null;
	}
	
  /**
   * Loads one advert by its number into the entry fields for the detail page. It returns the
   * not-found error page when no advert has that number.
   */
  public String processPUB_detail(ServletContext context, HttpServletRequest request, HttpServletResponse response) {
	 	String ino = chkParam("ino",request);
	 	String detailType = chkParam("detailType",request);
		// formType is not read here, so the colour follows whatever form type an earlier call left
		// in the bean.
		if ("buy".equalsIgnoreCase(formType)) formColor = COLOR_BUY; else formColor = COLOR_SELL;
	
  	// Set data members of this bean with data retrieved from the DB
    if (getMyModule() == null) super.processPUB_moduleStart(context, request, response);

	    // new Integer throws NumberFormatException when ino is missing or not a decimal number.
	    myEntry = getMyModule().getEntry( new Integer(ino) );    
			if (myEntry == null) return OWX.WEBERROR_NOTFOUND; 

	    dataChanged (myEntry);
	    return null;	
  }

  /**
   * Copies every shown field of the entry into the bean fields that the JSP getters read.
   */
  protected void dataChanged (rdiab01Entry entry) {
    entryINo = entry.getINo();
    entryCreated = entry.getCreated();
    entryType = entry.getType();
    entryPublic = entry.getPublic();

    entryName1 = entry.getName1();
    entryName2 = entry.getName2();
    entryStreet = entry.getStreet();
    entryZIP = entry.getZIP();
    entryTown = entry.getTown();
    entryCountry = entry.getCountry();
    entryPhone = entry.getPhone();
    entryEMail = entry.getEMail();

    entryBrand = entry.getBrand();
    entryModel = entry.getModel();
    entryColor = entry.getColor();
    entryYear = entry.getYear();
    entryKM = entry.getKM();
    entryPrice = entry.getPrice();
    entryRemarks = entry.getRemarks();
  }

  // Input an entry data from a post form.
  // Returns an error code:
  // 0 = ok
  // 1 = a required field is missing
  protected int dataInput (HttpServletRequest request) {
    // Every field is overwritten, even when the form left it out, so a missing parameter becomes
    // null.
    entryName1 =    chkParam("entryName1",request);
    entryName2 =    chkParam("entryName2",request);
    entryStreet =   chkParam("entryStreet",request);
    entryZIP =      chkParam("entryZIP",request);
    entryTown =     chkParam("entryTown",request);
    entryCountry =  chkParam("entryCountry",request);
    entryPhone =    chkParam("entryPhone",request);
    entryEMail =    chkParam("entryEMail",request);
    
    entryBrand =    chkParam("entryBrand",request);
    entryModel =    chkParam("entryModel",request);
    entryColor =    chkParam("entryColor",request);
    entryYear =     chkParam("entryYear",request);
    entryKM =       chkParam("entryKM",request);
    entryPrice =    chkParam("entryPrice",request);
    entryRemarks =  chkParam("entryRemarks",request);
    
    // Determine return value
    // by looking at already set attributes
    int ret=0;

    // Brand, model and colour are required, and at least one of phone or e-mail must be given.
    // Example: brand "VW", model "Golf", colour "", phone "044" gives 1 because the colour is
    // empty.
    if (this.entryBrand == null || this.entryBrand.length() == 0 ) { ret|=1; }
    if (this.entryModel == null || this.entryModel.length() == 0 ) { ret|=1; }
    if (this.entryColor == null || this.entryColor.length() == 0 ) { ret|=1; }
    if ( (this.entryPhone == null||this.entryPhone.length() == 0) && (this.entryEMail == null ||  this.entryEMail.length() == 0) )  { ret|=1; }
	   

    // Return bit flag
    return ret;
 }

 // Stores all data of this module Bean into the given rdiab01Entry
 protected void dataParse (rdiab01Entry ent) {
    // Takes the number, creation time, type, public flag and key from the state prepared by the
    // "new" step, and the rest from dataInput.
    ent.setINo(entryINo);
    ent.setCreated(entryCreated);
    ent.setType(entryType);
    ent.setPublic(entryPublic);
    ent.setKey(entryKey);

    ent.setName1(entryName1);
    ent.setName2(entryName2);
    ent.setStreet(entryStreet);
    ent.setZIP(entryZIP);
    ent.setTown(entryTown);
    ent.setCountry(entryCountry);
    ent.setPhone(entryPhone);
    ent.setEMail(entryEMail);

    ent.setBrand(entryBrand);
    ent.setModel(entryModel);
    ent.setColor(entryColor);
    ent.setYear(entryYear);
    ent.setKM(entryKM);
    ent.setPrice(entryPrice);
    ent.setRemarks(entryRemarks);
 } 
	
 /**
  * Returns the parameter exactly as the container decoded it, or null when it is absent; empty
  * strings pass through unchanged.
  */
 public String chkParam( String name, HttpServletRequest request) {
		String ret = request.getParameter(name);
		if (ret == null) return null;

		// the container has already decoded the parameter
		return ret;
 }

 // Escapes backslashes and single quotes for use inside an SQL string literal
 protected String sqlQuote( String value ) {
		if (value == null) return null;
		// Example: a\b'c becomes a\\b''c, so the value cannot end the quoted SQL literal early.
		return value.replace("\\", "\\\\").replace("'", "''");
 }

 private static String encodeParam( String value ) {
		try {
			// String.valueOf turns a null value into the text "null" before encoding. UTF-8 must
			// be supported by every Java platform, so the empty fallback is not expected to run.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			return "";
		}
 }

	/** Retrieves the cookie
	 * @param request HttpServletRequest from client
	 * @return cookie if it exists or null
     */
	 
	protected Cookie getCookie( HttpServletRequest request ) {
		Cookie cookie = null;

		Cookie[] cookies = request.getCookies ();
		// getCookies returns null, not an empty array, when the request carries no cookies.
		if (cookies == null) return null;
			// Browser has no cookies at all
        for (int i = 0; i < cookies.length; i++)
            if (cookies[i].getName ().equals (COOKIE_NAME)) {
                cookie = cookies[i];
                break;
        }
		return cookie;
	}

	protected void setCookie ( HttpServletResponse response, String lastcheck  ) {
			// No domain or path is set on the cookie, so the browser applies its defaults for the
			// current request.
			Cookie cookie = new Cookie (COOKIE_NAME, lastcheck  );
			cookie.setMaxAge (COOKIE_AGE);
      response.addCookie (cookie);
	}
}
