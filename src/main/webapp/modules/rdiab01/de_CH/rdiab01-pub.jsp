<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01Bean" class="com.selvelor.owx.modules.rdiab01.rdiab01Bean" scope="session"/>
<%
  String target = rdiab01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
