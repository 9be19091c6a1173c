<%@ include file="../de_CH/login.jsp" %>
