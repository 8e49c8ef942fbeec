package oracle.beam.impexp.t2p.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.as.t2p.framework.util.CloneLogger;
import oracle.as.t2p.sdk.model.bean.CopyArgumentBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.sdk.model.bean.PasteArgumentBean;
import oracle.as.t2p.sdk.model.bean.ServerBean;
import oracle.as.t2p.sdk.model.exception.FMWT2PCopyConfigException;
import oracle.as.t2p.sdk.model.exception.FMWT2PPasteConfigException;
import oracle.as.t2p.sdk.util.CommandInvokationUtil;
import oracle.as.t2p.sdk.util.FileUtil;
import oracle.as.t2p.sdk.util.ServerStartUtility;
import oracle.as.t2p.sdk.util.WLSUtil;
import oracle.beam.common.logging.Log;
import oracle.beam.common.resources.Resource;
import oracle.beam.impexp.t2p.BAMCopyConfigImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * BAMT2PUtilities provides utility methods for BAM Artifacts Export/Import
 */
public class BAMT2PUtilities {

    private static final Log m_oLog =
        new Log("BAMT2PUtilities", Log.BeamLogModule.T2P);

    private BAMT2PUtilities() {}

    /**
     * This method checks whether BAM is configured in the WLS domain or not.
     * @param strHostName Host name of Domain
     * @param iPort Port name of Domain
     * @param strUserName User name for Domain
     * @param strPassword Password of Domain
     * @param bIsCopyConfig Flag informing whether the method invocation comes from Export or Import.
     * @return boolean as true or false
     */
    public static boolean isBAMConfiguredInDomain(String strHostName,
                                                  int iPort,
                                                  String strUserName,
                                                  String strPassword,
                                                  boolean bIsCopyConfig) {

        boolean bIsBAMConfigured = false;
        final String strMethodName = "isBAMConfiguredInDomain";
        String strMessage = "";
        int iExitStatus = -1;
        final String strBAMAppName = "BamServer";

        try {
            MBeanServerConnection oDomainMBeanServerConnection =
                WLSUtil.getRunTimeMBeanServerConnection(strHostName, iPort,
                                                        strUserName,
                                                        strPassword);
            if (oDomainMBeanServerConnection != null) {
                ObjectName oDomainCfg =
                    WLSUtil.getRuntimeDomainConfig(oDomainMBeanServerConnection);
                ObjectName[] oApps =
                    (ObjectName[])oDomainMBeanServerConnection.getAttribute(oDomainCfg,
                                                                            "AppDeployments");
                String strAppName = null;
                for (int i = 0; i < oApps.length; i++) {
                    strAppName =
                            (String)oDomainMBeanServerConnection.getAttribute(oApps[i],
                                                                              "ApplicationName");
                    // This is a substring match, so any deployed application whose name contains
                    // "BamServer" counts as BAM. The loop still visits the remaining deployments
                    // after a match.
                    if (strAppName.contains(strBAMAppName)) {
                        bIsBAMConfigured = true;
                        //Ensure BAM server is started as applications can be deployed in admin Server
                        // If the call is come from copy config, no need to start the server.
                        if (!bIsCopyConfig && bIsBAMConfigured) {
                            ServerBean oBAMServer =
                                WLSUtil.getManagedServer(strBAMAppName);
                            String strServerName =
                                oBAMServer.getServerName();
                            String strTmpListenAddress =
                                oBAMServer.getListenAddress();
                            // A blank listen address is replaced with "localhost" and written back
                            // into the server bean.
                            String strListenAddress =
                                (strTmpListenAddress == null ||
                                 strTmpListenAddress.length() == 0) ?
                                "localhost" :
                                strTmpListenAddress;
                            oBAMServer.setListenAddress(strListenAddress);

                            int iListenPort =
                                oBAMServer.getListenPort();
                            if (iListenPort <= 0) {
                                iListenPort =
                                        oBAMServer.getSslPort(); //may be it is SSL enabled
                            }

                            if (!ServerStartUtility.isManagedServerUp(strServerName)) {
                                ServerStartUtility.startManagedServer(strServerName);

                                strMessage =
                                        getTranslatedMessage("CLONE-58033-INFO");
                                BAMT2PLoggerUtil.logInfoMessage(strMessage);

                                //Wait till the application is not load actively in the Server.
                                int iTimeOutTries = 20;
                                int iTries = 1;

                                // This polls every 5 seconds while iTries goes from 1 to 19, so it
                                // waits at most 19 × 5 = 95 seconds. When the limit is reached the
                                // method carries on without reporting that the application is
                                // still inactive.
                                while (!WLSUtil.isApplicationActive(oDomainMBeanServerConnection,
                                                                    strAppName,
                                                                    strServerName) &&
                                       (iTries < iTimeOutTries)) {

                                    Thread.sleep(5000);
                                    iTries++;
                                }
                            }
                        }
                    }

                }
            } else {
                logAndExit("CLONE-58032-ERR", strMethodName, iExitStatus,
                           bIsCopyConfig);
            }
        } catch (Exception oException) {
            logAndExit("CLONE-58032-ERR", strMethodName, iExitStatus,
                       bIsCopyConfig);
        }

        return bIsBAMConfigured;
    }


    /**
     * This method returns transalated message
     * @param strMessageId Message Id
     * @return translated String
     */
    public static String getTranslatedMessage(String strMessageId) {
        return Resource.getString("BeamT2PPlugin", strMessageId, new Object[0]);
    }

    /**
     * This method returns transalated message
     * @param in_strKey Message ID String
     * @param in_oSubstitutions Substitutions given for that message
     * @return translated String
     */
    public static String getTranslatedMessage(String in_strKey,
                                              Object... in_oSubstitutions) {
        return Resource.getString("BeamT2PPlugin", in_strKey, in_oSubstitutions);
    }

    /**
     * This method retuns list of Arguments supported for Copy Config
     * @return List of Supported arguments
     */
    public static List<String> getCopyConfigSupportedParams() {
        final List<String> oArgumentList =
                new ArrayList<String>();
        // The name is stored in lower case because isArgumentValid lowercases its input before the
        // lookup, which makes matching case-insensitive.
        oArgumentList.add(BAMT2PConstants.BAM_T2P_COMMAND_SCRIPT_LOCATION.toLowerCase());

        return oArgumentList;
    }

