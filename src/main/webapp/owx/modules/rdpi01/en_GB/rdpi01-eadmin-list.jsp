<%@ include file="../de_CH/rdpi01-eadmin-list.jsp" %>
