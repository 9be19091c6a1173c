<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01EABean" class="com.selvelor.owx.modules.rdiab01.rdiab01EABean" scope="session"/>
<%
  String target = rdiab01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdiab01EABean.processEA_dbAdd(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Car adverts</title></head>
<body>
<h1>Advert</h1>
<% if (request.getParameter("submit") != null && rdiab01EABean.getLastFormParseErr() == rdiab01EABean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please fill in brand, model and a phone number or an e-mail address.</p>
<% } else if (request.getParameter("submit") != null && rdiab01EABean.getLastFormParseErr() == rdiab01EABean.FORMPARSERESULT_SAVE_ERROR) { %>
<p>The advert could not be saved.</p>
<% } %>
<form method="post" action="rdiab01-eadmin-form.jsp">
<input type="hidden" name="entryINo" value="${rdiab01EABean.getEntryINo()}">
<table>
<tr><td>Type</td><td><select name="entryType"><option value="sell">sell</option><option value="buy"<%= "buy".equals(rdiab01EABean.getEntryType()) ? " selected" : "" %>>buy</option></select></td></tr>
<tr><td>Brand</td><td><input type="text" name="entryBrand" value="${rdiab01EABean.getEntryBrand()}"></td></tr>
<tr><td>Model</td><td><input type="text" name="entryModel" value="${rdiab01EABean.getEntryModel()}"></td></tr>
<tr><td>Colour</td><td><input type="text" name="entryColor" value="${rdiab01EABean.getEntryColor()}"></td></tr>
<tr><td>Year</td><td><input type="text" name="entryYear" value="${rdiab01EABean.getEntryYear()}"></td></tr>
<tr><td>Kilometres</td><td><input type="text" name="entryKM" value="${rdiab01EABean.getEntryKM()}"></td></tr>
<tr><td>Price</td><td><input type="text" name="entryPrice" value="${rdiab01EABean.getEntryPrice()}"></td></tr>
<tr><td>Remarks</td><td><textarea name="entryRemarks">${rdiab01EABean.getEntryRemarks()}</textarea></td></tr>
<tr><td>First name</td><td><input type="text" name="entryName1" value="${rdiab01EABean.getEntryName1()}"></td></tr>
<tr><td>Last name</td><td><input type="text" name="entryName2" value="${rdiab01EABean.getEntryName2()}"></td></tr>
<tr><td>Street</td><td><input type="text" name="entryStreet" value="${rdiab01EABean.getEntryStreet()}"></td></tr>
<tr><td>ZIP</td><td><input type="text" name="entryZIP" value="${rdiab01EABean.getEntryZIP()}"></td></tr>
<tr><td>Town</td><td><input type="text" name="entryTown" value="${rdiab01EABean.getEntryTown()}"></td></tr>
<tr><td>Country</td><td><input type="text" name="entryCountry" value="${rdiab01EABean.getEntryCountry()}"></td></tr>
<tr><td>Phone</td><td><input type="text" name="entryPhone" value="${rdiab01EABean.getEntryPhone()}"></td></tr>
<tr><td>E-mail</td><td><input type="text" name="entryEMail" value="${rdiab01EABean.getEntryEMail()}"></td></tr>
<tr><td></td><td><button type="submit" name="submit" value="OK">OK</button></td></tr>
</table>
</form>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a> | <a href="rdiab01-eadmin-form.jsp">New advert</a> | <a href="rdiab01-eadmin.jsp">Settings</a></p>
</body>
</html>
