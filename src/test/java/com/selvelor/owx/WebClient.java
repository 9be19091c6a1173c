package com.selvelor.owx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: a browser-like client for the server the build starts on
 * localhost:80. It keeps the cookies it gets (the session among them) and
 * follows redirects itself, so the session goes along.
 */
public class WebClient {
  public static final String BASE = System.getProperty("owx.base", "http://localhost");

  protected Map cookies = new LinkedHashMap();
  protected String userAgent = null;

  /** Status and address of the last answer, after redirects. */
  public int status;
  public String url;

  public void setCookie(String name, String value) {
    cookies.put(name, value);
  }

  public String getCookie(String name) {
    return (String)cookies.get(name);
  }

  public void setUserAgent(String agent) {
    userAgent = agent;
  }

  public String get(String path) throws IOException {
    return request("GET", path, null);
  }

  /** POSTs the form given as name, value, name, value, ... */
  public String post(String path, String... nameValues) throws IOException {
    return request("POST", path, form(nameValues));
  }

  /** Logs in at the console; returns the page main.jsp shows. */
  public String login(String user, String password) throws IOException {
    return post("/owx/eadmin/de_CH/main.jsp", "username", user, "password", password);
  }

  public static String form(String... nameValues) throws IOException {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i + 1 < nameValues.length; i += 2) {
      if(sb.length() > 0) sb.append('&');
      sb.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=').append(URLEncoder.encode(nameValues[i+1], "UTF-8"));
    }
    return sb.toString();
  }

  protected String request(String method, String path, String body) throws IOException {
    url = path.startsWith("http") ? path : BASE + path;
    for(int hops = 0; hops < 5; hops++) {
      HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
      c.setInstanceFollowRedirects(false);
      c.setRequestMethod(method);
      if(!cookies.isEmpty()) {
        StringBuffer sb = new StringBuffer();
        for(Object k : cookies.keySet()) {
          if(sb.length() > 0) sb.append("; ");
          sb.append(k).append('=').append(cookies.get(k));
        }
        c.setRequestProperty("Cookie", sb.toString());
      }
      if(userAgent != null) c.setRequestProperty("User-Agent", userAgent);
      if(body != null) {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream os = c.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
      }
      status = c.getResponseCode();
      List setCookies = (List)c.getHeaderFields().get("Set-Cookie");
      if(setCookies != null) {
        for(Object o : setCookies) {
          String nv = ((String)o).split(";")[0];
          int eq = nv.indexOf('=');
          if(eq > 0) cookies.put(nv.substring(0, eq).trim(), nv.substring(eq + 1).trim());
        }
      }
      String location = c.getHeaderField("Location");
      if(status >= 300 && status < 400 && location != null) {
        url = new URL(new URL(url), location).toString();
        method = "GET";
        body = null;
        c.disconnect();
        continue;
      }
      InputStream is = status >= 400 ? c.getErrorStream() : c.getInputStream();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      if(is != null) {
        byte[] buf = new byte[4096];
        for(int n; (n = is.read(buf)) > 0; ) bos.write(buf, 0, n);
        is.close();
      }
      return new String(bos.toByteArray(), "UTF-8");
    }
    throw new IOException("Too many redirects at " + url);
  }

  /** Opens a connection to the owx database. */
  public static Connection db() throws SQLException {
    return DriverManager.getConnection("jdbc:postgresql://localhost:5432/owx", "owx", "owx");
  }

  /** Runs a query and returns the first column of the first row, or null. */
  public static String dbValue(String sql) throws SQLException {
    Connection con = db();
    try {
      Statement st = con.createStatement();
      ResultSet rs = st.executeQuery(sql);
      return rs.next() ? rs.getString(1) : null;
    } finally {
      con.close();
    }
  }

  /** Puts a picture row (enabled, with a de_CH row) into the picture tables; returns its ID. */
  public static String addPicture(String url, String name) throws SQLException {
    String id = dbValue("INSERT INTO rdpi01list (status, picurl, category, name) VALUES (1, '" + url + "', 'test', '" + name + "') RETURNING theid");
    dbUpdate("INSERT INTO rdpi01items (listid, localelng) VALUES (" + id + ", 'de_CH')");
    return id;
  }

  /** Removes the picture rows of a URL. */
  public static void removePicture(String url) throws SQLException {
    dbUpdate("DELETE FROM rdpi01items WHERE listid IN (SELECT theid FROM rdpi01list WHERE picurl = '" + url + "')");
    dbUpdate("DELETE FROM rdpi01list WHERE picurl = '" + url + "'");
  }

  /** Runs an update. */
  public static void dbUpdate(String sql) throws SQLException {
    Connection con = db();
    try {
      con.createStatement().executeUpdate(sql);
    } finally {
      con.close();
    }
  }
}
