<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdef01EABean" class="com.selvelor.owx.modules.rdef01.rdef01EABean" scope="session"/>
<%
  String target = rdef01EABean.processEA_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Contact form</title></head>
<body>
<h1>Contact form</h1>
<p>Saved. Contact mails go to ${rdef01EABean.getMailFormTo()} as <%= rdef01EABean.isMailTypeHtml() ? "HTML" : "text" %>.</p>
<p><a href="rdef01-eadmin.jsp">Change</a></p>
</body>
</html>
