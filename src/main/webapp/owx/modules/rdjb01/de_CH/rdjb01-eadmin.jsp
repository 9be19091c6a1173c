<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdjb01EABean" class="com.selvelor.owx.modules.rdjb01.rdjb01EABean" scope="session"/>
<%
  String target = rdjb01EABean.processEA_moduleStart(application, request, response);
  pageContext.forward(target != null ? target : "rdjb01-eadmin-list.jsp");
%>
