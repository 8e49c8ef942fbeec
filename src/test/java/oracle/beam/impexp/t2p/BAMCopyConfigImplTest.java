/*
 * Runs the copy phase end to end through CloneHost.copy against an admin server that
 * T2PTestSupport starts on a free loopback port. It then inspects what the copy left behind: the
 * archive, the EMS artifact zip in the source bam/bin, and the move plan. Each test gets its own
 * @TempDir, so the archive and move plan sit at fixed names inside it. The last test runs the host
 * as a child process and checks only that process's exit status and output.
 */
package oracle.beam.impexp.t2p;

import static oracle.beam.impexp.t2p.T2PTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;
import oracle.beam.impexp.t2p.util.BAMT2PUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.CloneHost;

/**
 * The copy phase, through BAMCopyConfigImpl as the host example runs it.
 */
class BAMCopyConfigImplTest
{
  @TempDir
  Path m_oDir;

  /**
   * Runs one copy with bam_server1 running. bDeployBAM decides whether BamServer is deployed on
   * the admin server. The server is closed as soon as the copy returns.
   */
  private void copy(boolean bDeployBAM) throws Exception
  {
    int iPort = freePort();
    Path oHome = m_oDir.resolve("source");
    // The home is built only when absent, so a test that has already built and edited it keeps its
    // edits.
    if (!Files.exists(oHome))
    {
      sourceHome(oHome);
    }
    Map<String, String> oOptions = options(iPort, oHome, m_oDir.resolve("archive.zip"),
        m_oDir.resolve("moveplan.xml"));
    try (AutoCloseable oAdmin = admin(iPort, "running", bDeployBAM))
    {
      CloneHost.copy(oOptions);
    }
  }

  @Test
  void copyArchivesArtifactsAndConfigAndWritesTheBAMComponent() throws Exception
  {
    copy(true);
    List<String> oExpected = new ArrayList<String>();
    // The expected archive holds every artifact file under BAMT2P/ plus the server config. Both
    // lists are sorted, so the order of entries in the zip does not matter.
    for (String strFile : BAMT2PUtilities.getArtifactFiles())
    {
      oExpected.add("BAMT2P/" + strFile);
    }
    oExpected.add("BAMT2P/BAMServerConfig.xml");
    assertEquals(oExpected.stream().sorted().toList(),
        entries(m_oDir.resolve("archive.zip")).stream().sorted().toList());
    assertTrue(entries(m_oDir.resolve("source/bam/bin/BAMT2PEMSArtifacts.zip"))
        .contains("OrdersEMS/Ems.xml"));

    MovePlan oMovePlan = readMovePlan(m_oDir.resolve("moveplan.xml"));
    assertEquals("J2EEDomain", oMovePlan.getMovableComponent().getComponentType());
    assertEquals("BAM",
        oMovePlan.getMovableComponent().getMovableComponent().get(0).getComponentType());
    Map<String, ConfigProperty> oProperties = bamProperties(oMovePlan);
    // 19 supported properties and one group, for the one EMS with messageToJMS true
    assertEquals(20, oProperties.size());
    assertTrue(oProperties.containsKey("biServerHost"));
    assertTrue(oProperties.containsKey("biServerPassword_FILE"));
    // Passwords appear only as _FILE properties, never under the plain property name.
    assertFalse(oProperties.containsKey("biServerPassword"));
    // AuditEMS gets no group; only the OrdersEMS group is counted in the 20.
    assertFalse(oProperties.containsKey("ERROR_JMS_INFO_FOR_AuditEMS"));
    List<String> oEMSNames = new ArrayList<String>();
    for (ConfigProperty oChild : oProperties.get("ERROR_JMS_INFO_FOR_OrdersEMS")
        .getConfigProperty())
    {
      oEMSNames.add(oChild.getName());
    }
    // The order is checked too. Both passwords are again offered as _FILE names.
    assertEquals(List.of("DURABLE_SUBSCRIBER_NAME", "INITIAL_CONTEXT_FACTORY", "JNDI_URL",
        "JMS_USERNAME", "JMS_PASSWORD_FILE", "JNDI_USERNAME", "JNDI_PASSWORD_FILE"), oEMSNames);
  }

  @Test
  void aDomainWithoutBamServerExportsNothing() throws Exception
  {
    copy(false);
    // Without BamServer deployed, neither the archive nor any artifact zip in bam/bin is created.
    // A move plan is still written, but with no child component.
    assertFalse(Files.exists(m_oDir.resolve("archive.zip")));
    assertFalse(Files.exists(m_oDir.resolve("source/bam/bin/BAMT2PDOArtifacts.zip")));
    MovePlan oMovePlan = readMovePlan(m_oDir.resolve("moveplan.xml"));
    assertTrue(oMovePlan.getMovableComponent().getMovableComponent().isEmpty());
  }

  @Test
  void aMissingArtifactFileIsSkippedAndTheOthersAreArchived() throws Exception
  {
    // an exporter script without the Alert line leaves no BAMT2PAlertArtifacts.zip
    Path oExporter = sourceHome(m_oDir.resolve("source")).resolve("bam/bin/bamt2pexporter.sh");
    // Drops the exporter's Alert export line.
    Files.write(oExporter, Files.readAllLines(oExporter).stream()
        .filter(strLine -> !strLine.contains("-type Alert")).toList());
    copy(true);
    List<String> oEntries = entries(m_oDir.resolve("archive.zip"));
    // The archive holds the artifact files minus Alert plus BAMServerConfig.xml. Given the first
    // test's layout, 9 entries means nine artifact files: 9 - 1 + 1 = 9.
    assertEquals(9, oEntries.size());
    assertFalse(oEntries.contains("BAMT2P/BAMT2PAlertArtifacts.zip"));
    assertTrue(oEntries.contains("BAMT2P/BAMT2PKPIArtifacts.zip"));
  }

  /**
   * logAndExit ends the JVM, so these run the host example in a child JVM.
   */
  @Test
  void missingBamBinOrRefusedAdminLoginEndsWithStatus255() throws Exception
  {
    int iPort = freePort();
    // This home has no bam/bin, so the first run fails on the missing command directory.
    Path oHome = Files.createDirectories(m_oDir.resolve("nobam"));
    Map<String, String> oOptions = options(iPort, oHome, m_oDir.resolve("archive.zip"),
        m_oDir.resolve("moveplan.xml"));
    try (AutoCloseable oAdmin = admin(iPort, "running", true))
    {
      Object[] aResult = runHost("copy", oOptions);
      assertEquals(255, aResult[0]);
      assertTrue(aResult[1].toString().contains("The BAM command directory "
          + oHome.resolve("bam/bin") + " does not exist."), aResult[1].toString());

      // A wrong password makes the admin login fail. The run must end with the same status and the
      // translated CLONE-58032-ERR text.
      oOptions.put("password", "wrong");
      aResult = runHost("copy", oOptions);
      assertEquals(255, aResult[0]);
      assertTrue(aResult[1].toString().contains(
          BAMT2PUtilities.getTranslatedMessage("CLONE-58032-ERR")), aResult[1].toString());
    }
  }
}
