package oracle.as.t2p.sdk.util;

import java.io.File;

/**
 * STAND-IN for the cloning framework's SDK: file checks and deletion.
 */
public class FileUtil
{
  private FileUtil() {}

  public static boolean isDirExist(String strPath)
  {
    return new File(strPath).isDirectory();
  }

  public static boolean isPathExist(String strPath)
  {
    return new File(strPath).exists();
  }

  /**
   * Deletes the file; when that fails and bDeleteOnExitIfDeleteFailed is set, the file is
   * deleted when the JVM exits.
   */
  public static void deleteFile(File oFile, boolean bDeleteOnExitIfDeleteFailed)
  {
    if (!oFile.delete() && bDeleteOnExitIfDeleteFailed)
    {
      oFile.deleteOnExit();
    }
  }
}
