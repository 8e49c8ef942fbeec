/*
 * Calls two BAMT2PUtilities helpers directly, without running the host. The first test checks that
 * parseArguments keeps a key exactly as written. The second builds the bamcommand arguments
 * against a port where nothing listens and splices them into a copy of the shipped exporter
 * script. Applying them twice shows the update touches only bamcommand lines and adds the
 * arguments only once.
 */
package oracle.beam.impexp.t2p.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import oracle.as.t2p.sdk.model.bean.CopyArgumentBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PCopyBean;
import oracle.beam.impexp.t2p.T2PTestSupport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * BAMT2PUtilities' helpers for callers.
 */
class BAMT2PUtilitiesTest
{
  @Test
  void parseArgumentsKeepsTheScriptLocationWhateverTheCaseOfItsName()
  {
    // The key's case is kept as given, and the value is kept verbatim.
    assertEquals(Map.of("bamcommandscriptlocation", "/u01/bam/bin"),
        BAMT2PUtilities.parseArguments("bamcommandscriptlocation=/u01/bam/bin"));
    assertEquals(Map.of("BAMCommandScriptLocation", "/u02/bam/bin"),
        BAMT2PUtilities.parseArguments("BAMCommandScriptLocation=/u02/bam/bin"));
  }

  @Test
  void updateScriptFileAppendsTheArgumentsToEachBamcommandLineOnce(@TempDir Path oDir)
      throws Exception
  {
    Path oScript = oDir.resolve("bamt2pexporter.sh");
    Files.copy(Path.of("src/main/bin/bamt2pexporter.sh"), oScript);
    List<String> oBefore = Files.readAllLines(oScript);
    // freePort closes its socket before returning, so nothing listens on this port.
    int iClosedPort = T2PTestSupport.freePort();
    // no admin server answers, so the port stays at its default
    String strArgs = BAMT2PUtilities.constructCmdArguments(new FMWT2PCopyBean(
        new CopyArgumentBean("localhost", iClosedPort, "weblogic", "welcome1", "a.zip", "/d"),
        "/fmw"), null);
    // The port is 7001, not iClosedPort, and the string ends with a space.
    assertEquals("-host localhost -port 7001 -username weblogic -password welcome1 ", strArgs);

    // the temp file is the folder followed by "update", so the folder ends with a separator
    String strFolder = oDir.toString() + File.separator;
    // The second, identical call must leave the script as the first call left it.
    BAMT2PUtilities.updateScriptFile(strFolder, oScript.toString(), strArgs, true);
    BAMT2PUtilities.updateScriptFile(strFolder, oScript.toString(), strArgs, true);
    List<String> oAfter = Files.readAllLines(oScript);
    assertEquals(oBefore.size(), oAfter.size());
    int iUpdated = 0;
    for (int i = 0; i < oBefore.size(); i++)
    {
      if (oBefore.get(i).contains("bamcommand -cmd"))
      {
        // trim drops the trailing space, so the line and the arguments are joined by exactly one
        // space.
        assertEquals(oBefore.get(i) + " " + strArgs.trim(), oAfter.get(i));
        iUpdated++;
      }
      else
      {
        assertEquals(oBefore.get(i), oAfter.get(i));
      }
    }
    // The shipped script has nine bamcommand -cmd lines.
    assertEquals(9, iUpdated);
  }
}
