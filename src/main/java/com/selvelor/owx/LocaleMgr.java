package com.selvelor.owx;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;

// ---------------------------------------------------------------------------//
//                               Description                                  //
// ---------------------------------------------------------------------------//
// This class is responsible for managing the list of locales.                //
// Locale strings are represented by string of the format <lang>_<cntry> where //
// lang is one of the ISO-639 language codes identified by 2 characters and   //
// cntry one of the ISO-3166 country codes identified by 2 characters.         //
//                                                                            //
// ---------------------------------------------------------------------------//

public class LocaleMgr {
  protected LinkedList myLocales;

  protected Virtualhost myVHost = null;

  /**
   * Splits at the first underscore: de_CH gives (de, CH), and en_US_x gives (en, US_x). Without an
   * underscore the pair is returned as created, and callers test isValid() on it.
   */
  protected PairOfObjects stripLocaleString(String localeStrg) {
    PairOfObjects r = new PairOfObjects();
    int pos = localeStrg.indexOf('_');
    if(pos == -1) {
      LoggerMgr.log("Locale format is wrong! "+localeStrg, this);
      return r;
    }
    r.setObjects(localeStrg.substring(0, pos), localeStrg.substring(pos+1, localeStrg.length()));
    return r;
  }

  /**
   * Replaces any previous list. Input order is kept, so the first valid entry becomes the default
   * returned by getLocale(). Invalid entries are logged and skipped. Returns false when no entry
   * could be parsed.
   */
  public synchronized boolean initialize(Virtualhost the_vHost, String[] localeStrgs) {
    myVHost = the_vHost;
    LoggerMgr.log("Initializing the locale manager for virtual host "+ myVHost.getID(), this);
    myLocales = new LinkedList();
    for (int i = 0; i < localeStrgs.length; i++) {
      PairOfObjects parsed = stripLocaleString(localeStrgs[i]);
      boolean lcOk = parsed.isValid();
      if(lcOk) {
        Locale avLocale = new Locale((String)parsed.getObjectOne(), (String)parsed.getObjectTwo());
        myLocales.add(avLocale);
      } else {
        LoggerMgr.log("FATAL! Locale "+localeStrgs[i]+" could not have been created!", this);
      }
    }
    LoggerMgr.log("Totally "+ getLocaleCount() + " locales are installed.", this);
    return !myLocales.isEmpty();
  }

  public int getLocaleCount() {
    return myLocales.size();
  }

  public ListIterator getLocales() {
    ListIterator li = null;
    try {
      li = myLocales.listIterator(0);
    } catch (IndexOutOfBoundsException e) {
      LoggerMgr.log("FATAL! Index out of bounds while trying to iterate through locales", this);
    }
    return li;
  }

  /**
   * Returns null, after logging, when no locale is installed.
   */
  public Locale getLocale() {
    Locale loc = null;
    try {
      // the default locale is always the first one in the locales list!
      loc = (Locale)myLocales.get(0);
    } catch (IndexOutOfBoundsException e) {
      LoggerMgr.log("FATAL! Apparently the virtualhost "+myVHost.getID()+" has no default locale!", this);
    }
    return loc;
  }

  /**
   * Accepts either lang_cntry or a bare language code. A bare code is paired with a fixed country;
   * any other code gets an empty country.
   */
  public Locale getLocale(String localeStrg) {
    PairOfObjects parsed = stripLocaleString(localeStrg);
    if(!parsed.isValid()) {
      // we try to find a matching combination for the given
      // language: en -> en_GB, de -> de_CH, fr -> fr_CH, es -> es_ES, it -> it_IT
      String country = "";
      if(localeStrg.compareToIgnoreCase("en") == 0)
        country = "GB";
      else if(localeStrg.compareToIgnoreCase("de") == 0)
        country = "CH";
      else if(localeStrg.compareToIgnoreCase("fr") == 0)
        country = "CH";
      else if(localeStrg.compareToIgnoreCase("it") == 0)
        country = "IT";
      else if(localeStrg.compareToIgnoreCase("es") == 0)
        country = "ES";
      LoggerMgr.log("Using guessed locale "+ localeStrg +"_"+ country, this);
      return(getLocale(localeStrg, country));
    }
    return getLocale((String)parsed.getObjectOne(), (String)parsed.getObjectTwo());
  }

  /**
   * Returns null when either argument is empty or no installed locale matches. Language and
   * country are compared ignoring case.
   */
  public Locale getLocale(String lang, String cntry) {
    if (OWX.isEmpty(lang) || OWX.isEmpty(cntry)) {
      return null;
    }

    Locale avLocale = null;
    try {
      ListIterator li = myLocales.listIterator(0);
      while (li.hasNext()) {
        Locale l = (Locale)li.next();
        if(l.getLanguage().compareToIgnoreCase(lang) == 0 && l.getCountry().compareToIgnoreCase(cntry) == 0) {
          avLocale = l;
          break;
        }
      }
    } catch (IndexOutOfBoundsException e) {
      LoggerMgr.log("FATAL! Index out of bounds while trying to search for locale "+ lang +"_"+cntry, this);
    }
    return avLocale;
  } /* getLocale() */
} // class LocaleMgr
