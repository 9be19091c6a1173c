<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="eaMainBean" class="com.selvelor.owx.eadmin.EAMainBean" scope="session"/>
<%
  String target = eaMainBean.processLogin(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>OWX Login</title></head>
<body>
<h1>OWX Login</h1>
<% if (eaMainBean.getLoginAttempts() > 0) { %>
<p>Login failed (attempts: ${eaMainBean.getLoginAttempts()}).</p>
<% } %>
<form method="post" action="main.jsp">
<table>
<tr><td>User</td><td><input type="text" name="username"></td></tr>
<tr><td>Password</td><td><input type="password" name="password"></td></tr>
<tr><td></td><td><input type="submit" value="Login"></td></tr>
</table>
</form>
</body>
</html>
