/*
 * Sends GET and POST commands to /servercontrol with BASIC credentials. It checks the answer text
 * or the status code for an allowed user, a refused user, a missing mainAction, an unknown
 * mainAction and a POST.
 */
package com.selvelor.owx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;

/** ServerControl at /servercontrol behind BASIC authentication. */
public class ServerControlIT {

  protected HttpURLConnection open(String user, String query, String method) throws Exception {
    HttpURLConnection c = (HttpURLConnection)new URL(WebClient.BASE + "/servercontrol" + query).openConnection();
    c.setRequestMethod(method);
    // The password sent is the user name itself.
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes("UTF-8")));
    return c;
  }

  protected String read(HttpURLConnection c) throws Exception {
    // The \A delimiter makes the whole stream a single token, and an empty body gives "".
    // getInputStream throws on a 4xx or 5xx answer, so read is only used where success is
    // expected.
    java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
    return s.hasNext() ? s.next() : "";
  }

  @Test
  public void ownerLoadsAVirtualhost() throws Exception {
    HttpURLConnection c = open("owxadmin", "?mainAction=RLD-VHID&virtualHost=x", "GET");
    assertEquals(200, c.getResponseCode());
    assertEquals("REQUEST-LOAD-VIRTUALHOST-ID:x", read(c).trim());
  }

  @Test
  public void refusals() throws Exception {
    // 403 for a user without rights, 400 without mainAction, 415 for an unknown action.
    assertEquals(403, open("owxguest", "?mainAction=RLD-VHID&virtualHost=x", "GET").getResponseCode());
    assertEquals(400, open("owxadmin", "?virtualHost=x", "GET").getResponseCode());
    assertEquals(415, open("owxadmin", "?mainAction=XYZ&virtualHost=x", "GET").getResponseCode());
    assertTrue(read(open("owxadmin", "", "POST")).contains("Access via HTTP POST commands is not allowed!"));
  }
}
