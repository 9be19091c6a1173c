<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdpr01EABean" class="com.selvelor.owx.modules.rdpr01.rdpr01EABean" scope="session"/>
<%
  String target = rdpr01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdpr01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Products</title></head>
<body>
<h1>Products</h1>
<p><a href="rdpr01-eadmin-form.jsp">New product</a></p>
<table>
<tr><th>Number</th><th>Title</th><th>Price</th><th>Shown</th><th>Special offer</th><th>Misc</th><th></th></tr>
<% while (rdpr01EABean.nextEA_selectionListEntry()) { %>
<tr><td>${rdpr01EABean.getEntryProductNumber()}</td><td>${rdpr01EABean.getListTitle()}</td><td>${rdpr01EABean.getEntryPrice()}</td>
<td><% if (rdpr01EABean.getEntryStatus() == 1) { %>on <a href="rdpr01-eadmin-list.jsp?disableEntryID=${rdpr01EABean.getEntryID()}">disable</a><% } else { %>off <a href="rdpr01-eadmin-list.jsp?enableEntryID=${rdpr01EABean.getEntryID()}">enable</a><% } %></td>
<td><% if (rdpr01EABean.getEntryActionStatus() == 1) { %>on <a href="rdpr01-eadmin-list.jsp?disableEntryActionID=${rdpr01EABean.getEntryID()}">disable</a><% } else { %>off <a href="rdpr01-eadmin-list.jsp?enableEntryActionID=${rdpr01EABean.getEntryID()}">enable</a><% } %></td>
<td><% if (rdpr01EABean.getEntryMiscStatus() == 1) { %>on <a href="rdpr01-eadmin-list.jsp?disableEntryMiscID=${rdpr01EABean.getEntryID()}">disable</a><% } else { %>off <a href="rdpr01-eadmin-list.jsp?enableEntryMiscID=${rdpr01EABean.getEntryID()}">enable</a><% } %></td>
<td><a href="rdpr01-eadmin-form.jsp?id=${rdpr01EABean.getEntryID()}">edit</a> <a href="rdpr01-eadmin-list.jsp?deleteEntryID=${rdpr01EABean.getEntryID()}">delete</a></td></tr>
<% } %>
</table>
</body>
</html>
