package oracle.as.t2p.sdk.util;

/**
 * STAND-IN for the cloning framework's SDK: the plug-ins' log, written to standard output with
 * each line tagged with its component.
 */
public class T2PPluginLogger
{
  private static final T2PPluginLogger m_oLogger = new T2PPluginLogger();

  private T2PPluginLogger() {}

  public static T2PPluginLogger getPluginLogger()
  {
    return m_oLogger;
  }

  public void logInfo(String strMessage, String strComponent)
  {
    System.out.println("[" + strComponent + "] INFO: " + strMessage);
  }

  public void logTrace(String strMessage, String strComponent)
  {
    System.out.println("[" + strComponent + "] TRACE: " + strMessage);
  }

  public void logErrorCauseAction(String strError, String strCause, String strAction,
      String strComponent)
  {
    System.out.println("[" + strComponent + "] ERROR: " + strError);
    System.out.println("[" + strComponent + "] CAUSE: " + strCause);
    System.out.println("[" + strComponent + "] ACTION: " + strAction);
  }
}
