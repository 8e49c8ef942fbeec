package stubs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import oracle.as.t2p.sdk.model.bean.CopyArgumentBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.sdk.model.bean.PasteArgumentBean;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;
import oracle.beam.impexp.t2p.BAMCopyConfigImpl;
import oracle.beam.impexp.t2p.BAMPasteConfigImpl;

/**
 * STAND-IN for the cloning framework that loads the plug-in: does the host's part of a copy and
 * of a paste, and no more.
 *
 * Usage: CloneHost copy|paste -adminHost H -adminPort P -user U -password W -productHome DIR
 * -domain DIR -archive ZIP -movePlan XML
 * copy reads the source domain and writes the archive and the move plan; paste reads both and
 * writes the target domain. A phase's exception prints its message and gives exit status 1.
 */
public class CloneHost
{
  public static void main(String[] aArgs) throws Exception
  {
    Map<String, String> oOptions = new HashMap<String, String>();
    for (int i = 1; i + 1 < aArgs.length; i += 2)
    {
      oOptions.put(aArgs[i].substring(1), aArgs[i + 1]);
    }
    try
    {
      if (aArgs[0].equals("copy"))
      {
        copy(oOptions);
      }
      else
      {
        paste(oOptions);
      }
    }
    catch (Exception oException)
    {
      System.out.println(oException.getMessage());
      System.exit(1);
    }
    System.exit(0);
  }

  /**
   * Runs the copy phases on one BAMCopyConfigImpl and writes the move plan file with the
   * returned components under a "J2EEDomain" top component.
   */
  public static void copy(Map<String, String> oOptions) throws Exception
  {
    FMWT2PCopyBean oBean = new FMWT2PCopyBean(new CopyArgumentBean(oOptions.get("adminHost"),
        Integer.parseInt(oOptions.get("adminPort")), oOptions.get("user"),
        oOptions.get("password"), oOptions.get("archive"), oOptions.get("domain")),
        oOptions.get("productHome"));
    BAMCopyConfigImpl oPlugin = new BAMCopyConfigImpl();
    oPlugin.setArchiveLocation(oOptions.get("archive"));
    oPlugin.doCopyConfigValidation(oBean);
    MovableComponent oDomain = new MovableComponent();
    oDomain.setComponentType("J2EEDomain");
    oDomain.getMovableComponent().addAll(oPlugin.doCopyConfig(oBean));
    oPlugin.doPostCopyConfig(oBean);
    MovePlan oMovePlan = new MovePlan();
    oMovePlan.setMovableComponent(oDomain);
    Marshaller oMarshaller = JAXBContext.newInstance(MovePlan.class).createMarshaller();
    oMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
    oMarshaller.marshal(oMovePlan, new File(oOptions.get("movePlan")));
  }

  /**
   * Reads the move plan file and runs the paste phases on one BAMPasteConfigImpl.
   */
  public static void paste(Map<String, String> oOptions) throws Exception
  {
    MovePlan oMovePlan = (MovePlan) JAXBContext.newInstance(MovePlan.class).createUnmarshaller()
        .unmarshal(new File(oOptions.get("movePlan")));
    FMWT2PPasteBean oBean = new FMWT2PPasteBean(new PasteArgumentBean(oOptions.get("adminHost"),
        Integer.parseInt(oOptions.get("adminPort")), oOptions.get("user"),
        oOptions.get("password"), oOptions.get("archive"), oOptions.get("domain")),
        oOptions.get("productHome"), oMovePlan);
    BAMPasteConfigImpl oPlugin = new BAMPasteConfigImpl();
    oPlugin.doPasteConfigValidation(oBean);
    oPlugin.doPrePasteConfig(oBean);
    oPlugin.doPasteConfig(oBean);
    oPlugin.doPostPasteConfig(oBean);
  }
}
