<%@ include file="../de_CH/rdef01-eadmin-modinfo.jsp" %>
