package stubs;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * STAND-IN for a domain's admin server: serves over JMX, at
 * service:jmx:rmi:///jndi/rmi://localhost:PORT/jmxrmi, the domain MBean with its deployments and
 * servers as oracle.as.t2p.sdk.util.WLSUtil reads them. Only the admin user and password are let
 * in.
 *
 * Usage: AdminServer PORT USER PASSWORD [server:NAME:ADDRESS:PORT:SSLPORT:running|stopped]...
 * [app:NAME:SERVER]...
 */
public class AdminServer
{
  public static void main(String[] aArgs) throws Exception
  {
    start(aArgs);
    System.out.println("Admin server stand-in listening on port " + aArgs[0]);
  }

  /**
   * Starts the stand-in; closing the result stops it.
   */
  public static AutoCloseable start(String[] aArgs) throws Exception
  {
    // the stubs that RMI hands out point at this machine's loopback
    System.setProperty("java.rmi.server.hostname", "localhost");
    MBeanServer oMBeanServer = MBeanServerFactory.newMBeanServer();
    List<ObjectName> oServers = new ArrayList<ObjectName>();
    List<ObjectName> oApps = new ArrayList<ObjectName>();
    for (String strArg : Arrays.copyOfRange(aArgs, 3, aArgs.length))
    {
      String[] aParts = strArg.split(":");
      Map<String, Object> oAttributes = new HashMap<String, Object>();
      ObjectName oName;
      if (aParts[0].equals("server"))
      {
        oName = serverName(aParts[1]);
        oAttributes.put("Name", aParts[1]);
        oAttributes.put("ListenAddress", aParts[2]);
        oAttributes.put("ListenPort", Integer.valueOf(aParts[3]));
        oAttributes.put("SSLPort", Integer.valueOf(aParts[4]));
        oAttributes.put("State", aParts[5].equals("running") ? "RUNNING" : "SHUTDOWN");
        oServers.add(oName);
      }
      else
      {
        oName = new ObjectName("stub:Type=AppDeployment,Name=" + aParts[1]);
        oAttributes.put("ApplicationName", aParts[1]);
        oAttributes.put("Target", serverName(aParts[2]));
        oApps.add(oName);
      }
      oMBeanServer.registerMBean(new StandInMBean(oAttributes), oName);
    }
    Map<String, Object> oDomain = new HashMap<String, Object>();
    oDomain.put("AppDeployments", oApps.toArray(new ObjectName[0]));
    oDomain.put("Servers", oServers.toArray(new ObjectName[0]));
    oMBeanServer.registerMBean(new StandInMBean(oDomain), new ObjectName("stub:Type=Domain"));

    int iPort = Integer.parseInt(aArgs[0]);
    String strUser = aArgs[1];
    String strPassword = aArgs[2];
    JMXAuthenticator oAuthenticator = oCredentials -> {
      if (!(oCredentials instanceof String[]) || !Arrays.equals((String[]) oCredentials,
          new String[] {strUser, strPassword}))
      {
        throw new SecurityException("Wrong user name or password");
      }
      Subject oSubject = new Subject();
      oSubject.getPrincipals().add(new JMXPrincipal(strUser));
      return oSubject;
    };
    Registry oRegistry = LocateRegistry.createRegistry(iPort);
    JMXConnectorServer oConnectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
        new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + iPort + "/jmxrmi"),
        Map.of(JMXConnectorServer.AUTHENTICATOR, oAuthenticator), oMBeanServer);
    oConnectorServer.start();
    return () -> {
      oConnectorServer.stop();
      UnicastRemoteObject.unexportObject(oRegistry, true);
    };
  }

  private static ObjectName serverName(String strServer) throws Exception
  {
    return new ObjectName("stub:Type=Server,Name=" + strServer);
  }

  /**
   * An MBean of fixed attributes; the operation start sets State to RUNNING.
   */
  private static class StandInMBean implements DynamicMBean
  {
    private final Map<String, Object> m_oAttributes;

    StandInMBean(Map<String, Object> oAttributes)
    {
      m_oAttributes = oAttributes;
    }

    public Object getAttribute(String strName) throws AttributeNotFoundException
    {
      if (!m_oAttributes.containsKey(strName))
      {
        throw new AttributeNotFoundException(strName);
      }
      return m_oAttributes.get(strName);
    }

    public Object invoke(String strOperation, Object[] aParams, String[] aSignature)
        throws ReflectionException
    {
      if (!strOperation.equals("start") || !m_oAttributes.containsKey("State"))
      {
        throw new ReflectionException(new NoSuchMethodException(strOperation));
      }
      m_oAttributes.put("State", "RUNNING");
      return null;
    }

    public void setAttribute(Attribute oAttribute) throws AttributeNotFoundException
    {
      throw new AttributeNotFoundException(oAttribute.getName() + " is read-only");
    }

    /**
     * Returns an empty list whatever names are asked for, unlike the DynamicMBean contract, which
     * returns the values of those requested attributes that can be read, so clients must read
     * attributes one at a time through getAttribute.
     */
    public AttributeList getAttributes(String[] aNames)
    {
      return new AttributeList();
    }

    /**
     * Sets nothing and returns an empty list, where the DynamicMBean contract returns the
     * attributes that were set.
     */
    public AttributeList setAttributes(AttributeList oAttributes)
    {
      return new AttributeList();
    }

    /**
     * Declares no attributes or operations, since MBeanInfo takes the nulls as empty arrays, so a
     * JMX browser lists nothing even though getAttribute and invoke still answer.
     */
    public MBeanInfo getMBeanInfo()
    {
      return new MBeanInfo(getClass().getName(), "stand-in", null, null, null, null);
    }
  }
}
