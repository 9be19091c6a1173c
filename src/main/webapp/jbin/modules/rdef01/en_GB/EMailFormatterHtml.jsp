<%@ include file="../de_CH/EMailFormatterHtml.jsp" %>
