<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="eaMainBean" class="com.selvelor.owx.eadmin.EAMainBean" scope="session"/>
<%
  String target = eaMainBean.processStartup(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>OWX</title></head>
<frameset cols="220,*">
  <frame name="navi" src="navi.jsp">
  <frame name="workspace" src="workspace.jsp">
</frameset>
</html>
