<%@ include file="../de_CH/rdpi01-eadmin.jsp" %>
