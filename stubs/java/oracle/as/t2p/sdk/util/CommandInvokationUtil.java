package oracle.as.t2p.sdk.util;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * STAND-IN for the cloning framework's SDK: runs a command and passes its output on.
 */
public class CommandInvokationUtil
{
  /**
   * Runs strCommand in oWorkingDir (null: the current folder) with oEnvironment added to this
   * JVM's environment (null: nothing added), waits for it and writes its output and errors to
   * standard output. A non-zero exit throws IOException unless bIgnoreExitStatus is set.
   */
  public void executeCommand(String strCommand, Map<String, String> oEnvironment, File oWorkingDir,
      boolean bIgnoreExitStatus) throws IOException, InterruptedException
  {
    ProcessBuilder oBuilder = new ProcessBuilder(strCommand).directory(oWorkingDir)
        .redirectErrorStream(true);
    if (oEnvironment != null)
    {
      oBuilder.environment().putAll(oEnvironment);
    }
    Process oProcess = oBuilder.start();
    oProcess.getInputStream().transferTo(System.out);
    int iExitStatus = oProcess.waitFor();
    if (iExitStatus != 0 && !bIgnoreExitStatus)
    {
      throw new IOException(strCommand + " ended with exit status " + iExitStatus);
    }
  }
}
