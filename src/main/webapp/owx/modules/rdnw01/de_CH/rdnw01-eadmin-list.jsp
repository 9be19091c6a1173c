<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdnw01EABean" class="com.selvelor.owx.modules.rdnw01.rdnw01EABean" scope="session"/>
<%
  String target = rdnw01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdnw01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>News</title></head>
<body>
<h1>News</h1>
<p><a href="rdnw01-eadmin-form.jsp">New entry</a></p>
<table>
<tr><th>Date</th><th>Title</th><th>Status</th><th>Shown from</th><th>Shown until</th><th></th></tr>
<% while (rdnw01EABean.nextEA_selectionListEntry()) { %>
<tr><td>${rdnw01EABean.getEntryDate()}</td>
<td>${rdnw01EABean.getListTitle()}</td>
<% if (rdnw01EABean.getEntryStatus() == 1) { %>
<td>enabled</td>
<% } else { %>
<td>disabled</td>
<% } %>
<td>${rdnw01EABean.getEntryTPFromDate()} ${rdnw01EABean.getEntryTPFromTime()}</td>
<td>${rdnw01EABean.getEntryTPUntilDate()} ${rdnw01EABean.getEntryTPUntilTime()}</td>
<td><% if (rdnw01EABean.getEntryStatus() == 1) { %><a href="rdnw01-eadmin-list.jsp?disableEntryID=${rdnw01EABean.getEntryID()}">Disable</a>
<% } else { %><a href="rdnw01-eadmin-list.jsp?enableEntryID=${rdnw01EABean.getEntryID()}">Enable</a>
<% } %>
<a href="rdnw01-eadmin-form.jsp?id=${rdnw01EABean.getEntryID()}">Edit</a>
<a href="rdnw01-eadmin-list.jsp?deleteEntryID=${rdnw01EABean.getEntryID()}">Delete</a></td></tr>
<% } %>
</table>
</body>
</html>
