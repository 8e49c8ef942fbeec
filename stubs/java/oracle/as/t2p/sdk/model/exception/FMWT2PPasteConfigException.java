package oracle.as.t2p.sdk.model.exception;

/**
 * STAND-IN for the cloning framework's SDK: a failed paste phase of a plug-in.
 */
public class FMWT2PPasteConfigException extends Exception
{
  public FMWT2PPasteConfigException(String strMessage)
  {
    super(strMessage);
  }
}
