<%@ include file="../de_CH/rdnw01-pub.jsp" %>
