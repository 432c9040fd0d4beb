/*
 * Singleton type descriptor for PreviewableResult nodes. It adds one boolean property, is_playing
 * with id 8739, to what the base widget type provides. The generic entry points take a BaseObject
 * or ChannelRef, cast it to PreviewableResult and forward to typed methods. Those methods switch
 * on the property id: 8739 goes to the node's playing members, 7600 to 7602 go to the visible,
 * displayed and enabled members where handled, and any other id goes to the base class. Each value
 * has four paths: read, write through the setter, update that skips equal values, and a raw store
 * into the field.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class PreviewableResultWidget extends WidgetType
{
   private PreviewableResultWidget()
   {
      super("previewable_result_widget", 2548);
   }

   public void initBaseType()
   {
      this.setBaseType(BASE_TYPE);
   }

   protected void collectProperties(List list)
   {
      super.collectProperties(list);
      // Adds is_playing after the inherited properties.
      addProperty(getPlayingProperty(), list);
   }

   public void completeDefinition()
   {
      super.completeDefinition();
   }

   public Class getNodeClass()
   {
      return PreviewableResult.class;
   }

   protected PreviewableResult createNode()
   {
      return new PreviewableResult();
   }

   public String getCategory()
   {
      return "library";
   }

   public BooleanParameter2 getPlayingProperty()
   {
      // Created on first use and cached in the static field. The static block sets the field to
      // null after building INSTANCE, so a property created while the constructor runs would be
      // thrown away; creating it here also makes sure INSTANCE is already set when it is passed as
      // the owner.
      if (playingProperty == null)
      {
         playingProperty = new BooleanParameter2("is_playing", 8739, PreviewableResultWidget.INSTANCE, false, 394);
      }

      assert Check.that(playingProperty != null);
      return playingProperty;
   }

   protected void applyBooleanProperty(PreviewableResult node, int id, boolean value)
   {
      assert Check.that(node != null);
      assert Check.that(id != 0);

      switch (id)
      {
         case 8739 :
            // Writes the field directly, so there is no onPlayingChanged call, no hover refresh
            // and no listener event.
            node.playing = value;
            break;
         default :
            super.storeBoolean(node, id, value);
      }
   }

   public boolean readBooleanProperty(PreviewableResult Node, int enabledNode)
   {
      assert Check.that(Node != null);
      assert Check.that(enabledNode != 0);
      boolean property = false;
      // Reads visible (7600), displayed (7601), enabled (7602) or playing (8739) from the node;
      // any other id is read by the base getBoolean.
      switch (enabledNode)
      {
         case 7600 :
            property = Node.isVisible();
            break;
         case 7601 :
            property = Node.isDisplayed();
            break;
         case 7602 :
            property = Node.isEnabled();
            break;
         case 8739 :
            property = Node.isPlaying();
            break;
         default :
            property = super.getBoolean(Node, enabledNode);
      }

      return property;
   }

   public void writeBooleanProperty(PreviewableResult Node, int enableNode, boolean flagNode)
   {
      assert Check.that(Node != null);
      assert Check.that(enableNode != 0);
      // Displayed (7601) is readable and observable but has no case here, so writes to it go to
      // the base setBoolean like any unknown id.
      switch (enableNode)
      {
         case 7600 :
            Node.setVisible(flagNode);
            break;
         case 7602 :
            Node.setEnabled(flagNode);
            break;
         case 8739 :
            Node.setPlaying(flagNode);
            break;
         default :
            super.setBoolean(Node, enableNode, flagNode);
      }
   }

   public void setBooleanProperty(PreviewableResult Node, int enableNode, boolean flagNode)
   {
      assert Check.that(Node != null);
      assert Check.that(enableNode != 0);
      // Only is_playing takes the equality-checked path here. writeBooleanProperty reaches the
      // same path through setPlaying, which adds an isAccessible assertion first.
      switch (enableNode)
      {
         case 8739 :
            Node.updatePlaying(flagNode);
            break;
         default :
            super.updateBoolean(Node, enableNode, flagNode);
      }
   }

   public void addPropertyListener(PreviewableResult Node, int enableNode, ValueListener listenerNode)
   {
      assert Check.that(Node != null);
      assert Check.that(enableNode != 0);
      // Listeners on 8739 go to PlayableNode's shared listener map; the other ids use the node's
      // own listener methods.
      switch (enableNode)
      {
         case 7600 :
            Node.addVisibleListener(listenerNode);
            break;
         case 7601 :
            Node.addDisplayedListener(listenerNode);
            break;
         case 7602 :
            Node.addEnabledListener(listenerNode);
            break;
         case 8739 :
            Node.addListener(listenerNode);
            break;
         default :
            super.addListener((BaseObject) Node, enableNode, listenerNode);
      }
   }

   public void removePropertyListener(PreviewableResult node, int otherNode, ValueListener otherListener)
   {
      assert Check.that(node != null);
      assert Check.that(otherNode != 0);
      switch (otherNode)
      {
         case 7600 :
            node.removeVisibleListener(otherListener);
            break;
         case 7601 :
            node.removeDisplayedListener(otherListener);
            break;
         case 7602 :
            node.removeEnabledListener(otherListener);
            break;
         case 8739 :
            node.removeListener(otherListener);
            break;
         default :
            super.removeListener((BaseObject) node, otherNode, otherListener);
      }

   }

   public static final PreviewableResultWidget INSTANCE;
   private static BooleanParameter2 playingProperty;

   static
   {
      // INSTANCE is created before the playing property is cleared, so getPlayingProperty runs
      // only after INSTANCE is set.
      INSTANCE = new PreviewableResultWidget();
      playingProperty = null;
   }


   protected WidgetNode instantiate()
   {
      // Returns a bare node that has not gone through init, unlike PreviewableResult.create.
      return this.createNode();
   }

   public void removeListener(BaseObject object, int id, ValueListener listener)
   {
      // Each adapter below casts its argument to PreviewableResult, so any other node type raises
      // a ClassCastException.
      this.removePropertyListener((PreviewableResult)object, id, listener);
   }

   public void addListener(BaseObject object, int id, ValueListener listener)
   {
      this.addPropertyListener((PreviewableResult)object, id, listener);
   }

   public void updateBoolean(BaseObject object, int id, boolean value)
   {
      this.setBooleanProperty((PreviewableResult)object, id, value);
   }

   public void setBoolean(BaseObject object, int id, boolean value)
   {
      this.writeBooleanProperty((PreviewableResult)object, id, value);
   }

   public boolean getBoolean(BaseObject object, int id)
   {
      return this.readBooleanProperty((PreviewableResult)object, id);
   }

   protected void storeBoolean(BaseObject object, int id, boolean value)
   {
      this.applyBooleanProperty((PreviewableResult)object, id, value);
   }

   public void removeModelListener(ChannelRef object, int id, ValueListener listener)
   {
      this.removePropertyListener((PreviewableResult)object, id, listener);
   }

   public void addModelListener(ChannelRef object, int id, ValueListener listener)
   {
      this.addPropertyListener((PreviewableResult)object, id, listener);
   }

   public void updateModelBoolean(ChannelRef object, int id, boolean value)
   {
      this.setBooleanProperty((PreviewableResult)object, id, value);
   }

   public void setModelBoolean(ChannelRef object, int id, boolean value)
   {
      this.writeBooleanProperty((PreviewableResult)object, id, value);
   }

   protected void storeModelBoolean(ChannelRef object, int id, boolean value)
   {
      this.applyBooleanProperty((PreviewableResult)object, id, value);
   }

   public boolean getModelBoolean(ChannelRef object, int id)
   {
      return this.readBooleanProperty((PreviewableResult)object, id);
   }

   protected ModelRef instantiateModel()
   {
      return this.createNode();
   }

}
