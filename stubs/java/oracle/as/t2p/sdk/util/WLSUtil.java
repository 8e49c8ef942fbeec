package oracle.as.t2p.sdk.util;

import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.as.t2p.sdk.model.bean.ServerBean;

/**
 * STAND-IN for the cloning framework's SDK: a JMX client of the domain's admin server. The domain
 * MBean lists AppDeployments and Servers (ObjectName[]); a deployment has ApplicationName and
 * Target (its server's ObjectName); a server has Name, ListenAddress, ListenPort, SSLPort, State
 * and the operation start. Calls without a connection use the one opened last.
 */
public class WLSUtil
{
  private static MBeanServerConnection m_oConnection;

  private WLSUtil() {}

  /**
   * Connects to the admin server with the domain's admin credentials; null when that fails.
   */
  public static MBeanServerConnection getRunTimeMBeanServerConnection(String strHostName,
      int iPort, String strUserName, String strPassword)
  {
    try
    {
      JMXServiceURL oURL = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + strHostName + ":"
          + iPort + "/jmxrmi");
      JMXConnector oConnector = JMXConnectorFactory.connect(oURL,
          Map.of(JMXConnector.CREDENTIALS, new String[] {strUserName, strPassword}));
      m_oConnection = oConnector.getMBeanServerConnection();
      return m_oConnection;
    }
    catch (Exception oException)
    {
      return null;
    }
  }

  public static ObjectName getRuntimeDomainConfig(MBeanServerConnection oConnection)
      throws Exception
  {
    return oConnection.queryNames(new ObjectName("*:Type=Domain,*"), null).iterator().next();
  }

  public static boolean isApplicationPresentInDomain(String strAppName) throws Exception
  {
    return findDeployment(m_oConnection, strAppName) != null;
  }

  /**
   * The server that the application is deployed on.
   */
  public static ServerBean getManagedServer(String strAppName) throws Exception
  {
    ObjectName oServer = (ObjectName) m_oConnection.getAttribute(
        findDeployment(m_oConnection, strAppName), "Target");
    return new ServerBean((String) m_oConnection.getAttribute(oServer, "Name"),
        (String) m_oConnection.getAttribute(oServer, "ListenAddress"),
        (Integer) m_oConnection.getAttribute(oServer, "ListenPort"),
        (Integer) m_oConnection.getAttribute(oServer, "SSLPort"));
  }

  /**
   * True when the application is deployed on that server and the server runs.
   */
  public static boolean isApplicationActive(MBeanServerConnection oConnection, String strAppName,
      String strServerName) throws Exception
  {
    ObjectName oDeployment = findDeployment(oConnection, strAppName);
    ObjectName oServer = findServer(oConnection, strServerName);
    return oDeployment != null && oServer != null
        && oServer.equals(oConnection.getAttribute(oDeployment, "Target"))
        && "RUNNING".equals(oConnection.getAttribute(oServer, "State"));
  }

  static MBeanServerConnection getLastConnection()
  {
    return m_oConnection;
  }

  static ObjectName findServer(MBeanServerConnection oConnection, String strServerName)
      throws Exception
  {
    return find(oConnection, "Servers", "Name", strServerName, false);
  }

  /**
   * The plug-in's own rule: a deployment whose name contains strAppName, such as a versioned one.
   */
  private static ObjectName findDeployment(MBeanServerConnection oConnection, String strAppName)
      throws Exception
  {
    return find(oConnection, "AppDeployments", "ApplicationName", strAppName, true);
  }

  /**
   * The MBean of the domain's list strList whose attribute strAttribute is strValue (or contains
   * it, with bContains), or null.
   */
  private static ObjectName find(MBeanServerConnection oConnection, String strList,
      String strAttribute, String strValue, boolean bContains) throws Exception
  {
    for (ObjectName oName : (ObjectName[]) oConnection.getAttribute(
        getRuntimeDomainConfig(oConnection), strList))
    {
      String strFound = (String) oConnection.getAttribute(oName, strAttribute);
      if (bContains ? strFound.contains(strValue) : strFound.equals(strValue))
      {
        return oName;
      }
    }
    return null;
  }
}
