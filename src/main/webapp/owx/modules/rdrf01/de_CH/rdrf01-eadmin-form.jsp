<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdrf01EABean" class="com.selvelor.owx.modules.rdrf01.rdrf01EABean" scope="session"/>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdrf01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdrf01EABean.processEA_inputForm(application, request, response);
  if (target == null) target = rdpi01EABean.processEA_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  String[] pics = (rdrf01EABean.getEntryPicURL() + "[[").split("\\[", -1);
%>
<html>
<head><title>Reference</title></head>
<body>
<h1>Reference</h1>
<% if (rdrf01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The date is not valid.</p>
<% } else if (rdrf01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_MULTILANG_ERROR) { %>
<p>Please enter a text in at least one language.</p>
<% } else if (rdrf01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The reference could not be saved.</p>
<% } %>
<form method="post" action="rdrf01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdrf01EABean.getEntryID()}">
<table>
<tr><td>Date</td><td><input type="text" name="entryDate" value="${rdrf01EABean.getEntryDate()}"></td></tr>
<% for (int n = 1; n <= 3; n++) { rdpi01EABean.prepareImages(application, request, response); %>
<tr><td>Picture <%= n %></td><td><select name="pic<%= n %>_url"><option value="">(none)</option>
<% while (rdpi01EABean.nextEA_selectionListEntry()) { %>
<option value="${rdpi01EABean.getEntryPicURL()}"<%= pics[n - 1].equals(rdpi01EABean.getEntryPicURL()) ? " selected" : "" %>>${rdpi01EABean.getEntryName()}</option>
<% } %>
</select></td></tr>
<% } %>
<% while (rdrf01EABean.nextEA_inputFormLocale()) { %>
<tr><td>Text (${rdrf01EABean.getEntryLocale()})</td><td><textarea name="entryText_L${rdrf01EABean.getEntryLocaleID()}">${rdrf01EABean.getEntryText()}</textarea></td></tr>
<% } %>
<tr><td></td><td><button type="submit" name="btnSubmit" value="ok">OK</button></td></tr>
</table>
</form>
<p><a href="rdrf01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
