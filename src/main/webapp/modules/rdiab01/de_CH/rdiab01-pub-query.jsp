<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdiab01Bean" class="com.selvelor.owx.modules.rdiab01.rdiab01Bean" scope="session"/>
<%
  String target = rdiab01Bean.processPUB_dbQuery(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Search</title></head>
<body bgcolor="${rdiab01Bean.getFormColor()}">
<h1>Search (${rdiab01Bean.getFormType()})</h1>
<form method="post" action="rdiab01-pub-query.jsp" target="_top">
<input type="hidden" name="formType" value="${rdiab01Bean.getFormType()}">
<table>
<tr><td>Brand</td><td><input type="text" name="queryBrand" value="${rdiab01Bean.getQueryBrand()}"></td></tr>
<tr><td>Model</td><td><input type="text" name="queryModel" value="${rdiab01Bean.getQueryModel()}"></td></tr>
<tr><td>Colour</td><td><input type="text" name="queryColor" value="${rdiab01Bean.getQueryColor()}"></td></tr>
<tr><td></td><td><button type="submit" name="event" value="query">Search</button>
<button type="submit" name="event" value="new">Place an advert</button></td></tr>
</table>
</form>
</body>
</html>
