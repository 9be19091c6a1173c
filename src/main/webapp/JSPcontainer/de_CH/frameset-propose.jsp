<%@ page contentType="text/html; charset=UTF-8" %>
<%
  String pub = "/modules/rdiab01/" + request.getServletPath().split("/")[2] + "/";
  String query = "";
  String[] names = { "formType", "queryBrand", "queryModel", "queryColor" };
  for (int i = 0; i < names.length; i++) {
    String v = request.getParameter(names[i]);
    if (v != null) query += (i == 0 ? "" : "&amp;") + names[i] + "=" + java.net.URLEncoder.encode(v, "UTF-8");
  }
%>
<html>
<head><title>Car search</title></head>
<% if ("results".equals(request.getParameter("formcall"))) { %>
<frameset rows="220,*">
  <frame name="query" src="<%= pub %>rdiab01-pub-query.jsp?<%= query %>">
  <frame name="results" src="<%= pub %>rdiab01-pub-list.jsp?listdetail=query&amp;listType=<%= java.net.URLEncoder.encode(request.getParameter("formType"), "UTF-8") %>">
</frameset>
<% } else { %>
<frameset rows="*">
  <frame name="query" src="<%= pub %>rdiab01-pub-query.jsp?<%= query %>">
</frameset>
<% } %>
</html>
