package oracle.as.t2p.sdk.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * STAND-IN for the cloning framework's SDK: JAXB's factory of the move plan classes.
 */
@XmlRegistry
public class ObjectFactory
{
  public MovableComponent createMovableComponent() { return new MovableComponent(); }

  public MoveDescriptor createMoveDescriptor() { return new MoveDescriptor(); }
}
