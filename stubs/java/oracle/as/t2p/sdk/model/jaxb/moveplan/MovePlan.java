package oracle.as.t2p.sdk.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * STAND-IN for the cloning framework's SDK: the move plan file's root, holding the top component
 * ("J2EEDomain") with the plug-ins' components as its children.
 */
@XmlRootElement(name = "movePlan")
@XmlAccessorType(XmlAccessType.FIELD)
public class MovePlan
{
  private MovableComponent movableComponent;

  public MovableComponent getMovableComponent() { return movableComponent; }

  public void setMovableComponent(MovableComponent oComponent) { movableComponent = oComponent; }
}