    /**
     * This method takes cares of ending execution in case of any error. Also Clears remaining Jar/Zip files
     * It closes the log handler as well.
     * @param strMessageKey Message Id (CLONE-nnnnn )
     * @param strMethodName Name of the calling method
     * @param iExitStatus Exit status to be use
     * @param bIsCopyConfig Flag informing whether the call is come from import or export.
     */
    public static void logAndExit(String strMessageKey,
                           String strMethodName, int iExitStatus,
                           boolean bIsCopyConfig,
                           Object... in_oSubstitutions) {

        String strMessage = "";
        // A call without substitutions still passes an empty array, not null, so this branch is
        // the usual one. The other branch runs only when null is passed explicitly.
        if (in_oSubstitutions != null) {
            strMessage =
                    getTranslatedMessage(strMessageKey, in_oSubstitutions);
        } else {
            strMessage = getTranslatedMessage(strMessageKey);
        }
        BAMT2PLoggerUtil.logInfoMessage(strMessage);
        // Handlers are closed before the archive is removed, so the archive is cleaned up even if
        // closing fails silently. Messages logged after this point may not reach the closed
        // handlers.
        closeLogHandlers();
        if (bIsCopyConfig) {
            String strArchieveLocation =
                BAMCopyConfigImpl.getArchieveLocation();
            if (strArchieveLocation != null && !strArchieveLocation.isEmpty()) {
                deleteFile(strArchieveLocation);
            }
        }
        // This never returns, because System.exit ends the JVM. Callers rely on this to stop right
        // after a failed check. On Unix an exit status of -1 appears to the shell as 255.
        System.exit(iExitStatus);
    }

    /**
     * This method logs an error message together with its cause and action and ends execution.
     * Also Clears remaining Jar/Zip files and closes the log handler.
     * @param strMessageKey Message Id (CLONE-nnnnn )
     * @param strMessageCauseKey Message Id of the cause
     * @param strMessageActionKey Message Id of the action
     * @param strMethodName Name of the calling method
     * @param iExitStatus Exit status to be use
     * @param bIsCopyConfig Flag informing whether the call is come from import or export.
     */
    public static void logAndExitWithErrorMessage(String strMessageKey,
                           String strMessageCauseKey,
                           String strMessageActionKey,
                           String strMethodName, int iExitStatus,
                           boolean bIsCopyConfig,
                           Object... in_oSubstitutions) {

        String strMessage = "";
        String strMessageCause = "";
        String strMessageAction = "";
        if (in_oSubstitutions != null) {
            strMessage =
                    getTranslatedMessage(strMessageKey, in_oSubstitutions);
            strMessageCause =
                    getTranslatedMessage(strMessageCauseKey, in_oSubstitutions);
            strMessageAction =
                    getTranslatedMessage(strMessageActionKey, in_oSubstitutions);
        } else {
            strMessage = getTranslatedMessage(strMessageKey);
            strMessageCause = getTranslatedMessage(strMessageCauseKey);
            strMessageAction = getTranslatedMessage(strMessageActionKey);
        }
        BAMT2PLoggerUtil.logErrorCauseActionMessage(strMessage,
                                                    strMessageCause,
                                                    strMessageAction);
        closeLogHandlers();
        if (bIsCopyConfig) {
            String strArchieveLocation =
                BAMCopyConfigImpl.getArchieveLocation();
            if (strArchieveLocation != null && !strArchieveLocation.isEmpty()) {
                deleteFile(strArchieveLocation);
            }
        }
        // Same exit rules as logAndExit: this never returns, and the archive is deleted only on
        // the copy side.
        System.exit(iExitStatus);
    }

    /**
     * This method closes the log handler.
     */
    public static void closeLogHandlers() {
        CloneLogger.closeLogHandlers();
    }


    /**
     * This  method checks whether to delete or not a file
     * If it is debug mode, it keeps the file. Otherwise it deletes it.
     * @param strFile File to be deleted
     */
    public static void deleteFile(String strFile) {
        // In debug mode files are kept for inspection. Otherwise a failed delete falls back to
        // deletion on exit.
        if (!CloneLogger.isDebugMode()) {
            if (FileUtil.isPathExist(strFile)) {
                final String strMethodName = "deleteFile";
                String strMessage = getTranslatedMessage("CLONE-58015-INFO", strFile);
                BAMT2PLoggerUtil.logInfoMessage(strMessage);
                boolean bIfDeleteFailedThenDleteOnExit = true;
                FileUtil.deleteFile(new File(strFile),
                                    bIfDeleteFailedThenDleteOnExit);

            }
        }
    }

    /**
     * This method returs the OS Name
     * @return OS Name
     */
    public static String getOSName() {
        String strOS = System.getProperty("os.name");
        return strOS;
    }

    /**
     * This method validate whether it is windows or not
     * @return boolean as true or false
     */
    public static boolean isWindowsOS() {
        String strOS = getOSName();
        String strWindowsOS = "windows";
        // The match is case-insensitive, so "Windows Server 2019" counts. A missing os.name
        // property counts as not Windows.
        if (strOS != null &&
            (strOS.toLowerCase().contains(strWindowsOS))) {
            return true;
        }
        return false;
    }


    /**
     * This methpd parse the additional parameters and keeps only valid supported arguments.
     * @param strAdditionalParams Argument Strings
     * @return Map of processed valid supported String as key and its value as Map value.
     */
    public static Map<String, String> parseArguments(String strAdditionalParams) {

        final String strMethodName = "parseArguments";
        String strMessage = "";

        boolean bIsCopyConfig = true;
        strMessage = getTranslatedMessage("CLONE-58011-INFO");
        BAMT2PLoggerUtil.logInfoMessage(strMessage);

        final Map<String, String> oArguments =
            new HashMap<String, String>();
        if (strAdditionalParams != null &&
            !strAdditionalParams.isEmpty()) {

            //Parse key value pair. They seperate by ","
            String[] aStrProperties =
                strAdditionalParams.split(",");
            // This length is 0 only when the input consists solely of commas, e.g. ",," splits to
            // an empty array, because trailing empty strings are dropped.
            if (aStrProperties.length <= 0) {
                logAndExit("CLONE-58009-ERR", strMethodName,
                           -1, bIsCopyConfig);
            } else {
                for (int i = 0; i < aStrProperties.length; i++) {
                    // Only the first two parts are used, so "a=b=c" stores the value "b". A pair
                    // without "=" such as "a" ends the process.
                    String aStrSplit[] = aStrProperties[i].split("=");
                    if (aStrSplit.length < 2) {
                        logAndExit("CLONE-58009-ERR",
                                   strMethodName, -1, bIsCopyConfig);
                    } else {
                        m_oLog.log(Level.FINE,aStrSplit[0] + "--->" +
                                                  aStrSplit[1],
                                          strMethodName);
                        boolean bIsValidParam = isArgumentValid(aStrSplit[0]);
                        if (bIsValidParam) {
                            // The key keeps the caller's case and is matched case-insensitively. A
                            // repeated key keeps the last value given.
                            oArguments.put(aStrSplit[0], aStrSplit[1]);
                        } else {
                            logAndExit("CLONE-58010-ERR",
                                       strMethodName, -1, bIsCopyConfig,
                                       aStrSplit[0]);
                        }
                    }
                }
            }
        } else {
            // A null or empty parameter string is treated as an error and ends the process, so the
            // returned map is never empty.
            logAndExit("CLONE-58009-ERR", strMethodName, -1, bIsCopyConfig);
        }

        return oArguments;
    }


