<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdpi01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdpi01EABean.processEA_inputForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Picture</title></head>
<body>
<h1>Picture</h1>
<% if (rdpi01EABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The picture could not be saved.</p>
<% } %>
<form method="post" action="rdpi01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdpi01EABean.getEntryID()}">
<table>
<tr><td>URL (/owx/pics/&lt;file&gt;)</td><td><input type="text" name="entryPicURL" value="${rdpi01EABean.getEntryPicURL()}"></td></tr>
<tr><td>Category</td><td><input type="text" name="entryCategory" value="${rdpi01EABean.getEntryCategory()}"></td></tr>
<tr><td>Name</td><td><input type="text" name="entryName" value="${rdpi01EABean.getEntryName()}"></td></tr>
<tr><td></td><td><button type="submit" name="btnSubmit" value="OK">OK</button></td></tr>
</table>
</form>
<p><a href="rdpi01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
