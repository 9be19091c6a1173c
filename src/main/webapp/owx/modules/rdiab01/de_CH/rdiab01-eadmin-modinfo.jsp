<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01EABean" class="com.selvelor.owx.modules.rdiab01.rdiab01EABean" scope="session"/>
<%
  String target = rdiab01EABean.processEA_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Car adverts</title></head>
<body>
<h1>Car adverts: settings saved</h1>
<table>
<tr><td>Sell adverts</td><td><%= rdiab01EABean.getConfigSellPropose() ? "on" : "off" %></td></tr>
<tr><td>Buy adverts</td><td><%= rdiab01EABean.getConfigBuyPropose() ? "on" : "off" %></td></tr>
<tr><td>E-mail notification</td><td><%= rdiab01EABean.getConfigSMTPNotify() ? "on" : "off" %></td></tr>
<tr><td>E-mail</td><td>${rdiab01EABean.getConfigWMEMail()}</td></tr>
</table>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a> | <a href="rdiab01-eadmin-form.jsp">New advert</a> | <a href="rdiab01-eadmin.jsp">Settings</a></p>
</body>
</html>
