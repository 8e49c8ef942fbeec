package oracle.as.t2p.sdk.model.bean;

/**
 * STAND-IN for the cloning framework's SDK: a server of the domain as its admin server
 * describes it.
 */
public class ServerBean
{
  private final String m_strServerName;
  private String m_strListenAddress;
  private final int m_iListenPort;
  private final int m_iSslPort;

  public ServerBean(String strServerName, String strListenAddress, int iListenPort, int iSslPort)
  {
    m_strServerName = strServerName;
    m_strListenAddress = strListenAddress;
    m_iListenPort = iListenPort;
    m_iSslPort = iSslPort;
  }

  public String getServerName() { return m_strServerName; }

  public String getListenAddress() { return m_strListenAddress; }

  public void setListenAddress(String strListenAddress) { m_strListenAddress = strListenAddress; }

  public int getListenPort() { return m_iListenPort; }

  public int getSslPort() { return m_iSslPort; }
}
