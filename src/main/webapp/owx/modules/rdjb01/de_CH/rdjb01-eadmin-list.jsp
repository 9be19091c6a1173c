<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdjb01EABean" class="com.selvelor.owx.modules.rdjb01.rdjb01EABean" scope="session"/>
<%
  String target = rdjb01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdjb01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Jobs</title></head>
<body>
<h1>Job offers</h1>
<p><a href="rdjb01-eadmin-form.jsp">New job offer</a></p>
<table>
<tr><th>Date</th><th>Title</th><th>Status</th><th></th></tr>
<% while (rdjb01EABean.nextEA_selectionListEntry()) {
     boolean enabled = rdjb01EABean.getEntryStatus() == 1; %>
<tr><td>${rdjb01EABean.getEntryDate()}</td><td>${rdjb01EABean.getListTitle()}</td>
<td><%= enabled ? "enabled" : "disabled" %></td>
<td><a href="rdjb01-eadmin-list.jsp?<%= enabled ? "disable" : "enable" %>EntryID=${rdjb01EABean.getEntryID()}"><%= enabled ? "Disable" : "Enable" %></a>
<a href="rdjb01-eadmin-form.jsp?id=${rdjb01EABean.getEntryID()}">Edit</a>
<a href="rdjb01-eadmin-list.jsp?deleteEntryID=${rdjb01EABean.getEntryID()}">Delete</a></td></tr>
<% } %>
</table>
</body>
</html>
