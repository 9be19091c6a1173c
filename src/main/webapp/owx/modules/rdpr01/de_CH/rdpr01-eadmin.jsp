<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdpr01EABean" class="com.selvelor.owx.modules.rdpr01.rdpr01EABean" scope="session"/>
<%
  String target = rdpr01EABean.processEA_moduleStart(application, request, response);
  pageContext.forward(target != null ? target : "rdpr01-eadmin-list.jsp");
%>
