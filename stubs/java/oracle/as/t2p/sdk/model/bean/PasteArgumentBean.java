package oracle.as.t2p.sdk.model.bean;

/**
 * STAND-IN for the cloning framework's SDK: the arguments of a paste (target side).
 */
public class PasteArgumentBean extends ArgumentBean
{
  private final String m_strTargetDomainLocation;

  public PasteArgumentBean(String strDomainHostname, int iDomainPort, String strDomainAdminUsername,
      String strDomainPassword, String strArchiveLocation, String strTargetDomainLocation)
  {
    super(strDomainHostname, iDomainPort, strDomainAdminUsername, strDomainPassword,
        strArchiveLocation);
    m_strTargetDomainLocation = strTargetDomainLocation;
  }

  public String getTargetDomainLocation() { return m_strTargetDomainLocation; }
}
