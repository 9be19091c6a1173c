<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Car adverts</title></head>
<body>
<p>The advert was <%= "del".equals(request.getParameter("event")) ? "deleted" : "published" %>.</p>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a></p>
</body>
</html>
