/*
 * Defines an abstract element that holds fourteen observable view properties: four ints, one
 * double and nine booleans. Each property is backed by a protected field with a default, a lazily
 * created listener list and an IntParameterRef, DoubleParameterRef or BoolParameterRef factory
 * keyed by a getter on the ArrangerSelectionSettings singleton. A write always flows setX,
 * coerceX, updateX, changeX: equal values stop early, and a real change calls beforeValueChange,
 * stores the field, runs the onXChanged hook and then notifies listeners. A ParameterBinding is
 * created once, by whichever of initialize() or read() runs first, and bound to the tool settings
 * key. Subclasses supply the binding, the refresh work and the point handling.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.serial.ReadContext;

/**
 * Subclasses must provide createBinding, doRefresh and applyPoint, and must implement
 * ParameterTarget, because getTarget casts this to that type. The methods at the end of the class
 * satisfy the Element and ParameterHost contracts by delegating to getBinding, getParamIds or
 * getTarget.
 */
public abstract class AbstractParameter9 extends Element implements ParameterHost {
   // ****** Lifecycle Methods ******

   protected AbstractParameter9 () {
   }

   /**
    * Final and empty, so subclasses cannot hook into it; any per-instance setup belongs in
    * initialize() or in the field defaults.
    */
   protected final void setup () {
   }

   /**
    * Calls super.initialize() first, so the base element is set up before the binding is bound
    * with this element as its host.
    */
   @Override
   protected void initialize () {
      super.initialize();
      // initialize() builds a new binding and binds it to the tool settings key with this
      // element as the host, unless read() already created one.
      if (binding == null) {
         binding = createBinding();
         binding.bind(getParamIds().getToolSettings(), this);
      }
   }

   /**
    * Called at most once per instance, because initialize() and read() both call it only while
    * binding is still null; the result must not be null, since both callers call bind on it
    * straight away.
    */
   protected abstract ParameterBinding createBinding ();

   // The binding is created here too in case reading happens before initialize()
   @Override
   public void read (ReadContext ctx) throws InvalidDocumentException {
      // The superclass read runs before the binding check, so the stored document state is applied
      // first and the binding is attached to an element that has already been read.
      super.read(ctx);
      // The null check makes the initialize-then-read and read-then-initialize orders produce the
      // same single binding; without it, a second binding would be created and bound, and the
      // field would keep only the later one.
      if (binding == null) {
         binding = createBinding();
         binding.bind(getParamIds().getToolSettings(), this);
      }

   }

   /**
    * Null until initialize() or read() runs, so getBinding, getBindingView and getBindingHolder
    * all return null on a freshly constructed instance.
    */
   protected ParameterBinding binding;

   /**
    * Casts this to ParameterTarget, passes it to ModelRegistry.getInstance().copy and casts the
    * result back; a subclass that does not implement ParameterTarget fails here with
    * ClassCastException. getCoreTarget, getOwner, getTargetView and clone all route through this
    * method.
    */
   public ParameterTarget getTarget () {
      return (ParameterTarget) ModelRegistry.getInstance()
                                            .copy((ParameterTarget) this);
   }

   /**
    * Returns the shared ArrangerSelectionSettings.INSTANCE. It supplies the tool settings key for
    * the binding and the key for every property event, and it also serves as the param keys, key
    * sink and key table; overriding it changes all of these together.
    */
   public ArrangerSelectionSettings getParamIds () {
      return ArrangerSelectionSettings.INSTANCE;
   }

   public ParameterBinding getBinding () {
      return binding;
   }

   /**
    * Stays null until the first addCapacityListener call, so changeCapacity skips building an
    * event when nobody has registered.
    */
   protected ListenerList capacityListeners;

   /**
    * A new IntParameterRef is built for each notification and pairs this element with the track
    * header width key; change events are built only while a listener list exists.
    */
   @Override
   public IntParameterRef createCapacityEvent () {
      assert isAssertionSafe();
      return new IntParameterRef(this, getParamIds().getTrackHeaderWidth());
   }

