<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="eaMainBean" class="com.selvelor.owx.eadmin.EAMainBean" scope="session"/>
<%
  String target = eaMainBean.processModNavi(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>OWX</title></head>
<body>
<% while (eaMainBean.getNextModuleInfo()) { %>
<a href="${eaMainBean.getModuleURL()}" target="workspace">${eaMainBean.getModuleLabel()}</a><br>
<% } %>
<br>
<a href="logout.jsp" target="_top">Logout</a>
</body>
</html>
