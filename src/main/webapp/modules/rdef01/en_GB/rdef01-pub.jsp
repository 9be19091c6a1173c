<%@ include file="../de_CH/rdef01-pub.jsp" %>
