<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01EABean" class="com.selvelor.owx.modules.rdiab01.rdiab01EABean" scope="session"/>
<%
  String target = rdiab01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdiab01EABean.processEA_configForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Car adverts</title></head>
<body>
<h1>Car adverts: settings</h1>
<% if (request.getParameter("btnSubmit") != null && rdiab01EABean.getLastFormParseErr() == rdiab01EABean.FORMPARSERESULT_INVALID_EMAIL) { %>
<p>The e-mail address is not valid.</p>
<% } else if (request.getParameter("btnSubmit") != null && rdiab01EABean.getLastFormParseErr() != rdiab01EABean.FORMPARSERESULT_OK) { %>
<p>The settings could not be saved.</p>
<% } %>
<form method="post" action="rdiab01-eadmin.jsp">
<table>
<tr><td>Sell adverts</td><td><select name="sellPropose"><option value="enable">on</option><option value="disable"<%= rdiab01EABean.getConfigSellPropose() ? "" : " selected" %>>off</option></select></td></tr>
<tr><td>Buy adverts</td><td><select name="buyPropose"><option value="enable">on</option><option value="disable"<%= rdiab01EABean.getConfigBuyPropose() ? "" : " selected" %>>off</option></select></td></tr>
<tr><td>E-mail notification</td><td><select name="smtpNotification"><option value="enable">on</option><option value="disable"<%= rdiab01EABean.getConfigSMTPNotify() ? "" : " selected" %>>off</option></select></td></tr>
<tr><td>E-mail</td><td><input type="text" name="email" value="${rdiab01EABean.getConfigWMEMail()}"></td></tr>
<tr><td></td><td><button type="submit" name="btnSubmit" value="save">Save</button></td></tr>
</table>
</form>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a> | <a href="rdiab01-eadmin-form.jsp">New advert</a> | <a href="rdiab01-eadmin.jsp">Settings</a></p>
</body>
</html>
