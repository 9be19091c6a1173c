<%@ include file="../de_CH/rdiab01-pub-form.jsp" %>
