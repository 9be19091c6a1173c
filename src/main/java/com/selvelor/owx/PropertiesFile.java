package com.selvelor.owx;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/** The PropertiesFile class adds file input and output to the Java Properties
class. The Properties object supports load and store functionality for a
Stream; the PropertiesFile class provides it for a named file. */

public class PropertiesFile extends Properties {

  // Class and instance member fields:
  protected String cfgFileHeader = null;
  protected String fileName = null;

  // Interface for subclasses.

  public PropertiesFile(String fileName) {
    super();
    this.fileName = fileName;
    // store() writes this as comment lines. Each embedded newline is already followed by '#', so
    // the file name gets its own comment line.
    StringBuffer sb = new StringBuffer();
    sb.append("\n# FILE: ");
    sb.append(fileName);
    sb.append("\n#");
    cfgFileHeader = sb.toString();
  }


  public String getPropertiesFilename() { return fileName; }


  /** Open fileName and read configuration. */
  public boolean load() {
    FileInputStream fis = null;
    boolean ok = false;

    try {
      // Failures are reported on standard output, not through LoggerMgr, and give false.
      fis = new FileInputStream(fileName);
      load(fis);
      fis.close();
      ok = true;

    } catch(FileNotFoundException e) {
      System.out.println("FileNotFoundException "+e.getMessage());
    } catch(IOException e) {
      System.out.println("IOException "+e.getMessage());
    } finally {
      try { if(fis != null) fis.close(); } catch(IOException e) { }
    }

    return ok;
  }



  /** Write the in-memory properties to the file specified in fileName. */
  public boolean store() {
    FileOutputStream fos = null;
    boolean ok = false;

    try {
      // Opening the stream truncates the file before the entries are written.
      fos = new FileOutputStream(fileName);
      store(fos, cfgFileHeader);
      fos.close();
      ok = true;

    } catch(FileNotFoundException e) {
      System.out.println("FileNotFoundException "+e.getMessage());
    } catch(IOException e) {
      System.out.println("IOException "+e.getMessage());
    } finally {
      try { if(fos != null) fos.close(); } catch(IOException e) { }
    }

    return ok;
  }



  /** Read a string containing comma separated elements and returns a String[]
  consisting of those elements. */
  public String[] getPropertyArray(String name) {
    StringTokenizer tokenizer = null;
    String value = null;
    String retval[] = null;
    int i = 0;

    value = getProperty(name);
    if(value == null) return null;

    // Only commas separate items, and surrounding blanks are kept. "a, b" gives {"a", " b"}, and
    // "a,,b" gives {"a", "b"}.
    tokenizer = new StringTokenizer(value, ",");

    // A value with no items, such as "" or ",", yields null rather than an empty array.
    if(tokenizer.countTokens() == 0) { return null; }

    // Now create the return array:
    retval = new String[tokenizer.countTokens()];

    while( tokenizer.hasMoreTokens() == true ) {
      retval[i++] = tokenizer.nextToken();
    }

    return retval;
  }


  public int getPropertyInteger(String name) {
    String s = getProperty(name);
    // Returns -1 when missing. A non-numeric value throws NumberFormatException.
    if(s == null) return -1;
    else return (new Integer(s)).intValue();
  }



  public boolean getPropertyBoolean(String name) {
    String s = getProperty(name);
    // Matches "true" in any case. A missing property counts as false.
    if(s == null) return false;
    else return s.compareToIgnoreCase("true") == 0;
  }
}
