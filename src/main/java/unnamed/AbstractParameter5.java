/*
 * Holds nine observable settings of a parameter object, one boolean switch and eight ints, each
 * with a getter, a setter, a change hook and listener registration. A write passes from setX to
 * applyX to changeX. Both applyX and changeX drop a value equal to the stored one. changeX stores
 * the new value, calls the overridable onXChanged hook with the old value, then notifies the
 * listeners registered for this instance. Listener lists sit in static maps shared by every
 * instance and keyed by the instance, so dispose has to remove this instance's entries from each
 * map. Descriptor-typed accessors return getDescriptor(), and handle-typed accessors return the
 * object the model registry maps this instance to.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

/**
 * The nine settings start from the values set in the instance initializer at the end of the class.
 * Subclasses observe changes by overriding the protected onXChanged hooks, or by widening changeX,
 * which is not final.
 */
public abstract class AbstractParameter5 extends ModelObject2
   implements ParameterOwner2
{

   /**
    * Default values are already in place when this body runs, because Java runs instance
    * initializers before the constructor body.
    */
   protected AbstractParameter5()
   {
   }

   /**
    * Declared final with an empty body, so subclasses cannot hang setup work on this method.
    */
   protected final void initialize()
   {
   }

   /**
    * Every listener map is static and shared by all instances, so without these removals a
    * disposed object would stay reachable as a map key along with its listeners. The assertion
    * rejects a second dispose when assertions are enabled.
    */
   public void dispose()
   {
      assert Preconditions.check( ! isDisposed() );
      // A map that is still null means no listener of that kind was ever added on any instance, so
      // there is nothing to remove.
      if ( enabledListeners != null )
         enabledListeners.remove( this );
      if ( ceilingListeners != null )
         ceilingListeners.remove( this );
      if ( floorListeners != null )
         floorListeners.remove( this );
      if ( depthListeners != null )
         depthListeners.remove( this );
      if ( rateListeners != null )
         rateListeners.remove( this );
      if ( ratioListeners != null )
         ratioListeners.remove( this );
      if ( orderListeners != null )
         orderListeners.remove( this );
      if ( thresholdListeners != null )
         thresholdListeners.remove( this );
      if ( offsetListeners != null )
         offsetListeners.remove( this );
      // The parent's dispose runs only after this class has removed its own entries.
      super.dispose();
   }

   /**
    * Asks the singleton model registry for the object it associates with this instance. The result
    * is cast to ParameterHandle2, so whatever the registry returns must be of that type or the
    * cast throws ClassCastException.
    */
   public ParameterHandle2 toModel()
   {
      return ( ParameterHandle2 ) ModelRegistry.getInstance().lookup( ( ParameterHandle2 ) this );
   }

   /**
    * Returns the one shared descriptor instance, so all objects of this class describe their
    * settings through the same object unless a subclass overrides this.
    */
   public ParameterDescriptor2 getDescriptor()
   {
      return ParameterDescriptor2.INSTANCE;
   }

   /**
    * A new reference object is built on every call. It pairs this instance with the descriptor for
    * the enabled setting and is what listeners receive as the source of a change.
    */
   public BoolParameterRef enabledSetting()
   {
      assert isAccessible();
      return new BoolParameterRef( this, getDescriptor().enabledDescriptor() );
   }

   public boolean isEnabled()
   {
      assert isAccessible();
      return this.enabled;
   }

   /**
    * The public entry point for a write. It checks accessibility, then passes the value on
    * unchanged, because a boolean has no range to clamp.
    */
   public void setEnabled( final boolean value )
   {
      assert isAccessible();
      applyEnabled( value );
   }

   /**
    * This equality check means an unchanged write never reaches changeEnabled, so neither the hook
    * nor the listeners run. For example, setEnabled(true) on a fresh object, whose default is
    * true, does nothing.
    */
   public final void applyEnabled( final boolean value )
   {
      if ( value == this.enabled )
         return;
      changeEnabled( value );
   }

   /**
    * The order is fixed: the field is updated before the hook and the listeners run, so both
    * already read the new value through isEnabled(). The early return repeats the guard in
    * applyEnabled because subclasses can call this protected method directly.
    */
   protected void changeEnabled( final boolean value )
   {
      assert isAccessible();
      if ( value == this.enabled )
         return;
      final boolean oldValue = this.enabled;
      this.enabled = value;
      // The hook is handed the previous value, not the new one, even though its parameter is named
      // value.
      onEnabledChanged( oldValue );
      // The static map is keyed by instance, so lookup by this finds only this object's listeners.
      // A null map or a missing entry means nobody is listening and the change stays silent.
      if ( this.enabledListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.enabledListeners.get( this );
         if ( listeners != null )
         {
            // Listeners receive a freshly built setting reference, then the new value, then the
            // old value.
            listeners.fireValueChanged( enabledSetting(), value, oldValue );
         }
      }
   }

   /**
    * An empty hook that subclasses may override. The argument is the value before the change.
    */
   protected void onEnabledChanged( final boolean value )
   {
      assert isAccessible();
   }

   /**
    * Listener storage is created lazily: the shared map on the first registration by any instance,
    * and this instance's ListenerList on its own first registration. The assertions reject null
    * listeners and disposed objects only when assertions are enabled.
    */
   public void addEnabledListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.enabledListeners == null )
         this.enabledListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.enabledListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.enabledListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   /**
    * Unlike the add method, this does not assert that the listener is non-null.
    */
   public void removeEnabledListener( final ValueListener listener )
   {
      assert isAccessible();
      // With assertions enabled, a removal before any registration fails here. With assertions
      // off, the if below makes that same call a no-op.
      assert Preconditions.check( this.enabledListeners != null );
      if ( this.enabledListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.enabledListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            // When the last listener goes, the instance's entry is deleted, so the static map no
            // longer holds this object as a key. A later add creates a new ListenerList.
            if ( listeners.getListenerCount() == 0 )
               this.enabledListeners.remove( this );
         }
      }
   }

   /**
    * Each int setting repeats the enabled pattern: a fresh reference built from its own
    * descriptor, a getter, a clamping setter, a final apply, an overridable change and hook, and a
    * per-instance listener list.
    */
   public IntParameterRef ceilingSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().ceilingDescriptor() );
   }

   public int getCeiling()
   {
      assert isAccessible();
      return this.ceiling;
   }

   public void setCeiling( final int value )
   {
      assert isAccessible();
      // The clamp bounds are the full int range, so every int passes through unchanged. For
      // example, 250 becomes max(250, MIN_VALUE) = 250, then min(250, MAX_VALUE) = 250.
      applyCeiling( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyCeiling( final int value )
   {
      if ( value == this.ceiling )
         return;
      changeCeiling( value );
   }

   /**
    * The two range assertions hold for any int value. The rest mirrors changeEnabled: a repeated
    * equality guard for direct subclass calls, storing the new value, calling the hook with the
    * old value, then notifying listeners.
    */
   protected void changeCeiling( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.ceiling )
         return;
      final int oldValue = this.ceiling;
      this.ceiling = value;
      onCeilingChanged( oldValue );
      if ( this.ceilingListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.ceilingListeners.get( this );
         if ( listeners != null )
         {
            // Listeners are told the new value first and the old value second. For example, moving
            // the ceiling from 100 to 80 fires with 80, then 100.
            listeners.fireValueChanged( ceilingSetting(), value, oldValue );
         }
      }
   }

   protected void onCeilingChanged( final int value )
   {
      assert isAccessible();
   }

   public void addCeilingListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.ceilingListeners == null )
         this.ceilingListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.ceilingListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.ceilingListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeCeilingListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.ceilingListeners != null );
      if ( this.ceilingListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.ceilingListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.ceilingListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way as ceilingSetting, using the floor descriptor.
    */
   public IntParameterRef floorSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().floorDescriptor() );
   }

   public int getFloor()
   {
      assert isAccessible();
      return this.floor;
   }

   public void setFloor( final int value )
   {
      assert isAccessible();
      // As with the ceiling, the clamp to the int range leaves the value as given.
      applyFloor( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyFloor( final int value )
   {
      if ( value == this.floor )
         return;
      changeFloor( value );
   }

   protected void changeFloor( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.floor )
         return;
      final int oldValue = this.floor;
      this.floor = value;
      // The hook receives the previous floor, so an override can compare it with getFloor(), which
      // already returns the new one.
      onFloorChanged( oldValue );
      if ( this.floorListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.floorListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( floorSetting(), value, oldValue );
         }
      }
   }

   protected void onFloorChanged( final int value )
   {
      assert isAccessible();
   }

   public void addFloorListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.floorListeners == null )
         this.floorListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.floorListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.floorListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeFloorListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.floorListeners != null );
      if ( this.floorListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.floorListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.floorListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way as the other int settings, using the depth descriptor.
    */
   public IntParameterRef depthSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().depthDescriptor() );
   }

   public int getDepth()
   {
      assert isAccessible();
      return this.depth;
   }

   public void setDepth( final int value )
   {
      assert isAccessible();
      applyDepth( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyDepth( final int value )
   {
      if ( value == this.depth )
         return;
      changeDepth( value );
   }

   protected void changeDepth( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.depth )
         return;
      final int oldValue = this.depth;
      this.depth = value;
      // The hook runs before listeners, so any change an override makes is already visible when
      // listeners run.
      onDepthChanged( oldValue );
      if ( this.depthListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.depthListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( depthSetting(), value, oldValue );
         }
      }
   }

   protected void onDepthChanged( final int value )
   {
      assert isAccessible();
   }

   public void addDepthListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.depthListeners == null )
         this.depthListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.depthListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.depthListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeDepthListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.depthListeners != null );
      if ( this.depthListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.depthListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.depthListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way, using the rate descriptor.
    */
   public IntParameterRef rateSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().rateDescriptor() );
   }

   public int getRate()
   {
      assert isAccessible();
      return this.rate;
   }

   public void setRate( final int value )
   {
      assert isAccessible();
      applyRate( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyRate( final int value )
   {
      if ( value == this.rate )
         return;
      changeRate( value );
   }

   protected void changeRate( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.rate )
         return;
      final int oldValue = this.rate;
      this.rate = value;
      // The hook gets the old rate, while listeners below get both the new and the old rate.
      onRateChanged( oldValue );
      if ( this.rateListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.rateListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( rateSetting(), value, oldValue );
         }
      }
   }

   protected void onRateChanged( final int value )
   {
      assert isAccessible();
   }

   public void addRateListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.rateListeners == null )
         this.rateListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.rateListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.rateListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeRateListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.rateListeners != null );
      if ( this.rateListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.rateListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.rateListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way, using the ratio descriptor.
    */
   public IntParameterRef ratioSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().ratioDescriptor() );
   }

   public int getRatio()
   {
      assert isAccessible();
      return this.ratio;
   }

   public void setRatio( final int value )
   {
      assert isAccessible();
      applyRatio( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyRatio( final int value )
   {
      if ( value == this.ratio )
         return;
      changeRatio( value );
   }

   protected void changeRatio( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.ratio )
         return;
      final int oldValue = this.ratio;
      this.ratio = value;
      // Same order as the other settings: the field is stored, then the hook runs with the old
      // ratio, then listeners are notified.
      onRatioChanged( oldValue );
      if ( this.ratioListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.ratioListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( ratioSetting(), value, oldValue );
         }
      }
   }

   protected void onRatioChanged( final int value )
   {
      assert isAccessible();
   }

   public void addRatioListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.ratioListeners == null )
         this.ratioListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.ratioListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.ratioListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeRatioListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.ratioListeners != null );
      if ( this.ratioListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.ratioListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.ratioListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way, using the order descriptor.
    */
   public IntParameterRef orderSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().orderDescriptor() );
   }

   public int getOrder()
   {
      assert isAccessible();
      return this.order;
   }

   public void setOrder( final int value )
   {
      assert isAccessible();
      applyOrder( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyOrder( final int value )
   {
      if ( value == this.order )
         return;
      changeOrder( value );
   }

   protected void changeOrder( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.order )
         return;
      final int oldValue = this.order;
      this.order = value;
      // The hook is called with the previous order, before any listener runs.
      onOrderChanged( oldValue );
      if ( this.orderListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.orderListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( orderSetting(), value, oldValue );
         }
      }
   }

   protected void onOrderChanged( final int value )
   {
      assert isAccessible();
   }

   public void addOrderListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.orderListeners == null )
         this.orderListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.orderListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.orderListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeOrderListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.orderListeners != null );
      if ( this.orderListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.orderListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.orderListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way, using the threshold descriptor.
    */
   public IntParameterRef thresholdSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().thresholdDescriptor() );
   }

   public int getThreshold()
   {
      assert isAccessible();
      return this.threshold;
   }

   public void setThreshold( final int value )
   {
      assert isAccessible();
      applyThreshold( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyThreshold( final int value )
   {
      if ( value == this.threshold )
         return;
      changeThreshold( value );
   }

   protected void changeThreshold( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.threshold )
         return;
      final int oldValue = this.threshold;
      this.threshold = value;
      // Receives the old threshold. Listeners are then told the new and old values in that order.
      onThresholdChanged( oldValue );
      if ( this.thresholdListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.thresholdListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( thresholdSetting(), value, oldValue );
         }
      }
   }

   protected void onThresholdChanged( final int value )
   {
      assert isAccessible();
   }

   public void addThresholdListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.thresholdListeners == null )
         this.thresholdListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.thresholdListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.thresholdListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeThresholdListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.thresholdListeners != null );
      if ( this.thresholdListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.thresholdListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.thresholdListeners.remove( this );
         }
      }
   }

   /**
    * Built the same way, using the offset descriptor.
    */
   public IntParameterRef offsetSetting()
   {
      assert isAccessible();
      return new IntParameterRef( this, getDescriptor().offsetDescriptor() );
   }

   public int getOffset()
   {
      assert isAccessible();
      return this.offset;
   }

   /**
    * Unlike the other setters this one is protected, so outside code can still reach the offset
    * through the public applyOffset, which skips the accessibility assertion made here.
    */
   protected void setOffset( final int value )
   {
      assert isAccessible();
      applyOffset( Math.min( Math.max( value, Integer.MIN_VALUE ), Integer.MAX_VALUE ) );
   }

   public final void applyOffset( final int value )
   {
      if ( value == this.offset )
         return;
      changeOffset( value );
   }

   /**
    * Same sequence as the other changeX methods. Because it is protected, a subclass call with an
    * equal value returns before the hook or the listeners run.
    */
   protected void changeOffset( final int value )
   {
      assert Preconditions.check( value >= Integer.MIN_VALUE );
      assert Preconditions.check( value <= Integer.MAX_VALUE );
      assert isAccessible();
      if ( value == this.offset )
         return;
      final int oldValue = this.offset;
      this.offset = value;
      onOffsetChanged( oldValue );
      if ( this.offsetListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.offsetListeners.get( this );
         if ( listeners != null )
         {
            listeners.fireValueChanged( offsetSetting(), value, oldValue );
         }
      }
   }

   protected void onOffsetChanged( final int value )
   {
      assert isAccessible();
   }

   public void addOffsetListener( final ValueListener listener )
   {
      assert Preconditions.check( listener != null );
      assert isAccessible();
      assert Preconditions.check( ! isDisposed() );
      if ( this.offsetListeners == null )
         this.offsetListeners = new HashMap( 1 );
      ListenerList listeners = ( ListenerList ) this.offsetListeners.get( this );
      if ( listeners == null )
      {
         listeners = new ListenerList();
         this.offsetListeners.put( this, listeners );
      }
      listeners.addListener( listener );
   }

   public void removeOffsetListener( final ValueListener listener )
   {
      assert isAccessible();
      assert Preconditions.check( this.offsetListeners != null );
      if ( this.offsetListeners != null )
      {
         final ListenerList listeners = ( ListenerList ) this.offsetListeners.get( this );
         if ( listeners != null )
         {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 )
               this.offsetListeners.remove( this );
         }
      }
   }

   /**
    * Returns the registry's object for this instance rather than a new copy.
    */
   public Object clone()
   {
      return toModel();
   }

   /**
    * Adds no checks of its own. Only the parent's invariants are verified.
    */
   public void checkInvariants()
      throws InvariantFailedException
   {
      super.checkInvariants();
   }

   // Listener lists live in static maps keyed by the owning instance and are created on first use.
   protected boolean enabled;
   /**
    * This field and the other eight listener maps are static, so they are shared by every
    * instance. Each instance's ListenerList is stored under the instance itself, which is why
    * dispose and the remove methods delete entries by this.
    */
   private static HashMap enabledListeners;
   protected int ceiling;
   private static HashMap ceilingListeners;
   protected int floor;
   private static HashMap floorListeners;
   protected int depth;
   private static HashMap depthListeners;
   protected int rate;
   private static HashMap rateListeners;
   protected int ratio;
   private static HashMap ratioListeners;
   protected int order;
   private static HashMap orderListeners;
   protected int threshold;
   private static HashMap thresholdListeners;
   protected int offset;
   private static HashMap offsetListeners;

   /**
    * This accessor and the other descriptor-typed ones below return getDescriptor(), which here is
    * the shared ParameterDescriptor2 instance seen through each interface type.
    */
   public BaseDescriptor getBaseDescriptor()
   {
      return getDescriptor();
   }

   /**
    * This accessor and the other handle-typed ones below return toModel(), so each of them does a
    * registry lookup on every call.
    */
   public ChannelRef getChannelRef()
   {
      return toModel();
   }

   public DescriptorBase getDescriptorBase()
   {
      return getDescriptor();
   }

   public ModelObject2 getModelObject()
   {
      return toModel();
   }

   public ModelDescriptor getModelDescriptor()
   {
      return getDescriptor();
   }

   public BaseObject getBaseObject()
   {
      return toModel();
   }

   public ParameterDisplay getParameterDisplay()
   {
      return getDescriptor();
   }

   public ContextProvider getContextProvider()
   {
      return toModel();
   }

   public ModelRef getModelRef()
   {
      return toModel();
   }

   public CurveSpec getCurveSpec()
   {
      return getDescriptor();
   }


   {
      // These defaults are written straight into the fields, so no onXChanged hook or listener
      // runs for them. The ceiling and floor both start at 100.
      this.enabled = true;
      this.ceiling = 100;
      this.floor = 100;
      this.depth = 5;
      this.rate = 5;
      this.ratio = 1;
      this.order = 4;
      this.threshold = 10;
      this.offset = 1;
   }
}
