package oracle.as.t2p.sdk.util;

import oracle.as.t2p.sdk.model.jaxb.moveplan.ConfigProperty;
import oracle.as.t2p.sdk.model.jaxb.moveplan.DataType;

/**
 * STAND-IN for the cloning framework's SDK: builds move plan properties.
 */
public class T2PMovePlanUtil
{
  private T2PMovePlanUtil() {}

  /**
   * A property that the user may edit in the move plan.
   */
  public static ConfigProperty getWritableConfigProperty(String strName, String strValue,
      DataType oDataType, boolean bIsPassword)
  {
    ConfigProperty oProperty = new ConfigProperty();
    oProperty.setName(strName);
    oProperty.setValue(strValue);
    oProperty.setDataType(oDataType);
    oProperty.setScope("READ_WRITE");
    oProperty.setPassword(bIsPassword);
    return oProperty;
  }
}
