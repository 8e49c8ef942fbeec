/*
 * JAXB binds fields directly; the child list starts empty, so CloneHost adds children without null
 * checks.
 */
package oracle.as.t2p.sdk.model.jaxb.moveplan;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * STAND-IN for the cloning framework's SDK: one component of the move plan, with its properties
 * and its child components.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MovableComponent
{
  private String componentType;
  private String description;
  private MoveDescriptor moveDescriptor;
  private List<MovableComponent> movableComponent = new ArrayList<MovableComponent>();

  public String getComponentType() { return componentType; }

  public void setComponentType(String strType) { componentType = strType; }

  public void setDescription(String strDescription) { description = strDescription; }

  public MoveDescriptor getMoveDescriptor() { return moveDescriptor; }

  public void setMoveDescriptor(MoveDescriptor oDescriptor) { moveDescriptor = oDescriptor; }

  public List<MovableComponent> getMovableComponent() { return movableComponent; }
}
