<%@ include file="../de_CH/rdef01-pub-success.jsp" %>
