package oracle.as.t2p.sdk.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * STAND-IN for the cloning framework's SDK: reads the passwords that a move plan names by file.
 */
public class PasswordUtil
{
  private PasswordUtil() {}

  /**
   * Returns the first line of the file that the property strPropertyName names ("" for an empty
   * file).
   */
  public static String extractPasswordFromFile(String strFile, String strPropertyName)
  {
    try (Stream<String> oLines = Files.lines(Path.of(strFile)))
    {
      return oLines.findFirst().orElse("");
    }
    catch (IOException oException)
    {
      throw new UncheckedIOException("Cannot read the password file " + strFile + " of "
          + strPropertyName, oException);
    }
  }
}
