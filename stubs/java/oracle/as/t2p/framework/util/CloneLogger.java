package oracle.as.t2p.framework.util;

import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * STAND-IN for the cloning framework: its log settings. Debug mode is the system property
 * t2p.debug=true.
 */
public class CloneLogger
{
  private CloneLogger() {}

  public static boolean isDebugMode()
  {
    return Boolean.getBoolean("t2p.debug");
  }

  /**
   * Flushes standard output and closes the handlers of the root logger.
   */
  public static void closeLogHandlers()
  {
    System.out.flush();
    for (Handler oHandler : Logger.getLogger("").getHandlers())
    {
      oHandler.close();
    }
  }
}
