<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="eaMainBean" class="com.selvelor.owx.eadmin.EAMainBean" scope="session"/>
<%
  String target = eaMainBean.processDefaultWorkspace(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>OWX</title></head>
<body>
<h1>Welcome, ${eaMainBean.getUserFName()}</h1>
<p>Choose a module on the left.</p>
</body>
</html>
