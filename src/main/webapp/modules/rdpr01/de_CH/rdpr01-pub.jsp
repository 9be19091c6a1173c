<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdpr01Bean" class="com.selvelor.owx.modules.rdpr01.rdpr01Bean" scope="session"/>
<%
  String target = rdpr01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Products</title>
<% if (rdpr01Bean.getPrimaryCSS() != null) { %><link rel="stylesheet" href="${rdpr01Bean.getPrimaryCSS()}"><% } %>
</head>
<body>
<h1>Products</h1>
<% while (rdpr01Bean.nextPubEntry()) { %>
<h2>${rdpr01Bean.getEntryTitle()}</h2>
<p>${rdpr01Bean.getEntryDescription()}</p>
<p>Number: ${rdpr01Bean.getEntryProductNumber()}, price: ${rdpr01Bean.getEntryPrice()}</p>
<% if (rdpr01Bean.getEntryActionStatus() == 1) { %>
<p>Special offer: ${rdpr01Bean.getEntryActionPrice()} (${rdpr01Bean.getEntryActionStartDate()} - ${rdpr01Bean.getEntryActionStopDate()})</p>
<% } if (rdpr01Bean.getEntryManufacturerStatus() == 1) { %>
<p><a href="${rdpr01Bean.getEntryManufacturerLink()}">Manufacturer</a></p>
<% } if (rdpr01Bean.getEntryMiscStatus() == 1) { %>
<p>${rdpr01Bean.getEntryMisc()}</p>
<% } %>
<% for (String pic : String.valueOf(rdpr01Bean.getEntryPicURL()).split("\\[")) if (pic.length() > 0 && !pic.equals("null")) { %>
<img src="<%= pic %>" alt="">
<% } %>
<% } %>
</body>
</html>
