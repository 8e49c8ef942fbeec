/*
 * Gathers the string constants the BAM T2P plugin shares: separators, artifact group names, file
 * and directory names, property keys for BI server, alerts and ODI settings, and two sets of EMS
 * keys. The upper-case EMS keys are the property names BAMT2PEMSDefinition.setValue matches, while
 * the camel-case error EMS keys are the ones its getValue matches, so a value stored under one
 * form is read back under the other. BAM_T2P_BAM is the component tag that each method of
 * BAMT2PLoggerUtil passes with its message.
 */
package oracle.beam.impexp.t2p.util;

public class BAMT2PConstants {
	
	/**
	 * Names a resource bundle by base name only, with no locale suffix or file extension.
	 */
	public static final String BAM_T2P_RESOURCE_BUNDLE_NAME = "BeamT2PPlugin";
	
	public static final String BAM_T2P_ARGUMENT_SEPARATOR = ",";
	
	/**
	 * Joins a key to a suffix: BAM_T2P_EMS_JNDI_PASSWORD + "_" + BAM_T2P_FILE gives
	 * JNDI_PASSWORD_FILE, the key BAMT2PEMSDefinition.setValue takes for the JNDI password.
	 */
	public static final String BAM_T2P_CONNECTOR = "_";
	
	public static final String BAM_T2P_EQUAL_SEPARATOR = "=";
	
	public static final String BAM_T2P_COMMAND_SCRIPT_LOCATION = "BAMCommandScriptLocation";
	
	/**
	 * Each artifact constant from here on is a bare name with no file extension.
	 */
	public static final String BAM_T2P_ALL_ARTIFACTS = "BAMT2PArtifacts";
	
	public static final String BAM_T2P_DO_ARTIFACTS = "BAMT2PDOArtifacts";
	
	public static final String BAM_T2P_PROJECT_ARTIFACTS = "BAMT2PProjectArtifacts";
	
	public static final String BAM_T2P_QUERY_ARTIFACTS = "BAMT2PQueryArtifacts";
	
	public static final String BAM_T2P_VIEW_ARTIFACTS = "BAMT2PViewArtifacts";
	
	public static final String BAM_T2P_DASHBOARD_ARTIFACTS = "BAMT2PDashboardArtifacts";
	
	public static final String BAM_T2P_ALERT_ARTIFACTS = "BAMT2PAlertArtifacts";
	
	public static final String BAM_T2P_KPI_ARTIFACTS = "BAMT2PKPIArtifacts";
	
	public static final String BAM_T2P_PARAMETER_ARTIFACTS = "BAMT2PParameterArtifacts";
	
	public static final String BAM_T2P_EMS_ARTIFACTS = "BAMT2PEMSArtifacts";
	
	/**
	 * Holds the same text, leading dot included, as BAM_T2P_ZIP_FILE_EXTENSION; the two are
	 * separate constants, so editing one leaves the other unchanged.
	 */
	public static final String BAM_T2P_ARTIFACT_FILE_EXTN = ".zip";
	
	public static final String BAM_T2P_DIR = "BAMT2P";
	
	public static final String BAM_T2P_CONFIG = "config";
	
	public static final String BAM_T2P_FMWCONFIG = "fmwconfig";
	
	public static final String BAM_T2P_SERVER_CONFIG = "BAMServerConfig";
	
	public static final String BAM_T2P_XML = "xml";
	
	public static final String BAM_T2P_BAM = "BAM";
	
	public static final String BAM_T2P_DEFAULT = "DEFAULT";
	
	public static final String BAM_T2P_MODE = "mode";
	
	public static final String BAM_T2P_APP_CONTEXT = "applicationContext";
	
	public static final String BAM_T2P_PAGE_COMPOSER = "pageComposer";
	
	public static final String BAM_T2P_SECURITY_ENABLED = "securityEnabled";
	
	public static final String BAM_T2P_BI_SERVER_HOST = "biServerHost";
	

	
	public static final String BAM_T2P_BI_IMPERSONATED_USER = "biServerImpersonatedUser";
	
	public static final String BAM_T2P_BI_SERVER_JDBC_PORT = "biServerJDBCPort";
	
	public static final String BAM_T2P_BI_SERVER_PASSWORD = "biServerPassword";
	
	public static final String BAM_T2P_BI_SERVER_PORT = "biServerPort";
	
	public static final String BAM_T2P_BI_SERVER_USER = "biServerUser";
	
	public static final String BAM_T2P_ALERTS_SAVE_LAST_FIRE_INTEVEL = "alertsSaveLastfireIntevel";
	
	public static final String BAM_T2P_ALERTS_SSL_TRUST_ALL_CERTS = "alertsSSLTrustAllCerts";
	
	public static final String BAM_T2P_ALERTS_NS_SECURITY_PRINCIPAL = "alertsNSSecurityPrincipal";
	
	public static final String BAM_T2P_ALERTS_NS_SECURITY_CREDENTIAL = "alertsNSSecurityCredential";
	
	public static final String BAM_T2P_ALERTS_NS_INSTANCE_NAME = "alertsNSInstanceName";
	
	public static final String BAM_T2P_ALERTS_NS_JNDI_PROVIDER_URL = "alertsNSJNDIProviderURl";
	
