package oracle.beam.impexp.t2p;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.t2p.sdk.model.bean.CopyArgumentBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.sdk.model.exception.FMWT2PCopyConfigException;
import oracle.as.t2p.sdk.model.interfaces.FMWT2PCopyConfig;
import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.DataType;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MoveDescriptor;
import oracle.as.t2p.sdk.model.jaxb.moveplan.ObjectFactory;
import oracle.as.t2p.sdk.util.FileUtil;
import oracle.as.t2p.sdk.util.T2PMovePlanUtil;
import oracle.beam.common.logging.Log;
import oracle.beam.impexp.t2p.util.BAMT2PConstants;
import oracle.beam.impexp.t2p.util.BAMT2PLoggerUtil;
import oracle.beam.impexp.t2p.util.BAMT2PUtilities;

/**
 *************************************************************************
 * This class takes care of all the operations related to copy-config phase for BAM. 
 **************************************************************************/
public class BAMCopyConfigImpl extends FMWT2PCopyConfig
{
  private static final Log m_oLog = new Log("BAMCopyConfigImpl",
      Log.BeamLogModule.T2P);
  /**
   * Set only by doCopyConfigValidation. doCopyConfig and doPostCopyConfig both check it, so if
   * validation has not run on this instance they do nothing and the move plan gets no BAM
   * component.
   */
  private boolean m_bIsBAMConfigured = false;
  // stores the archive location string
  private static String m_strArchieve = "";

  Map<String, String> m_oAdditionalArgs = new HashMap<String, String>();

