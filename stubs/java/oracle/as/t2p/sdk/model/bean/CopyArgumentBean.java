package oracle.as.t2p.sdk.model.bean;

/**
 * STAND-IN for the cloning framework's SDK: the arguments of a copy (source side).
 */
public class CopyArgumentBean extends ArgumentBean
{
  private final String m_strSourceDomainLocation;

  public CopyArgumentBean(String strDomainHostname, int iDomainPort, String strDomainAdminUsername,
      String strDomainPassword, String strArchiveLocation, String strSourceDomainLocation)
  {
    super(strDomainHostname, iDomainPort, strDomainAdminUsername, strDomainPassword,
        strArchiveLocation);
    m_strSourceDomainLocation = strSourceDomainLocation;
  }

  public String getSourceDomainLocation() { return m_strSourceDomainLocation; }
}
