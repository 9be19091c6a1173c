<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdln01EABean" class="com.selvelor.owx.modules.rdln01.rdln01EABean" scope="session"/>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdln01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdln01EABean.processEA_inputForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  boolean pics = rdpi01EABean.processEA_moduleStart(application, request, response) == null;
  String[] picURLs = String.valueOf(rdln01EABean.getEntryPicURL()).split("\\[");
  int err = rdln01EABean.getLastFormParseErr();
%>
<html>
<head><title>Links</title></head>
<body>
<h1>Link</h1>
<% if (err == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please give the link.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The date is not valid.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_MULTILANG_ERROR) { %>
<p>Please give a title.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The link could not be saved.</p>
<% } %>
<form method="post" action="rdln01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdln01EABean.getEntryID()}">
<table>
<tr><td>Date</td><td><input type="text" name="entryDate" value="${rdln01EABean.getEntryDate()}"></td></tr>
<tr><td>Link</td><td><input type="text" name="entryLinkURL" value="${rdln01EABean.getEntryLinkURL()}"></td></tr>
<% while (rdln01EABean.nextEA_inputFormLanguage()) { %>
<tr><td>Title (${rdln01EABean.getEntryLanguage()})</td><td><input type="text" name="entryTitle_L${rdln01EABean.getEntryLanguageID()}" value="${rdln01EABean.getEntryTitle()}"></td></tr>
<% } %>
<% for (int p = 1; p <= 3; p++) { %>
<tr><td>Picture <%= p %></td><td><select name="pic<%= p %>_url"><option value="">-</option>
<% if (pics) {
     rdpi01EABean.prepareImages(application, request, response);
     while (rdpi01EABean.nextEA_selectionListEntry()) {
       String url = rdpi01EABean.getEntryPicURL(); %>
<option value="<%= url %>"<%= p <= picURLs.length && picURLs[p - 1].equals(url) ? " selected" : "" %>>${rdpi01EABean.getEntryName()}</option>
<% } } %>
</select></td></tr>
<% } %>
<tr><td></td><td><button type="submit" name="btnSubmit" value="ok">Save</button></td></tr>
</table>
</form>
<p><a href="rdln01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
