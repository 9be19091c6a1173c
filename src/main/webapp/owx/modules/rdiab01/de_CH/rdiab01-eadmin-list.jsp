<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01EABean" class="com.selvelor.owx.modules.rdiab01.rdiab01EABean" scope="session"/>
<%
  String target = rdiab01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdiab01EABean.processEA_list(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Car adverts</title></head>
<body>
<h1>Car adverts</h1>
<form method="get" action="rdiab01-eadmin-list.jsp">
<select name="sortingvisible"><option value="all">all</option><option value="pub">published</option><option value="hidden">hidden</option></select>
<select name="sortingtype"><option value="all">sell and buy</option><option value="sell">sell</option><option value="buy">buy</option></select>
<select name="sortingfield"><option value="iNo">number</option><option value="iCreated desc">newest first</option><option value="cBrand, cModel">brand</option></select>
<button type="submit">Show</button>
</form>
<p>${rdiab01EABean.getEntryCount()} adverts</p>
<table>
<tr><th>No</th><th>Created</th><th>Type</th><th>Brand</th><th>Model</th><th>Colour</th><th>Published</th><th></th></tr>
<% while (rdiab01EABean.nextEA_entry()) { %>
<tr><td>${rdiab01EABean.getEntryINo()}</td><td>${rdiab01EABean.getEntryCreated()}</td><td>${rdiab01EABean.getEntryType()}</td>
<td>${rdiab01EABean.getEntryBrand()}</td><td>${rdiab01EABean.getEntryModel()}</td><td>${rdiab01EABean.getEntryColor()}</td>
<td><%= rdiab01EABean.getEntryPublic() ? "yes" : "no" %></td>
<td><a href="rdiab01-eadmin-form.jsp?entryINo=${rdiab01EABean.getEntryINo()}">Edit</a>
<a href="rdiab01-eadmin-list.jsp?enableEntryINo=${rdiab01EABean.getEntryINo()}">Publish</a>
<a href="rdiab01-eadmin-list.jsp?disableEntryINo=${rdiab01EABean.getEntryINo()}">Hide</a>
<a href="rdiab01-eadmin-list.jsp?deleteEntryINo=${rdiab01EABean.getEntryINo()}">Delete</a></td></tr>
<% } %>
</table>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a> | <a href="rdiab01-eadmin-form.jsp">New advert</a> | <a href="rdiab01-eadmin.jsp">Settings</a></p>
</body>
</html>
