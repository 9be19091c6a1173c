/*
 * Checks, without a server, how rdpr01EABean builds a timestamp from a US-format date whose time
 * is empty or null.
 */
package com.selvelor.owx.modules.rdpr01;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

/** Rules of the product form that need no server. */
public class rdpr01EABeanTest {

  @Test
  public void actionWindowWithoutTimesUnderATwelveHourClock() throws Exception {
    rdpr01 mod = new rdpr01();
    mod.initializeAnonymousClone(Locale.US);
    rdpr01EABean bean = new rdpr01EABean();
    bean.myMod = mod;
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // True marks the window start, which defaults to 00:01. False marks the end, which defaults to
    // 23:59.
    assertEquals("2026-12-01 00:01", f.format(bean.getParamTimestamp("12/1/26", "", true)));
    assertEquals("2026-12-31 23:59", f.format(bean.getParamTimestamp("12/31/26", null, false)));
  }
}