  /**
   * Does the copy configuration validation for BAM artifacts.
   * @param oFMWT2PCopyBean, FMWT2PCopyBean
   */
  @Override
  public void doCopyConfigValidation(FMWT2PCopyBean oFMWT2PCopyBean)
      throws FMWT2PCopyConfigException
  {
    // get CopyArgumentBean
    CopyArgumentBean oCopyBean = oFMWT2PCopyBean.getCopyArgumentBean();
    boolean bIsCopyConfig = true;

    // determine if BAM is configured on this domain or not. If BAM is present in this domain, then return true.
    m_bIsBAMConfigured = BAMT2PUtilities.isBAMConfiguredInDomain(
        oCopyBean.getDomainHostname(), oCopyBean.getDomainPort(),
        oCopyBean.getDomainAdminUsername(), oCopyBean.getDomainPassword(),
        bIsCopyConfig);
    // The messages and the archive location are recorded only when BAM is found. Otherwise the
    // archive location keeps its previous value.
    if (m_bIsBAMConfigured)
    {
      String strMethodName = "doCopyConfigValidation";
      String strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58001-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);
      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58002-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);
      // calculating the archieve location
      m_strArchieve = oFMWT2PCopyBean.getCopyArgumentBean()
                                     .getArchiveLocation();
    }
  }

  /**
   * Exports BAM artifacts and composes move-plan, this is the entry point for
   * copy-config phase for BAM artifacts.
   * @param  oFMWT2PCopyBean FMWT2PCopyBean 
   */
  @Override
  public List<MovableComponent> doCopyConfig(FMWT2PCopyBean oFMWT2PCopyBean)
      throws FMWT2PCopyConfigException
  {

    // stays empty when BAM is not configured in the domain
    List<MovableComponent> oMovableComponentList = new ArrayList<MovableComponent>();

    // When BAM is not configured, no command runs and no file is archived. The empty list is
    // returned as is.
    if (m_bIsBAMConfigured)
    {
      String strMethodName = "doCopyConfig";
      String strMessage = "";
      boolean bIsCopyConfig = true;

      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58003-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);

      // construct bam product directory
      String strBAMCommandLocation = oFMWT2PCopyBean.getProductDirectory()
          + File.separator + "bam" + File.separator + "bin";

      // if bin directory does not exist abort the operation
      if (!FileUtil.isDirExist(strBAMCommandLocation))
      {
        BAMT2PUtilities.logAndExit("CLONE-58012-ERR", strMethodName,
            -1, bIsCopyConfig,
            strBAMCommandLocation);
      }

      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58019-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);

      // The export runs first, and its artifact files are archived inside this call before the
      // config files and the move plan are handled.
      exportBAMArtifacts(strBAMCommandLocation, oFMWT2PCopyBean);

      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58020-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);
      addConfigFilesIntoArchieve(strBAMCommandLocation, oFMWT2PCopyBean);

      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58021-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);
      // creates the MovableComponent for bam component
      MovableComponent oBAMMovePlan = constructBAMMovePlan(strBAMCommandLocation);

      // When BAM is configured, the list holds exactly one component, of type "BAM".
      oMovableComponentList.add(oBAMMovePlan);
    }
    return oMovableComponentList;
  }

  /**
   * Post config implementation of extension copy config
   * @param  oFMWT2PCopyBean, FMWT2PCopyBean
   */
  @Override
  public void doPostCopyConfig(FMWT2PCopyBean oFMWT2PCopyBean)
  {
    if (m_bIsBAMConfigured)
    {
      String strMethodName = "doPostCopyConfig";
      String strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58004-INFO");
      BAMT2PLoggerUtil.logInfoMessage(strMessage);
    }
  }

  /**
   * Gets the archive location. 
   * @return archieve location string
   */
  public static String getArchieveLocation()
  {
    // The field is static, so this returns whatever the last validation that found BAM stored. It
    // is "" until then, and also on a domain without BAM.
    return m_strArchieve;
  }


  /**
   * Internal method for copy-config implementation. This method executes all the
   * internal methods, which acts as a helper methods. 
   * @param  strBAMCommandLocation, String: bin location of BAM
   * @param  oFMWT2PCopyBean, FMWT2PCopyBean
   */ 
  private void exportBAMArtifacts(String strBAMCommandLocation,
      FMWT2PCopyBean oFMWT2PCopyBean) throws FMWT2PCopyConfigException
  {
    // truncating/delete the artifact files
    String strMethodName = "exportBAMArtifacts";
    String strMessage = "";
    boolean bIsCopyConfig = true;
    // This clearing runs before the config file is updated and the command is executed. The
    // archive step at the end of this method then picks up the files from this run.
    BAMT2PUtilities.deleteArtifactFiles(strBAMCommandLocation, bIsCopyConfig);

    String strConfigPath =
      BAMT2PUtilities.constructBAMT2PConfigFilesPath(strBAMCommandLocation,
          "BAMCommandConfig.xml");
    m_oLog.log(Level.FINE, "strConfigPath----" + strConfigPath, strMethodName);

    // get the arguments which are to be replace in the configuration file
    Map<String, String> oArgsMap = BAMT2PUtilities.getCmdArguments (oFMWT2PCopyBean, null);

    // IOException, InterruptedException and any other exception are handled the same way. Each is
    // logged and rethrown as FMWT2PCopyConfigException under CLONE-58014-ERR, carrying only the
    // original message and not the cause.
    try
    {
      // update config file with parameters
      BAMT2PUtilities.updateConfigFile(strBAMCommandLocation, strConfigPath,
          oArgsMap, bIsCopyConfig);
      m_oLog.log(Level.FINE, "Updated config file " + strConfigPath,
          strMethodName);

      BAMT2PUtilities.executeBAMCommand(strBAMCommandLocation, bIsCopyConfig);
    }
    catch (IOException oException)
    {
      String strExcpMsg = oException.getMessage();
      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR",
          strExcpMsg);
      m_oLog.log(Level.SEVERE, strMessage, strMethodName);
      throw new FMWT2PCopyConfigException(strMessage);
    }
    catch (InterruptedException oException)
    {
      String strExcpMsg = oException.getMessage();
      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR",
          strExcpMsg);
      m_oLog.log(Level.SEVERE, strMessage, strMethodName);
      throw new FMWT2PCopyConfigException(strMessage);
    }
    catch (Exception oException)
    {
      String strExcpMsg = oException.getMessage();
      strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR",
          strExcpMsg);
      m_oLog.log(Level.SEVERE, strMessage, strMethodName);
      throw new FMWT2PCopyConfigException(strMessage);
    }

    // add the artifact files into archive
    addArtifactFilesIntoArchieve(strBAMCommandLocation);

  }

  /**
   * This is supporting method for copying artifact file into local repository.
   * @param  strDir, String: directory containing the artifact files
   */ 
  private void addArtifactFilesIntoArchieve(String strDir)
      throws FMWT2PCopyConfigException
  {
    String strMethodName = "addArtifactFilesIntoArchieve";
    String strMessage = "";
    boolean bIsCopyConfig = true;

    // Copying the artifacts files into the repository

    strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58016-INFO");
    BAMT2PLoggerUtil.logInfoMessage(strMessage);

    // get the list of artifact files
    List<String> oFileList = BAMT2PUtilities.getArtifactFiles();
    // A missing artifact file is only logged as a warning and skipped. A file that exists but
    // fails to copy stops the phase with an exception.
    for (String strFile : oFileList)
    {
      String strFileName = strDir + File.separator + strFile;
      // If strDir is relative, it is resolved against the process working directory.
      String strAbsPath = new File(strFileName).getAbsolutePath();
      // copy into repository the files if present
      if (!FileUtil.isPathExist(strAbsPath))
      {
        strMessage =  BAMT2PUtilities.getTranslatedMessage("CLONE-58046-INFO", strAbsPath);
        m_oLog.log(Level.WARNING, strMessage, strMethodName);
      }
      else
      {
        try
        {
          // copy into local repository
          addFileToRepository(strAbsPath, "BAMT2P");
          strMessage =  BAMT2PUtilities.getTranslatedMessage("CLONE-58017-INFO", strAbsPath);
          BAMT2PLoggerUtil.logInfoMessage(strMessage);
        }
        catch (Exception oException)
        {
          String strExcpMsg = oException.getMessage();
          strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR",
              strExcpMsg);
          m_oLog.log(Level.SEVERE, strMessage, strMethodName);
          throw new FMWT2PCopyConfigException(strMessage);
        }
      }
    }
  }

  /**
   * Adds the config files from the source domain's config/fmwconfig directory
   * into the repository.
   * @param  strBAMCommandLocation, String: bin location of BAM
   * @param  oFMWT2PCopyBean, FMWT2PCopyBean
   */ 
  private void addConfigFilesIntoArchieve(String strBAMCommandLocation,
      FMWT2PCopyBean oFMWT2PCopyBean) throws FMWT2PCopyConfigException
  {
    String strMethodName = "addConfigFilesIntoArchieve";
    String strMessage = "";
    boolean bIsCopyConfig = true;

    List<String> oFileList = BAMT2PUtilities.getConfigFiles();
    CopyArgumentBean oCopyArgumentBean = oFMWT2PCopyBean.getCopyArgumentBean();
    // For example, a source domain of /domains/d1 gives /domains/d1/config/fmwconfig.
    String strDir =
      oCopyArgumentBean.getSourceDomainLocation() + File.separator + "config"
      + File.separator + "fmwconfig";

    m_oLog.log(Level.FINE, "config dir ----" + strDir, strMethodName);
    if (!FileUtil.isDirExist(strDir))
    {
      BAMT2PUtilities.logAndExit("CLONE-58023-ERR", strMethodName,
          -1, bIsCopyConfig, strDir);
    }

    // Unlike artifact files, every listed config file is required, and a missing one is reported
    // through logAndExit with CLONE-58024-ERR.
    for (String strFile : oFileList)
    {
      String strFileName = strDir + File.separator + strFile;
      String strAbsPath = new File(strFileName).getAbsolutePath();
      if (!FileUtil.isPathExist(strAbsPath))
      {
        BAMT2PUtilities.logAndExit("CLONE-58024-ERR", strMethodName,
            -1, bIsCopyConfig, strAbsPath);
      }
      try
      {
        addFileToRepository(strAbsPath, "BAMT2P");
        strMessage =  BAMT2PUtilities.getTranslatedMessage("CLONE-58017-INFO", strAbsPath);
        BAMT2PLoggerUtil.logInfoMessage(strMessage);
      }
      catch (Exception oException)
      {
        String strExcpMsg = oException.getMessage();
        strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR",
            strExcpMsg);
        m_oLog.log(Level.SEVERE, strMessage, strMethodName);
        throw new FMWT2PCopyConfigException(strMessage);
      }
    }
  }

  /**
   * contructing the BAM move plan from the supported config properties and the EMS info.
   * @param  strBAMCommandLocation, String: bin location of BAM
   */ 	  
  private MovableComponent constructBAMMovePlan(String strBAMCommandLocation)
      throws FMWT2PCopyConfigException
  {
    ObjectFactory oFactory = new ObjectFactory();
    MovableComponent oComponent = oFactory.createMovableComponent();
    oComponent.setComponentType("BAM");
    oComponent.setDescription("BAM 12c moveplan");
    MoveDescriptor oDescriptor = oFactory.createMoveDescriptor();
    ConfigProperty oConfProp = null;
    // get the supported config properties which are stored in map
    Map<String, String> oPropMap = BAMT2PUtilities.getSupportedConfigPropertiesMap();

    // loop through the map which has contents to be added in move plan
    for (Map.Entry<String, String> oEntry : oPropMap.entrySet())
    {
      String strKey = oEntry.getKey();
      String strValue = oEntry.getValue();

      // keys containing "password" (any case) become password file properties
      if (strKey.toLowerCase().contains(BAMT2PConstants.BAM_T2P_PASSWORD.toLowerCase()))
      {
        String strNewKey =
          strKey + BAMT2PConstants.BAM_T2P_CONNECTOR + BAMT2PConstants.BAM_T2P_FILE;
        oConfProp = T2PMovePlanUtil.getWritableConfigProperty(strNewKey, strValue, DataType.STRING, true);
      }
      else
      {
        oConfProp = T2PMovePlanUtil.getWritableConfigProperty(strKey, strValue, DataType.STRING, false);
      }
      oDescriptor.getConfigProperty().add(oConfProp);
    }

    // get the EMS names, add the associated fields of each EMS to move plan
    List<String> oEMSList = BAMT2PUtilities.getEMSInfo(strBAMCommandLocation);
    for (String strEMSName : oEMSList)
    {
      // Get the supported EMS properties
      List<String> oEMSPropList = BAMT2PUtilities.getEMSProperties();
      oConfProp = new ConfigProperty();
      // There is one parent property per EMS name. For example, "Orders" gives
      // "ERROR_JMS_INFO_FOR_Orders", and the supported EMS properties are nested under it.
      oConfProp.setId("ERROR_JMS_INFO_FOR_" + strEMSName);
      for (String strProp : oEMSPropList)
      {
        ConfigProperty oChildProp = new ConfigProperty();
        // Here only a suffix match counts, unlike the "contains" test for top-level keys. So
        // "userPassword" becomes "userPassword_FILE", while "passwordHint" stays as it is.
        if (strProp.toLowerCase().endsWith(BAMT2PConstants.BAM_T2P_PASSWORD.toLowerCase()))
        {
          //generating password field
          String strNewProp =
            strProp + BAMT2PConstants.BAM_T2P_CONNECTOR + BAMT2PConstants.BAM_T2P_FILE;
          // EMS child values always start as "" in the move plan.
          oChildProp = T2PMovePlanUtil.getWritableConfigProperty(strNewProp, "", DataType.STRING, true);
        }
        else
        {
          oChildProp = T2PMovePlanUtil.getWritableConfigProperty(strProp, "", DataType.STRING, false);
        }
        oConfProp.getConfigProperty().add(oChildProp);
      }
      oDescriptor.getConfigProperty().add(oConfProp);
    }
    oComponent.setMoveDescriptor(oDescriptor);
    return oComponent;
  }
}
