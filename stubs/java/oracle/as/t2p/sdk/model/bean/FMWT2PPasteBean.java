package oracle.as.t2p.sdk.model.bean;

import oracle.as.t2p.sdk.model.jaxb.moveplan.MovePlan;

/**
 * STAND-IN for the cloning framework's SDK: what the host hands to each paste phase, with the
 * move plan that it read from the move plan file.
 */
public class FMWT2PPasteBean
{
  private final PasteArgumentBean m_oPasteArgumentBean;
  private final String m_strProductDirectory;
  private final MovePlan m_oMovePlan;

  public FMWT2PPasteBean(PasteArgumentBean oPasteArgumentBean, String strProductDirectory,
      MovePlan oMovePlan)
  {
    m_oPasteArgumentBean = oPasteArgumentBean;
    m_strProductDirectory = strProductDirectory;
    m_oMovePlan = oMovePlan;
  }

  public PasteArgumentBean getPasteArgumentBean() { return m_oPasteArgumentBean; }

  public String getProductDirectory() { return m_strProductDirectory; }

  public MovePlan getMovePlan() { return m_oMovePlan; }
}
