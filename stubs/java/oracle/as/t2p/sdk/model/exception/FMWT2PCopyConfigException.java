package oracle.as.t2p.sdk.model.exception;

/**
 * STAND-IN for the cloning framework's SDK: a failed copy phase of a plug-in.
 */
public class FMWT2PCopyConfigException extends Exception
{
  public FMWT2PCopyConfigException(String strMessage)
  {
    super(strMessage);
  }
}
