<%@ include file="../de_CH/EMailFormatterText.jsp" %>
