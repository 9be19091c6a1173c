<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdjb01EABean" class="com.selvelor.owx.modules.rdjb01.rdjb01EABean" scope="session"/>
<%
  String target = rdjb01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdjb01EABean.processEA_inputForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  int err = rdjb01EABean.getLastFormParseErr();
%>
<html>
<head><title>Jobs</title></head>
<body>
<h1>Job offer</h1>
<% if (err == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The date is not valid.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_MULTILANG_ERROR) { %>
<p>Please give a title.</p>
<% } %>
<form method="post" action="rdjb01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdjb01EABean.getEntryID()}">
<table>
<tr><td>Date</td><td><input type="text" name="entryDate" value="${rdjb01EABean.getEntryDate()}"></td></tr>
<tr><td>Hire date</td><td><input type="text" name="entryHireDate" value="${rdjb01EABean.getEntryHireDate()}"></td></tr>
<% while (rdjb01EABean.nextEA_inputFormLocale()) { %>
<tr><td>Title (${rdjb01EABean.getEntryLocale()})</td><td><input type="text" name="entryTitle_L${rdjb01EABean.getEntryLocaleID()}" value="${rdjb01EABean.getEntryTitle()}"></td></tr>
<tr><td>Text (${rdjb01EABean.getEntryLocale()})</td><td><textarea name="entryText_L${rdjb01EABean.getEntryLocaleID()}" rows="5" cols="60">${rdjb01EABean.getEntryText()}</textarea></td></tr>
<% } %>
<tr><td></td><td><button type="submit" name="btnSubmit" value="ok">Save</button></td></tr>
</table>
</form>
<p><a href="rdjb01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
