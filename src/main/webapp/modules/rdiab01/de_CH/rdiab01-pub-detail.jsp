<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01Bean" class="com.selvelor.owx.modules.rdiab01.rdiab01Bean" scope="session"/>
<%
  String target = rdiab01Bean.processPUB_detail(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Advert</title></head>
<body>
<h1>${rdiab01Bean.getEntryBrand()} ${rdiab01Bean.getEntryModel()}</h1>
<table>
<tr><td>Number</td><td>${rdiab01Bean.getEntryINo()}</td></tr>
<tr><td>Created</td><td>${rdiab01Bean.getEntryCreated()}</td></tr>
<tr><td>Type</td><td>${rdiab01Bean.getEntryType()}</td></tr>
<tr><td>Colour</td><td>${rdiab01Bean.getEntryColor()}</td></tr>
<tr><td>Year</td><td>${rdiab01Bean.getEntryYear()}</td></tr>
<tr><td>Kilometres</td><td>${rdiab01Bean.getEntryKM()}</td></tr>
<tr><td>Price</td><td>${rdiab01Bean.getEntryPrice()}</td></tr>
<tr><td>Remarks</td><td>${rdiab01Bean.getEntryRemarks()}</td></tr>
<tr><td>Name</td><td>${rdiab01Bean.getEntryName1()} ${rdiab01Bean.getEntryName2()}</td></tr>
<tr><td>Street</td><td>${rdiab01Bean.getEntryStreet()}</td></tr>
<tr><td>Town</td><td>${rdiab01Bean.getEntryCountry()} ${rdiab01Bean.getEntryZIP()} ${rdiab01Bean.getEntryTown()}</td></tr>
<tr><td>Phone</td><td>${rdiab01Bean.getEntryPhone()}</td></tr>
<tr><td>E-mail</td><td>${rdiab01Bean.getEntryEMail()}</td></tr>
</table>
</body>
</html>
