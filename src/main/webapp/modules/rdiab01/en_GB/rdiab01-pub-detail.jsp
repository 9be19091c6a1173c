<%@ include file="../de_CH/rdiab01-pub-detail.jsp" %>
