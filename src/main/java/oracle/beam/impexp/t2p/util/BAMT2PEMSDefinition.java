/*
 * Holds one set of EMS connection values: a JNDI provider URL, an initial context factory, a
 * durable subscriber name, and JNDI and JMS credentials, with the passwords kept as char arrays.
 * setValue fills the fields from upper-case property keys, and getValue reads them back by the
 * camel-case keys in BAMT2PConstants. Both match case-insensitively and ignore keys they do not
 * know. The password getters hand back the stored array itself, and getValue turns it into a new
 * String.
 */
package oracle.beam.impexp.t2p.util;

/**
 * Holder for the EMS (JNDI and JMS) connection values.
 */
public class BAMT2PEMSDefinition {
	/**
	 * String fields start as "", so their getters return "" until set. The password arrays start
	 * empty.
	 */
	private String m_strInitialContextFactory = "";
	private String m_strDurableSubscriberName = "";
	private String m_strJNDIUrl = "";
	private String m_strJNDIUserName = "";
	private char[] m_aJNDIPassword = new char[0];
	private String m_strJMSUserName = "";
	private char[] m_aJMSPassword = new char[0];

	public BAMT2PEMSDefinition() {

	}

	public void setInitialContextFactory(String strInitialContextFactory) {
		this.m_strInitialContextFactory = strInitialContextFactory;
	}

	public String getInitialContextFactory() {
		return m_strInitialContextFactory;
	}

	public void setDurableSubscriberName(String strDurableSubscriberName) {
		this.m_strDurableSubscriberName = strDurableSubscriberName;
	}

	public String getDurableSubscriberName() {
		return m_strDurableSubscriberName;
	}

	public void setJNDIUrl(String strJNDIUrl) {
		this.m_strJNDIUrl = strJNDIUrl;
	}

	public String getJNDIUrl() {
		return m_strJNDIUrl;
	}

	public void setJNDIUserName(String strJNDIUserName) {
		this.m_strJNDIUserName = strJNDIUserName;
	}

	public String getJNDIUserName() {
		return m_strJNDIUserName;
	}

	public void setJNDIPassword(String strJNDIPassword) {
		// Builds a fresh char array from the string; a null argument throws NullPointerException
		// because toCharArray is called on it.
		this.m_aJNDIPassword = strJNDIPassword.toCharArray();
	}

	/**
	 * Returns the stored array, not a copy, so a caller that clears or edits it changes this
	 * object's password.
	 */
	public char[] getJNDIPassword() {
		return m_aJNDIPassword;
	}

	public void setJMSUserName(String strJMSUserName) {
		this.m_strJMSUserName = strJMSUserName;
	}

	public String getJMSUserName() {
		return m_strJMSUserName;
	}

	public void setJMSPassword(String strJMSPassword) {
		this.m_aJMSPassword = strJMSPassword.toCharArray();
	}

	public char[] getJMSPassword() {
		return m_aJMSPassword;
	}

	// Passwords are set from the "<name>_FILE" properties
	public void setValue(String strProp, String strVal) {
		// Three separate if chains run in turn, each testing the key. Since all the keys differ,
		// at most one setter fires, and an unknown key changes nothing. A null strProp throws
		// NullPointerException. Example: the key "initial_context_factory" matches the first test
		// and sets the factory.
		if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_INITIAL_CONTEXT_FACTORY))
			setInitialContextFactory(strVal);
		else if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_DURABLE_SUBSCRIBER_NAME))
			setDurableSubscriberName(strVal);

		if (strProp.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_JNDI_URL))
			setJNDIUrl(strVal);
		else if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_JNDI_USERNAME))
			setJNDIUserName(strVal);

		// A plain JNDI_PASSWORD key without the _FILE suffix matches nothing here;
		// "jms_password_file", in any letter case, reaches the last test and sets the JMS
		// password.
		if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_JNDI_PASSWORD
						+ BAMT2PConstants.BAM_T2P_CONNECTOR
						+ BAMT2PConstants.BAM_T2P_FILE))
			setJNDIPassword(strVal);
		else if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_JMS_USERNAME))
			setJMSUserName(strVal);

		if (strProp
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_EMS_JMS_PASSWORD
						+ BAMT2PConstants.BAM_T2P_CONNECTOR
						+ BAMT2PConstants.BAM_T2P_FILE))
			setJMSPassword(strVal);
	}

	/**
	 * Returns the corresponding value for the property provided
	 * 
	 * @param strProperty
	 *            the property whose value needs to be returned
	 * @return the value corresponding to the property provide else returns an
	 *         empty string
	 */
	public String getValue(String strProperty) {

		// A null strProperty throws NullPointerException at the first test. For the two password
		// keys, the result is a new String built from the stored char array.
		String strValue = "";

		// getValue only knows the camel-case keys, not the upper-case ones setValue takes.
		if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_DURABLE_SUBSCRIBER_NAME))
			strValue = getDurableSubscriberName();
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_JNDI_URL))
			strValue = getJNDIUrl();
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_INITIAL_CONTEXT_FACTORY))
			strValue = getInitialContextFactory();
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_JNDI_USERNAME))
			strValue = getJNDIUserName();
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_JNDI_PASSWORD))
			strValue = new String(getJNDIPassword());
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_JMS_USERNAME))
			strValue = getJMSUserName();
		else if (strProperty
				.equalsIgnoreCase(BAMT2PConstants.BAM_T2P_ERROR_EMS_JMS_PASSWORD))
			strValue = new String(getJMSPassword());

		return strValue;
	}

	public String printString() {
		// Joins six values with "--->" in the order subscriber name, JNDI URL, JNDI user, JNDI
		// password, JMS user, JMS password; the initial context factory is left out.
		return getDurableSubscriberName() + "--->" + getJNDIUrl() + "--->"
				+ getJNDIUserName() + "--->" + getJNDIPassword() + "--->"
				+ getJMSUserName() + "--->" + getJMSPassword();

	}

}