   /**
    * Defaults to 200; since updateCapacity returns early on equal values, setCapacity(200) on a
    * fresh instance changes nothing and notifies nobody.
    */
   protected int capacity = 200;

   public int getCapacity () {
      assert isAssertionSafe();
      return capacity;
   }

   /**
    * Final entry point; subclasses alter writes by overriding coerceCapacity or changeCapacity,
    * not this method.
    */
   public final void setCapacity (int value) {
      assert isAssertionSafe();
      coerceCapacity(value);
   }

   protected void coerceCapacity (int value) {
      assert isAssertionSafe();
      assert isAssertionSafe();
      // The clamp runs against the full int range, so every int passes through unchanged: for
      // example, -5 becomes max(-5, MIN_VALUE) = -5, then min(-5, MAX_VALUE) = -5.
      updateCapacity(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
   }

   /**
    * Public and final, it skips coercion and goes straight to the equality test, so a subclass's
    * coerceCapacity override is bypassed by callers that use this method.
    */
   public final void updateCapacity (int value) {
      if (value == capacity) {
         return;
      }
      changeCapacity(value);
   }

   /**
    * Repeats the equality check so that subclass code calling changeCapacity directly still treats
    * an unchanged value as a no-op without firing events.
    */
   protected void changeCapacity (int value) {
      // The range checks are wrapped in assert, so they run only when assertions are enabled, and
      // any int value satisfies them.
      assert MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE);
      assert MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE);
      assert isAssertionSafe();
      if (value == capacity) {
         return;
      }
      // beforeValueChange receives the new value while the field still holds the old one, so
      // whatever it does sees the state before the write.
      beforeValueChange(getParamIds().getTrackHeaderWidth(), this, value);

