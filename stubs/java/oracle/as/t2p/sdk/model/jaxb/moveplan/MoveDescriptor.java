package oracle.as.t2p.sdk.model.jaxb.moveplan;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * STAND-IN for the cloning framework's SDK: the properties of a component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MoveDescriptor
{
  private List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();

  public List<ConfigProperty> getConfigProperty() { return configProperty; }
}
