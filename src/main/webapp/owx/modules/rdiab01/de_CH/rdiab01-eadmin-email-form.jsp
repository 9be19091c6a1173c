<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01EABean" class="com.selvelor.owx.modules.rdiab01.rdiab01EABean" scope="session"/>
<%
  String target = rdiab01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdiab01EABean.processEA_emailForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
