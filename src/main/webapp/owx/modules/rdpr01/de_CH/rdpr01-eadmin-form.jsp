<%@ page contentType="text/html; charset=UTF-8" import="com.selvelor.owx.MasterBean" %>
<jsp:useBean id="rdpr01EABean" class="com.selvelor.owx.modules.rdpr01.rdpr01EABean" scope="session"/>
<jsp:useBean id="rdpi01EABean" class="com.selvelor.owx.modules.rdpi01.rdpi01EABean" scope="session"/>
<%
  String target = rdpr01EABean.processEA_moduleStart(application, request, response);
  if (target == null) target = rdpr01EABean.processEA_inputForm(application, request, response);
  if (target == null) target = rdpi01EABean.processEA_moduleStart(application, request, response);
  if (target != null) {
    pageContext.forward(target);
    return;
  }
  String[] pics = (rdpr01EABean.getEntryPicURL() + "[[").split("\\[", -1);
  int err = rdpr01EABean.getLastFormParseErr();
%>
<html>
<head><title>Product</title></head>
<body>
<h1>Product</h1>
<% if (err == MasterBean.FORMPARSERESULT_INCOMPLETE_ERROR) { %>
<p>Please fill in the whole special offer window.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_DATAFORMAT_ERROR) { %>
<p>A date or time is not valid.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_MULTILANG_ERROR) { %>
<p>Please enter a title in at least one language.</p>
<% } else if (err == MasterBean.FORMPARSERESULT_PERSISTENCE_ERROR) { %>
<p>The product could not be saved.</p>
<% } %>
<form method="post" action="rdpr01-eadmin-form.jsp">
<input type="hidden" name="id" value="${rdpr01EABean.getEntryID()}">
<table>
<tr><td>Date</td><td><input type="text" name="entryDate" value="${rdpr01EABean.getEntryDate()}"></td></tr>
<tr><td>Number</td><td><input type="text" name="entryProductNumber" value="${rdpr01EABean.getEntryProductNumber()}"></td></tr>
<tr><td>Price</td><td><input type="text" name="entryPrice" value="${rdpr01EABean.getEntryPrice()}"></td></tr>
<tr><td>Special offer</td><td><input type="checkbox" name="entryActionStatus" value="true"<%= rdpr01EABean.getEntryActionStatus() == 1 ? " checked" : "" %>>
 price <input type="text" name="entryActionPrice" value="${rdpr01EABean.getEntryActionPrice()}"></td></tr>
<tr><td>From</td><td><input type="text" name="dateFrom" value="${rdpr01EABean.getEntryActionStartDate()}"> <input type="text" name="timeFrom" value="${rdpr01EABean.getEntryActionStartTime()}"></td></tr>
<tr><td>Until</td><td><input type="text" name="dateUntil" value="${rdpr01EABean.getEntryActionStopDate()}"> <input type="text" name="timeUntil" value="${rdpr01EABean.getEntryActionStopTime()}"></td></tr>
<tr><td>Manufacturer</td><td><input type="checkbox" name="entryManufacturerStatus" value="true"<%= rdpr01EABean.getEntryManufacturerStatus() == 1 ? " checked" : "" %>>
 link <input type="text" name="entryManufacturerLink" value="${rdpr01EABean.getEntryManufacturerLink()}"></td></tr>
<tr><td>Misc</td><td><input type="checkbox" name="entryMiscStatus" value="true"<%= rdpr01EABean.getEntryMiscStatus() == 1 ? " checked" : "" %>></td></tr>
<% for (int n = 1; n <= 3; n++) { rdpi01EABean.prepareImages(application, request, response); %>
<tr><td>Picture <%= n %></td><td><select name="pic<%= n %>_url"><option value="">(none)</option>
<% while (rdpi01EABean.nextEA_selectionListEntry()) { %>
<option value="${rdpi01EABean.getEntryPicURL()}"<%= pics[n - 1].equals(rdpi01EABean.getEntryPicURL()) ? " selected" : "" %>>${rdpi01EABean.getEntryName()}</option>
<% } %>
</select></td></tr>
<% } %>
<% while (rdpr01EABean.nextEA_inputFormLanguage()) { %>
<tr><th colspan="2">${rdpr01EABean.getEntryLanguage()}</th></tr>
<tr><td>Title</td><td><input type="text" name="entryTitle_L${rdpr01EABean.getEntryLanguageID()}" value="${rdpr01EABean.getEntryTitle()}"></td></tr>
<tr><td>Description</td><td><textarea name="entryDescription_L${rdpr01EABean.getEntryLanguageID()}">${rdpr01EABean.getEntryDescription()}</textarea></td></tr>
<tr><td>Misc text</td><td><input type="text" name="entryMisc_L${rdpr01EABean.getEntryLanguageID()}" value="${rdpr01EABean.getEntryMisc()}"></td></tr>
<% } %>
<tr><td></td><td><button type="submit" name="btnSubmit" value="ok">OK</button></td></tr>
</table>
</form>
<p><a href="rdpr01-eadmin-list.jsp">Back to the list</a></p>
</body>
</html>