    /**
     * Validates the input arguments.
     * @param strArgument Argument String
     * @return boolean as true or false
     */
    private static boolean isArgumentValid(String strArgument) {
        boolean bIsValid = false;
        List<String> oArgumentList = getCopyConfigSupportedParams();
        if (oArgumentList.contains(strArgument.toLowerCase())) {
            bIsValid = true;
        }
        return bIsValid;
    }


    /**
     * This method excutes the bamcommand script with actual arguments
     * @param strBAMCommandLocation bamcommand location
     * @param bIsCopyConfig boolean flag
     * @return void
     * @throws IOException
     * @throws InterruptedException
     */
    public static void executeBAMCommand(String strBAMCommandLocation,
                                         boolean bIsCopyConfig) throws IOException,
                                                                       InterruptedException {

        final String strMethodName = "executeBAMCommand";
        String strMessage =
                getTranslatedMessage("CLONE-58022-INFO");
        BAMT2PLoggerUtil.logInfoMessage(strMessage);

        //Validate bamt2pimporter/bamt2pexporter script
        String strScriptpath =
            BAMT2PUtilities.constructBAMT2PScriptsPath(strBAMCommandLocation,
                                                       bIsCopyConfig);
        // Each of the three scripts must exist. The first one missing ends the process and names
        // the missing path.
        if (!FileUtil.isPathExist(strScriptpath)) {
            logAndExit("CLONE-58013-ERR", strMethodName, -1,
                       bIsCopyConfig, strScriptpath);
        }
        //Validate bamt2psetupexecutor bat/script
        String strSetupScript =
            BAMT2PUtilities.constructSetupScriptsPath(strBAMCommandLocation);
        if (!FileUtil.isPathExist(strSetupScript)) {
            logAndExit("CLONE-58013-ERR", strMethodName, -1,
                       bIsCopyConfig, strSetupScript);
        }
        //Validate bamcommand bat/script
        String strBAMCommandScript =
            BAMT2PUtilities.constructBAMCommandScriptsPath(strBAMCommandLocation);
        if (!FileUtil.isPathExist(strBAMCommandScript)) {
            logAndExit("CLONE-58013-ERR", strMethodName, -1,
                       bIsCopyConfig, strBAMCommandScript);
        }

        //Setting JAVA_HOME in both Windows and Unix env
        // 1. in bamt2psetup bat/script , so that it will be used at the time of executing "bamcommand" internally
        setJavaHome(strSetupScript, bIsCopyConfig);
        // 2. in bamt2pimporter/bamt2pexporter bat on Windows, so that it can be used when the script is executed from the Java program
        if (BAMT2PUtilities.isWindowsOS()) {
            setJavaHome(strScriptpath, bIsCopyConfig);
        }

        //In unix, exec permission should be granted for shell scripts
        if (!BAMT2PUtilities.isWindowsOS()) {
            Process oProcess = Runtime.getRuntime().exec(new String[]{"chmod", "u+x", new File(strScriptpath).getAbsolutePath()});
            oProcess.waitFor();
        }

        final CommandInvokationUtil oCmdUtil =
            new CommandInvokationUtil();
        oCmdUtil.executeCommand(strScriptpath, null, null, false);
    }


    /**
     * This method sets the JAVA_HOME string in the script file.
     * It logs java home path also.
     * @param strScriptPath setup/run script path
     * @param bIsCopyConfig boolean flag as it has fail method in it
     * @throws IOException
     */
    private static void setJavaHome(String strScriptPath,
                                     boolean bIsCopyConfig) throws IOException {

        final String strMethodName = "setJavaHome";
        String strMessage =
            getTranslatedMessage("CLONE-58043-INFO");
        BAMT2PLoggerUtil.logInfoMessage(strMessage);
        String strJavaHome = System.getProperty("java.home");
        // A missing java.home ends the process before the script is opened, so the script is never
        // left half rewritten for that reason.
        if (strJavaHome == null || strJavaHome.isEmpty()) {
            logAndExit("CLONE-58045-ERR", strMethodName,
                       -1, bIsCopyConfig);
        }
        String strNewLine = "";
        String strSetJavaHomeCommand = "";

        BufferedReader oReader =
            new BufferedReader(new FileReader(strScriptPath));
        FileWriter oWriter =
            new FileWriter(strScriptPath + "tmp");
        try {
            String strLine = "";
            // The first pass trims each line and adds the JAVA_HOME line right after the marker
            // comment, e.g. "export JAVA_HOME=\"/usr/java/jre\"" on Unix or "set
            // JAVA_HOME=C:\jdk\jre" on Windows. The result is written to the path with "tmp"
            // appended.
            strNewLine = "";
            while ((strLine = oReader.readLine()) != null) {
                strLine = strLine.trim();
                if (BAMT2PUtilities.isWindowsOS()) {
                    // The Windows marker must include the "REM" prefix, while on Unix any line
                    // containing the marker text matches. The marker text must match the script
                    // exactly, including its spelling.
                    if (strLine.contains("REM Setting up BAM T2P plugin enviornment")) {
                        strSetJavaHomeCommand =
                                "set JAVA_HOME=" + strJavaHome;
                        strLine = strLine + "\n" + strSetJavaHomeCommand + "\n";
                    }
                } else {
                    if (strLine.contains("Setting up BAM T2P plugin enviornment")) {
                        strSetJavaHomeCommand =
                                "export JAVA_HOME=\"" + strJavaHome +
                                "\"";
                        strLine = strLine + "\n" + strSetJavaHomeCommand + "\n";
                    }
                }
                strLine = strLine + "\n";
                strNewLine = strNewLine + strLine;
            }
            oWriter.write(strNewLine);
            oWriter.close();
            oReader.close();
            oReader =
                    new BufferedReader(new FileReader(strScriptPath + "tmp"));
            // The second pass reads the tmp file back, which splits the inserted "\n" lines, trims
            // them again and writes them over the original script.
            strNewLine = "";
            while ((strLine = oReader.readLine()) != null) {
                strLine = strLine.trim();
                strNewLine = strNewLine + strLine + "\n";
            }
            oWriter = new FileWriter(strScriptPath);
            oWriter.write(strNewLine);
        } finally {
            if (oWriter != null) {
                oWriter.close();
            }
            if (oReader != null) {
                oReader.close();
            }
        }

        strMessage =
                getTranslatedMessage("CLONE-58044-INFO", strJavaHome);
        BAMT2PLoggerUtil.logInfoMessage(strMessage);
    }


