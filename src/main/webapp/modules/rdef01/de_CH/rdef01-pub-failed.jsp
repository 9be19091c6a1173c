<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdef01Bean" class="com.selvelor.owx.modules.rdef01.rdef01Bean" scope="session"/>
<%
  String target = rdef01Bean.processPUB_resultScreen(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Contact</title></head>
<body>
<h1>Not sent</h1>
<p>Your message could not be sent. Please try again later.</p>
<p><a href="rdef01-pub.jsp">Back to the form</a></p>
</body>
</html>
