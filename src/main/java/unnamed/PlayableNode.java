/*
 * Abstract widget node that holds a boolean playing state and notifies listeners when it changes.
 * setPlaying and updatePlaying both lead to applyPlaying, which stores the new value, calls the
 * onPlayingChanged hook and then fires a value-changed event to this node's listeners. The
 * listeners sit in one static map keyed by node, which every node shares; dispose removes this
 * node's entry. The descriptor getters return the shared PreviewableResultWidget, and the as*
 * methods return this node resolved through ModelRegistry.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

public abstract  class PlayableNode extends WidgetNode implements PlayableNodeModel
{
   protected PlayableNode()
   {
   }

   protected final void finishInit()
   {
   }

   public void dispose()
   {
      assert Check.that(!isDisposed());
      if (listeners != null)
      {
         listeners.remove(this);
      }
      super.dispose();
   }

   public PreviewableResult toPreviewable()
   {
      // Resolves this node through ModelRegistry and casts the result back; every as* method below
      // and clone return this result.
      return (PreviewableResult)ModelRegistry.getInstance().resolve((PreviewableResult)this);
   }

   public PreviewableResultWidget getType()
   {
      return PreviewableResultWidget.INSTANCE;
   }

   public BoolParameterRef getPlayingValue()
   {
      assert isAccessible();
      return new BoolParameterRef(this, getType().getPlayingProperty());
   }

   public boolean isPlaying()
   {
      assert isAccessible();
      return playing;
   }

   public void setPlaying(boolean on)
   {
      assert isAccessible();

      updatePlaying(on);
   }

   public final void updatePlaying(boolean on)
   {
      // Equal values end here with no hook call and no event; for example, setPlaying(true) called
      // twice fires only once.
      if (on == playing)
      {
         return;
      }

      applyPlaying(on);
   }

   protected void applyPlaying(boolean on)
   {
      assert isAccessible();

      // The field is set before the hook and the listeners run, so both see the new value through
      // isPlaying, while the old value is passed separately.
      if (on != playing)
      {
         boolean oldPlaying = this.playing;
         this.playing = on;
         this.onPlayingChanged(oldPlaying);
         if (listeners != null)
         {
            ListenerList listenerList = (ListenerList) listeners.get(this);
            if (listenerList != null)
            {
               // The event carries the new value and then the old one, and fires only after
               // onPlayingChanged has run.
               listenerList.fireValueChanged(getPlayingValue(), on, oldPlaying);
            }
         }

      }
   }

   protected void onPlayingChanged(boolean oldPlaying)
   {
      assert isAccessible();
   }

   public void addListener(ValueListener listener)
   {
      assert Check.that(listener != null);
      assert isAccessible();
      assert Check.that(!isDisposed());

      // One map serves every node, so it is allocated only on the first registration by any node.
      if (listeners == null)
      {
         listeners = new HashMap<PlayableNode, ListenerList>(1);
      }

      ListenerList listenerList = (ListenerList) listeners.get(this);
      if (listenerList == null)
      {
         listenerList = new ListenerList();
         listeners.put(this, listenerList);
      }

      listenerList.addListener(listener);
   }

   public void removeListener(ValueListener listener)
   {
      assert isAccessible();
      // Removing before any add trips this assertion when assertions are on; with assertions off
      // the call does nothing.
      assert Check.that(listeners != null);
      if (listeners != null)
      {
         ListenerList listenerList = (ListenerList) listeners.get(this);
         if (listenerList != null)
         {
            listenerList.removeListener(listener);
            // Dropping the emptied list keeps the map from holding nodes that have no listeners;
            // applyPlaying then finds no list and fires nothing.
            if (listenerList.getListenerCount() == 0)
            {
               listeners.remove(this);
            }
         }
      }
   }

   public void checkInvariants() throws InvariantFailedException
   {
      super.checkInvariants();
   }

   public BaseDescriptor getBaseDescriptor()
   {
      return getType();
   }

   public ChannelRef asChannelRef()
   {
      return toPreviewable();
   }

   public WidgetType getWidgetType()
   {
      return getType();
   }

   public WidgetNode asWidgetNode()
   {
      return toPreviewable();
   }

   public ViewType getViewType()
   {
      return getType();
   }

   public ViewNode asViewNode()
   {
      return toPreviewable();
   }

   public ModelDescriptor getModelDescriptor()
   {
      return getType();
   }

   public BaseObject asBaseObject()
   {
      return toPreviewable();
   }

   public ParameterDisplay getParameterDisplay()
   {
      return getType();
   }

   public ContextProvider asContextProvider()
   {
      return toPreviewable();
   }

   public ModelRef asModelRef()
   {
      return toPreviewable();
   }

   public CurveSpec getCurveSpec()
   {
      return getType();
   }

   public Object clone()
   {
      return this.toPreviewable();
   }

   // Playing-state listeners per node, created on first registration
   private static HashMap listeners;
   /**
    * Read by isPlaying and written by applyPlaying. PreviewableResultWidget.applyBooleanProperty
    * also writes it directly, which bypasses the hook, the hover refresh and the listeners.
    */
   protected boolean playing;
}
