<%@ include file="../de_CH/rddcd01-eadmin.jsp" %>
