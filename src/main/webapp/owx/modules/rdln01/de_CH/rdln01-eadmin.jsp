<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdln01EABean" class="com.selvelor.owx.modules.rdln01.rdln01EABean" scope="session"/>
<%
  String target = rdln01EABean.processEA_moduleStart(application, request, response);
  pageContext.forward(target != null ? target : "rdln01-eadmin-list.jsp");
%>
