<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdrf01Bean" class="com.selvelor.owx.modules.rdrf01.rdrf01Bean" scope="session"/>
<%
  String target = rdrf01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>References</title>
<% if (rdrf01Bean.getPrimaryCSS() != null) { %><link rel="stylesheet" href="${rdrf01Bean.getPrimaryCSS()}"><% } %>
</head>
<body>
<h1>References</h1>
<% while (rdrf01Bean.nextPubEntry()) { %>
<h2>${rdrf01Bean.getEntryDate()}</h2>
<p>${rdrf01Bean.getEntryText()}</p>
<% for (String pic : String.valueOf(rdrf01Bean.getEntryPicURL()).split("\\[")) if (pic.length() > 0 && !pic.equals("null")) { %>
<img src="<%= pic %>" alt="">
<% } %>
<% } %>
</body>
</html>
