<%@ include file="../de_CH/rddcd01-pub.jsp" %>
