<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdnw01Bean" class="com.selvelor.owx.modules.rdnw01.rdnw01Bean" scope="session"/>
<%
  String target = rdnw01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>News</title></head>
<body>
<h1>News</h1>
<% while (rdnw01Bean.nextPubEntry()) { %>
<h2>${rdnw01Bean.getEntryDate()} ${rdnw01Bean.getEntryTitle()}</h2>
<p>${rdnw01Bean.getEntryText()}</p>
<%
    String urls = rdnw01Bean.getEntryPicURL();
    for (String pic : (urls == null ? "" : urls).split("\\[")) {
      if (pic.length() > 0) {
%>
<img src="<%= pic %>" alt="">
<%    }
    }
  } %>
</body>
</html>
