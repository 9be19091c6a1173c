<%@ include file="../de_CH/BaseModule-eadmin.jsp" %>