    /**
     * This method constructs the bamt2pimporter/bamt2pexporter script's - path through their locations
     * @param strBAMCommandLocation bamcommand script's location
     * @param bIsExport Falg Informig wheteher comes from Import or Export
     * @return string path
     */
    public static String constructBAMT2PScriptsPath(String strBAMCommandLocation,
                                                    boolean bIsExport) {
        String strPath =
            constructScriptPath(strBAMCommandLocation, "bamt2pimporter");
        if (bIsExport) {
            strPath =
                    constructScriptPath(strBAMCommandLocation, "bamt2pexporter");
        }

        return strPath;
    }

    /**
     * This method constructs the setup bat/script's path through their bamcommand location
     * @param strBAMCommandLocation bamcommand script's location
     * @return Path string
     */
    public static String constructSetupScriptsPath(String strBAMCommandLocation) {
        String strPath =
            constructScriptPath(strBAMCommandLocation, "bamt2psetupexecutor");

        return strPath;
    }


    /**
     * This method returns path of the BAMT2P Template Config files i.e BAMCommandConfig.xml and
     * BAMCommandScript.txt
     * @param strBAMCommandLocation base location of bamcommand
     * @param strConfigFile either BAMCommandConfig.xml or BAMCommandscript.txt file
     * @return String File path
     */
    public static String constructBAMT2PConfigFilesPath(String strBAMCommandLocation,
                                                         String strConfigFile) {

        StringBuilder strPath = new StringBuilder();
        strPath.append(strBAMCommandLocation);
        strPath.append(File.separator);
        strPath.append(strConfigFile);

        return strPath.toString();
    }

    /**
     * This method constructs the bamcommand script's path through their locations
     * @param strBAMCommandLocation bamcommand script's location
     * @return file-path string
     */
    public static String constructBAMCommandScriptsPath(String strBAMCommandLocation) {
        String strPath =
            constructScriptPath(strBAMCommandLocation, "bamcommand");
        return strPath;
    }

    /**
     * This method construcs the script's file path with their names
     * @param strBAMCommandLocation bamcommand script's location
     * @param strFileName Script name
     * @return file-Path String
     */
    private static String constructScriptPath(String strBAMCommandLocation,
                                               String strFileName) {

        StringBuilder strPath = new StringBuilder();
        strPath.append(strBAMCommandLocation);
        strPath.append(File.separator);
        strPath.append(strFileName);
        // bamcommand gets ".cmd" on Windows and no extension elsewhere. Every other script gets
        // ".bat" or ".sh". For example, "/u01/bam/bin" with "bamt2pexporter" gives
        // "/u01/bam/bin/bamt2pexporter.sh" on Unix.
        if (strFileName.equalsIgnoreCase("bamcommand")) { //NOTE its extention is available only for Windows
            if (BAMT2PUtilities.isWindowsOS()) {
                strPath.append(".cmd");
            }
        } else {
            strPath.append(getScriptExtension());
        }

        return strPath.toString();
    }


    /**
     * This method constructs the command arguments for bamcommand as follows
     * -host &lt;host&gt; -port &lt;port&gt; -username &lt;user&gt; -password &lt;password&gt;
     * @param oFMWT2PCopyBean Copy operation ARGs Bean
     * @param oFMWT2PPasteBean Paste operation ARGs Bean
     * @return String Command arguments
     */
    public static String constructCmdArguments(FMWT2PCopyBean oFMWT2PCopyBean,
                                                FMWT2PPasteBean oFMWT2PPasteBean) {

        StringBuffer oBuffer = new StringBuffer();
        CopyArgumentBean oBean = null;

        // The copy bean wins when both beans are given. When both are null the result is an empty
        // string.
        if (oFMWT2PCopyBean != null) {
            oBean = oFMWT2PCopyBean.getCopyArgumentBean();
            oBuffer =
                    getArgumentString(oBean.getDomainHostname(),
                                      getBAMPort(oFMWT2PCopyBean, null),
                                      oBean.getDomainAdminUsername(),
                                      oBean.getDomainPassword());
        } else if (oFMWT2PPasteBean != null) {
            PasteArgumentBean oPasteBean =
                oFMWT2PPasteBean.getPasteArgumentBean();
            oBuffer =
                    getArgumentString(oPasteBean.getDomainHostname(),
                                      getBAMPort(null, oFMWT2PPasteBean),
                                      oPasteBean.getDomainAdminUsername(),
                                      oPasteBean.getDomainPassword());
        }
        return oBuffer.toString();
    }

    /**
     * Returns the Argument string as follows
     * -host &lt;host&gt; -port &lt;port&gt; -username &lt;user&gt; -password &lt;password&gt;
     * @param strHost Host Name
     * @param strPort Port Number
     * @param strUser User Name
     * @param strPwd Password
     * @return String as mentioned.
     */
    private static StringBuffer getArgumentString(String strHost,
                                                    String strPort,
                                                    String strUser,
                                                    String strPwd){

        // The result is "-host h -port p -username u -password p " and always ends with a space.
        StringBuffer oBuffer = new StringBuffer();
        oBuffer.append("-host");
        oBuffer.append(" ");
        oBuffer.append(strHost);
        oBuffer.append(" ");
        oBuffer.append("-port");
        oBuffer.append(" ");
        oBuffer.append(strPort);
        oBuffer.append(" ");
        oBuffer.append("-username");
        oBuffer.append(" ");
        oBuffer.append(strUser);
        oBuffer.append(" ");
        oBuffer.append("-password");
        oBuffer.append(" ");
        oBuffer.append(strPwd);
        oBuffer.append(" ");

        return oBuffer;
    }


