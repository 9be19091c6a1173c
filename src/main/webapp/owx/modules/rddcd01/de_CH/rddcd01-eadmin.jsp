<%@ include file="/modules/rddcd01/de_CH/rddcd01-pub.jsp" %>
