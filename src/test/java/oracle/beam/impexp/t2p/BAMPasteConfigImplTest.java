/*
 * Runs the paste phase on what a real copy produced. Each test copies a sample source home with
 * BamServer deployed and may edit the move plan as a user would. It then writes the plan back and
 * pastes into a fresh target home while bam_server1 is stopped. copy() must run before paste(),
 * because paste reads the archive and move plan that copy wrote to the same temp paths. The checks
 * cover the rewritten BAMServerConfig.xml, the restored store, BAMCommandConfig.xml and
 * bam_server1 being up afterwards. Two failure cases are also covered: an EMS zip that cannot be
 * rewritten, and a move plan without the BAM component.
 */
package oracle.beam.impexp.t2p;

import static oracle.beam.impexp.t2p.T2PTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import oracle.as.t2p.sdk.model.exception.FMWT2PPasteConfigException;
import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.DataType;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;
import oracle.as.t2p.sdk.util.ServerStartUtility;
import oracle.as.t2p.sdk.util.T2PMovePlanUtil;
import oracle.as.t2p.sdk.util.WLSUtil;
import oracle.beam.impexp.t2p.util.BAMT2PUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.CloneHost;

/**
 * The paste phase, through BAMPasteConfigImpl as the host example runs it, on what copy made.
 */
class BAMPasteConfigImplTest
{
  @TempDir
  Path m_oDir;

  /**
   * Copies the source product home and returns its move plan.
   */
  private MovePlan copy() throws Exception
  {
    int iPort = freePort();
    try (AutoCloseable oAdmin = admin(iPort, "running", true))
    {
      CloneHost.copy(options(iPort, m_oDir.resolve("source"), m_oDir.resolve("archive.zip"),
          m_oDir.resolve("moveplan.xml")));
    }
    return readMovePlan(m_oDir.resolve("moveplan.xml"));
  }

  /**
   * Writes the move plan and pastes into a new, empty target product home, with BAM's server
   * stopped.
   */
  private Path paste(MovePlan oMovePlan) throws Exception
  {
    writeMovePlan(oMovePlan, m_oDir.resolve("moveplan.xml"));
    Path oTarget = productHome(m_oDir.resolve("target"));
    int iPort = freePort();
    try (AutoCloseable oAdmin = admin(iPort, "stopped", true))
    {
      CloneHost.paste(options(iPort, oTarget, m_oDir.resolve("archive.zip"),
          m_oDir.resolve("moveplan.xml")));
      // The runtime connection is opened before isManagedServerUp is asked. bam_server1 started
      // out stopped, so this asserts that paste brought it up.
      WLSUtil.getRunTimeMBeanServerConnection("localhost", iPort, USER, PASSWORD);
      assertTrue(ServerStartUtility.isManagedServerUp("bam_server1"));
    }
    return oTarget;
  }

  /**
   * Gives each child a value built from its own name and the EMS. For example, JNDI_URL for
   * OrdersEMS becomes jndi_url-OrdersEMS, so each assertion shows which property reached which XML
   * element.
   */
  private static void setEMSValues(ConfigProperty oGroup, String strEMSName)
  {
    for (ConfigProperty oChild : oGroup.getConfigProperty())
    {
      oChild.setValue(oChild.getName().toLowerCase() + "-" + strEMSName);
    }
  }