    /**
     * Gets the BAM server port number (listen port, or SSL port if no listen port is set).
     * Falls back to 7001 if it can not be determined.
     * @param oFMWT2PCopyBean Copy operation Args Bean
     * @param oFMWT2PPasteBean Paste Operation Args Bean
     * @return Port number
     */
    private static String getBAMPort(FMWT2PCopyBean oFMWT2PCopyBean,
                                      FMWT2PPasteBean oFMWT2PPasteBean) {
        String strMethodName = "getBAMPort";
        String strMessage = "";
        String strPort = "7001"; //default
        MBeanServerConnection oConn = null;
        CopyArgumentBean oBean = null;
        if (oFMWT2PCopyBean != null) {
            oBean = oFMWT2PCopyBean.getCopyArgumentBean();
            oConn =
                    WLSUtil.getRunTimeMBeanServerConnection(oBean.getDomainHostname(),
                                                            oBean.getDomainPort(),
                                                            oBean.getDomainAdminUsername(),
                                                            oBean.getDomainPassword());

        } else if (oFMWT2PPasteBean != null) {
            PasteArgumentBean oPasteBean =
                oFMWT2PPasteBean.getPasteArgumentBean();
            oConn =
                    WLSUtil.getRunTimeMBeanServerConnection(oPasteBean.getDomainHostname(),
                                                            oPasteBean.getDomainPort(),
                                                            oPasteBean.getDomainAdminUsername(),
                                                            oPasteBean.getDomainPassword());
        }
        String strBAMServerApplication = "BamServer";
        if (oConn != null) {
            try {
                // The port stays at "7001" when no connection is obtained, when BamServer is not
                // deployed, or when the lookup throws. A lookup failure is only logged and never
                // stops the run.
                if (WLSUtil.isApplicationPresentInDomain(strBAMServerApplication)) {
                    ServerBean oBAMServer =
                        WLSUtil.getManagedServer(strBAMServerApplication);
                    // The SSL port is used only when the listen port is 0 or less.
                    if (oBAMServer.getListenPort() > 0) {
                        strPort =
                                Integer.toString(oBAMServer.getListenPort());
                    } else {
                        strPort =
                                Integer.toString(oBAMServer.getSslPort()); //may be it is SSL enabled
                    }
                }
            } catch (Exception oException) {
                String strExcpMsg = oException.getMessage();
                strMessage =
                        getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
                m_oLog.log(Level.SEVERE, strMessage, strMethodName);
            }
        }
        strMessage = getTranslatedMessage("CLONE-58031-INFO", strPort);
        BAMT2PLoggerUtil.logInfoMessage(strMessage);

        return strPort;
    }


    /**
     * This method returns the Map of keys (host,port,username,password,dbpassword) and its values as Map values
     * @param oFMWT2PCopyBean Copy operation Args Bean
     * @param oFMWT2PPasteBean Paste Operation ARgs Bean
     * @return Map String and String. Where String is key which are mentioned before. And Its associated value
     */
    public static Map<String, String> getCmdArguments(FMWT2PCopyBean oFMWT2PCopyBean,
                                                      FMWT2PPasteBean oFMWT2PPasteBean) {

        Map<String, String> oMap = new HashMap<String, String>();
        CopyArgumentBean oBean = null;

        // The copy bean takes precedence over the paste bean. When both are null the map is empty.
        if (oFMWT2PCopyBean != null) {
            oBean = oFMWT2PCopyBean.getCopyArgumentBean();
            oMap =
                    getArgumentsMap(oBean.getDomainHostname(),
                                    getBAMPort(oFMWT2PCopyBean, null),
                                    oBean.getDomainAdminUsername(),
                                    oBean.getDomainPassword());
        } else if (oFMWT2PPasteBean != null) {
            PasteArgumentBean oPasteBean =
                oFMWT2PPasteBean.getPasteArgumentBean();
            oMap =
                    getArgumentsMap(oPasteBean.getDomainHostname(),
                                    getBAMPort(null, oFMWT2PPasteBean),
                                    oPasteBean.getDomainAdminUsername(),
                                    oPasteBean.getDomainPassword());
        }

        return oMap;
    }

    /**
     * This method returns the Map of keys (host,port,username,password,dbpassword) and its values as Map values
     * @param strHost Host Name
     * @param strPort Port number
     * @param strUser User Name
     * @param strPwd Password
     * @return  Map String and String. Where String is key which are mentioned before. And Its associated value
     */
    private static Map<String, String> getArgumentsMap(String strHost,
                                                        String strPort,
                                                        String strUser,
                                                        String strPwd) {
        Map<String, String> oMap = new HashMap<String, String>();
        oMap.put("host", strHost);
        oMap.put("port", strPort);
        oMap.put("username", strUser);
        oMap.put("password", strPwd);
        // The database password is always the literal "DEFAULT". It is not taken from either bean.
        oMap.put("dbpassword", "DEFAULT");

        return oMap;
    }

    /**
     * This method updates the arguments to bamcommand script.
     * <p>Every line calling bamcommand with -cmd but without -host yet is cut after "Artifacts.zip"
     * and the given command line arguments are appended to it.</p>
     * @param strBAMCommandLocation bamcommand location
     * @param strScriptpath bamcommand update path
     * @param strArgs Command line arguments
     * @param bIsCopyConfig Boolean flag
     * @return void
     * @throws IOException
     */
    public static void updateScriptFile(String strBAMCommandLocation,String strScriptpath,
                                         String strArgs,
                                         boolean bIsCopyConfig) throws IOException{

        final String strMethodName = "updateScriptFile";

        m_oLog.log(Level.FINE, "strBAMCommandLocation----" +
                          strBAMCommandLocation,
                          strMethodName);
        m_oLog.log(Level.FINE, "strScriptpath----" + strScriptpath,
                          strMethodName);

        if (!FileUtil.isPathExist(strScriptpath)) {
            logAndExit("CLONE-58013-ERR", strMethodName, -1, bIsCopyConfig,
                       strScriptpath);
        }

        //Create a temp file. Its file-path is the bamcommand location followed by "update"
        String strNewTempFile =
            strBAMCommandLocation + "update";
        if(FileUtil.isPathExist(strNewTempFile)){ //Try to delete it.
            File oFile = new File(strNewTempFile);
            oFile.delete();
            m_oLog.log(Level.FINE, "Deleted temp file ----" +
                              strNewTempFile,
                              strMethodName);
        }
        FileWriter oWriter = new FileWriter(strNewTempFile);
        BufferedReader oReader =
            new BufferedReader(new FileReader(strScriptpath));
        try {
            String strLine = "";
            while ((strLine = oReader.readLine()) != null) {
                // Every line is trimmed and rewritten with "\n", so leading indentation and CRLF
                // endings in the script are not kept.
                strLine = strLine.trim();
                if(strLine.contains("bamcommand") && strLine.contains("-cmd")){
                    if(!strLine.contains("-host")){
                        int iIndex = strLine.indexOf("Artifacts.zip");
                        // Only lines that call bamcommand with -cmd and have no -host yet are
                        // rewritten. Everything after the first "Artifacts.zip" is dropped and
                        // strArgs is appended. For example, "bamcommand -cmd export -file
                        // BAMT2PDOArtifacts.zip -x y" becomes "bamcommand -cmd export -file
                        // BAMT2PDOArtifacts.zip -host h -port 7001 -username u -password p". The
                        // appended arguments contain -host, so a second run leaves the line
                        // unchanged.
                        strLine =  strLine.substring(0, iIndex + "Artifacts.zip".length());
                        strLine = strLine + " " + strArgs;
                    }
                }
                oWriter.write(strLine + "\n");
            }
        } finally {
            if (oWriter != null) {
                oWriter.close();
            }
            if (oReader != null) {
                oReader.close();
            }
            m_oLog.log(Level.FINE, "Constructed new temp file ----" +
                              strNewTempFile,
                              strMethodName);

        }
        //Try deleting the source file
        if(FileUtil.isPathExist(strScriptpath)){
            File oFile = new File(strScriptpath);
            oFile.delete();
            m_oLog.log(Level.FINE, "Deleted source file ----" +
                              strScriptpath,
                              strMethodName);
        }
        //try copying contents from temp file to source file
        oWriter = new FileWriter(strScriptpath); //Overwriting it
        oReader =
                new BufferedReader(new FileReader(strNewTempFile)); //Read the contents of strNewTempFile
        try {
            String strLine = "";
            while ((strLine = oReader.readLine()) != null) {
                strLine = strLine.trim() + "\n";
                oWriter.write(strLine);
            }
        } finally {
            if (oWriter != null) {
                oWriter.close();
            }
            if (oReader != null) {
                oReader.close();
            }
            m_oLog.log(Level.FINE, "Constructed new source file ----" +
                              strScriptpath,
                              strMethodName);

        }
        //Try deleting the temp file
        if(FileUtil.isPathExist(strNewTempFile)){
            File oFile = new File(strNewTempFile);
            oFile.delete();
            m_oLog.log(Level.FINE, "Deleted temp file ----" +
                              strNewTempFile,
                              strMethodName);
        }
    }

