<%@ include file="../de_CH/rdrf01-eadmin-form.jsp" %>
