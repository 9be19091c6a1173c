<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Car adverts</title></head>
<body>
<p>The advert was not found or the key is wrong.</p>
<p><a href="rdiab01-eadmin-list.jsp">Adverts</a></p>
</body>
</html>
