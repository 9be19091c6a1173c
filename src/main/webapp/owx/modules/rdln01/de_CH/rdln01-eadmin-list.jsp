<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdln01EABean" class="com.selvelor.owx.modules.rdln01.rdln01EABean" scope="session"/>
<%
  String target = rdln01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdln01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Links</title></head>
<body>
<h1>Links</h1>
<p><a href="rdln01-eadmin-form.jsp">New link</a></p>
<table>
<tr><th>Date</th><th>Title</th><th>Link</th><th>Status</th><th></th></tr>
<% while (rdln01EABean.nextEA_selectionListEntry()) {
     boolean enabled = rdln01EABean.getEntryStatus() == 1; %>
<tr><td>${rdln01EABean.getEntryDate()}</td><td>${rdln01EABean.getListTitle()}</td><td>${rdln01EABean.getEntryLinkURL()}</td>
<td><%= enabled ? "enabled" : "disabled" %></td>
<td><a href="rdln01-eadmin-list.jsp?<%= enabled ? "disable" : "enable" %>EntryID=${rdln01EABean.getEntryID()}"><%= enabled ? "Disable" : "Enable" %></a>
<a href="rdln01-eadmin-form.jsp?id=${rdln01EABean.getEntryID()}">Edit</a>
<a href="rdln01-eadmin-list.jsp?deleteEntryID=${rdln01EABean.getEntryID()}">Delete</a></td></tr>
<% } %>
</table>
</body>
</html>
