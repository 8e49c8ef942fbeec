package oracle.as.t2p.sdk.util;

import javax.management.MBeanServerConnection;

/**
 * STAND-IN for the cloning framework's SDK: checks and starts a managed server through the admin
 * server connection that WLSUtil opened last.
 */
public class ServerStartUtility
{
  private ServerStartUtility() {}

  public static boolean isManagedServerUp(String strServerName) throws Exception
  {
    MBeanServerConnection oConnection = WLSUtil.getLastConnection();
    return "RUNNING".equals(oConnection.getAttribute(
        WLSUtil.findServer(oConnection, strServerName), "State"));
  }

  /**
   * Starts the server, which also makes the applications deployed on it active.
   */
  public static void startManagedServer(String strServerName) throws Exception
  {
    MBeanServerConnection oConnection = WLSUtil.getLastConnection();
    oConnection.invoke(WLSUtil.findServer(oConnection, strServerName), "start", null, null);
  }
}
