<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdef01Bean" class="com.selvelor.owx.modules.rdef01.rdef01Bean" scope="session"/>
<%
  String target = rdef01Bean.processPUB_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
%>
<html>
<head><title>Contact</title></head>
<body>
<h1>Contact</h1>
<p>Your message goes to ${rdef01Bean.getFormDestination()}.</p>
<% if (rdef01Bean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please give your name and a phone number or an e-mail address.</p>
<% } else if (rdef01Bean.getLastFormParseErr() == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>The e-mail address is not valid.</p>
<% } %>
<form method="post" action="rdef01-pub.jsp">
<input type="hidden" name="subject" value="Contact form">
<table>
<tr><td>Name</td><td><input type="text" name="efName" value="${rdef01Bean.getEFName()}"></td></tr>
<tr><td>Company</td><td><input type="text" name="efFirma" value="${rdef01Bean.getEFFirma()}"></td></tr>
<tr><td>Phone</td><td><input type="text" name="efPhone" value="${rdef01Bean.getEFPhone()}"></td></tr>
<tr><td>E-mail</td><td><input type="text" name="efEMail" value="${rdef01Bean.getEFEMail()}"></td></tr>
<tr><td>Remarks</td><td><textarea name="efRemarks" rows="6" cols="40">${rdef01Bean.getEFRemarks()}</textarea></td></tr>
<tr><td></td><td><input type="submit" name="btnSubmit" value="Send"></td></tr>
</table>
</form>
</body>
</html>
