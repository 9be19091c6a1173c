<%@ include file="../de_CH/rdrf01-pub.jsp" %>
