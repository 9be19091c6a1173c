<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:forward page="rdpi01-eadmin-list.jsp"/>
