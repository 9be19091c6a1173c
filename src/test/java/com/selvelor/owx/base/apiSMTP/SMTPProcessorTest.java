/*
 * Checks the address rules of prepareMail, and that DataModeler fetches its JSP page anew on each
 * processJSP call. A small local HTTP server takes the place of the page server, and no SMTP
 * server is needed.
 */
package com.selvelor.owx.base.apiSMTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelor.owx.modules.rdsu01.rdsu01;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/** Rules of the mail API that need no SMTP server. */
public class SMTPProcessorTest {

  @Test
  public void malformedAddressFailsThePreparation() {
    SMTPProcessor smtp = new SMTPProcessor(null, "localhost");
    assertTrue(smtp.prepareMail("jm@example.ch", "rdsu01@localhost", "Grüezi"));
    // A doubled @ in either of the first two addresses makes prepareMail return false.
    assertFalse(smtp.prepareMail("jm@example.ch", "rdsu01@@localhost", "Grüezi"));
    assertFalse(smtp.prepareMail("jm@@example.ch", "rdsu01@localhost", "Grüezi"));
  }

  @Test
  public void modelerRendersEachMailAfresh() throws Exception {
    // Port 0 lets the system pick a free port; the handler sends the query string back as the
    // whole body.
    HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    http.createContext("/", x -> {
      byte[] b = x.getRequestURI().getQuery().getBytes("UTF-8");
      x.sendResponseHeaders(200, b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    http.start();
    try {
      final String base = "http://localhost:" + http.getAddress().getPort() + "/?";
      // A one-element array lets the anonymous modeler read a value that the test changes later.
      final String[] body = { "first" };
      DataModeler mdl = new DataModeler() {
        { mimeType = "text/plain; charset=UTF-8"; }
        public String getJSPUrl() { return base + body[0]; }
      };
      assertTrue(mdl.processJSP(new rdsu01()));
      assertEquals("first", mdl.getProcessedData());
      body[0] = "second";
      assertTrue(mdl.processJSP(new rdsu01()));
      // The second call must show "second", so the earlier result was not reused.
      assertEquals("second", mdl.getProcessedData());
    } finally {
      http.stop(0);
    }
  }
}
