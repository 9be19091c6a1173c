<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Contact form</title></head>
<body>
<h1>Contact form</h1>
<table>
<tr><td>Name</td><td>${param.efName}</td></tr>
<tr><td>Company</td><td>${param.efFirma}</td></tr>
<tr><td>Phone</td><td>${param.efTelefon}</td></tr>
<tr><td>E-mail</td><td>${param.efEMail}</td></tr>
<tr><td>Remarks</td><td><pre>${param.efRemarks}</pre></td></tr>
<tr><td>Remote IP</td><td>${param.efRemoteIP}</td></tr>
<tr><td>Remote host</td><td>${param.efRemoteHost}</td></tr>
</table>
</body>
</html>
