<%@ include file="../de_CH/rdsu01-eadmin.jsp" %>