    /**
     * This method updates the arguments to default config file.
     * <p>The orginal file will look like:
     * e.g.
     * <BAMCommandConfig>
     * <biServerHost>host</biServerHost>
     * <biServerPort>7001</biServerPort>
     * </BAMCommandConfig>
     * The file is updated for following args
     * <BAMCommandConfig>
     * <biServerHost>host</biServerHost>
     * <biServerPort>7001</biServerPort>
     * <test>test</test>
     * </BAMCommandConfig>
     * Existing elements with the same name are replaced and appended at the end.
     * @param strBAMCommandLocation BAM Command Location
     * @param strConfigpath Config file path
     * @param oArgsMap Argumets map
     * @return void
     * @throws IOException
     * @throws Exception
     */
    public static void updateConfigFile(String strBAMCommandLocation,
                                                 String strConfigpath,
                                                 Map<String, String> oArgsMap,
                                                 boolean bIsCopyConfig) throws IOException,
                                                                               Exception{

        final String strMethodName = "updateConfigFile";
        m_oLog.log(Level.INFO, "strBAMCommandLocation----" +
                          strBAMCommandLocation,
                          strMethodName);
        m_oLog.log(Level.INFO, "strConfigpath----" + strConfigpath,
                          strMethodName);
        m_oLog.log(Level.FINE, "strArgs----" + oArgsMap.keySet(), strMethodName);

        if (!FileUtil.isPathExist(strConfigpath)) {
            logAndExit("CLONE-58013-ERR", strMethodName, -1, bIsCopyConfig, strConfigpath);
        }
        DocumentBuilderFactory oDocFactory =
            DocumentBuilderFactory.newInstance();
        // External general and parameter entities are turned off, so the parser does not fetch
        // files or URLs referenced by entity declarations.
        oDocFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        oDocFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder oDocBuilder =
            oDocFactory.newDocumentBuilder();

        Document oDoc =
            oDocBuilder.parse(strConfigpath);
        Node oRootNode =
            oDoc.getElementsByTagName("BAMCommandConfig").item(0);
        // If the file has no BAMCommandConfig element, the file is left untouched and no error is
        // raised.
        if (oRootNode != null) {
            Set<Map.Entry<String, String>> oSet =  oArgsMap.entrySet();
            Iterator<Map.Entry<String, String>> oIterator = oSet.iterator();
            while(oIterator.hasNext()){
                final Map.Entry<String, String> oEntry = oIterator.next();
                String strArg =  oEntry.getKey();
                String strValue = oArgsMap.get(strArg).toString();

                //Remove existing node
                Node oElementNode =
                    oDoc.getElementsByTagName(strArg).item(0);
                if (oElementNode != null) {
                    oRootNode.removeChild(oElementNode);
                }
                //Create/Update new Element
                Element oNewElement = oDoc.createElement(strArg);
                oNewElement.setTextContent(strValue);
                oRootNode.appendChild(oNewElement);
            }

            //Print the result
            TransformerFactory oTransformerFactory =
            TransformerFactory.newInstance();
                Transformer oTransformer =
                    oTransformerFactory.newTransformer();
            oTransformer.setOutputProperty(OutputKeys.INDENT, "yes");

                // The file is overwritten in place as indented UTF-8, whatever encoding the
                // original file declared.
                try (OutputStreamWriter oWriter = new OutputStreamWriter(new FileOutputStream(strConfigpath),
                                                                           "utf-8")) {
                oTransformer.transform(new DOMSource(oDoc),
                                   new StreamResult(oWriter));
                }
        }
    }

    /**
     * Returns script extension
     * @return String extension
     */
    private static String getScriptExtension() {
        // A missing os.name falls through to the Unix ".sh" extension.
        String strOSName = getOSName();
        if (strOSName != null) {
            if (isWindowsOS()) {
                return ".bat";
            }
        }
        return ".sh";
    }

    /**
     * Returns Artifact File Names for copy and paste
     * @return List of file names
     */
    public static List<String> getArtifactFiles() {
        // These names are also the set that deleteArtifactFiles removes. Adding an artifact here
        // makes it part of cleanup as well.
        final List<String> oFileList = new ArrayList<String>();
        oFileList.add("BAMT2PDOArtifacts.zip");
        oFileList.add("BAMT2PProjectArtifacts.zip");
        oFileList.add("BAMT2PQueryArtifacts.zip");
        oFileList.add("BAMT2PViewArtifacts.zip");
        oFileList.add("BAMT2PDashboardArtifacts.zip");
        oFileList.add("BAMT2PAlertArtifacts.zip");
        oFileList.add("BAMT2PKPIArtifacts.zip");
        oFileList.add("BAMT2PParameterArtifacts.zip");
        oFileList.add("BAMT2PEMSArtifacts.zip");
        return oFileList;
    }


