<%@ page contentType="text/plain; charset=UTF-8" %>Support: ${param.suSubject}

${param.suMessage}

User: ${param.suUserName} (${param.suUserLanguage})
Virtual host: ${param.suVHostName}
Remote IP: ${param.suRemoteIP}
Remote host: ${param.suRemoteHost}
Browser: ${param.suRemoteBrowser}
