/*
 * Carries out the BAM part of the paste phase when a domain is cloned. doPasteConfigValidation
 * asks the target domain whether BAM is configured and stores the answer in m_bIsBAMConfigured;
 * every later phase does nothing unless that flag is set. It also finds the BAM component in the
 * move plan and keeps it in m_oBAMMovePlan. doPasteConfig then reads that component's properties
 * into two maps, extracts artifact and configuration files from the archive, and rewrites the
 * configuration XML files and the EMS definitions inside the EMS artifact zip from the maps. Last,
 * it runs the BAM command that imports the artifacts. The steps must run in this order, because
 * the maps and the move plan field are filled by earlier calls and read by later ones.
 */
package oracle.beam.impexp.t2p;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.sdk.model.bean.PasteArgumentBean;
import oracle.as.t2p.sdk.model.exception.FMWT2PPasteConfigException;
import oracle.as.t2p.sdk.model.interfaces.FMWT2PPasteConfig;
import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MoveDescriptor;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;
import oracle.as.t2p.sdk.util.FileUtil;
import oracle.as.t2p.sdk.util.PasswordUtil;
import oracle.beam.common.logging.Log;
import oracle.beam.impexp.t2p.util.BAMT2PConstants;
import oracle.beam.impexp.t2p.util.BAMT2PEMSDefinition;
import oracle.beam.impexp.t2p.util.BAMT2PLoggerUtil;
import oracle.beam.impexp.t2p.util.BAMT2PUtilities;

import org.w3c.dom.Document;

/**
 * Instance state carries data between phases, so the validation, pre-paste, paste and post-paste
 * calls must all be made on the same object.
 */
public class BAMPasteConfigImpl extends FMWT2PPasteConfig
{
	/**
	 * Holds internal FINE, WARNING and SEVERE detail, while user-facing progress goes through
	 * BAMT2PLoggerUtil with translated message keys.
	 */
	private static final Log m_oLog = new Log(BAMPasteConfigImpl.class.getSimpleName(), Log.BeamLogModule.T2P);
    /**
     * Set only in doPasteConfigValidation; while it is false, the pre-paste, paste and post-paste
     * phases return without doing anything.
     */
    private boolean 	m_bIsBAMConfigured 	= false;
    /**
     * Stays null until validation finds a BAM component; readConfigPropertiesFromMovePlan
     * dereferences it with no null check, so doPasteConfig relies on validation having run first.
     */
    private MovableComponent m_oBAMMovePlan	= null;
    /**
     * Maps each move plan property name to its value; for names ending in Password_FILE the value
     * is the password read from the named file, and the key keeps its suffix. updateConfigFile
     * applies every entry to every config file.
     */
    private Map<String, String> 		m_oConfigPropMap 		= new HashMap<String, String>();
    /**
     * Keyed by the EMS name cut from a property ID; updateEMSContents looks up each Ems.xml entry
     * here by the text of its name element.
     */
    private Map<String, BAMT2PEMSDefinition> 		m_oEMSConfigPropMap 	= new HashMap<String, BAMT2PEMSDefinition>();


