package oracle.as.t2p.sdk.model.bean;

/**
 * STAND-IN for the cloning framework's SDK: what the copy and paste argument beans share, the
 * domain's admin server connection and the archive location, as the host fills them in.
 */
public abstract class ArgumentBean
{
  private final String m_strDomainHostname;
  private final int m_iDomainPort;
  private final String m_strDomainAdminUsername;
  private final String m_strDomainPassword;
  private final String m_strArchiveLocation;

  protected ArgumentBean(String strDomainHostname, int iDomainPort, String strDomainAdminUsername,
      String strDomainPassword, String strArchiveLocation)
  {
    m_strDomainHostname = strDomainHostname;
    m_iDomainPort = iDomainPort;
    m_strDomainAdminUsername = strDomainAdminUsername;
    m_strDomainPassword = strDomainPassword;
    m_strArchiveLocation = strArchiveLocation;
  }

  public String getDomainHostname() { return m_strDomainHostname; }

  public int getDomainPort() { return m_iDomainPort; }

  public String getDomainAdminUsername() { return m_strDomainAdminUsername; }

  public String getDomainPassword() { return m_strDomainPassword; }

  public String getArchiveLocation() { return m_strArchiveLocation; }
}
