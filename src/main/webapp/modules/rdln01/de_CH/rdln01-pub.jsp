<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdln01Bean" class="com.selvelor.owx.modules.rdln01.rdln01Bean" scope="session"/>
<%
  String target = rdln01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Links</title>
<% if (rdln01Bean.getPrimaryCSS() != null) { %><link rel="stylesheet" href="${rdln01Bean.getPrimaryCSS()}"><% } %>
</head>
<body>
<h1>Links</h1>
<ul>
<% while (rdln01Bean.nextPubEntry()) { %>
<li><a href="${rdln01Bean.getEntryLinkURL()}">${rdln01Bean.getEntryTitle()}</a>
<% if (rdln01Bean.getMyModule().hasFeaturePics()) {
     for (String pic : String.valueOf(rdln01Bean.getEntryPicURL()).split("\\[")) {
       if (pic.length() > 0) { %><img src="<%= pic %>" alt=""><% } } } %>
</li>
<% } %>
</ul>
</body>
</html>