    /**
     * Return Config File names for copy and paste
     * @return List of file names.
     */
    public static List<String> getConfigFiles() {
        final List<String> oFileList = new ArrayList<String>();
        oFileList.add("BAMServerConfig.xml");
        return oFileList;
    }



    /**
     * Returns the supported config properties:
     * biServerHost, biServerImpersonatedUser, biServerJDBCPort, biServerPassword, biServerPort,
     * biServerUser, alertsSaveLastfireIntevel, alertsSSLTrustAllCerts, alertsSenderEmailID,
     * odiMasterRepoURL, odimasterrepoDriver, odiMasterRepoUser, odiMasterRepoPassword,
     * odiWorkRepo, odiUser, odiUserPassword, odiAgentHost, odiAgentPort, odiAgentContext
     * This map is used only when user wants to update the BAMCommandConfig.xml
     * @return Map of keys and it associated Values
     */
    public static Map<String,String> getSupportedConfigPropertiesMap(){
        // Only the keys are meaningful, since every value is empty. The key spelling must match
        // the element names in BAMCommandConfig.xml exactly.
        Map<String,String> oMap = new HashMap<String,String>();
        oMap.put("biServerHost","");
        oMap.put("biServerImpersonatedUser","");
        oMap.put("biServerJDBCPort","");
        oMap.put("biServerPassword","");
        oMap.put("biServerPort","");
        oMap.put("biServerUser","");
        oMap.put("alertsSaveLastfireIntevel","");
        oMap.put("alertsSSLTrustAllCerts","");
        oMap.put("alertsSenderEmailID","");
        oMap.put("odiMasterRepoURL","");
        oMap.put("odimasterrepoDriver","");
        oMap.put("odiMasterRepoUser","");
        oMap.put("odiMasterRepoPassword","");
        oMap.put("odiWorkRepo","");
        oMap.put("odiUser","");
        oMap.put("odiUserPassword","");
        oMap.put("odiAgentHost","");
        oMap.put("odiAgentPort","");
        oMap.put("odiAgentContext","");
        return oMap;
    }


    /**
     * Deletes Artifact files. It deletes them either directly or by the delete on exit mechanism.
     * @param strDir Working directory
     * @param bIsCopyConfig Flag informing whether the calling it from Import or Export
     * @return void
     * @throws FMWT2PCopyConfigException
     */
    public static void deleteArtifactFiles(String strDir,
                                           boolean bIsCopyConfig) throws FMWT2PCopyConfigException {
            final String strMethodName = "deleteArtifactFiles";
            String strMessage = "";
        // When a direct delete fails, the file is scheduled for deletion on JVM exit.
        boolean bDeleteOnExit = true;
        final List<String> oFileList = getArtifactFiles();
        // Only the nine fixed artifact names are looked for. Other files in the directory are
        // never touched, and missing ones are skipped.
        for (String strFile : oFileList) {
                String strFileName = (strDir + File.separator + strFile);
                String strAbsPath =
                    new File(strFileName).getAbsolutePath();
                if (FileUtil.isPathExist(strAbsPath)) {
                    try {
                        FileUtil.deleteFile(new File(strAbsPath),
                                            bDeleteOnExit);
                        m_oLog.log(Level.FINE, "Deleted file--- " +
                                          strAbsPath,
                                          strMethodName);
                    } catch (Exception oException) {
                        String strExcpMsg = oException.getMessage();
                        strMessage =
                                getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
                        m_oLog.log(Level.SEVERE, strMessage, strMethodName);
                        // On the import side a failed delete is only logged, and the loop goes on
                        // with the next file. On the copy side the first failure stops the loop
                        // with an exception.
                        if(bIsCopyConfig){
                        throw new FMWT2PCopyConfigException(strMessage);
                        }
                    }
                }
            }
    }

    /**
     * Reads XML file and returns in Document object. It leverages java DOM parser apis.
     * @param strFilePath XML file path
     * @return Document Object
     * @throws FMWT2PPasteConfigException
     */
    public static Document readXMLFile(String strFilePath) throws FMWT2PPasteConfigException {
        final String strMethodName = "readXMLFile";
        Document oDocument = null;
        try{
            File oFile  = new File (strFilePath);
            DocumentBuilderFactory oDocFactory = DocumentBuilderFactory.newInstance();
            oDocFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            oDocFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder oDocBuilder =
            oDocFactory.newDocumentBuilder();
             oDocument = oDocBuilder.parse(oFile);
        }catch(ParserConfigurationException oException){
            // throwException always throws, so a returned Document is never null.
            throwException(oException,strMethodName);
        }catch(IOException oException){
            throwException(oException,strMethodName);
        }catch(SAXException oException){
            throwException(oException,strMethodName);
        }
        return oDocument;
    }

    /**
     * Logs the message for CLONE-58014-ERR and always throws a paste-config exception. The method
     * never returns normally.
     */
    private static void throwException(Exception oException, String strMethodName)throws FMWT2PPasteConfigException{
        String strExcpMsg = oException.getMessage();
        final String strMessage =
            getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
        m_oLog.log(Level.SEVERE, strMessage, strMethodName);
        throw new FMWT2PPasteConfigException(strMessage);
    }

    /**
     * Same as throwException, but raises a copy-config exception for the export side.
     */
    private static void throwCopyConfigException(Exception oException, String strMethodName)throws FMWT2PCopyConfigException{
        String strExcpMsg = oException.getMessage();
        final String strMessage =
            getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
        m_oLog.log(Level.SEVERE, strMessage, strMethodName);
        throw new FMWT2PCopyConfigException(strMessage);
    }

    /**
     * This method update the value of Tag Name in the DOM tree
     * @param oDocument Xml file document object
     * @param strPropertyName Tag name
     * @param strPropValue New replace value
     */
    public static void updateDOMNode(Document oDocument,String strPropertyName, String strPropValue){
        // Every element with this tag name is updated, including nested ones. setTextContent
        // replaces all existing child content with a single text node.
        NodeList oNodes = oDocument.getElementsByTagName(strPropertyName);
        int iLength = oNodes.getLength();
        for(int i = 0;i<iLength;i++){
            Node oNode = oNodes.item(i);
            oNode.setTextContent(strPropValue);
        }
    }

    /**
     * This method writes the contents of Document object to a File path
     * @param oDocument XML file Document object
     * @param strFilePath XML file path to write
     * @throws FMWT2PPasteConfigException
     */
    public static void writeContentsToFile(Document oDocument, String strFilePath) throws FMWT2PPasteConfigException{
        // The default transformer writes without indentation and replaces any existing file at the
        // path.
        final String strMethodName = "writeContentsToFile";
        try{
        TransformerFactory oTransformerFactory =
                   TransformerFactory.newInstance();
               Transformer oTransformer =
                   oTransformerFactory.newTransformer();
        DOMSource oDOMSource = new DOMSource(oDocument);
        StreamResult oStreamResult = new StreamResult(new File(strFilePath));
        oTransformer.transform(oDOMSource, oStreamResult);
        }catch(TransformerException oException){
            throwException(oException,strMethodName);
            }
    }

