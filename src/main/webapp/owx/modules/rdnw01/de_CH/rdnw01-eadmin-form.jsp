<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdnw01EABean" class="com.selvelor.owx.modules.rdnw01.rdnw01EABean" scope="session"/>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdnw01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdnw01EABean.processEA_inputForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  int err = rdnw01EABean.getLastFormParseErr();
%>
<html>
<head><title>News</title></head>
<body>
<h1>News entry</h1>
<% if (err == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please give date and time for both ends of the window, or leave it empty.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>A date or time could not be read.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_MULTILANG_ERROR) { %>
<p>Please give a title and a text in at least one language.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The entry could not be saved.</p>
<% } %>
<form method="post" action="rdnw01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdnw01EABean.getEntryID()}">
<table>
<tr><td>Date</td><td><input type="text" name="entryDate" value="${rdnw01EABean.getEntryDate()}"></td></tr>
<tr><td>Shown from (date, time)</td><td><input type="text" name="dateFrom" value="${rdnw01EABean.getEntryTPFromDate()}"> <input type="text" name="timeFrom" value="${rdnw01EABean.getEntryTPFromTime()}"></td></tr>
<tr><td>Shown until (date, time)</td><td><input type="text" name="dateUntil" value="${rdnw01EABean.getEntryTPUntilDate()}"> <input type="text" name="timeUntil" value="${rdnw01EABean.getEntryTPUntilTime()}"></td></tr>
<%
  String[] pics = String.valueOf(rdnw01EABean.getEntryPicURL()).split("\\[");
  for (int p = 1; p <= 3; p++) {
    String cur = p <= pics.length ? pics[p - 1] : "";
    rdpi01EABean.prepareImages(application, request, response);
%>
<tr><td>Picture <%= p %></td><td><select name="pic<%= p %>_url">
<option value="">(none)</option>
<% while (rdpi01EABean.nextEA_selectionListEntry()) { %>
<option value="${rdpi01EABean.getEntryPicURL()}"<%= cur.equals(rdpi01EABean.getEntryPicURL()) ? " selected" : "" %>>${rdpi01EABean.getEntryName()}</option>
<% } %>
</select></td></tr>
<% } %>
<% while (rdnw01EABean.nextEA_inputFormLocale()) { %>
<tr><td>Title (${rdnw01EABean.getEntryLocale()})</td><td><input type="text" name="entryTitle_L${rdnw01EABean.getEntryLocaleID()}" value="${rdnw01EABean.getEntryTitle()}"></td></tr>
<tr><td>Text (${rdnw01EABean.getEntryLocale()})</td><td><textarea name="entryText_L${rdnw01EABean.getEntryLocaleID()}" rows="6" cols="60">${rdnw01EABean.getEntryText()}</textarea></td></tr>
<% } %>
<tr><td></td><td><button type="submit" name="btnSubmit" value="OK">OK</button></td></tr>
</table>
</form>
<p><a href="rdnw01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
