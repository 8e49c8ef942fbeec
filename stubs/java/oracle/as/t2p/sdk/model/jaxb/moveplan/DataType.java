package oracle.as.t2p.sdk.model.jaxb.moveplan;

/**
 * STAND-IN for the cloning framework's SDK: the type of a property's value.
 */
public enum DataType
{
  STRING
}
