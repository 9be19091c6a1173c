<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rddcd01Bean" class="com.selvelor.owx.modules.rddcd01.rddcd01Bean" scope="session"/>
<%
  String target = rddcd01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  String self = request.getRequestURI();
%>
<html>
<head><title>Notepad</title></head>
<body>
<h1>Notepad</h1>
<table>
<% for (int i = 0; i < rddcd01Bean.getNumOfEntries(); i++) {
     pageContext.setAttribute("i", i); %>
<tr>
<td>${rddcd01Bean.getEntryTimeStamp(i)}</td>
<td><form method="post" action="<%= self %>">
<input type="hidden" name="changeID" value="${i}">
<input type="text" name="title" value="${rddcd01Bean.getEntryTitle(i)}">
<textarea name="text">${rddcd01Bean.getEntryText(i)}</textarea>
<input type="submit" value="Change">
</form></td>
<td><a href="<%= self %>?deleteEntryID=${i}">Delete</a></td>
</tr>
<% } %>
</table>
<h2>New note</h2>
<form method="post" action="<%= self %>">
<input type="hidden" name="addEntry" value="true">
<input type="text" name="title">
<textarea name="text"></textarea>
<input type="submit" value="Add">
</form>
</body>
</html>
