package oracle.as.t2p.sdk.model.bean;

/**
 * STAND-IN for the cloning framework's SDK: what the host hands to each copy phase.
 */
public class FMWT2PCopyBean
{
  private final CopyArgumentBean m_oCopyArgumentBean;
  private final String m_strProductDirectory;

  public FMWT2PCopyBean(CopyArgumentBean oCopyArgumentBean, String strProductDirectory)
  {
    m_oCopyArgumentBean = oCopyArgumentBean;
    m_strProductDirectory = strProductDirectory;
  }

  public CopyArgumentBean getCopyArgumentBean() { return m_oCopyArgumentBean; }

  public String getProductDirectory() { return m_strProductDirectory; }
}
