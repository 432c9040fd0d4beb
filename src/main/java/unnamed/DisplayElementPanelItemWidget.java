/*
 * Model descriptor, shared through the INSTANCE singleton, for a panel display item with two extra
 * fields, item and color_style. The parameter objects for these fields are created lazily and kept
 * in static fields. Every get, set, assign and listener call, whether it arrives for a BaseObject
 * or a ChannelRef, is cast to ModelNode and routed to one of six helpers that switch on the field
 * id. Ids 8934 and 10389 match the ids given to the item and color_style parameters, and ids a
 * helper does not handle fall through to the base class.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class DisplayElementPanelItemWidget extends ModelDescriptor
{
  protected DisplayElementPanelItemWidget(String name, int id)
  {
    super(name, id);
  }
  
  private DisplayElementPanelItemWidget()
  {
    super("display_element_panel_item_widget", 2766);
  }
  
  @Override
  public void addProperties()
  {
    // Starts from the descriptor's default field list, which collectProperties then extends with
    // the base fields and the two fields of this descriptor.
    collectProperties(ModelDescriptor.DEFAULT_FIELDS);
  }
  
  @Override
  protected void collectProperties(List list)
  {
    super.collectProperties(list);
    addField(getItemField(), list);
    addField(getColorStyleField(), list);
  }
  
  @Override
  public void resetState()
  {
    super.resetState();
  }
  
  @Override
  public Class getStateClass() {
    return ModelNode.class;
  }
  
  @Override
  public String getPath()
  {
    return "core/device/panel/display";
  }
  
  public DestinationParameter getItemField()
  {
    // Created on first request and kept in a static field, so later calls return the same object.
    // It carries the not_engine attribute.
    if (itemField == null)
    {
      itemField = new TypedDestinationParameter("item", 8934, INSTANCE, "float_core.panel_item", "item", false, 264);
      itemField.setAttribute("not_engine", Boolean.TRUE);
    }
    assert Check.isTrue(itemField != null);
    return itemField;
  }
  
  public DestinationParameter getColorStyleField()
  {
    if (colorStyleField == null)
    {
      colorStyleField = new DestinationParameter("color_style", 10389, INSTANCE, ValueSourceType.INSTANCE, ReferenceStrength.SHARED, "color_style", true, 394);
    }
    assert Check.isTrue(colorStyleField != null);
    return colorStyleField;
  }
  
  /**
   * Writes item and colorStyle straight into the node's fields without calling a setter. Other ids
   * go to the base setField.
   */
  protected void setObjectField(ModelNode object, int fieldId, ModelRef value)
  {
    // With assertions enabled, a null node or a zero id fails here. Every helper below opens with
    // the same two checks.
    assert Check.isTrue(object != null);
    assert Check.isTrue(fieldId != 0);
    switch (fieldId)
    {
    case 8934: 
      object.item = ((Node)value);
      break;
    case 10389: 
      object.colorStyle = ((ValueSource)value);
      break;
    default: 
      super.setField(object, fieldId, value);
    }
  }
  
  public ModelRef getObjectField(ModelNode object, int fieldId)
  {
    assert Check.isTrue(object != null);
    assert Check.isTrue(fieldId != 0);
    switch (fieldId)
    {
    // Ids 7598 and 7605 read the owner and source references, and item is read through getItem.
    case 7598: 
      return object.getOwnerRef();
    case 7605: 
      return object.getSourceRef();
    case 8934: 
      return (ModelRef)object.getItem();
    case 10389: 
      return object.getColorStyleRef();
    }
    return super.getField(object, fieldId);
  }
  
  
  /**
   * Goes through the node's setters. Item has no case here, so its id falls through to the base
   * setValue.
   */
  public void setObjectValue(ModelNode object, int fieldId, ModelRef value)
  {
    assert Check.isTrue(object != null);
    assert Check.isTrue(fieldId != 0);
    switch (fieldId)
    {
    case 7598: 
      object.setOwner((BaseObject)value);
      break;
    case 7605: 
      object.setSource((ValueSource)value);
      break;
    case 10389: 
      object.setColorStyle((ValueProvider2) (ValueSource)value);
      break;
    default: 
      super.setValue(object, fieldId, value);
    }
  }
  
  
  /**
   * Handles only color_style, and does so through assignColorStyle rather than the setColorStyle
   * used by setObjectValue.
   */
  public void setColorValue(ModelNode object, int fieldId, ModelRef value)
  {
    assert Check.isTrue(object != null);
    assert Check.isTrue(fieldId != 0);
    switch (fieldId)
    {
    case 10389: 
      object.assignColorStyle((ValueSource)value);
      break;
    default: 
      super.assignValue(object, fieldId, value);
    }
  }
  
  /**
   * Registers a listener on the owner, source or color_style reference. Unlike the get path, item
   * has no case here.
   */
  protected void setObjectRef(ModelNode object, int refId, ValueListener listener)
  {
    assert Check.isTrue(object != null);
    assert Check.isTrue(refId != 0);
    switch (refId)
    {
    case 7598: 
      object.addOwnerListener(listener);
      break;
    case 7605: 
      object.addSourceListener(listener);
      break;
    case 10389: 
      object.addColorStyleListener(listener);
      break;
    default: 
      super.addListener(object, refId, listener);
    }
  }
  
  /**
   * Removes the listener from the same three references that setObjectRef adds to, case for case.
   */
  protected void setObjectRefValue(ModelNode object, int refId, ValueListener listener)
  {
    assert Check.isTrue(object != null);
    assert Check.isTrue(refId != 0);
    switch (refId)
    {
    case 7598: 
      object.removeOwnerListener(listener);
      break;
    case 7605: 
      object.removeSourceListener(listener);
      break;
    case 10389: 
      object.removeColorStyleListener(listener);
      break;
    default: 
      super.removeListener(object, refId, listener);
    }
  }
  
  /**
   * Each object and channel override below casts its argument to ModelNode and delegates, so an
   * argument that is not a ModelNode throws a ClassCastException.
   */
  @Override
  protected void removeListener(BaseObject object, int fieldId, ValueListener listener)
  {
    setObjectRefValue((ModelNode)object, fieldId, listener);
  }
  
  @Override
  protected void addListener(BaseObject object, int refId, ValueListener listener)
  {
    setObjectRef((ModelNode)object, refId, listener);
  }
  
  @Override
  public void assignValue(BaseObject object, int fieldId, ModelRef value)
  {
    setColorValue((ModelNode)object, fieldId, value);
  }
  
  @Override
  public void setValue(BaseObject object, int fieldId, ModelRef value)
  {
    setObjectValue((ModelNode)object, fieldId, value);
  }
  
  @Override
  public ModelRef getField(BaseObject object, int fieldId)
  {
    return getObjectField((ModelNode)object, fieldId);
  }
  
  @Override
  protected void setField(BaseObject object, int fieldId, ModelRef value)
  {
    setObjectField((ModelNode)object, fieldId, value);
  }
  
  @Override
  protected void removeChannelListener(ChannelRef channel, int refId, ValueListener listener)
  {
    setObjectRefValue((ModelNode)channel, refId, listener);
  }
  
  @Override
  protected void addChannelListener(ChannelRef channel, int refId, ValueListener listener)
  {
    setObjectRef((ModelNode)channel, refId, listener);
  }
  
  @Override
  public void assignChannelValue(ChannelRef channel, int fieldId, ModelRef value)
  {
    setColorValue((ModelNode)channel, fieldId, value);
  }
  
  @Override
  public void setChannelValue(ChannelRef channel, int fieldId, ModelRef value)
  {
    setObjectValue((ModelNode)channel, fieldId, value);
  }
  
  @Override
  protected void setChannelField(ChannelRef channel, int fieldId, ModelRef value)
  {
    setObjectField((ModelNode)channel, fieldId, value);
  }
  
  @Override
  public ModelRef getChannelField(ChannelRef channel, int fieldId)
  {
    return getObjectField((ModelNode)channel, fieldId);
  }
  
  /**
   * Built during class initialisation. The lazily created field parameters receive it as their
   * owner argument.
   */
  public static final DisplayElementPanelItemWidget INSTANCE = new DisplayElementPanelItemWidget();
  private static DestinationParameter itemField = null;
  private static DestinationParameter colorStyleField = null;
}
