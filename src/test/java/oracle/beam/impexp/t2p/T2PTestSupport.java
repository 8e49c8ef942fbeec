package oracle.beam.impexp.t2p;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import jakarta.xml.bind.JAXBContext;

import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;

import stubs.AdminServer;

/**
 * What the copy and paste tests share: a product home laid out as the README lays it out, the
 * admin server stand-in on a free loopback port, the host example's options and child runs.
 */
public final class T2PTestSupport
{
  static final String USER = "weblogic";
  static final String PASSWORD = "welcome1";

  private T2PTestSupport() {}

  /**
   * oDir/bam/bin (the plug-in's scripts and the bamcommand stand-in) and an empty
   * oDir/domain/config/fmwconfig.
   */
  static Path productHome(Path oDir) throws IOException
  {
    copy(Path.of("src/main/bin"), oDir.resolve("bam/bin"));
    copy(Path.of("stubs/bam/bin"), oDir.resolve("bam/bin"));
    Files.createDirectories(oDir.resolve("domain/config/fmwconfig"));
    return oDir;
  }

  /**
   * A product home with the sample artifacts in oDir/bam/store and the sample source domain in
   * oDir/domain.
   */
  static Path sourceHome(Path oDir) throws IOException
  {
    copy(Path.of("stubs/sample/store"), productHome(oDir).resolve("bam/store"));
    copy(Path.of("stubs/sample/domain"), oDir.resolve("domain"));
    return oDir;
  }

  private static void copy(Path oFrom, Path oTo) throws IOException
  {
    try (Stream<Path> oPaths = Files.walk(oFrom))
    {
      for (Path oPath : (Iterable<Path>) oPaths::iterator)
      {
        Path oTarget = oTo.resolve(oFrom.relativize(oPath).toString());
        if (Files.isDirectory(oPath))
        {
          Files.createDirectories(oTarget);
        }
        else
        {
          Files.copy(oPath, oTarget, StandardCopyOption.COPY_ATTRIBUTES);
        }
      }
    }
  }

  public static int freePort() throws IOException
  {
    try (ServerSocket oSocket = new ServerSocket(0))
    {
      return oSocket.getLocalPort();
    }
  }

  /**
   * The admin server stand-in with bam_server1 in the given state; with bDeployBAM BamServer is
   * deployed on it.
   */
  static AutoCloseable admin(int iPort, String strBAMServerState, boolean bDeployBAM)
      throws Exception
  {
    List<String> oArgs = new ArrayList<String>(List.of(String.valueOf(iPort), USER, PASSWORD,
        "server:bam_server1:localhost:9001:0:" + strBAMServerState, "app:OrdersApp:bam_server1"));
    if (bDeployBAM)
    {
      oArgs.add("app:BamServer:bam_server1");
    }
    return AdminServer.start(oArgs.toArray(new String[0]));
  }

  /**
   * The host example's options for a copy from, or a paste into, the product home oHome.
   */
  static Map<String, String> options(int iPort, Path oHome, Path oArchive, Path oMovePlan)
  {
    Map<String, String> oOptions = new HashMap<String, String>(Map.of("adminHost", "localhost",
        "adminPort", String.valueOf(iPort), "user", USER, "password", PASSWORD));
    oOptions.put("productHome", oHome.toString());
    oOptions.put("domain", oHome.resolve("domain").toString());
    oOptions.put("archive", oArchive.toString());
    oOptions.put("movePlan", oMovePlan.toString());
    return oOptions;
  }

  /**
   * Runs the host example in a child JVM; returns its exit status and then its output.
   */
  static Object[] runHost(String strCommand, Map<String, String> oOptions) throws Exception
  {
    List<String> oCommand = new ArrayList<String>(List.of(
        System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "stubs.CloneHost", strCommand));
    oOptions.forEach((strName, strValue) -> oCommand.addAll(List.of("-" + strName, strValue)));
    Process oProcess = new ProcessBuilder(oCommand).redirectErrorStream(true).start();
    String strOutput = new String(oProcess.getInputStream().readAllBytes());
    return new Object[] {oProcess.waitFor(), strOutput};
  }

  static MovePlan readMovePlan(Path oFile) throws Exception
  {
    return (MovePlan) JAXBContext.newInstance(MovePlan.class).createUnmarshaller()
        .unmarshal(oFile.toFile());
  }

  static void writeMovePlan(MovePlan oMovePlan, Path oFile) throws Exception
  {
    JAXBContext.newInstance(MovePlan.class).createMarshaller().marshal(oMovePlan, oFile.toFile());
  }

  /**
   * The BAM component's properties, by name, or by id for a group.
   */
  static Map<String, ConfigProperty> bamProperties(MovePlan oMovePlan)
  {
    Map<String, ConfigProperty> oProperties = new HashMap<String, ConfigProperty>();
    for (MovableComponent oComponent : oMovePlan.getMovableComponent().getMovableComponent())
    {
      for (ConfigProperty oProperty : oComponent.getMoveDescriptor().getConfigProperty())
      {
        oProperties.put(oProperty.getId() != null ? oProperty.getId() : oProperty.getName(),
            oProperty);
      }
    }
    return oProperties;
  }

  /**
   * The names of the archive's entries.
   */
  static List<String> entries(Path oZip) throws IOException
  {
    try (FileSystem oZipFS = FileSystems.newFileSystem(oZip);
        Stream<Path> oPaths = Files.walk(oZipFS.getPath("/")))
    {
      return oPaths.filter(Files::isRegularFile).map(oPath -> oPath.toString().substring(1))
          .toList();
    }
  }
}
