<%@ include file="../de_CH/workspace.jsp" %>
