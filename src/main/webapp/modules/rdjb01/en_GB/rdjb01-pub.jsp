<%@ include file="../de_CH/rdjb01-pub.jsp" %>