  @Test
  void pasteAppliesTheMovePlanAndImportsTheArtifacts() throws Exception
  {
    sourceHome(m_oDir.resolve("source"));
    MovePlan oMovePlan = copy();
    Map<String, ConfigProperty> oProperties = bamProperties(oMovePlan);
    oProperties.get("biServerHost").setValue("target-bi-host");
    // The file ends with a newline, yet the config is expected to hold target-bi-secret without
    // it.
    Path oPasswordFile = Files.writeString(m_oDir.resolve("bi.txt"), "target-bi-secret\n");
    // A _FILE property's value is the path of a file holding the password, not the password
    // itself.
    oProperties.get("biServerPassword_FILE").setValue(oPasswordFile.toString());
    setEMSValues(oProperties.get("ERROR_JMS_INFO_FOR_OrdersEMS"), "OrdersEMS");
    Path oTarget = paste(oMovePlan);

    String strConfig = Files.readString(oTarget.resolve(
        "domain/config/fmwconfig/BAMServerConfig.xml"));
    assertTrue(strConfig.contains("<biServerHost>target-bi-host</biServerHost>"), strConfig);
    assertTrue(strConfig.contains("<biServerPassword>target-bi-secret</biServerPassword>"));
    // a blank NAME_FILE value leaves its property as it was
    assertTrue(strConfig.contains("<odiUserPassword>sourceOdiSecret</odiUserPassword>"));

    // The DO artifacts from the archive must be imported into the target store.
    assertTrue(Files.exists(oTarget.resolve("bam/store/DO/Orders.xml")));
    String strEMS = Files.readString(oTarget.resolve("bam/store/EMS/OrdersEMS/Ems.xml"));
    // Each move-plan name is paired with its EMS element. The two password elements are expected
    // to hold the _FILE property values as they were set.
    for (String strElement : new String[] {
        "<durableSubscriberName>durable_subscriber_name-OrdersEMS</durableSubscriberName>",
        "<initialContextfactory>initial_context_factory-OrdersEMS</initialContextfactory>",
        "<jndiServiceProviderURL>jndi_url-OrdersEMS</jndiServiceProviderURL>",
        "<jndiUserName>jndi_username-OrdersEMS</jndiUserName>",
        "<jndiPassword>jndi_password_file-OrdersEMS</jndiPassword>",
        "<jmsUserName>jms_username-OrdersEMS</jmsUserName>",
        "<jmsPassword>jms_password_file-OrdersEMS</jmsPassword>"})
    {
      assertTrue(strEMS.contains(strElement), strEMS);
    }
    // Host and port come from bam_server1's entry given to admin(), localhost:9001.
    String strCommandConfig = Files.readString(oTarget.resolve("bam/bin/BAMCommandConfig.xml"));
    assertTrue(strCommandConfig.contains("<port>9001</port>"), strCommandConfig);
    assertTrue(strCommandConfig.contains("<host>localhost</host>"));
  }

  @Test
  void emsDefinitionsAreRewrittenOnlyWhereTheirRulesHold() throws Exception
  {
    // Adds two EMS definitions beside the sample ones, each in a folder named after it.
    Path oEMSStore = sourceHome(m_oDir.resolve("source")).resolve("bam/store/EMS");
    // E2: no durable subscriber, no classification; E3: messageToJMS false
    String strJMS = "<jndiUserName>old</jndiUserName><jmsPassword>old</jmsPassword>";
    // E2 has messageToJMS true but no durableSubscriberName and no messageClassification. E3 has
    // both, but messageToJMS false.
    Map<String, String> oEMS = Map.of(
        "E2", "<messageToJMS>true</messageToJMS><jmsProperties>" + strJMS,
        "E3", "<messageClassification>e</messageClassification><messageToJMS>false</messageToJMS>"
            + "<jmsProperties><durableSubscriberName>old</durableSubscriberName>" + strJMS);
    for (Map.Entry<String, String> oEntry : oEMS.entrySet())
    {
      Files.createDirectories(oEMSStore.resolve(oEntry.getKey()));
      // Each Ems.xml is written on a single line with no whitespace, so the exact-string assertion
      // on E2 below is meaningful.
      Files.writeString(oEMSStore.resolve(oEntry.getKey() + "/Ems.xml"),
          "<oracle.beam.config.model.Ems><name>" + oEntry.getKey() + "</name>"
          + oEntry.getValue() + "</jmsProperties></oracle.beam.config.model.Ems>");
    }
    MovePlan oMovePlan = copy();
    // copy gives groups for the EMS with messageToJMS true; the user adds one for E3
    MovableComponent oBAM = oMovePlan.getMovableComponent().getMovableComponent().get(0);
    // Builds the group as copy's groups look: every EMS property name, with PASSWORD turned into
    // PASSWORD_FILE (e.g. JMS_PASSWORD to JMS_PASSWORD_FILE), each blank and string-typed.
    ConfigProperty oE3 = new ConfigProperty();
    oE3.setId("ERROR_JMS_INFO_FOR_E3");
    for (String strName : BAMT2PUtilities.getEMSProperties())
    {
      oE3.getConfigProperty().add(T2PMovePlanUtil.getWritableConfigProperty(
          strName.replace("PASSWORD", "PASSWORD_FILE"), "", DataType.STRING, false));
    }
    oBAM.getMoveDescriptor().getConfigProperty().add(oE3);
    // The E2 group comes from copy and the E3 group was added just above, so both lookups find a
    // group.
    for (String strName : new String[] {"E2", "E3"})
    {
      setEMSValues(bamProperties(oMovePlan).get("ERROR_JMS_INFO_FOR_" + strName), strName);
    }
    // a group without its password properties empties them
    bamProperties(oMovePlan).get("ERROR_JMS_INFO_FOR_OrdersEMS").getConfigProperty()
        .removeIf(oProp -> oProp.getName().contains("PASSWORD"));
    // The EMS folder is resolved in the target home returned by paste().
    Path oStore = paste(oMovePlan).resolve("bam/store/EMS");

    // E2 must gain only a durableSubscriberName at the start of jmsProperties. Its jndiUserName
    // and jmsPassword stay old, and nothing else in the file may change.
    assertEquals("<oracle.beam.config.model.Ems><name>E2</name><messageToJMS>true</messageToJMS>"
        + "<jmsProperties><durableSubscriberName>durable_subscriber_name-E2"
        + "</durableSubscriberName>" + strJMS + "</jmsProperties></oracle.beam.config.model.Ems>",
        Files.readString(oStore.resolve("E2/Ems.xml")));
    // E3's old durable subscriber name is replaced by the group's value, while its other JMS
    // values stay old.
    assertTrue(Files.readString(oStore.resolve("E3/Ems.xml")).contains(
        "<durableSubscriberName>durable_subscriber_name-E3</durableSubscriberName>" + strJMS));
    String strOrders = Files.readString(oStore.resolve("OrdersEMS/Ems.xml"));
    // The OrdersEMS group had its password children removed, so both password elements are
    // expected empty.
    assertTrue(strOrders.contains("<jndiPassword></jndiPassword>")
        && strOrders.contains("<jmsPassword></jmsPassword>"), strOrders);
  }