      // The old value is saved before the field is overwritten; the hook receives it, and
      // listeners receive it after the new value. Going from 200 to 250, the hook gets 200 and the
      // listeners get (250, 200).
      int oldValue = capacity;
      capacity = value;
      onCapacityChanged(oldValue);
      // Listeners are notified only after the hook has run, so they observe any further state the
      // hook has set.
      if (capacityListeners != null) {
         IntParameterRef event = createCapacityEvent();
         capacityListeners.fireValueChanged(event, value, oldValue);
      }
   }

   /**
    * Empty hook for subclasses; it runs after capacity already holds the new value, and its
    * argument is the previous one.
    */
   protected void onCapacityChanged (int oldValue) {
      assert isAssertionSafe();
   }

   /**
    * The listener null check and the !isCoreBound() check run only under assertions. A null
    * listener is otherwise passed on to ListenerList.addListener unchecked.
    */
   public void addCapacityListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      // The list is created lazily, and in every add method it is created only here; no remove
      // method ever sets it back to null.
      if (capacityListeners == null) {
         capacityListeners = new ListenerList();
      }
      capacityListeners.addListener(listener);
   }

   /**
    * Removing before any add asserts under assertions but otherwise does nothing, because the null
    * guard below skips the call.
    */
   public void removeCapacityListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(capacityListeners != null);
      if (capacityListeners != null) {
         capacityListeners.removeListener(listener);
      }
   }

   /**
    * Follows the same lazy pattern as capacityListeners; events for this property carry the track
    * scroll position key.
    */
   protected ListenerList indexListeners;

   public IntParameterRef createIndexEvent () {
      assert isAssertionSafe();
      return new IntParameterRef(this, getParamIds().getTrackScrollPosition());
   }

   /**
    * Starts at -1, so a fresh setIndex(-1) is a no-op and a first setIndex(0) fires listeners with
    * (0, -1).
    */
   protected int index = -1;

   public int getIndex () {
      assert isAssertionSafe();
      return index;
   }

   public final void setIndex (int value) {
      assert isAssertionSafe();
      coerceIndex(value);
   }

   protected void coerceIndex (int value) {
      assert isAssertionSafe();
      assert isAssertionSafe();
      // As with capacity, this clamp leaves every int as it is; it forwards straight to
      // updateIndex.
      updateIndex(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
   }

   public final void updateIndex (int value) {
      if (value == index) {
         return;
      }
      changeIndex(value);
   }

   /**
    * Keeps the order beforeValueChange, field write, onIndexChanged, then listeners; reordering
    * would let the hook or listeners see a value that beforeValueChange has not yet been told
    * about.
    */
   protected void changeIndex (int value) {
      assert MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE);
      assert MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE);
      assert isAssertionSafe();
      if (value == index) {
         return;
      }
      // The track scroll position key identifies this property to beforeValueChange; it must match
      // the key in createIndexEvent, which uses the same getter.
      beforeValueChange(getParamIds().getTrackScrollPosition(), this, value);

      int oldValue = index;
      index = value;
      onIndexChanged(oldValue);
      if (indexListeners != null) {
         IntParameterRef event = createIndexEvent();
         indexListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onIndexChanged (int oldValue) {
      assert isAssertionSafe();
   }

   /**
    * The same preconditions as the other add methods apply: a non-null listener and an element
    * that is not core-bound, each checked only under assertions.
    */
   public void addIndexListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (indexListeners == null) {
         indexListeners = new ListenerList();
      }
      indexListeners.addListener(listener);
   }

   public void removeIndexListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(indexListeners != null);
      if (indexListeners != null) {
         indexListeners.removeListener(listener);
      }
   }

   /**
    * Listener list for offset, keyed by the matrix scroll position; it stays null until
    * addOffsetListener runs.
    */
   protected ListenerList offsetListeners;

   @Override
   public IntParameterRef createOffsetEvent () {
      assert isAssertionSafe();
      return new IntParameterRef(this, getParamIds().getMatrixScrollPosition());
   }

   /**
    * Starts at -1 like index; the two are separate fields with separate keys and listener lists,
    * so changing one never notifies the other's listeners.
    */
   protected int offset = -1;

   public int getOffset () {
      assert isAssertionSafe();
      return offset;
   }

   public final void setOffset (int value) {
      assert isAssertionSafe();
      coerceOffset(value);
   }

   protected void coerceOffset (int value) {
      assert isAssertionSafe();
      assert isAssertionSafe();
      // The full-range clamp passes every int through unchanged, so offset accepts negative values
      // such as its own default of -1.
      updateOffset(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
   }

   public final void updateOffset (int value) {
      if (value == offset) {
         return;
      }
      changeOffset(value);
   }

   /**
    * The old value is passed to onOffsetChanged and then to listeners after the new value; a
    * change from -1 to 12 gives the hook -1 and listeners (12, -1).
    */
   protected void changeOffset (int value) {
      assert MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE);
      assert MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE);
      assert isAssertionSafe();
      if (value == offset) {
         return;
      }
      beforeValueChange(getParamIds().getMatrixScrollPosition(), this, value);

      int oldValue = offset;
      offset = value;
      onOffsetChanged(oldValue);
      if (offsetListeners != null) {
         IntParameterRef event = createOffsetEvent();
         offsetListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onOffsetChanged (int oldValue) {
      assert isAssertionSafe();
   }

   public void addOffsetListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (offsetListeners == null) {
         offsetListeners = new ListenerList();
      }
      offsetListeners.addListener(listener);
   }

   public void removeOffsetListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(offsetListeners != null);
      if (offsetListeners != null) {
         offsetListeners.removeListener(listener);
      }
   }

   /**
    * Listener list for enabled; events carry the matrix section visible key.
    */
   protected ListenerList enabledListeners;

   @Override
   public BoolParameterRef createEnabledEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getMatrixSectionVisible());
   }

   /**
    * Starts true, so a fresh setEnabled(true) is a no-op and only setEnabled(false) reaches
    * beforeValueChange.
    */
   protected boolean enabled = true;

   @Override
   public boolean isEnabled () {
      assert isAssertionSafe();
      return enabled;
   }

   @Override
   public final void setEnabled (boolean value) {
      assert isAssertionSafe();
      coerceEnabled(value);
   }

   /**
    * Boolean properties have no range to clamp, so coercion here only forwards to updateEnabled; a
    * subclass override is the place to veto or rewrite a value.
    */
   protected void coerceEnabled (boolean value) {
      assert isAssertionSafe();
      updateEnabled(value);
   }

   public final void updateEnabled (boolean value) {
      if (value == enabled) {
         return;
      }
      changeEnabled(value);
   }

   /**
    * Unlike the int change methods, there are no range asserts here; the order is still
    * notify-before, write, hook, then listeners.
    */
   protected void changeEnabled (boolean value) {
      assert isAssertionSafe();
      if (value == enabled) {
         return;
      }
      // beforeValueChange is called with the new boolean while enabled still holds the old one.
      beforeValueChange(getParamIds().getMatrixSectionVisible(), this, value);

      boolean oldValue = enabled;
      enabled = value;
      onEnabledChanged(oldValue);
      if (enabledListeners != null) {
         BoolParameterRef event = createEnabledEvent();
         enabledListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onEnabledChanged (boolean oldValue) {
      assert isAssertionSafe();
   }

   public void addEnabledListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (enabledListeners == null) {
         enabledListeners = new ListenerList();
      }
      enabledListeners.addListener(listener);
   }

   public void removeEnabledListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(enabledListeners != null);
      if (enabledListeners != null) {
         enabledListeners.removeListener(listener);
      }
   }

   protected ListenerList activeListeners;

   @Override
   public BoolParameterRef createActiveEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getIoSectionVisible());
   }

   /**
    * Starts false; events for this property use the I/O section visible key.
    */
   protected boolean active = false;

   @Override
   public boolean isActive () {
      assert isAssertionSafe();
      return active;
   }

   @Override
   public final void setActive (boolean value) {
      assert isAssertionSafe();
      coerceActive(value);
   }

   protected void coerceActive (boolean value) {
      assert isAssertionSafe();
      updateActive(value);
   }

   public final void updateActive (boolean value) {
      if (value == active) {
         return;
      }
      changeActive(value);
   }

   /**
    * A toggle from false to true calls onActiveChanged(false) and then fires listeners with (true,
    * false).
    */
   protected void changeActive (boolean value) {
      assert isAssertionSafe();
      if (value == active) {
         return;
      }
      beforeValueChange(getParamIds().getIoSectionVisible(), this, value);

      boolean oldValue = active;
      active = value;
      onActiveChanged(oldValue);
      if (activeListeners != null) {
         BoolParameterRef event = createActiveEvent();
         activeListeners.fireValueChanged(event, value, oldValue);
      }
   }

   /**
    * Despite the parameter name, it receives the previous value of active, because changeActive
    * passes oldValue.
    */
   protected void onActiveChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addActiveListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (activeListeners == null) {
         activeListeners = new ListenerList();
      }
      activeListeners.addListener(listener);
   }

   public void removeActiveListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(activeListeners != null);
      if (activeListeners != null) {
         activeListeners.removeListener(listener);
      }
   }

   protected ListenerList visibleListeners;

   public BoolParameterRef createVisibleEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getVolumeSectionVisible());
   }

   /**
    * Starts false; changes are reported under the volume section visible key.
    */
   protected boolean visible = false;

   @Override
   public boolean isVisible () {
      assert isAssertionSafe();
      return visible;
   }

   @Override
   public final void setVisible (boolean value) {
      assert isAssertionSafe();
      coerceVisible(value);
   }

   protected void coerceVisible (boolean value) {
      assert isAssertionSafe();
      updateVisible(value);
   }

   public final void updateVisible (boolean value) {
      if (value == visible) {
         return;
      }
      changeVisible(value);
   }

   /**
    * Returns early on an equal value, so repeating setVisible(true) fires listeners only on the
    * first call.
    */
   protected void changeVisible (boolean value) {
      assert isAssertionSafe();
      if (value == visible) {
         return;
      }
      beforeValueChange(getParamIds().getVolumeSectionVisible(), this, value);

      boolean oldValue = visible;
      visible = value;
      onVisibleChanged(oldValue);
      if (visibleListeners != null) {
         BoolParameterRef event = createVisibleEvent();
         visibleListeners.fireValueChanged(event, value, oldValue);
      }
   }

   /**
    * Runs after visible already holds the new value; the argument is the old one.
    */
   protected void onVisibleChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addVisibleListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (visibleListeners == null) {
         visibleListeners = new ListenerList();
      }
      visibleListeners.addListener(listener);
   }

   public void removeVisibleListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(visibleListeners != null);
      if (visibleListeners != null) {
         visibleListeners.removeListener(listener);
      }
   }

   protected ListenerList lockedListeners;

   public BoolParameterRef createLockedEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getSendsSectionVisible());
   }

   protected boolean locked = false;

   public boolean isLocked () {
      assert isAssertionSafe();
      return locked;
   }

   public final void setLocked (boolean value) {
      assert isAssertionSafe();
      coerceLocked(value);
   }

   protected void coerceLocked (boolean value) {
      assert isAssertionSafe();
      updateLocked(value);
   }

   public final void updateLocked (boolean value) {
      if (value == locked) {
         return;
      }
      changeLocked(value);
   }

   /**
    * Follows the shared order: equality check, beforeValueChange, field write, onLockedChanged
    * with the old value, then listeners only if any were added.
    */
   protected void changeLocked (boolean value) {
      assert isAssertionSafe();
      if (value == locked) {
         return;
      }
      beforeValueChange(getParamIds().getSendsSectionVisible(), this, value);

      boolean oldValue = locked;
      locked = value;
      onLockedChanged(oldValue);
      if (lockedListeners != null) {
         BoolParameterRef event = createLockedEvent();
         lockedListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onLockedChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addLockedListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (lockedListeners == null) {
         lockedListeners = new ListenerList();
      }
      lockedListeners.addListener(listener);
   }

   public void removeLockedListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(lockedListeners != null);
      if (lockedListeners != null) {
         lockedListeners.removeListener(listener);
      }
   }

   protected ListenerList editableListeners;

   @Override
   public BoolParameterRef createEditableEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getTimelineSectionVisible());
   }

   /**
    * Starts true, so only a change to false has an effect on a fresh instance; events carry the
    * timeline section visible key.
    */
   protected boolean editable = true;

   @Override
   public boolean isEditable () {
      assert isAssertionSafe();
      return editable;
   }

   @Override
   public final void setEditable (boolean value) {
      assert isAssertionSafe();
      coerceEditable(value);
   }

   protected void coerceEditable (boolean value) {
      assert isAssertionSafe();
      updateEditable(value);
   }

   public final void updateEditable (boolean value) {
      if (value == editable) {
         return;
      }
      changeEditable(value);
   }

   /**
    * If beforeValueChange throws, editable keeps its old value and neither the hook nor the
    * listeners run, because the write comes after that call.
    */
   protected void changeEditable (boolean value) {
      assert isAssertionSafe();
      if (value == editable) {
         return;
      }
      beforeValueChange(getParamIds().getTimelineSectionVisible(), this, value);

      boolean oldValue = editable;
      editable = value;
      onEditableChanged(oldValue);
      if (editableListeners != null) {
         BoolParameterRef event = createEditableEvent();
         editableListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onEditableChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addEditableListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (editableListeners == null) {
         editableListeners = new ListenerList();
      }
      editableListeners.addListener(listener);
   }

   public void removeEditableListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(editableListeners != null);
      if (editableListeners != null) {
         editableListeners.removeListener(listener);
      }
   }

   protected ListenerList mutedListeners;

   @Override
   public BoolParameterRef createMutedEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getTimeSignatureSectionVisible());
   }

   /**
    * Starts false; changes are reported under the time signature section visible key.
    */
   protected boolean muted = false;

   @Override
   public boolean isMuted () {
      assert isAssertionSafe();
      return muted;
   }

   @Override
   public final void setMuted (boolean value) {
      assert isAssertionSafe();
      coerceMuted(value);
   }

   protected void coerceMuted (boolean value) {
      assert isAssertionSafe();
      updateMuted(value);
   }

   public final void updateMuted (boolean value) {
      if (value == muted) {
         return;
      }
      changeMuted(value);
   }

   /**
    * Listeners get the event, the new value and the old value in that order, the same argument
    * order used by every property.
    */
   protected void changeMuted (boolean value) {
      assert isAssertionSafe();
      if (value == muted) {
         return;
      }
      beforeValueChange(getParamIds().getTimeSignatureSectionVisible(), this, value);

      boolean oldValue = muted;
      muted = value;
      onMutedChanged(oldValue);
      if (mutedListeners != null) {
         BoolParameterRef event = createMutedEvent();
         mutedListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onMutedChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addMutedListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (mutedListeners == null) {
         mutedListeners = new ListenerList();
      }
      mutedListeners.addListener(listener);
   }

   public void removeMutedListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(mutedListeners != null);
      if (mutedListeners != null) {
         mutedListeners.removeListener(listener);
      }
   }

   /**
    * Listener list for the only double property; events are DoubleParameterRef values with the
    * matrix timeline splitter position key.
    */
   protected ListenerList scaleListeners;

   @Override
   public DoubleParameterRef createScaleEvent () {
      assert isAssertionSafe();
      return new DoubleParameterRef(this, getParamIds().getMatrixTimelineSplitterPosition());
   }

   /**
    * Defaults to 324.0; no clamp is applied anywhere, so any double, including negatives,
    * infinities and NaN, can be stored.
    */
   protected double scale = 324.0;

   public double getScale () {
      assert isAssertionSafe();
      return scale;
   }

   public final void setScale (double value) {
      assert isAssertionSafe();
      coerceScale(value);
   }

   /**
    * Unlike the int properties, no Math.min/max step is applied, so the value reaches updateScale
    * unchanged.
    */
   protected void coerceScale (double value) {
      assert isAssertionSafe();
      assert isAssertionSafe();
      updateScale(value);
   }

   /**
    * Uses primitive == on doubles: 0.0 and -0.0 compare equal, so switching between them is
    * skipped, while NaN never equals itself, so setting NaN again always goes through changeScale
    * and fires listeners.
    */
   public final void updateScale (double value) {
      if (value == scale) {
         return;
      }
      changeScale(value);
   }

   /**
    * The same == comparison repeats here, so the NaN and signed-zero cases behave the same way
    * when changeScale is called directly.
    */
   protected void changeScale (double value) {
      assert isAssertionSafe();
      if (value == scale) {
         return;
      }
      // beforeValueChange receives the double here, so it is called with a double where the other
      // properties pass an int or a boolean.
      beforeValueChange(getParamIds().getMatrixTimelineSplitterPosition(), this, value);

      double oldValue = scale;
      scale = value;
      onScaleChanged(oldValue);
      if (scaleListeners != null) {
         DoubleParameterRef event = createScaleEvent();
         scaleListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onScaleChanged (double oldValue) {
      assert isAssertionSafe();
   }

   public void addScaleListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (scaleListeners == null) {
         scaleListeners = new ListenerList();
      }
      scaleListeners.addListener(listener);
   }

   public void removeScaleListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(scaleListeners != null);
      if (scaleListeners != null) {
         scaleListeners.removeListener(listener);
      }
   }

   protected ListenerList armedListeners;

   @Override
   public BoolParameterRef createArmedEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getEditAutomation());
   }

   /**
    * Starts false; changes are reported under the edit automation key.
    */
   protected boolean armed = false;

   @Override
   public boolean isArmed () {
      assert isAssertionSafe();
      return armed;
   }

   @Override
   public final void setArmed (boolean value) {
      assert isAssertionSafe();
      coerceArmed(value);
   }

   protected void coerceArmed (boolean value) {
      assert isAssertionSafe();
      updateArmed(value);
   }

   public final void updateArmed (boolean value) {
      if (value == armed) {
         return;
      }
      changeArmed(value);
   }

   /**
    * A change from false to true gives onArmedChanged false and listeners (true, false).
    */
   protected void changeArmed (boolean value) {
      assert isAssertionSafe();
      if (value == armed) {
         return;
      }
      beforeValueChange(getParamIds().getEditAutomation(), this, value);

      boolean oldValue = armed;
      armed = value;
      onArmedChanged(oldValue);
      if (armedListeners != null) {
         BoolParameterRef event = createArmedEvent();
         armedListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onArmedChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addArmedListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (armedListeners == null) {
         armedListeners = new ListenerList();
      }
      armedListeners.addListener(listener);
   }

   public void removeArmedListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(armedListeners != null);
      if (armedListeners != null) {
         armedListeners.removeListener(listener);
      }
   }

   protected ListenerList countListeners;

   @Override
   public IntParameterRef createCountEvent () {
      assert isAssertionSafe();
      return new IntParameterRef(this, getParamIds().getAutoZoomTrackHeight());
   }

   /**
    * Defaults to 103; like capacity, it has no lower bound beyond the int range.
    */
   protected int count = 103;

   public int getCount () {
      assert isAssertionSafe();
      return count;
   }

   @Override
   public final void setCount (int value) {
      assert isAssertionSafe();
      coerceCount(value);
   }

   protected void coerceCount (int value) {
      assert isAssertionSafe();
      assert isAssertionSafe();
      // The clamp leaves every int unchanged, so 0 or a negative count passes through to
      // updateCount as it is.
      updateCount(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
   }

   public final void updateCount (int value) {
      if (value == count) {
         return;
      }
      changeCount(value);
   }

   /**
    * Range asserts run before the equality test, and both run before anything is notified, so an
    * unchanged count never reaches beforeValueChange.
    */
   protected void changeCount (int value) {
      assert MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE);
      assert MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE);
      assert isAssertionSafe();
      if (value == count) {
         return;
      }
      beforeValueChange(getParamIds().getAutoZoomTrackHeight(), this, value);

      int oldValue = count;
      count = value;
      onCountChanged(oldValue);
      if (countListeners != null) {
         IntParameterRef event = createCountEvent();
         countListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onCountChanged (int oldValue) {
      assert isAssertionSafe();
   }

   public void addCountListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (countListeners == null) {
         countListeners = new ListenerList();
      }
      countListeners.addListener(listener);
   }

   public void removeCountListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(countListeners != null);
      if (countListeners != null) {
         countListeners.removeListener(listener);
      }
   }

   protected ListenerList recordingListeners;

   @Override
   public BoolParameterRef createRecordingEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getAutoZoom());
   }

   /**
    * Starts false; changes are reported under the auto zoom key, and events are built only when
    * listeners exist.
    */
   protected boolean recording = false;

   public boolean isRecording () {
      assert isAssertionSafe();
      return recording;
   }

   public final void setRecording (boolean value) {
      assert isAssertionSafe();
      coerceRecording(value);
   }

   protected void coerceRecording (boolean value) {
      assert isAssertionSafe();
      updateRecording(value);
   }

   public final void updateRecording (boolean value) {
      if (value == recording) {
         return;
      }
      changeRecording(value);
   }

   /**
    * beforeValueChange, the field write, onRecordingChanged and the listener notification run in
    * that order only when the value really differs.
    */
   protected void changeRecording (boolean value) {
      assert isAssertionSafe();
      if (value == recording) {
         return;
      }
      beforeValueChange(getParamIds().getAutoZoom(), this, value);

      boolean oldValue = recording;
      recording = value;
      onRecordingChanged(oldValue);
      if (recordingListeners != null) {
         BoolParameterRef event = createRecordingEvent();
         recordingListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onRecordingChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addRecordingListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (recordingListeners == null) {
         recordingListeners = new ListenerList();
      }
      recordingListeners.addListener(listener);
   }

   public void removeRecordingListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(recordingListeners != null);
      if (recordingListeners != null) {
         recordingListeners.removeListener(listener);
      }
   }

   protected ListenerList selectedListeners;

   @Override
   public BoolParameterRef createSelectedEvent () {
      assert isAssertionSafe();
      return new BoolParameterRef(this, getParamIds().getShowFlyingAutomationLane());
   }

   protected boolean selected = false;

   @Override
   public boolean isSelected () {
      assert isAssertionSafe();
      return selected;
   }

   public final void setSelected (boolean value) {
      assert isAssertionSafe();
      coerceSelected(value);
   }

   protected void coerceSelected (boolean value) {
      assert isAssertionSafe();
      updateSelected(value);
   }

   public final void updateSelected (boolean value) {
      if (value == selected) {
         return;
      }
      changeSelected(value);
   }

   /**
    * Each selected change calls onSelectedChanged with the old value and then notifies listeners
    * with the new and old values.
    */
   protected void changeSelected (boolean value) {
      assert isAssertionSafe();
      if (value == selected) {
         return;
      }
      beforeValueChange(getParamIds().getShowFlyingAutomationLane(), this, value);

      boolean oldValue = selected;
      selected = value;
      onSelectedChanged(oldValue);
      if (selectedListeners != null) {
         BoolParameterRef event = createSelectedEvent();
         selectedListeners.fireValueChanged(event, value, oldValue);
      }
   }

   protected void onSelectedChanged (boolean value) {
      assert isAssertionSafe();
   }

   public void addSelectedListener (final ValueListener listener) {
      assert MasterRegistry.supportsRamonaCodeGen(listener != null);
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(!isCoreBound());
      if (selectedListeners == null) {
         selectedListeners = new ListenerList();
      }
      selectedListeners.addListener(listener);
   }

   public void removeSelectedListener (final ValueListener listener) {
      assert isAssertionSafe();
      assert MasterRegistry.supportsRamonaCodeGen(selectedListeners != null);
      if (selectedListeners != null) {
         selectedListeners.removeListener(listener);
      }
   }

   /**
    * Final wrapper that checks isAssertionSafe under assertions and then hands off to the
    * subclass's doRefresh.
    */
   public final void refresh () {
      assert isAssertionSafe();
      doRefresh();
   }

   /**
    * Supplied by subclasses; nothing in this class calls it except refresh().
    */
   protected abstract void doRefresh ();

   /**
    * Final wrapper that checks isAssertionSafe under assertions and forwards x, y and the ModelRef
    * unchanged to applyPoint.
    */
   public final void setPoint (double x, double y, ModelRef position) {
      assert isAssertionSafe();
      applyPoint(x, y, position);
   }

   /**
    * Receives the same ModelRef that setPoint was given as position.
    */
   protected abstract void applyPoint (double x, double y, ModelRef point);

   // ****** Base Class Support ******

   @Override
   public BindingView getBindingView () {
      // Returns the same binding object as getBinding, so it is null until initialize() or read()
      // has run.
      return getBinding();
   }

   @Override
   public BaseDescriptor getParamKeys () {
      // getParamKeys, getParamKeySink and getParamKeyTable all return the
      // ArrangerSelectionSettings singleton, so it must satisfy the BaseDescriptor,
      // ParameterKeySink and CurveSpec types.
      return getParamIds();
   }

   @Override
   public ChannelRef getCoreTarget () {
      // getTarget runs again on every call, so each call makes its own ModelRegistry copy request.
      return getTarget();
   }

   @Override
   public ParameterKeySink getParamKeySink () {
      return getParamIds();
   }

   @Override
   public Element getOwner () {
      // Returns the registry copy of this element from getTarget, not a separately stored owner.
      return getTarget();
   }

   @Override
   public ModelRef getTargetView () {
      return getTarget();
   }

   @Override
   public CurveSpec getParamKeyTable () {
      return getParamIds();
   }

   /**
    * Does not call super.clone; it returns whatever getTarget produces, which is the ModelRegistry
    * copy of this element.
    */
   @Override
   public Object clone () {
      return getTarget();
   }

   @Override
   public BindingHolder getBindingHolder () {
      // Returns the same binding object as getBinding and getBindingView, seen through the
      // BindingHolder type.
      return getBinding();
   }
}
