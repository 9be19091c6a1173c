<%@ include file="../de_CH/rdpr01-pub.jsp" %>
