<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01Bean" class="com.selvelor.owx.modules.rdiab01.rdiab01Bean" scope="session"/>
<%
  String target = rdiab01Bean.processPUB_list(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Adverts</title></head>
<body>
<h1>Adverts</h1>
<% if (rdiab01Bean.isListQuery()) { %>
<p>${rdiab01Bean.getEntryCount()} adverts</p>
<% } %>
<table>
<% while (rdiab01Bean.nextPubEntry()) { %>
<tr><td><a href="rdiab01-pub-detail.jsp?ino=${rdiab01Bean.getEntryINo()}">${rdiab01Bean.getEntryBrand()} ${rdiab01Bean.getEntryModel()}</a></td>
<td>${rdiab01Bean.getEntryColor()}</td><td>${rdiab01Bean.getEntryYear()}</td><td>${rdiab01Bean.getEntryPrice()}</td></tr>
<% } %>
</table>
</body>
</html>