	public static final String BAM_T2P_ALERTS_NS_RECEIVING_QUEUE_INFO = "alertsNSReceivingQueueInfo";
	
	public static final String BAM_T2P_ALERTS_NS_JNDI_INITIAL_FACTORY = "alertsNSJNDIInitialFactory";
	
	public static final String BAM_T2P_ALERTS_SENDER_EMAIL_ID = "alertsSenderEmailID";
	
	public static final String BAM_T2P_ODI_MASTER_REPO_URL = "odiMasterRepoURL";
	
	public static final String BAM_T2P_ODI_MASTER_REPO_DRIVER = "odimasterrepoDriver";
	
	public static final String BAM_T2P_ODI_MASTER_REPO_USER = "odiMasterRepoUser";
	
	public static final String BAM_T2P_ODI_MASTER_REPO_PASSWORD = "odiMasterRepoPassword";
	
	public static final String BAM_T2P_ODI_WORK_REPO = "odiWorkRepo";
	
	public static final String BAM_T2P_ODI_USER = "odiUser";
	
	public static final String BAM_T2P_ODI_PASSWORD = "odiUserPassword";
	
	public static final String BAM_T2P_ODI_AGENT_HOST = "odiAgentHost";
	
	public static final String BAM_T2P_ODI_AGENT_PORT = "odiAgentPort";
	
	public static final String BAM_T2P_ODI_AGENT_CONTEXT = "odiAgentContext";
	
	public static final String BAM_T2P_PASSWORD = "Password";
	
	/**
	 * Suffix that marks password properties: BAMT2PEMSDefinition.setValue accepts the EMS
	 * passwords only under keys ending in "_FILE".
	 */
	public static final String BAM_T2P_FILE = "FILE";
	
	public static final String BAM_T2P_BAM_DIR_LOC = "bam";
	
	public static final String BAM_T2P_BIN = "bin";
	
	public static final String BAM_T2P_MOVEPLAN_DESC = "BAM 12c moveplan";
	
	public static final String BAM_T2P_SEPARATOR = "-";
	
	public static final String BAM_T2P_APP_NAME = "BamServer";
	
	public static final String BAM_T2P_IMPORTER_FILE = "bamt2pimporter";
	
	public static final String BAM_T2P_EXPORTER_FILE = "bamt2pexporter";
	
	public static final String BAM_T2P_EXECUTOR_FILE = "bamt2psetupexecutor";
	
	public static final String BAM_T2P_COMMAND_FILE = "bamcommand";
	
	public static final String BAM_T2P_CONFIG_FILE = "BAMCommandConfig.xml";
	
	public static final String BAM_T2P_ZIP_FILE_EXTENSION = ".zip";
	
	public static final String BAM_T2P_EMS_XML = "Ems.xml";
	
	/**
	 * Upper-case EMS keys; setValue compares them ignoring case, so "jndi_url" also matches
	 * BAM_T2P_EMS_JNDI_URL.
	 */
	public static final String BAM_T2P_EMS_DURABLE_SUBSCRIBER_NAME = "DURABLE_SUBSCRIBER_NAME";
	
	public static final String BAM_T2P_EMS_JNDI_URL = "JNDI_URL";
	
	public static final String BAM_T2P_EMS_INITIAL_CONTEXT_FACTORY = "INITIAL_CONTEXT_FACTORY";
	
	public static final String BAM_T2P_EMS_JMS_USERNAME = "JMS_USERNAME";
	
	/**
	 * Never matched on its own by setValue; only the combined JMS_PASSWORD_FILE key sets the JMS
	 * password, and BAM_T2P_EMS_JNDI_PASSWORD works the same way.
	 */
	public static final String BAM_T2P_EMS_JMS_PASSWORD = "JMS_PASSWORD";
	
	public static final String BAM_T2P_EMS_JNDI_USERNAME = "JNDI_USERNAME";
	
	public static final String BAM_T2P_EMS_JNDI_PASSWORD = "JNDI_PASSWORD";
	
	public static final String BAM_T2P_ERROR_JMS_PROPERTY = "ERROR_JMS_INFO_FOR";
	
	/**
	 * Holds a complete XML element, with its tags and the value true, rather than a property name.
	 */
	public static final String BAM_T2P_WRITE_TO_JMS_TRUE = "<messageToJMS>true</messageToJMS>";
	
	//Constants for configuration properties
	public static final String BAM_T2P_ERROR_EMS_DURABLE_SUBSCRIBER_NAME = "durableSubscriberName";
	
	/**
	 * These camel-case keys, including the durable subscriber one just above, are what
	 * BAMT2PEMSDefinition.getValue matches, ignoring case.
	 */
	public static final String BAM_T2P_ERROR_EMS_INITIAL_CONTEXT_FACTORY = "initialContextfactory";
	
	public static final String BAM_T2P_ERROR_EMS_JNDI_URL = "jndiServiceProviderURL";
	
	public static final String BAM_T2P_ERROR_EMS_JNDI_USERNAME = "jndiUserName";
	
	public static final String BAM_T2P_ERROR_EMS_JNDI_PASSWORD = "jndiPassword";
	
	public static final String BAM_T2P_ERROR_EMS_JMS_USERNAME = "jmsUserName";
	
	public static final String BAM_T2P_ERROR_EMS_JMS_PASSWORD = "jmsPassword";

}
