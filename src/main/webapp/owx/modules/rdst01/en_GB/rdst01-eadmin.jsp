<%@ include file="../de_CH/rdst01-eadmin.jsp" %>
