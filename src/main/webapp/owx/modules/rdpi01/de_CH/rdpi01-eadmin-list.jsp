<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdpi01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdpi01EABean.processEA_selectionList(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  if (response.isCommitted()) return; // the bean redirected
%>
<html>
<head><title>Pictures</title></head>
<body>
<h1>Pictures</h1>
<% if ("yes".equals(request.getParameter("error"))) { %>
<p>The picture is in use and was not deleted.</p>
<% } %>
<p><a href="rdpi01-eadmin-form.jsp">New picture</a></p>
<table>
<tr><th>Picture</th><th>Name</th><th>Category</th><th>Status</th><th></th></tr>
<% while (rdpi01EABean.nextEA_selectionListEntry()) { %>
<tr><td><img src="${rdpi01EABean.getEntryPicURL()}" alt="" height="60"></td>
<td>${rdpi01EABean.getEntryName()}</td>
<td>${rdpi01EABean.getEntryCategory()}</td>
<% if (rdpi01EABean.getEntryStatus() == 1) { %>
<td>enabled</td><td><a href="rdpi01-eadmin-list.jsp?disableEntryID=${rdpi01EABean.getEntryID()}">Disable</a>
<% } else { %>
<td>disabled</td><td><a href="rdpi01-eadmin-list.jsp?enableEntryID=${rdpi01EABean.getEntryID()}">Enable</a>
<% } %>
<a href="rdpi01-eadmin-form.jsp?id=${rdpi01EABean.getEntryID()}">Edit</a>
<a href="rdpi01-eadmin-list.jsp?deleteEntryID=${rdpi01EABean.getEntryID()}">Delete</a></td></tr>
<% } %>
</table>
</body>
</html>
