<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01Bean" class="com.selvelor.owx.modules.rdiab01.rdiab01Bean" scope="session"/>
<%
  String target = rdiab01Bean.processPUB_dbAdd(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Place an advert</title></head>
<body bgcolor="${rdiab01Bean.getFormColor()}">
<h1>Place an advert (${rdiab01Bean.getFormType()})</h1>
<% if (request.getParameter("event") != null && rdiab01Bean.getLastFormParseErr() == rdiab01Bean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please fill in brand, model, colour and a phone number or an e-mail address.</p>
<% } %>
<form method="post" action="rdiab01-pub-form.jsp">
<input type="hidden" name="formType" value="${rdiab01Bean.getFormType()}">
<input type="hidden" name="event" value="add">
<table>
<tr><td>Brand</td><td><input type="text" name="entryBrand" value="${rdiab01Bean.getEntryBrand()}"></td></tr>
<tr><td>Model</td><td><input type="text" name="entryModel" value="${rdiab01Bean.getEntryModel()}"></td></tr>
<tr><td>Colour</td><td><input type="text" name="entryColor" value="${rdiab01Bean.getEntryColor()}"></td></tr>
<tr><td>Year</td><td><input type="text" name="entryYear" value="${rdiab01Bean.getEntryYear()}"></td></tr>
<tr><td>Kilometres</td><td><input type="text" name="entryKM" value="${rdiab01Bean.getEntryKM()}"></td></tr>
<tr><td>Price</td><td><input type="text" name="entryPrice" value="${rdiab01Bean.getEntryPrice()}"></td></tr>
<tr><td>Remarks</td><td><textarea name="entryRemarks">${rdiab01Bean.getEntryRemarks()}</textarea></td></tr>
<tr><td>First name</td><td><input type="text" name="entryName1" value="${rdiab01Bean.getEntryName1()}"></td></tr>
<tr><td>Last name</td><td><input type="text" name="entryName2" value="${rdiab01Bean.getEntryName2()}"></td></tr>
<tr><td>Street</td><td><input type="text" name="entryStreet" value="${rdiab01Bean.getEntryStreet()}"></td></tr>
<tr><td>ZIP</td><td><input type="text" name="entryZIP" value="${rdiab01Bean.getEntryZIP()}"></td></tr>
<tr><td>Town</td><td><input type="text" name="entryTown" value="${rdiab01Bean.getEntryTown()}"></td></tr>
<tr><td>Country</td><td><input type="text" name="entryCountry" value="${rdiab01Bean.getEntryCountry()}"></td></tr>
<tr><td>Phone</td><td><input type="text" name="entryPhone" value="${rdiab01Bean.getEntryPhone()}"></td></tr>
<tr><td>E-mail</td><td><input type="text" name="entryEMail" value="${rdiab01Bean.getEntryEMail()}"></td></tr>
<tr><td></td><td><button type="submit">Send</button></td></tr>
</table>
</form>
</body>
</html>
