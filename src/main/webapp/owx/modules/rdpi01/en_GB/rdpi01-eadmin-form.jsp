<%@ include file="../de_CH/rdpi01-eadmin-form.jsp" %>
