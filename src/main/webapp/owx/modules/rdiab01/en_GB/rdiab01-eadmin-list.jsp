<%@ include file="../de_CH/rdiab01-eadmin-list.jsp" %>
