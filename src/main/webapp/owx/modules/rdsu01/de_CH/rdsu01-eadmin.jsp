<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="rdsu01EABean" class="com.selvelor.owx.modules.rdsu01.rdsu01EABean" scope="session"/>
<%
  String target = rdsu01EABean.processEA_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  boolean isRequest = rdsu01EABean.getsuFormType() == rdsu01EABean.FORM_REQUEST;
%>
<html>
<head><title>Support</title></head>
<body>
<h1><%= isRequest ? "Support request" : "Complaint" %></h1>
<p><a href="rdsu01-eadmin.jsp?toggle=1"><%= isRequest ? "Make a complaint" : "Ask for support" %></a></p>
<% if (rdsu01EABean.getLastFormParseErr() == rdsu01EABean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please fill in every field.</p>
<% } %>
<form method="post" action="rdsu01-eadmin.jsp">
<input type="hidden" name="theBrowser" value="${header['User-Agent']}">
<table>
<% if (isRequest) { %>
<tr><td>Subject</td><td><input type="text" name="fieldSubject"></td></tr>
<% } else { %>
<tr><td><input type="radio" name="radioSubject" value="website" checked> Website</td>
<td><select name="comboWebSite"><option value="text">Text and content</option><option value="graphic">Graphics and layout</option></select></td></tr>
<tr><td><input type="radio" name="radioSubject" value="eadmin"> Console</td>
<td><select name="comboEAdmin"><option value="general">General</option>
<% while (rdsu01EABean.nextInstalledModule()) { %>
<option>${rdsu01EABean.getsuInstalledModule()}</option>
<% } %>
</select></td></tr>
<% } %>
<tr><td>Message</td><td><textarea name="areaMessage" rows="8" cols="50"></textarea></td></tr>
<tr><td></td><td><input type="submit" name="btnSubmit" value="Send"></td></tr>
</table>
</form>
</body>
</html>
