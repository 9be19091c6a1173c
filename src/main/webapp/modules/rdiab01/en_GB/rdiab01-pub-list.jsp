<%@ include file="../de_CH/rdiab01-pub-list.jsp" %>
