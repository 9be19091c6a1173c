<%@ include file="../de_CH/logout.jsp" %>
