<%@ include file="../de_CH/rdln01-eadmin-form.jsp" %>