    /**
     * Fetches the EMS infos from zip file to decide processing of Messages.
     * @param strDir virtual directory
     * @return List of EMS names for which messageToJMS set to true
     * @throws FMWT2PCopyConfigException
     */
    public static List<String> getEMSInfo(String strDir) throws FMWT2PCopyConfigException{
        final String strMethodName = "getEMSInfo";
        String strMessage = "";
        List<String> oEMSList = new ArrayList<String>();
        String strFileName =
            strDir + File.separator + BAMT2PConstants.BAM_T2P_EMS_ARTIFACTS + BAMT2PConstants.BAM_T2P_ARTIFACT_FILE_EXTN;
        String strAbsPath =
            new File(strFileName).getAbsolutePath();
        // A missing EMS archive is only a warning and yields an empty list. A read or parse
        // failure is raised as a copy-config exception.
        if (!FileUtil.isPathExist(strAbsPath)) {
            strMessage =
                    getTranslatedMessage("CLONE-58046-INFO", strAbsPath);
            m_oLog.log(Level.WARNING, strMessage, strMethodName);
        }else{
           try{
            String strFileContents = readZipFile(strFileName,"Ems.xml");
            oEMSList = processFileContents(strFileContents);
           }catch(Exception oException){
            throwCopyConfigException(oException,strMethodName);
           }
        }
        return oEMSList;
    }


    /**
     * Reads the contents of the matching entries of a Zip file and returns them as a String
     * @param strFile Zip file path
     * @param strItemName Specially looking for Ems.xml
     * @return Contents of the matching entries
     * @throws Exception
     */
    public static String readZipFile(String strFile,
                                    String strItemName) throws Exception {

        // The ".zip" suffix is added only when it is absent, so "a" and "a.zip" open the same
        // file.
        String strFileName =
            strFile.endsWith(".zip") ? strFile : (strFile + ".zip");
        String strFileContents = "";
        ZipFile oZF = new ZipFile(strFileName);
        Enumeration<? extends ZipEntry> oEntries = oZF.entries();
        byte oBuffer[] = new byte[1024];
        ByteArrayOutputStream oBOS = new ByteArrayOutputStream();
        int iBytesRead = 0;
        while (oEntries.hasMoreElements()) {
            ZipEntry oZE = oEntries.nextElement();
            // Entries are matched by substring, so "config/Ems.xml" matches "Ems.xml". The bytes
            // of all matching entries are concatenated in archive order.
            if (oZE.getName().contains(strItemName)) {
                long lSize = oZE.getSize();
                // getSize returns -1 when the size is unknown, so such entries, like empty ones,
                // are skipped.
                if (lSize > 0) {
                    InputStream oIN = oZF.getInputStream(oZE);
                    while ((iBytesRead = oIN.read(oBuffer)) != -1) {
                        oBOS.write(oBuffer, 0, iBytesRead);
                    }
                    oIN.close();
                }
            }
        }
        oZF.close();
        // Bytes are decoded with the platform default charset. If no entry matches, the result is
        // "".
        strFileContents = oBOS.toString();
        return strFileContents;
    }


    /**
     * Processes file contents to decide what is value of all messageToJms tag element as true
     * @param strFileContents of Ems.xml contents
     * @return List of EMS names for which message to JMS is true.
     */
    private static List<String> processFileContents(String strFileContents){
        List<String> oEMSList = new ArrayList<String>();
        // Each part before a closing Ems tag holds one Ems element. Only parts that contain the
        // exact text "<messageToJMS>true</messageToJMS>" are used.
        String[] aStrArray =
            strFileContents.split("</oracle.beam.config.model.Ems>");

        for (String strPart : aStrArray) {
            if (strPart.contains("<messageToJMS>true</messageToJMS>")) {
                int iStartIndx =
                    strPart.indexOf("<name>");
                if(iStartIndx > -1){
                    int iEndIndx =
                        strPart.indexOf("</name>");
                    if(iEndIndx > -1){
                        String strEMSName =
                            strPart.substring(iStartIndx + 6,iEndIndx);
                            oEMSList.add(strEMSName);
                    }
                }
            }
        }
        return oEMSList;
    }

    /**
     * Returns EMS properties which are require to verify with dest config
     * Its keys are DURABLE_SUBSCRIBER_NAME, INITIAL_CONTEXT_FACTORY, JNDI_URL, JMS_USERNAME,
     * JMS_PASSWORD,JNDI_USERNAME, JNDI_PASSWORD
     * @return List of above mentioned keys
     */
    public static List<String> getEMSProperties(){
        List<String> oEMSPropList = new ArrayList<String>();
        oEMSPropList.add("DURABLE_SUBSCRIBER_NAME");
        oEMSPropList.add("INITIAL_CONTEXT_FACTORY");
        oEMSPropList.add("JNDI_URL");
        oEMSPropList.add("JMS_USERNAME");
        oEMSPropList.add("JMS_PASSWORD");
        oEMSPropList.add("JNDI_USERNAME");
        oEMSPropList.add("JNDI_PASSWORD");
        return oEMSPropList;
    }

    /**
     * Returns EMS JMS properties in a string array
     * @return String array
     */
    public static String[] getErrorJMSProperties(){
        // The order is fixed from index 0 to 5, and callers may depend on these positions.
        final String aProperties[] = new String[6];
        aProperties[0] = "initialContextfactory";
        aProperties[1] = "jndiServiceProviderURL";
        aProperties[2] = "jndiUserName";
        aProperties[3] = "jndiPassword";
        aProperties[4] = "jmsUserName";
        aProperties[5] = "jmsPassword";
        return aProperties;
    }

    /**
     * Returns a start or end string elemenet
     * @param strProperty Property (tag) name
     * @param bReturnAsEndOfProperty Flag informing whether to return the end form
     * @return Start element or End element
     */
    public static String getAsStartEndOfProperty(String strProperty, boolean bReturnAsEndOfProperty) {
        String strReturn = "<";
        // With the flag false, "jndiUserName" gives "<jndiUserName>". With the flag true, "/" is
        // placed before the name, giving "</jndiUserName>".
        if(bReturnAsEndOfProperty){
                strReturn = strReturn + "/";
        }
        strReturn = strReturn + strProperty;
        strReturn = strReturn + ">";
        return strReturn;
    }



}
