<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="eaMainBean" class="com.selvelor.owx.eadmin.EAMainBean" scope="session"/>
<%
  String target = eaMainBean.processLogout(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>OWX Logout</title></head>
<body>
<p>You are logged out.</p>
<p><a href="login.jsp">Login</a></p>
</body>
</html>
