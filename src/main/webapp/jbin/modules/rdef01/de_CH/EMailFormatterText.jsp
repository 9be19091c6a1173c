<%@ page contentType="text/plain; charset=UTF-8" %>Contact form

Name: ${param.efName}
Company: ${param.efFirma}
Phone: ${param.efTelefon}
E-mail: ${param.efEMail}

${param.efRemarks}

Remote IP: ${param.efRemoteIP}
Remote host: ${param.efRemoteHost}
