/*
 * Backs the support form: one method handles each request and chooses between redisplaying the
 * form, switching its type, and mailing a request or a complaint through the rdsu01 module. A
 * plain request, with no toggle and no submit, captures the user, language, host, sender address
 * and the user's authenticated modules, and resets the type to request. A later submit relies on
 * those captured values. Validation failures set formParseErr and return null so the form shows
 * again; a sent mail leads to rdsu01-success.html or rdsu01-failed.html, depending on sendEForm.
 */
package com.selvelor.owx.modules.rdsu01;

import com.selvelor.owx.MasterAuthBean;
import com.selvelor.owx.MasterBean;
import com.selvelor.owx.Module;
import com.selvelor.owx.User;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class rdsu01EABean extends MasterAuthBean {

        /**
         * Form type codes held in actualFormType: FORM_REQUEST takes a typed subject, while
         * FORM_COMPLAINT builds the subject from radio and combo choices.
         */
        public static final int FORM_REQUEST = 1;
        public static final int FORM_COMPLAINT = 2;

        /**
         * Values of formParseErr; INCOMPLETE_ERROR marks a required field missing from the last
         * submit.
         */
        public static final int FORMPARSERESULT_OK = 0;
        public static final int FORMPARSERESULT_INCOMPLETE_ERROR =
                1;

        protected String suSubject;
        protected String suMessage;
        protected String suInstalledModule;
        /**
         * Configured addresses captured on plain display; sending uses eMail, which each submit
         * branch sets on its own.
         */
        protected String requestEMail;
        protected String complaintEMail;
        protected String serviceTextEMail;
        protected String servicePicEMail;

        /**
         * Set back to OK at the start of every request that passes the module start.
         */
        protected int formParseErr = FORMPARSERESULT_OK;

        /**
         * Starts as FORM_REQUEST, is flipped by toggle and is reset to FORM_REQUEST on every plain
         * display.
         */
        protected int actualFormType = FORM_REQUEST;

        protected Enumeration installedModules;
        protected User myUser;
        protected String myLanguage;
        protected String myUserName;
        protected String myHostName;
        /**
         * Recipient of the mail being sent, assigned in the submit branches; sender becomes
         * rdsu01@ plus the host on plain display and is null before that.
         */
        protected String eMail = null;
        protected String sender = null;

        public rdsu01EABean(){
                super();
                MODULE_ID = "rdsu01";
        }

        public String getsuSubject() {
                return suSubject;
        }

        public void setsuSubject(String newSubject) {
                suSubject = newSubject;
        }

        public String getsuMessage() {
                return suMessage;
        }

        public void setsuMessage(String newMessage) {
                suMessage = newMessage;
        }

        public int getsuFormType() {
                return actualFormType;
        }

        /**
         * A value other than FORM_REQUEST or FORM_COMPLAINT makes a submit send nothing and return
         * null.
         */
        public void setsuFormType(int newFormType) {
                actualFormType = newFormType;
        }

        public String getsuInstalledModule() {
                return suInstalledModule;
        }

        public void setsuInstalledModule(String newModuleLabel) {
                suInstalledModule = newModuleLabel;
        }

        public int getLastFormParseErr() {
                return formParseErr;
        }

        public rdsu01 getMyModule() {
                return (rdsu01) myMod;
        }

        /**
         * Returns null to show the form page again, or the name of a result page; a non-null
         * result from the base class is passed back as it is. Toggle is checked first, so a
         * request carrying both toggle and btnSubmit only switches the form type.
         */
        public String processEA_moduleStart(ServletContext context,
                HttpServletRequest req,
                HttpServletResponse res) {
                String RetStr = super.processEA_moduleStart(context, req, res);

                if (RetStr == null) {
                        formParseErr = FORMPARSERESULT_OK;

                        String toggle = req.getParameter("toggle");
                        if (toggle != null && toggle.length() > 0) {
                                if (actualFormType == FORM_COMPLAINT) {
                                        actualFormType = FORM_REQUEST;
                                }                else {
                                        actualFormType = FORM_COMPLAINT;
                                }

                                return RetStr;
                        }
                        else{
                                String btnSubmit =
                                       req.getParameter("btnSubmit");
                                if (btnSubmit != null
                                        && btnSubmit.length() > 0) {
                                        // The message is required for both form types; if it is
                                        // missing or empty, the form is shown again with
                                        // INCOMPLETE_ERROR.
                                        suMessage = req.getParameter("areaMessage");
                                        if (suMessage == null
                                                || suMessage.length() < 1)                        {
                                                formParseErr =
                                                       FORMPARSERESULT_INCOMPLETE_ERROR;


                                                return null;
                                        }

                                        // Client address, host, browser parameter and the server
                                        // name and port joined by a colon go into the mail;
                                        // theVServer becomes the formatter's server string.
                                        String theRemoteAdr = req.getRemoteAddr();
                                        String theRemoteHost =
                                               req.getRemoteHost();
                                        String theBrowser =
                                               req.getParameter("theBrowser");
                                        String theVServer =
                                               req.getServerName()
                                                       + ":"
                                                       + req.getServerPort();

                                        // Request form: the user types the subject, and the mail
                                        // goes to the request address.
                                        if (actualFormType == FORM_REQUEST) {
                                                suSubject =
                                                       req.getParameter("fieldSubject");
                                                if (suSubject == null || suSubject.length() < 1) {
                                                        formParseErr =
                                                               FORMPARSERESULT_INCOMPLETE_ERROR;


                                                        return null;
                                                }



                                                // Read from configuration at send time rather than
                                                // from requestEMail captured on display.
                                                eMail = getMyModule().getMailRequest();

                                                // myHostName, myUserName and myLanguage come from
                                                // the last plain display; without one they are null.
                                                rdsu01Formdata theForm = new rdsu01Formdata(suSubject,
                                                        suMessage,
                                                        theRemoteAdr,
                                                        theRemoteHost,
                                                        theBrowser,
                                                        myHostName,
                                                        myUserName,
                                                        myLanguage);
                                                // sender is the rdsu01@host address from plain
                                                // display; the page shown next follows sendEForm's
                                                // result.
                                                if (getMyModule().sendEForm(theForm, eMail,sender, theVServer, suSubject))
                                                        RetStr =
                                                                "rdsu01-success.html";
                                                else
                                                        RetStr =
                                                                "rdsu01-failed.html";
                                        }
                                        else {
                                                if (actualFormType == FORM_COMPLAINT) {
                                                        // Complaint form: radioSubject chooses website or
                                                        // eadmin, ignoring case, and a combo for that choice
                                                        // picks the subject and recipient.
                                                        String toParse =
                                                               req.getParameter("radioSubject");
                                                        // Only a missing radioSubject is rejected; an empty
                                                        // value simply matches neither choice.
                                                        if (toParse == null) {
                                                                formParseErr =
                                                                       FORMPARSERESULT_INCOMPLETE_ERROR;
                                                                return null;
                                                        }

                                                        if (toParse.compareToIgnoreCase("website") == 0) {
                                                                String theChoice =
                                                                       req.getParameter("comboWebSite");
                                                                if (theChoice == null) {
                                                                        formParseErr =
                                                                               FORMPARSERESULT_INCOMPLETE_ERROR;
                                                                        return null;
                                                                }
                                                                // Only text and graphic assign a subject and address
                                                                // here; any other combo value keeps the current
                                                                // suSubject and eMail.
                                                                if (theChoice.compareToIgnoreCase("text") == 0) {
                                                                        suSubject = "Complaint about my website's text/content";
                                                                        eMail = getMyModule().getMailServiceText();
                                                                }
                                                                else if (theChoice.compareToIgnoreCase("graphic") == 0) {
                                                                        suSubject = "Complaint about my website's graphic/layout";
                                                                        eMail = getMyModule().getMailServicePics();
                                                                }

                                                        }
                                                        else if (
                                                               toParse.compareToIgnoreCase("eadmin") == 0) {
                                                                String theChoice =
                                                                       req.getParameter("comboEAdmin");
                                                                if (theChoice == null) {
                                                                        formParseErr =
                                                                               FORMPARSERESULT_INCOMPLETE_ERROR;
                                                                        return null;
                                                                }

                                                                // Any value other than general is named in the
                                                                // subject, so comboEAdmin=rdst01 gives "Complaint
                                                                // about eAdmin-module rdst01"; every eadmin
                                                                // complaint goes to the complaint address.
                                                                if (theChoice.compareToIgnoreCase("general") == 0)
                                                                        suSubject = "General complaint about eAdmin";
                                                                else
                                                                        suSubject = "Complaint about eAdmin-module " + theChoice;
                                                                eMail = getMyModule().getMailComplaint();
                                                        }


                                                        // A radioSubject other than website or eadmin also
                                                        // reaches this send, with the current subject and
                                                        // address.
                                                        rdsu01Formdata theForm = new rdsu01Formdata(suSubject, suMessage, theRemoteAdr, theRemoteHost, theBrowser, myHostName, myUserName, myLanguage);
                                                        if (getMyModule().sendEForm(theForm, eMail, sender, theVServer, suSubject)) RetStr = "rdsu01-success.html";
                                                        else RetStr = "rdsu01-failed.html";
                                                }
                                        }
                                }
                                else {
                                        // Plain display, with neither toggle nor submit: captures
                                        // the user context that later submits use and prepares the
                                        // module list.
                                        myUser = getMyModule().getUser();
                                        myUserName = myUser.getName();
                                        myLanguage =
                                               getMyModule().getLocale().toString();
                                        myHostName =
                                               getMyModule().getVirtualhost().getFQHost();

                                        // Sender is rdsu01@ followed by the virtual host's fully
                                        // qualified name.
                                        sender = "rdsu01@" + myHostName;
                                        requestEMail =
                                               getMyModule().getMailRequest();
                                        complaintEMail =
                                               getMyModule().getMailComplaint();
                                        serviceTextEMail =
                                               getMyModule().getMailServiceText();
                                        servicePicEMail =
                                               getMyModule().getMailServicePics();
                                        // nextInstalledModule consumes this and builds a new one
                                        // when it runs out.
                                        installedModules =
                                               getMyModule()
                                                       .getVirtualhost()
                                                       .getModuleMgr()
                                                       .getAuthenticatedModules(myUser)
                                                       .elements();

                                        // Every plain display starts with the request form,
                                        // whatever was toggled before.
                                        actualFormType = FORM_REQUEST;

                                        RetStr = null;
                                }
                        }
                }

                return RetStr;
        }

        /**
         * Each true result sets suInstalledModule to the next module's label in the user's locale.
         * This needs installedModules and myUser from a plain display.
         */
        public boolean nextInstalledModule() {
                if (installedModules.hasMoreElements()) {
                        suInstalledModule =
                               ((Module) installedModules.nextElement()).getLabel(myUser.getLocale());
                        return true;
                }
                else {
                        // start over for the next time the form is shown
                        installedModules = getMyModule().getVirtualhost().getModuleMgr()
                                .getAuthenticatedModules(myUser).elements();
                        return false;
                }
        }
}