  @Test
  void anEMSZipThatCannotBeRewrittenIsKept() throws Exception
  {
    sourceHome(m_oDir.resolve("source"));
    copy();
    Path oTarget = productHome(m_oDir.resolve("target"));
    // a folder stands where the rewritten zip would be written
    Files.createDirectories(oTarget.resolve("bam/bin/BAMT2PEMSArtifacts_temp.zip/left"));
    int iPort = freePort();
    try (AutoCloseable oAdmin = admin(iPort, "stopped", true))
    {
      // This failure is reported as an exception from paste, not as an exit of the process.
      assertThrows(FMWT2PPasteConfigException.class, () -> CloneHost.paste(options(iPort, oTarget,
          m_oDir.resolve("archive.zip"), m_oDir.resolve("moveplan.xml"))));
    }
    // The original EMS zip must survive the failed rewrite.
    assertTrue(Files.isRegularFile(oTarget.resolve("bam/bin/BAMT2PEMSArtifacts.zip")));
  }

  @Test
  void aMovePlanWithoutBAMComponentEndsWithStatus255() throws Exception
  {
    // The plan holds only the domain component, with no BAM child.
    MovableComponent oDomain = new MovableComponent();
    oDomain.setComponentType("J2EEDomain");
    MovePlan oMovePlan = new MovePlan();
    oMovePlan.setMovableComponent(oDomain);
    writeMovePlan(oMovePlan, m_oDir.resolve("moveplan.xml"));
    int iPort = freePort();
    try (AutoCloseable oAdmin = admin(iPort, "running", true))
    {
      Object[] aResult = runHost("paste", options(iPort, productHome(m_oDir.resolve("target")),
          m_oDir.resolve("archive.zip"), m_oDir.resolve("moveplan.xml")));
      assertEquals(255, aResult[0]);
      // The translated CLONE-58026-ERR text is expected after an "ERROR: " prefix.
      assertTrue(aResult[1].toString().contains("ERROR: "
          + BAMT2PUtilities.getTranslatedMessage("CLONE-58026-ERR")), aResult[1].toString());
    }
  }
}
