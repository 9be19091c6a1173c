<%@ include file="../de_CH/rdjb01-eadmin.jsp" %>
