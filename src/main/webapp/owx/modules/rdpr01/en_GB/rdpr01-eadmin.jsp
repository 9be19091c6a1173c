<%@ include file="../de_CH/rdpr01-eadmin.jsp" %>
