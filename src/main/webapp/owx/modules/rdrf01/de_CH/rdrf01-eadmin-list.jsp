<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdrf01EABean" class="com.selvelor.owx.modules.rdrf01.rdrf01EABean" scope="session"/>
<%
  String target = rdrf01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdrf01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>References</title></head>
<body>
<h1>References</h1>
<p><a href="rdrf01-eadmin-form.jsp">New reference</a></p>
<table>
<tr><th>Date</th><th>Text</th><th>Shown</th><th></th></tr>
<% while (rdrf01EABean.nextEA_selectionListEntry()) { %>
<tr><td>${rdrf01EABean.getEntryDate()}</td><td>${rdrf01EABean.getListTitle()}</td>
<td><% if (rdrf01EABean.getEntryStatus() == 1) { %>on <a href="rdrf01-eadmin-list.jsp?disableEntryID=${rdrf01EABean.getEntryID()}">disable</a><% } else { %>off <a href="rdrf01-eadmin-list.jsp?enableEntryID=${rdrf01EABean.getEntryID()}">enable</a><% } %></td>
<td><a href="rdrf01-eadmin-form.jsp?id=${rdrf01EABean.getEntryID()}">edit</a> <a href="rdrf01-eadmin-list.jsp?deleteEntryID=${rdrf01EABean.getEntryID()}">delete</a></td></tr>
<% } %>
</table>
</body>
</html>
