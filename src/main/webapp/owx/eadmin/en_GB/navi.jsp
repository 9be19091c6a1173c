<%@ include file="../de_CH/navi.jsp" %>
