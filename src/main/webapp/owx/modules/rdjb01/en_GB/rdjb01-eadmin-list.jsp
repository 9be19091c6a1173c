<%@ include file="../de_CH/rdjb01-eadmin-list.jsp" %>
