/*
 * Holds two observable integer settings of a parameter node: a voice count kept between 1 and 9,
 * and an offset that takes any int. Each setting follows the same chain. The public setter clamps,
 * the apply method drops unchanged values, and the change method stores the value, runs a subclass
 * hook and then fires listeners. Listener lists live in two static maps keyed by node instance and
 * are created on first registration. The interface getters answer either with the type descriptor
 * or with the wrapper the model registry returns for this node.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

public abstract class AbstractRangedParameter extends BaseObject implements RangedParameterNode
{
   /**
    * Defaults are a voice count of 3 and an offset of 1, and no listener fires for these initial
    * values.
    */
   protected AbstractRangedParameter ()
   {
      this.voiceCount = 3;
      this.offset = 1;
   }


   protected final void setHost (final ParameterHost host)
   {
      assert Check.isTrue (host != null);
      this.host = host;
   }


   @Override
   public void dispose ()
   {
      assert Check.isTrue (!this.isDisposed ());

      // The static maps are keyed by this node, so its entries are dropped here to stop the shared
      // maps from keeping the disposed node and its listeners reachable.
      if (byteListeners != null)
      {
         byteListeners.remove (this);
      }
      if (intListeners != null)
      {
         intListeners.remove (this);
      }
      super.dispose ();
   }


   public RangedParameter getWrapper ()
   {
      // The lookup runs on every call, and every interface method below that returns a reference
      // goes through it.
      return (RangedParameter) ModelRegistry.getInstance ().lookup ((RangedParameter) this);
   }


   public RangedParameterType getType ()
   {
      return RangedParameterType.INSTANCE;
   }


   public ParameterHost getHost ()
   {
      return this.host;
   }


   public IntParameterRef getValueRef ()
   {
      assert isValid ();
      return new IntParameterRef (this, this.getType ().getVoiceCountField ());
   }


   public int getVoiceCount ()
   {
      assert isValid ();
      return this.voiceCount;
   }


   public void setVoiceCount (int count)
   {
      assert isValid ();
      // Clamps to 1..9, e.g. 12 becomes 9 and 0 becomes 1, so the range assertions in
      // changeVoiceCount hold for any input.
      count = Math.min (Math.max (count, 1),
         9);
      this.applyVoiceCount (count);
   }


   public final void applyVoiceCount (final int voiceCount)
   {
      // An equal value returns early, so no hook runs and no listener fires, e.g. setVoiceCount
      // (15) on a node already at 9.
      if (voiceCount == this.voiceCount)
         return;
      this.changeVoiceCount (voiceCount);
   }


   protected void changeVoiceCount (final int voiceCount)
   {
      assert Check.isTrue (voiceCount >= 1);
      assert Check.isTrue (voiceCount <= 9);
      assert isValid ();
      if (voiceCount == this.voiceCount)
         return;
      final byte old = this.voiceCount;
      // The cast to byte loses nothing because the value is already within 1..9.
      this.voiceCount = (byte) voiceCount;
      // The hook runs before listeners are notified, so subclass state derived from the count is
      // current when listeners read it.
      this.onVoiceCountChanged (old);
      if (byteListeners != null)
      {
         final ListenerList listeners = (ListenerList) byteListeners.get (this);
         // Listeners receive the voice count reference plus the new and old counts.
         if (listeners != null)
            listeners.fireValueChanged (this.getValueRef (), voiceCount, old);
      }
   }


   protected void onVoiceCountChanged (final int oldVoiceCount)
   {
      assert isValid ();
   }


   public void addVoiceCountListener (final ValueListener listener)
   {
      assert Check.isTrue (listener != null);
      assert isValid ();
      assert Check.isTrue (!this.isDisposed ());
      if (byteListeners == null)
         byteListeners = new HashMap<> (1);
      ListenerList listeners = (ListenerList) byteListeners.get (this);
      if (listeners == null)
      {
         listeners = new ListenerList ();
         byteListeners.put (this, listeners);
      }
      listeners.addListener (listener);
   }


   public void removeVoiceCountListener (final ValueListener listener)
   {
      assert isValid ();
      assert Check.isTrue (byteListeners != null);
      if (byteListeners != null)
      {
         final ListenerList listeners = (ListenerList) byteListeners.get (this);
         if (listeners != null)
         {
            listeners.removeListener (listener);
            // Dropping the entry once the list is empty keeps nodes without listeners out of the
            // shared map.
            if (listeners.getListenerCount () == 0)
               byteListeners.remove (this);
         }
      }
   }


   public IntParameterRef getOffsetRef ()
   {
      assert isValid ();
      // Points at the offset field of the type, where getValueRef points at the voice count field.
      return new IntParameterRef (this, this.getType ().getOffsetField ());
   }


   public int getOffset ()
   {
      assert isValid ();
      return this.offset;
   }


   public void setOffset (int offset)
   {
      assert isValid ();
      offset = Math.min (Math.max (offset, Integer.MIN_VALUE),
         Integer.MAX_VALUE);
      this.applyOffset (offset);
   }


   public final void applyOffset (final int offset)
   {
      if (offset == this.offset)
         return;
      this.changeOffset (offset);
   }


   protected void changeOffset (final int offset)
   {
      assert Check.isTrue (offset >= Integer.MIN_VALUE);
      assert Check.isTrue (offset <= Integer.MAX_VALUE);
      assert isValid ();
      if (offset == this.offset)
         return;
      // Follows the same order as the voice count: store, run the hook, then notify the listeners
      // held in intListeners.
      final int old = this.offset;
      this.offset = offset;
      this.onOffsetChanged (old);
      if (intListeners != null)
      {
         final ListenerList listeners = (ListenerList) intListeners.get (this);
         if (listeners != null)
            listeners.fireValueChanged (this.getOffsetRef (), offset, old);
      }
   }


   protected void onOffsetChanged (final int oldOffset)
   {
      assert isValid ();
   }


   public void addOffsetListener (final ValueListener listener)
   {
      assert Check.isTrue (listener != null);
      assert isValid ();
      assert Check.isTrue (!this.isDisposed ());
      if (intListeners == null)
         intListeners = new HashMap<> (1);
      ListenerList listeners = (ListenerList) intListeners.get (this);
      if (listeners == null)
      {
         listeners = new ListenerList ();
         intListeners.put (this, listeners);
      }
      listeners.addListener (listener);
   }


   public void removeOffsetListener (final ValueListener listener)
   {
      assert isValid ();
      assert Check.isTrue (intListeners != null);
      if (intListeners != null)
      {
         final ListenerList listeners = (ListenerList) intListeners.get (this);
         if (listeners != null)
         {
            listeners.removeListener (listener);
            if (listeners.getListenerCount () == 0)
               intListeners.remove (this);
         }
      }
   }


   @Override
   public void checkInvariants () throws InvariantFailedException
   {
      super.checkInvariants ();
   }


   @Override
   public ChannelType getChannelType ()
   {
      return this.getType ();
   }


   @Override
   public ChannelRef getChannelRef ()
   {
      return this.getWrapper ();
   }


   @Override
   public ObjectType getObjectType ()
   {
      return this.getType ();
   }


   @Override
   public BaseObject getObject ()
   {
      return this.getWrapper ();
   }


   @Override
   public BindableType getBindableType ()
   {
      return this.getType ();
   }


   @Override
   public Bindable getBindable ()
   {
      return this.getWrapper ();
   }


   @Override
   public ModelRef getModelRef ()
   {
      return this.getWrapper ();
   }


   @Override
   public ModelType getModelType ()
   {
      return this.getType ();
   }


   @Override
   public Object clone ()
   {
      return this.getWrapper ();
   }


   protected byte voiceCount;
   protected int offset;
   protected ParameterHost host;
   /**
    * Static, so one map serves every node, with each node's list stored under the node itself.
    */
   private static HashMap byteListeners;
   private static HashMap intListeners;
}
