<%@ include file="../de_CH/main.jsp" %>
