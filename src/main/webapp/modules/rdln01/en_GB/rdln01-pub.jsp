<%@ include file="../de_CH/rdln01-pub.jsp" %>
