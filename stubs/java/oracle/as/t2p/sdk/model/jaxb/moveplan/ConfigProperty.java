package oracle.as.t2p.sdk.model.jaxb.moveplan;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * STAND-IN for the cloning framework's SDK: a property of the move plan that the user may edit,
 * or, with an id, a group of such properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigProperty
{
  @XmlAttribute
  private String id;
  private String name;
  private String value;
  private DataType dataType;
  private String scope;
  private Boolean password;
  private List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();

  public String getId() { return id; }

  public void setId(String strId) { id = strId; }

  public String getName() { return name; }

  public void setName(String strName) { name = strName; }

  public String getValue() { return value; }

  public void setValue(String strValue) { value = strValue; }

  public void setDataType(DataType oDataType) { dataType = oDataType; }

  public void setScope(String strScope) { scope = strScope; }

  public void setPassword(boolean bPassword) { password = bPassword; }

  public List<ConfigProperty> getConfigProperty() { return configProperty; }
}
