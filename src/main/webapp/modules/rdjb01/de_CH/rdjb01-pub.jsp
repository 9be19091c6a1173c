<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdjb01Bean" class="com.selvelor.owx.modules.rdjb01.rdjb01Bean" scope="session"/>
<%
  String target = rdjb01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Jobs</title>
<% if (rdjb01Bean.getPrimaryCSS() != null) { %><link rel="stylesheet" href="${rdjb01Bean.getPrimaryCSS()}"><% } %>
</head>
<body>
<h1>Job offers</h1>
<% while (rdjb01Bean.nextPubEntry()) { %>
<h2>${rdjb01Bean.getEntryTitle()}</h2>
<p>${rdjb01Bean.getEntryText()}</p>
<p>Date: ${rdjb01Bean.getEntryDate()}, hire date: ${rdjb01Bean.getEntryHireDate()}</p>
<% } %>
</body>
</html>
