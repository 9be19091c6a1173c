<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdst01EAStatBean" class="com.selvelor.owx.modules.rdst01.rdst01EAStatBean" scope="session"/>
<%
  String target = rdst01EAStatBean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdst01EAStatBean.processEA_moduleFuncs(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Statistics</title></head>
<body>
<h1>Statistics</h1>
<ul>
<% while (rdst01EAStatBean.nextFile()) { %>
<li><a href="${rdst01EAStatBean.geturl()}">${rdst01EAStatBean.gettitle()}</a></li>
<% } %>
</ul>
</body>
</html>
