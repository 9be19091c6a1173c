<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="baseModuleEABean" class="com.selvelor.owx.eadmin.BaseModuleEABean" scope="session"/>
<%
  String target = baseModuleEABean.processEA_moduleStart(application, request, response);
  if (target == null) target = baseModuleEABean.processEA_passwordForm(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Users</title></head>
<body>
<h1>User settings</h1>
<form method="post" action="BaseModule-eadmin.jsp">
<select name="userID">
<% while (baseModuleEABean.nextDDUser()) { %>
<option value="${baseModuleEABean.getDDUserID()}"<%= baseModuleEABean.isDDSelectedUser() ? " selected" : "" %>>${baseModuleEABean.getDDUserName()}</option>
<% } %>
</select>
<button type="submit" name="submitValue" value="changeUser">Choose</button>
</form>
<% if (baseModuleEABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please fill in every field.</p>
<% } else if (baseModuleEABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The e-mail address is not valid.</p>
<% } else if (baseModuleEABean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_SAVED) { %>
<p>Saved.</p>
<% } else if (baseModuleEABean.getLastFormParseErr() != MasterBean.FORMPARSERESULT_OK) { %>
<p>The settings could not be saved.</p>
<% } %>
<form method="post" action="BaseModule-eadmin.jsp">
<table>
<tr><td>User</td><td>${baseModuleEABean.getID()}</td></tr>
<tr><td>Name</td><td><input type="text" name="userName" value="${baseModuleEABean.getName()}"></td></tr>
<tr><td>Password</td><td><input type="password" name="userPassword" value="${baseModuleEABean.getPassword()}"></td></tr>
<tr><td>E-mail</td><td><input type="text" name="userEMail" value="${baseModuleEABean.getEMail()}"></td></tr>
<tr><td>Locale</td><td><select name="userLocale">
<% while (baseModuleEABean.nextDDLocale()) { %>
<option value="${baseModuleEABean.getDDLocaleID()}"<%= baseModuleEABean.isDDSelectedLocale() ? " selected" : "" %>>${baseModuleEABean.getDDLocaleDescription()}</option>
<% } %>
</select></td></tr>
<tr><td></td><td><button type="submit" name="submitValue" value="ok">OK</button></td></tr>
</table>
</form>
</body>
</html>
