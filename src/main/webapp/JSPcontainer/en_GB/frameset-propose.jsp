<%@ include file="../de_CH/frameset-propose.jsp" %>
