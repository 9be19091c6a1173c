<%@ include file="../de_CH/rdrf01-eadmin-list.jsp" %>