    /**
     * This method does the following: a) Verify that BAM in the domain b)
     * Reads the information for BAM in the given move plan
     * 
     * @param oFMWT2PBean
     * @see oracle.as.t2p.sdk.model.interfaces.FMWT2PPasteConfig#doPasteConfigValidation(oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean)
     */
    public void doPasteConfigValidation(FMWT2PPasteBean oFMWT2PBean)
    {
    	// Passed negated, so the utilities receive false, the same value the other methods pass as
    	// bIsCopyConfig.
    	boolean bIsPasteConfig = true;
    	PasteArgumentBean 		oPasteBean 		= oFMWT2PBean.getPasteArgumentBean();
    	
    	// Asks the running domain, using the admin host, port and credentials taken from the paste
    	// arguments.
    	m_bIsBAMConfigured = BAMT2PUtilities.isBAMConfiguredInDomain(oPasteBean.getDomainHostname(),
				oPasteBean.getDomainPort(),  oPasteBean.getDomainAdminUsername(),
				oPasteBean.getDomainPassword(), !bIsPasteConfig);

		// When BAM is absent, m_oBAMMovePlan stays null and the later phases are skipped by their
		// own flag checks.
		if (m_bIsBAMConfigured )
		{
			String strMethodName = "doPasteConfigValidation";
			String strMessage 	= BAMT2PUtilities.getTranslatedMessage("CLONE-58001-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			strMessage 	= BAMT2PUtilities.getTranslatedMessage("CLONE-58005-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			strMessage 	= BAMT2PUtilities.getTranslatedMessage("CLONE-58025-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			
			// read the move plan
			m_oBAMMovePlan = readBAMMovePlan(oFMWT2PBean);
			// Null here covers a missing move plan, a missing top component, a top component that
			// is not a J2EEDomain, and a domain with no BAM child.
			if ( m_oBAMMovePlan == null)
			{
				int iExitStatus = -1;
				BAMT2PUtilities.logAndExitWithErrorMessage("CLONE-58026-ERR", "CLONE-58026-CAUSE", 
							"CLONE-58026-ACTION", strMethodName, iExitStatus, !bIsPasteConfig);
			}
		}
    }

	
    /**
     * Logs the start of the pre-paste step when BAM is configured in the domain.
     * 
     * @param oFMWT2PBean
     * @see oracle.as.t2p.sdk.model.interfaces.FMWT2PPasteConfig#doPrePasteConfig(oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean)
     */
    public void doPrePasteConfig(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
    {
    	// Same guard as in every later phase, so domains without BAM pass through untouched.
    	if ( m_bIsBAMConfigured)
    	{
			String strMethodName = "doPrePasteConfig";
			String strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58006-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
    	}
    }

    /**
     * a) Updates the config files with information from move plan; Imports the
     * bam artifacts
     * 
     * @param oFMWT2PBean
     * @see oracle.as.t2p.sdk.model.interfaces.FMWT2PPasteConfig#doPasteConfig(oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean)
     */
    public void doPasteConfig(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
    {
    	// All work below needs m_oBAMMovePlan, which validation sets whenever this flag is true.
    	if ( m_bIsBAMConfigured)
    	{
			String strMethodName = "doPasteConfig";
			String strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58007-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			
			// read the configuration properties from move plan
			readConfigPropertiesFromMovePlan();
        	
			// extract the artifact files
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58027-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			// Files go to <product dir>/bam/bin, the directory where updateEMSArtifacts and
			// importBAMArtifacts later look for their inputs.
			extractArtifactFiles(oFMWT2PBean);

			// extract configuration files
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58028-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
			// Fresh copies land in <target domain>/config/fmwconfig, where updateConfigFiles
			// rewrites them next.
			extractConfigFiles(oFMWT2PBean);
			
			// update the config files
			updateConfigFiles(oFMWT2PBean);
			
			// update EMS named artifacts
			updateEMSArtifacts(oFMWT2PBean);
			
			// Import BAM artifacts
			importBAMArtifacts(oFMWT2PBean);
    	}    		
    }

    /**
     * Only logs the post-paste step for BAM
     * @param oFMWT2PBean
     * @see oracle.as.t2p.sdk.model.interfaces.FMWT2PPasteConfig#doPostPasteConfig(oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean)
     */
    public void doPostPasteConfig(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
    {
    	// Only logs the step; no state is changed after paste.
    	if ( m_bIsBAMConfigured)
    	{
			String strMethodName = "doPostPasteConfig";
			String strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58008-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
    	}
    }
    
    /**
	 * Read and store the move descriptor for BAM
	 * @param oFMWT2PBean - The paste bean object
	 * @return movable component for BAM
	 */
	private MovableComponent readBAMMovePlan (FMWT2PPasteBean oFMWT2PBean)
	{
		String strMethodName = "readBAMMovePlan";
		String strMessage ="";
		// read the move plan
		MovePlan oMovePlan = oFMWT2PBean.getMovePlan();
		// Returns null instead of throwing; the caller treats null as a fatal error with key
		// CLONE-58026.
		if ( oMovePlan == null )
		{
			m_oLog.log(Level.FINE, "Moveplan is null", strMethodName);	
			return null;
		}
		MovableComponent 		oTopMovableComp 	= oMovePlan.getMovableComponent();
		if ( oTopMovableComp == null )
		{
			m_oLog.log(Level.FINE, "top level movabel component  is null", strMethodName);				
			return null;
		}
		
		MovableComponent 		oBAMMoveComp = null;
		List<MovableComponent> 	oMoveCompsList;
		// Only children directly under a J2EEDomain top component are searched, and the type
		// comparisons ignore case.
		if ( oTopMovableComp.getComponentType().equalsIgnoreCase("J2EEDomain"))
		{
			oMoveCompsList = oTopMovableComp.getMovableComponent();
			
			if ( oMoveCompsList != null )
			{
				for (MovableComponent oMoveComp : oMoveCompsList)
				{
					// The first BAM child wins; any further BAM components are ignored.
					if ( oMoveComp.getComponentType().equalsIgnoreCase("BAM"))
					{
						oBAMMoveComp = oMoveComp;
						break;
					}
				}
			}
		}
		
		return oBAMMoveComp;
	}

	/**
	 * read the configuration properties from move plan
	 */
	private void readConfigPropertiesFromMovePlan()
	{
		String strMethodName = "readConfigPropertiesFromMovePlan";
		String strMessage = "";
		int iExitStatus = -1;
		boolean bIsCopyConfig = false;
		
		// Works from the component that validation stored, with no null check on it or on its
		// descriptor.
		MoveDescriptor 			oMoveDesc 		     = m_oBAMMovePlan.getMoveDescriptor();
		List<ConfigProperty> 	oConfigPropList = oMoveDesc.getConfigProperty();
		// A missing or empty property list is reported as CLONE-58034-ERR.
		if ( oConfigPropList != null && oConfigPropList.size() > 0 )
		{
		int iSize = oConfigPropList.size();
		for ( int i = 0; i< iSize ; i ++)
		{
			ConfigProperty oConfProp = oConfigPropList.get(i);
			String strID 			 = oConfProp.getId();
			String strPropName 		 = oConfProp.getName();
			String strEMSName		 = "";
			// An ID with this prefix describes one EMS; its nested properties are gathered into a
			// single BAMT2PEMSDefinition rather than into m_oConfigPropMap.
			if (strID != null && strID.startsWith("ERROR_JMS_INFO_FOR"))
			{
				//error JMS information for EMS JNDI names
				String strTemp = "ERROR_JMS_INFO_FOR_";
				// The name is whatever follows the prefix. For example, ID
				// "ERROR_JMS_INFO_FOR_MyEms" has the prefix at index 0, which plus its length 19
				// gives substring(19) = "MyEms".
				strEMSName = strID.substring(strID.indexOf(strTemp)+strTemp.length());
				
				BAMT2PEMSDefinition oEMSDef = new BAMT2PEMSDefinition();
				List<ConfigProperty> 	oEMSConfigPropList = oConfProp.getConfigProperty();
				// Each nested property is copied into the definition under its own name, apart
				// from the password rename below.
				for (ConfigProperty oProp : oEMSConfigPropList)
				{
					 String strProp = oProp.getName();
					 String strVal = oProp.getValue();
					 // The value of a password property is a file path, and the password read from
					 // that file replaces it.
					 if ( strProp.endsWith("Password_FILE"))
					 {
						 // convert to Password_FILE -> Password_FILE_FILE
						 strProp = strProp + BAMT2PConstants.BAM_T2P_CONNECTOR + BAMT2PConstants.BAM_T2P_FILE;
						 
						 if (strVal!=null && strVal.trim().length()!=0)
						 {
							 strVal = PasswordUtil.extractPasswordFromFile(strVal, strProp);
						 }
						 else
						 {
							// A blank path drops the property, so the definition holds no value
							// under that name.
							continue;
						 }
					 }
						 
					oEMSDef.setValue(strProp, strVal);
				}
				// A later entry for the same EMS name replaces an earlier one.
				m_oEMSConfigPropMap.put(strEMSName, oEMSDef);
				m_oLog.log(Level.FINE, "ems config prop : " + strEMSName +" : " + oEMSDef.printString(), strMethodName);				
			}
			else
			{
				//config property
				String strPropValue 	 = oConfProp.getValue();
				// Plain password properties get the same handling: the file path becomes the
				// password it holds, and a blank path skips the entry.
				if ( strPropName.endsWith("Password_FILE"))
				 {
					 if (strPropValue!=null && strPropValue.trim().length()!=0)
					 {
                         strPropValue = PasswordUtil.extractPasswordFromFile(strPropValue, strPropName);
					 }
					 else
					 {
						// A skipped property is never put in the map, so updateConfigFile leaves
						// that element's existing value in the XML.
						continue;
					 }
				 }
						
				// Duplicate names keep the last value read.
				m_oConfigPropMap.put(strPropName, strPropValue);
				// password values are masked in the log
				m_oLog.log(Level.FINE, "config prop : " + strPropName +" : "
						+ (strPropName.endsWith("Password_FILE") ? "********" : strPropValue), strMethodName);				
			}			
		}
		}
		else
		{
			// Reached only when there is nothing to read; the properties themselves are not
			// validated.
			BAMT2PUtilities.logAndExit("CLONE-58034-ERR",  strMethodName,
                    iExitStatus, bIsCopyConfig);
		}
	}

	/**
	 * Extract the artifacts to the given directory
	 * @param oFMWT2PBean - the paste bean object
	 * @throws FMWT2PPasteConfigException throws exception in the case of failure
	 */
	private void extractArtifactFiles(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
	{
		String strMethodName = " extractArtifactFiles";
		String strMessage = "";
		boolean bIsCopyConfig = false;

		// get the archive location
		String 	strArchieveLocation = oFMWT2PBean.getPasteArgumentBean().getArchiveLocation();

        // get the bam bin directory
        // <FMWHOME>/bam/bin
        String strBAMCommandDir = oFMWT2PBean.getProductDirectory();
        // Example: product dir /u01/fmw gives /u01/fmw/bam/bin on a system whose separator is "/".
        strBAMCommandDir = strBAMCommandDir+File.separator+"bam"+File.separator+
        							"bin";
		// The bin directory must already exist; extraction does not create it.
		if ( !FileUtil.isDirExist(strBAMCommandDir) )
		{
			int iExitStatus = -1;
            BAMT2PUtilities.logAndExit("CLONE-58012-ERR",  strMethodName,
                    iExitStatus, bIsCopyConfig, strBAMCommandDir);
		}		

		// get the artifact files
		List<String> oFilesList = BAMT2PUtilities.getArtifactFiles();
				
    	// extract the artifacts
    	for (String strFile : oFilesList)
    	{
    		// already existing file? DELETE if exists
    		String strFileName = strBAMCommandDir+File.separator+strFile;
    		
			String strAbsPath = new File(strFileName).getAbsolutePath();
			// Any copy left by an earlier run is removed first, so the file written next is the
			// one from the archive.
			if ( FileUtil.isPathExist(strAbsPath))
			{
            boolean bDeleteOnExitIfDeleteFailed = true;
			 FileUtil.deleteFile(new File(strAbsPath), bDeleteOnExitIfDeleteFailed);
				m_oLog.log(Level.FINE, "Deleting already existing file "+strAbsPath, strMethodName);				
			}
			
			// extract the selected artifact file
			try
			{
				// Each listed file is taken from the archive under the "BAMT2P" key into the bin
				// directory.
				extractFileFromRepository(strArchieveLocation, "BAMT2P", strFile, strBAMCommandDir);
				strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58029-INFO", strAbsPath);
				BAMT2PLoggerUtil.logInfoMessage(strMessage);
			}
			catch(Exception oException)
			{
				// Any failure stops the loop with CLONE-58014-ERR; files extracted before the
				// failing one stay on disk.
				String strExcpMsg = oException.getMessage();
	    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
				m_oLog.log(Level.SEVERE, strMessage, strMethodName);				
				throw new FMWT2PPasteConfigException(strMessage);
			}
    	}
	}

	/**
	 * Extract the configuration file to the given directory
	 * @param oFMWT2PBean - the paste bean object
	 * @throws FMWT2PPasteConfigException throws exception in the case of failure
	 */
	private void extractConfigFiles(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
	{
		String strMethodName = "extractConfigFiles";
		String strMessage = "";
		boolean bIsCopyConfig = false;

		// get the archive location
		String strArchieveLocation = oFMWT2PBean.getPasteArgumentBean().getArchiveLocation();

    	// get the config directory
        // <TARGET DOMAIN>/config/fmwconfig
		String strBAMConfigDir = oFMWT2PBean.getPasteArgumentBean().getTargetDomainLocation()+File.separator;
		// Example: target domain /d/base gives /d/base/config/fmwconfig when the separator is "/".
		strBAMConfigDir = strBAMConfigDir+"config"+File.separator;
		strBAMConfigDir = strBAMConfigDir+"fmwconfig";

		// The fmwconfig directory must exist in the target domain before anything is extracted
		// into it.
		if ( !FileUtil.isDirExist(strBAMConfigDir) )
		{
			int iExitStatus = -1;
            BAMT2PUtilities.logAndExit("CLONE-58035-ERR",  strMethodName,iExitStatus, bIsCopyConfig, strBAMConfigDir);

		}		

		// get the config files
		List<String> oFilesList = BAMT2PUtilities.getConfigFiles();				
				
    	// extract the config files
    	for (String strFile : oFilesList)
    	{
    		// already existing file? DELETE if exists
    		String strFileName = strBAMConfigDir+File.separator+strFile;
    		
			String strAbsPath = new File(strFileName).getAbsolutePath();
			// Stale copies are removed so the archive version replaces them, as in
			// extractArtifactFiles.
			if ( FileUtil.isPathExist(strAbsPath))
			{
            boolean bDeleteOnExitIfDeleteFailed = true;
			FileUtil.deleteFile(new File(strAbsPath), bDeleteOnExitIfDeleteFailed);
				m_oLog.log(Level.FINE, "Deleting already existing file "+strAbsPath, strMethodName);				
			}
			
			// extract the selected config files
			try
			{
				// Uses the same archive key as the artifacts; only the destination directory
				// differs.
				extractFileFromRepository(strArchieveLocation, "BAMT2P", strFile, strBAMConfigDir);
				strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58029-INFO", strAbsPath);
				BAMT2PLoggerUtil.logInfoMessage(strMessage);
			}
			catch(Exception oException)
			{
				String strExcpMsg = oException.getMessage();
	    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
				m_oLog.log(Level.SEVERE, strMessage, strMethodName);				
				throw new FMWT2PPasteConfigException(strMessage);
			}
    	}    
	}

	/**
	 * Update the configuration files
	 * @param oFMWT2PBean - the paste bean object
	 * @throws FMWT2PPasteConfigException throws exception in the case of failure
	 */
    private void updateConfigFiles(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
    {
		String strMethodName = "updateConfigFiles";
		String strMessage = "";
        boolean bIsCopyConfig = false;
        int iExitStatus = -1;
        
    	// get the config directory
        // <TARGET DOMAIN>/config/fmwconfig
        String strBAMConfigDir = oFMWT2PBean.getPasteArgumentBean().getTargetDomainLocation()+File.separator;
        strBAMConfigDir = strBAMConfigDir+"config"+File.separator;
        strBAMConfigDir = strBAMConfigDir+"fmwconfig";

		// Checked again because this method builds the path on its own.
		if ( !FileUtil.isDirExist(strBAMConfigDir) )
		{
            BAMT2PUtilities.logAndExit("CLONE-58035-ERR",  strMethodName,iExitStatus, bIsCopyConfig, strBAMConfigDir);
		}

		// get the config files
		List<String> oFilesList = BAMT2PUtilities.getConfigFiles();				
				
    	// update the config files
    	for (String strFile : oFilesList)
    	{
    		// already existing  file exists?
            String strFileName = strBAMConfigDir+File.separator+strFile;
    		
			String strAbsPath = new File(strFileName).getAbsolutePath();
			// An existing file is rewritten in place, and the loop moves on to the next one.
			if ( FileUtil.isPathExist(strAbsPath))
			{
                updateConfigFile(strFileName);
                continue;
			}
            
            // Reached only for a listed file that is missing, reported as CLONE-58024-ERR.
            BAMT2PUtilities.logAndExit("CLONE-58024-ERR",  strMethodName,
                    iExitStatus, bIsCopyConfig, strFileName);
    	}   
    }
	/**
	 * Update the file with the given information
	 * @param strFileName - the file to be updated
	 * @throws FMWT2PPasteConfigException throws exception in the case of failure
	 */
    private void updateConfigFile(String strFileName) throws FMWT2PPasteConfigException
    {
		String strMethodName = "updateConfigFile";
		String strMessage = "";
        int iExitStatus = -1;
        boolean bIsCopyConfig = false;
        
        // A null document means the file could not be parsed, which leads to CLONE-58036-ERR
        // below.
        Document oDocument =  BAMT2PUtilities.readXMLFile(strFileName);
        if (oDocument != null )
        {
        	// Every property in the map is applied to every config file, so one property name
        	// updates the same element in each file.
        	Iterator<Map.Entry<String, String>> itr = m_oConfigPropMap.entrySet().iterator();
        	while (itr.hasNext())
        	{
        		Map.Entry<String, String> oEntry = itr.next();
        		// a password property "<name>_FILE" holds the password of the element <name>
        		String strProperty = oEntry.getKey().replaceFirst("_FILE$", "");
        		String strPropValue= oEntry.getValue();
        		
        		BAMT2PUtilities.updateDOMNode(oDocument, strProperty, strPropValue);
        	}
        	
        	// Writes the changed DOM back to the same path it was read from.
        	BAMT2PUtilities.writeContentsToFile(oDocument, strFileName);
        }
        else
        {
            BAMT2PUtilities.logAndExit("CLONE-58036-ERR",  strMethodName,
                    iExitStatus, bIsCopyConfig, strFileName);
        }
    }

    /**
     * Update EMS info for named artifacts
     */
    private void updateEMSArtifacts(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
    {
		String strMethodName = "updateEMSArtifacts";
		String strMessage = "";
        int iExitStatus = -1;
        // Negated when passed to logAndExit, giving false as the other methods do.
        boolean bIsPasteConfig = true;
        
		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58038-INFO");
		BAMT2PLoggerUtil.logInfoMessage(strMessage);
        
        String strBAMCommandDir = oFMWT2PBean.getProductDirectory();
        strBAMCommandDir = strBAMCommandDir+File.separator+"bam"+File.separator+
        							"bin";
        // The EMS artifact zip is expected among the files extracted into the bin directory.
        String strArtifactFileName = strBAMCommandDir+File.separator + BAMT2PConstants.BAM_T2P_EMS_ARTIFACTS + BAMT2PConstants.BAM_T2P_ARTIFACT_FILE_EXTN;
        String strAbsPath = new File(strArtifactFileName).getAbsolutePath();
		// A missing EMS zip is only a warning; the EMS step is skipped and the import still runs.
		if ( !FileUtil.isPathExist(strAbsPath))
		{
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58037-ERR", strAbsPath);
			m_oLog.log(Level.WARNING, strMessage, strMethodName);
		}
		else
		{
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58039-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);

			// if the temp zip file exists delete it
	        String strTempZipFileName = strBAMCommandDir+File.separator + BAMT2PConstants.BAM_T2P_EMS_ARTIFACTS + "_temp" + BAMT2PConstants.BAM_T2P_ARTIFACT_FILE_EXTN;
	        strAbsPath = new File(strTempZipFileName).getAbsolutePath();
	        // A leftover temp zip from an earlier run is removed so the new one starts empty.
	        if ( FileUtil.isPathExist(strAbsPath) )
	        {
	        	boolean bDeleteOnExit = true;
	        	try
	        		{
	        			FileUtil.deleteFile(new File(strAbsPath), bDeleteOnExit);
		        		m_oLog.log(Level.FINE, "Deleted file--- "+strAbsPath, strMethodName);
	        		}
	       			catch(Exception oException)
	    			{
	    				String strExcpMsg = oException.getMessage();
	    	    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
	    				m_oLog.log(Level.SEVERE, strMessage, strMethodName);		    	    		
	    				throw new FMWT2PPasteConfigException(strMessage);
	    			}	        	
	        }
	    		        
	        String strZipFileName = strBAMCommandDir+File.separator + BAMT2PConstants.BAM_T2P_EMS_ARTIFACTS + BAMT2PConstants.BAM_T2P_ARTIFACT_FILE_EXTN;
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58040-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);

			
			/* Here is the algorithm
		     *
		     * - open the source zip file 
		     * - create the temp zip file
		     * - iterate to each entry in ZIP file
		     * - update the file contents with required information
		     * - Include the entry in temp ZIP file
		     * - Swap the target zip file with temp zip file, i.e. target file becomes temp file  
		     */			
			try
			{
		        // Writing into a separate zip leaves the source intact until the new archive is
		        // complete.
		        ZipOutputStream oTempOut = new ZipOutputStream(new FileOutputStream(strTempZipFileName));
	
	            // One buffer is reused for every entry; the reset at the end of the loop stops
	            // contents piling up across entries.
	            ByteArrayOutputStream oBOS =
	            new ByteArrayOutputStream();
	                    
	            ZipFile oSourceZipFile = new ZipFile(strZipFileName);
	        
	            Enumeration<? extends ZipEntry> oEntries = oSourceZipFile.entries();
	            // Copies each entry into memory in chunks of up to 1024 bytes.
	            byte[] 		oBuffer = new byte[1024];
	            int         iBytesRead = 0;
	            while (oEntries.hasMoreElements())
	            {
	                ZipEntry oZipEntry = oEntries.nextElement();
	                InputStream oIN = oSourceZipFile.getInputStream(oZipEntry);  
	                while ((iBytesRead = oIN.read(oBuffer)) != -1)
	                {
	                	oBOS.write(oBuffer, 0, iBytesRead);
	                }
	                oIN.close();
	                    
	                byte[] aContent = oBOS.toByteArray();
	   
	                // Only entries whose names contain "Ems.xml" are rewritten; all others are
	                // copied byte for byte. toString and getBytes use the platform default
	                // charset.
	                if ( oZipEntry.getName().contains("Ems.xml"))
	                	{
                        String strContents = oBOS.toString();
	                	String strModifiedContents = updateEMSContents(strContents);
	                	aContent = strModifiedContents.getBytes();
	                	}                	
	                // A new entry carrying only the name lets the stream work out size and CRC
	                // again, since a rewritten entry no longer matches the source sizes.
	                ZipEntry oNewZipEntry = new ZipEntry (oZipEntry.getName());
	                oTempOut.putNextEntry(oNewZipEntry);    
	                oTempOut.write(aContent);
	                oTempOut.closeEntry();
	                oBOS.reset();
	            }
	            oBOS.close();
	            oTempOut.close();
	            // release the source zip so that it can be deleted and replaced
	            oSourceZipFile.close();
			}
			catch (FileNotFoundException oFNF)
			{
				// This covers failure to create the temp zip or to open the source zip.
				String strExcpMsg = oFNF.getLocalizedMessage();
				strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
				m_oLog.log(Level.SEVERE, strMessage, strMethodName);
				// the original zip is kept: without the temp zip there is nothing to replace it with
				throw new FMWT2PPasteConfigException(strMessage);
			}
			catch (Exception oException)
			{
				// Any other failure while copying is reported through logAndExit under
				// CLONE-58014-ERR.
				String strExcpMsg = oException.getLocalizedMessage();
				oException.printStackTrace();
                strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
            	BAMT2PUtilities.logAndExit("CLONE-58014-ERR", strMethodName,
                        iExitStatus, !bIsPasteConfig);
				
				
			}

			// delete the original zip file
			strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58041-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);

			// The original is deleted before the rename, because File.renameTo can fail on some
			// platforms when the target already exists.
			strAbsPath = new File(strZipFileName).getAbsolutePath();
			if ( FileUtil.isPathExist(strAbsPath))
			{
				boolean bDeleteOnExit = true;
        		try
        		{
        			FileUtil.deleteFile(new File(strAbsPath), bDeleteOnExit);
	        		m_oLog.log(Level.FINE, "Deleted file--- "+strAbsPath, strMethodName);
        		}
       			catch(Exception oException)
    			{
    				String strExcpMsg = oException.getMessage();
    	    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
    				m_oLog.log(Level.SEVERE, strMessage, strMethodName);		    	    		
    				throw new FMWT2PPasteConfigException(strMessage);
    			}			
			}
			
	        File oTempZipFile = new File(strTempZipFileName);
	        File oZipFile = new File(strZipFileName);
	        // The temp zip takes the original name, so the import reads the updated EMS
	        // definitions.
	        oTempZipFile.renameTo(oZipFile);
    		m_oLog.log(Level.FINE, "Renamed temp file to source zip file ", strMethodName);

	        
	        strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58042-INFO");
			BAMT2PLoggerUtil.logInfoMessage(strMessage);
	        
		}

    }

	/**
	 * Updates the EMS definition with the information read from the move plan
	 * @param strContents - EMS xml file contents
	 * @return the updated contents
	 */
	private String updateEMSContents(String strContents) 
	{
		// The contents are returned unchanged when no name is found or the map has no definition
		// for that name.
		String strModifiedContents = strContents;
		String strEMSName = "";
		
		// get the EMS name from the contents
		int iStartIndx = strContents.indexOf("<name>");
		if ( iStartIndx > -1)
		{
			int iEndIndx = strContents.indexOf("</name>");
			if (iEndIndx > -1)
				{
				strEMSName = strContents.substring(iStartIndx+6, iEndIndx);
				}
		}
		
		if (strEMSName.length() > 0)
		{
			// get information related to this name
			BAMT2PEMSDefinition oEMSDef = m_oEMSConfigPropMap.get(strEMSName);
			
			if ( oEMSDef != null)
			{
			    // set or add the durable subscriber name
				String strDurableSubscriberName = oEMSDef.getDurableSubscriberName();
				// Start and end markers of the property are built by the shared utility; each edit
				// below splices text between such markers.
				String strDurableSubscriberPropertyStart = BAMT2PUtilities.getAsStartEndOfProperty(
																"durableSubscriberName", false);
				String strDurableSubscriberPropertyEnd = BAMT2PUtilities.getAsStartEndOfProperty(
						"durableSubscriberName", true);
				// If the property exists, its value is replaced; if not, it is inserted right
				// after the jmsProperties start marker; if neither marker is found, nothing is
				// added.
				if ( strContents.contains(strDurableSubscriberPropertyStart))
				{
					// Keeps the text up to the end of the start marker, then the new value, the
					// end marker, and the text after the old end marker.
					String strFirstPart = strModifiedContents.substring(0, 
													strContents.indexOf(strDurableSubscriberPropertyStart)+
													strDurableSubscriberPropertyStart.length());
					String strLastPart = strModifiedContents.substring(strContents.indexOf(strDurableSubscriberPropertyEnd)+
																strDurableSubscriberPropertyEnd.length());
					strModifiedContents = strFirstPart+strDurableSubscriberName+strDurableSubscriberPropertyEnd+strLastPart; 
				}
				else
				{
					// now add the property <property name="durableSubscriberName">valuefromsource</property>
					// after the <jmsProperties>
					String strJMSPropertiesStart = BAMT2PUtilities.getAsStartEndOfProperty(
							"jmsProperties", false);
					if ( strContents.contains(strJMSPropertiesStart))
					{
						String strFirstPart = strModifiedContents.substring(0, 
								strContents.indexOf(strJMSPropertiesStart)+
								strJMSPropertiesStart.length());
						// The last part starts at the same offset as the first part ends, so the
						// new property is inserted and no text is dropped.
						String strLastPart = strModifiedContents.substring(strContents.indexOf(strJMSPropertiesStart)+
														strJMSPropertiesStart.length());
						strModifiedContents = strFirstPart+strDurableSubscriberPropertyStart+strDurableSubscriberName+
							strDurableSubscriberPropertyEnd+strLastPart; 
					}
				}
				
				String strMessageClassificationStart = BAMT2PUtilities.getAsStartEndOfProperty(
						"messageClassification", false);
				String strMessageToJMS = "<messageToJMS>true</messageToJMS>";
				// Error JMS values are rewritten only when the definition has a
				// messageClassification property and routes messages to JMS.
				if ( strContents.contains(strMessageClassificationStart) && strContents.contains(strMessageToJMS))
				{
					// if JMS specific values exists
					String[] aProp = BAMT2PUtilities.getErrorJMSProperties();
					// Each property from getErrorJMSProperties whose start and end markers both
					// appear gets the value stored for it in the EMS definition. Only the first
					// occurrence is replaced.
					for (String strProp : aProp)
					{
						String strPropStart = BAMT2PUtilities.getAsStartEndOfProperty(strProp, false);
						String strPropEnd = BAMT2PUtilities.getAsStartEndOfProperty(strProp, true);
						if ( strContents.contains(strPropStart)&& strContents.contains(strPropEnd))
						{
							// Offsets are taken from strModifiedContents here, because the durable
							// subscriber change may already have moved text.
							String strFirstPart = strModifiedContents.substring(0, 
									strModifiedContents.indexOf(strPropStart)+
									strPropStart.length());
							String strLastPart = strModifiedContents.substring(strModifiedContents.indexOf(strPropEnd)+
															strPropEnd.length());
							strModifiedContents = strFirstPart+oEMSDef.getValue(strProp)+strPropEnd+strLastPart; 
						}
					}
				}				
			}
		}		
		
		return strModifiedContents;
	}

	/**
	 * Call import of the BAM artifacts
	 * @param oFMWT2PBean - paste bean object
	 * @throws FMWT2PPasteConfigException - throws exception in case of failure
	 */
	private void importBAMArtifacts(FMWT2PPasteBean oFMWT2PBean)throws FMWT2PPasteConfigException
	{
		String strMethodName = "importBAMArtifacts";
		String strMessage = "";
		boolean bIsCopyConfig = false;
		int iExitStatus = -1;
		
        String strBAMCommandDir = oFMWT2PBean.getProductDirectory();
        strBAMCommandDir = strBAMCommandDir+File.separator+"bam"+File.separator+
        							"bin";

		// The bin directory must exist, as the command configuration and the command itself live
		// there.
		if ( !FileUtil.isDirExist(strBAMCommandDir) )
		{
            BAMT2PUtilities.logAndExit("CLONE-58012-ERR",  strMethodName,
                   iExitStatus, bIsCopyConfig, strBAMCommandDir);
		}		
        
		// Locates BAMCommandConfig.xml relative to the bin directory; the import command reads its
		// settings from it.
		String strConfigPath = BAMT2PUtilities.constructBAMT2PConfigFilesPath(strBAMCommandDir,
				"BAMCommandConfig.xml");
		m_oLog.log(Level.FINE, "strConfigPath----" + strConfigPath, strMethodName) ;

		// Command arguments are built from the paste bean alone, with null as the first argument.
		Map<String, String> oArgsMap = BAMT2PUtilities
				.getCmdArguments(null, oFMWT2PBean);
		try 
		{
	        // update config file
			BAMT2PUtilities.updateConfigFile(strBAMCommandDir, strConfigPath,
					oArgsMap, bIsCopyConfig);
			m_oLog.log(Level.FINE, "Updated config file " + strConfigPath, strMethodName);				
			
			// execute the command
			BAMT2PUtilities.executeBAMCommand(strBAMCommandDir, bIsCopyConfig);
		} 
    	catch (IOException oException)
		{
			String strExcpMsg = oException.getMessage();
    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
			m_oLog.log(Level.SEVERE, strMessage, strMethodName);				
			throw new FMWT2PPasteConfigException(strMessage);
		}
    	catch (InterruptedException oException)
		{
			String strExcpMsg = oException.getMessage();
    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
			m_oLog.log(Level.SEVERE, strMessage, strMethodName);				
			throw new FMWT2PPasteConfigException(strMessage);
		}
		catch (Exception oException)
		{
			String strExcpMsg = oException.getMessage();
    		strMessage = BAMT2PUtilities.getTranslatedMessage("CLONE-58014-ERR", strExcpMsg);
			m_oLog.log(Level.SEVERE, strMessage, strMethodName);				
			throw new FMWT2PPasteConfigException(strMessage);
		}		
	}
}
