<%@ include file="../de_CH/rdiab01-eadmin-email-form-error.jsp" %>
