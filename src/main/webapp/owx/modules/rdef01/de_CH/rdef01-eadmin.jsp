<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdef01EABean" class="com.selvelor.owx.modules.rdef01.rdef01EABean" scope="session"/>
<%
  String target = rdef01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdef01EABean.processEA_configForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Contact form</title></head>
<body>
<h1>Contact form</h1>
<% if (rdef01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please give the recipient's e-mail address.</p>
<% } else if (rdef01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The e-mail address is not valid.</p>
<% } else if (rdef01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The settings could not be saved.</p>
<% } %>
<form method="post" action="rdef01-eadmin.jsp">
<table>
<tr><td>Recipient</td><td><input type="text" name="mailFormTo" value="${rdef01EABean.getMailFormTo()}"></td></tr>
<tr><td>Format</td><td><input type="radio" name="notifyType" value="text"<%= rdef01EABean.isMailTypeText() ? " checked" : "" %>> Text
<input type="radio" name="notifyType" value="html"<%= rdef01EABean.isMailTypeHtml() ? " checked" : "" %>> HTML</td></tr>
<tr><td></td><td><input type="submit" name="btnSubmit" value="Save"></td></tr>
</table>
</form>
</body>
</html>
