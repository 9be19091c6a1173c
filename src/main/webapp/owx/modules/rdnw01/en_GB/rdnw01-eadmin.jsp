<%@ include file="../de_CH/rdnw01-eadmin.jsp" %>
