package oracle.beam.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * BAM's logger for one class of one module, written over java.util.logging.
 */
public class Log
{
  /**
   * The BAM modules that log.
   */
  public enum BeamLogModule
  {
    T2P
  }

  private final Logger m_oLogger;
  private final String m_strClassName;

  public Log(String strClassName, BeamLogModule oModule)
  {
    // one logger a module, e.g. "oracle.beam.t2p"
    m_oLogger = Logger.getLogger("oracle.beam." + oModule.name().toLowerCase());
    m_strClassName = strClassName;
  }

  public void log(Level oLevel, String strMessage, String strMethodName)
  {
    m_oLogger.logp(oLevel, m_strClassName, strMethodName, strMessage);
  }
}
