<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdrf01EABean" class="com.selvelor.owx.modules.rdrf01.rdrf01EABean" scope="session"/>
<%
  String target = rdrf01EABean.processEA_moduleStart(application, request, response);
  pageContext.forward(target != null ? target : "rdrf01-eadmin-list.jsp");
%>
