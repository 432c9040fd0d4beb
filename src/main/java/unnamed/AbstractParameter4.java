/*
 * Holds eighteen properties of a parameter: four doubles, four choice values and ten booleans.
 * Each change runs the same chain: setX calls the overridable applyX, then setXIfChanged skips
 * equal values, then commitX saves the new value under an id from the shared ParameterIds object,
 * assigns the field, runs an afterXChanged hook and notifies this instance's listeners with the
 * new and old values. Listeners sit in one static map per property, keyed by instance and shared
 * by all instances, and dispose removes this instance's entries. The trailing accessors return
 * either the ParameterIds object or the handle resolved through ModelRegistry.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.flt.document.core.master.DebugCheck;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.NodeRef;

/**
 * Subclasses inherit all property state, the commit order and the empty hooks. isAccessAllowed,
 * isDisposed and the save methods are inherited, not defined here. The access checks are plain
 * assert statements, so they run only when the JVM has assertions enabled; with them off, every
 * guard in this class reduces to its ordinary if tests.
 */
public abstract class AbstractParameter4 extends ObservableItem implements Parametric {

  /**
   * Adds nothing to the superclass constructor. Every property starts from its field initializer,
   * so construction runs no save call, no hook and no listener notification.
   */
  protected AbstractParameter4() {
    super();
  }

  /**
   * Does nothing and is final, so a subclass cannot override it to add setup; starting values come
   * only from the field initializers at the end of the class.
   */
  protected final void initDefaults() {
  }

  @Override
  public void dispose() {
    // With assertions on, a second dispose trips this check. With them off, a second call finds no
    // entries left for this instance, and each remove simply does nothing.
    assert DebugCheck.holds(!isDisposed());
    // The maps are static and shared, so only this instance's entry is removed and listeners of
    // other instances stay registered. A null map means no instance ever added a listener for that
    // property, so there is nothing to remove.
    if (valueListeners != null)
      valueListeners.remove(this);
    if (scaleListeners != null)
      scaleListeners.remove(this);
    if (curveListeners != null)
      curveListeners.remove(this);
    if (unitListeners != null)
      unitListeners.remove(this);
    if (offsetListeners != null)
      offsetListeners.remove(this);
    if (rangeListeners != null)
      rangeListeners.remove(this);
    if (displayCurveListeners != null)
      displayCurveListeners.remove(this);
    if (displayUnitListeners != null)
      displayUnitListeners.remove(this);
    if (mutedListeners != null)
      mutedListeners.remove(this);
    if (visibleListeners != null)
      visibleListeners.remove(this);
    if (activeListeners != null)
      activeListeners.remove(this);
    if (editableListeners != null)
      editableListeners.remove(this);
    if (selectableListeners != null)
      selectableListeners.remove(this);
    if (lockedListeners != null)
      lockedListeners.remove(this);
    if (armedListeners != null)
      armedListeners.remove(this);
    if (soloedListeners != null)
      soloedListeners.remove(this);
    if (bypassedListeners != null)
      bypassedListeners.remove(this);
    if (recordingListeners != null)
      recordingListeners.remove(this);
    // Superclass disposal runs only after the listener entries for all eighteen properties are
    // gone.
    super.dispose();
  }

  public ParameterHandle getHandle() {
    // Casts this instance to ParameterHandle and asks the ModelRegistry singleton to resolve it.
    // If a subclass is not a ParameterHandle, the cast throws ClassCastException. Seven trailing
    // overrides call this method, and each call repeats the registry lookup; nothing caches the
    // result.
    return (ParameterHandle) ModelRegistry.getInstance().resolve((ParameterHandle) this);
  }

  public ParameterIds getParameterIds() {
    // Every instance shares this one object. All property ids used for saving and for building
    // parameter references are read from it, so an override that returns other ids changes both
    // the save keys and the references listeners receive.
    return ParameterIds.INSTANCE;
  }

  /**
   * Each call builds a new DoubleParameterRef pairing this instance with the value id, including
   * once per notification in commitValue, so listeners must not compare references by identity.
   */
  @Override
  public com.drarovan.ramona.core.DoubleParameterRef valueParameter() {
    assert isAccessAllowed();
    return new DoubleParameterRef(this, getParameterIds().valueId());
  }

  /**
   * Returns the raw field, 0.0 until first set. Scale, offset and range are separate fields, and
   * nothing in this class applies them to the value.
   */
  public double getValue() {
    assert isAccessAllowed();
    return value;
  }

  /**
   * The public entry point is final. The overridable step is applyValue, so a subclass that needs
   * to clamp or redirect new values overrides that method instead.
   */
  public final void setValue(final double newValue) {
    assert isAccessAllowed();
    applyValue(newValue);
  }

  /**
   * By default this forwards unchanged to setValueIfChanged. An override may adjust newValue
   * before forwarding it, or not forward it at all, in which case the change is silently dropped.
   */
  protected void applyValue(final double newValue) {
    assert isAccessAllowed();
    assert isAccessAllowed();
    setValueIfChanged(newValue);
  }

  /**
   * Public and final, with no access check of its own; commitValue checks access before saving. It
   * compares with primitive ==, so writing -0.0 over 0.0 counts as unchanged and is dropped. NaN
   * never equals itself, so every NaN write goes on to commitValue. Example: with value 0.5,
   * setValue(0.5) returns here without saving or notifying.
   */
  public final void setValueIfChanged(final double newValue) {
    if (newValue == this.value)
      return;
    commitValue(newValue);
  }

  /**
   * Protected so a subclass can commit directly and bypass applyValue. The inequality test below
   * repeats the one in setValueIfChanged, so a direct call with the current value is still a
   * no-op. Example: with value 0.0, committing 0.5 saves 0.5, keeps 0.0 as old, stores 0.5, calls
   * afterValueChanged(0.0), then notifies (ref, 0.5, 0.0).
   */
  protected void commitValue(final double newValue) {
    assert isAccessAllowed();
    if (newValue != this.value) {
      // Saving comes before assignment, so saveDoubleValue runs while the field still holds the
      // old value. The save is keyed by the value id from getParameterIds.
      saveDoubleValue(getParameterIds().valueId(), this, newValue);
      
      // The prior value is captured before it is overwritten so that both the hook and the
      // listeners receive it.
      final double oldValue = this.value;
      this.value = newValue;
      
      // The hook runs after assignment but before any listener, so an override can update
      // dependent state that listeners then read.
      afterValueChanged(oldValue);
      
      // A null map means no instance has ever registered a value listener. A missing entry means
      // none is registered for this instance. Either way, the commit finishes without notifying
      // anyone.
      if (valueListeners != null) {
        final ListenerList listeners = (ListenerList) valueListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(valueParameter(), newValue, oldValue);
      }
    }
  }
  
  /**
   * Called internally upon value changes, but after the new value is set.
   */
  protected void afterValueChanged(final double oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Asserts a non-null listener and an undisposed instance. It then creates, on first use, the
   * shared static map with initial capacity 1 and this instance's ListenerList.
   */
  public void addValueListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (valueListeners == null)
      valueListeners = new HashMap(1);
    
    // The map is keyed by instance, so each instance keeps its own list inside the single map
    // shared by every instance.
    ListenerList listeners = (ListenerList) valueListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      valueListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * The assertion flags a removal made before any value listener was ever added. With assertions
   * off, the null checks make that case a silent no-op, and so is removing from an instance that
   * has no list.
   */
  public void removeValueListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(valueListeners != null);
    if (valueListeners != null) {
      final ListenerList listeners = (ListenerList) valueListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        // Dropping the empty list keeps the shared map free of entries for instances that have no
        // listeners. A later add creates a new list.
        if (listeners.getListenerCount() == 0)
          valueListeners.remove(this);
      }
    }
  }

  /**
   * Scale follows the same chain as value. It is saved under scaleId, and listeners are notified
   * with a new scale reference.
   */
  @Override
  public com.drarovan.ramona.core.DoubleParameterRef scaleParameter() {
    assert isAccessAllowed();
    return new DoubleParameterRef(this, getParameterIds().scaleId());
  }

  /**
   * Returns the stored scale, 1.0 until set. Nothing in this class multiplies the value by it.
   */
  public double getScale() {
    assert isAccessAllowed();
    return scale;
  }

  public final void setScale(final double newValue) {
    assert isAccessAllowed();
    applyScale(newValue);
  }

  /**
   * Override point for scale, as applyValue is for value: forward the new scale, adjust it, or
   * drop it.
   */
  protected void applyScale(final double newValue) {
    assert isAccessAllowed();
    assert isAccessAllowed();
    setScaleIfChanged(newValue);
  }

  /**
   * Example: with scale 1.0, setScale(2.0) passes this test and commits; a second setScale(2.0)
   * stops here. The same == rules as for value apply to -0.0 and NaN.
   */
  public final void setScaleIfChanged(final double newValue) {
    if (newValue == this.scale)
      return;
    commitScale(newValue);
  }

  /**
   * The order is save under scaleId, capture the old scale, assign, afterScaleChanged, notify. For
   * the example above, listeners receive (ref, 2.0, 1.0).
   */
  protected void commitScale(final double newValue) {
    assert isAccessAllowed();
    if (newValue != this.scale) {
      saveDoubleValue(getParameterIds().scaleId(), this, newValue);
      
      final double oldScale = this.scale;
      this.scale = newValue;
      
      afterScaleChanged(oldScale);
      
      if (scaleListeners != null) {
        final ListenerList listeners = (ListenerList) scaleListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(scaleParameter(), newValue, oldScale);
      }
    }
  }
  
  /**
   * Called internally upon scale changes, but after the new scale is set.
   */
  protected void afterScaleChanged(final double oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Scale listeners are kept in their own static map, so registering here brings no notifications
   * for value or any other property.
   */
  public void addScaleListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (scaleListeners == null)
      scaleListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) scaleListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      scaleListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same rules as value listener removal: it asserts that the map exists and drops
   * this instance's entry once its list is empty.
   */
  public void removeScaleListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(scaleListeners != null);
    if (scaleListeners != null) {
      final ListenerList listeners = (ListenerList) scaleListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          scaleListeners.remove(this);
      }
    }
  }

  /**
   * Choice properties return a ChoiceParameter rather than a double or boolean reference. A new
   * one is built, for curveId, on every call.
   */
  public ChoiceParameter curveParameter() {
    assert isAccessAllowed();
    return new ChoiceParameter(this, getParameterIds().curveId());
  }

  @Override
  public CurveType getCurve() {
    assert isAccessAllowed();
    return curve;
  }

  public final void setCurve(final CurveType newValue) {
    assert isAccessAllowed();
    applyCurve(newValue);
  }

  /**
   * Override point for curve changes. A null passed through here reaches the equals call in
   * setCurveIfChanged.
   */
  protected void applyCurve(final CurveType newValue) {
    assert isAccessAllowed();
    setCurveIfChanged(newValue);
  }

  /**
   * Equality uses equals rather than ==, so newValue must not be null: with assertions off, a null
   * throws NullPointerException at the equals call. Example: with curve LINEAR,
   * setCurve(CurveType.LINEAR) returns here without saving.
   */
  public final void setCurveIfChanged(final CurveType newValue) {
    assert DebugCheck.holds(newValue != null);
    if (newValue.equals(this.curve))
      return;
    commitCurve(newValue);
  }

  /**
   * Saves through saveEnumValue, not saveDoubleValue, keyed by curveId, and does so before the
   * field changes.
   */
  protected void commitCurve(final CurveType newValue) {
    assert isAccessAllowed();
    assert DebugCheck.holds(newValue != null);
    // Because this calls equals on newValue, a subclass that calls this method directly with null
    // also throws here when assertions are off.
    if (!newValue.equals(this.curve)) {
      saveEnumValue(getParameterIds().curveId(), this, newValue);
      
      final CurveType oldCurve = this.curve;
      this.curve = newValue;
      
      afterCurveChanged(oldCurve);
      
      // Listeners receive the CurveType objects as the new and old values, through the same
      // fireValueChanged call that the double and boolean properties use.
      if (curveListeners != null) {
        final ListenerList listeners = (ListenerList) curveListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(curveParameter(), newValue, oldCurve);
      }
    }
  }
  
  /**
   * Called internally upon curve changes, but after the new curve is set.
   */
  protected void afterCurveChanged(final CurveType oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Curve listeners are kept apart from displayCurve listeners even though both properties hold a
   * CurveType.
   */
  public void addCurveListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (curveListeners == null)
      curveListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) curveListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      curveListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Removal leaves the map itself in place; only this instance's list is dropped, and only when it
   * becomes empty.
   */
  public void removeCurveListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(curveListeners != null);
    if (curveListeners != null) {
      final ListenerList listeners = (ListenerList) curveListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          curveListeners.remove(this);
      }
    }
  }

  /**
   * Same shape as curveParameter but keyed by unitId. Unit listeners receive the reference built
   * here as the source of the change.
   */
  public ChoiceParameter unitParameter() {
    assert isAccessAllowed();
    return new ChoiceParameter(this, getParameterIds().unitId());
  }

  /**
   * Returns the unit, UnitType.PERCENT until set.
   */
  @Override
  public UnitType getUnit() {
    assert isAccessAllowed();
    return unit;
  }

  public final void setUnit(final UnitType newValue) {
    assert isAccessAllowed();
    applyUnit(newValue);
  }

  /**
   * Override point for unit changes, with the same options as the other apply methods.
   */
  protected void applyUnit(final UnitType newValue) {
    assert isAccessAllowed();
    setUnitIfChanged(newValue);
  }

  /**
   * Example: with unit PERCENT, setUnit(UnitType.PERCENT) returns here, while any other UnitType
   * reaches commitUnit. A null throws at equals when assertions are off.
   */
  public final void setUnitIfChanged(final UnitType newValue) {
    assert DebugCheck.holds(newValue != null);
    if (newValue.equals(this.unit))
      return;
    commitUnit(newValue);
  }

  /**
   * Runs the same steps in the same order as every other commit method in this class: save via
   * saveEnumValue under unitId, capture the old unit, assign, afterUnitChanged, notify.
   */
  protected void commitUnit(final UnitType newValue) {
    assert isAccessAllowed();
    assert DebugCheck.holds(newValue != null);
    if (!newValue.equals(this.unit)) {
      saveEnumValue(getParameterIds().unitId(), this, newValue);
      
      final UnitType oldUnit = this.unit;
      this.unit = newValue;
      
      afterUnitChanged(oldUnit);
      
      if (unitListeners != null) {
        final ListenerList listeners = (ListenerList) unitListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(unitParameter(), newValue, oldUnit);
      }
    }
  }
  
  /**
   * Called internally upon unit changes, but after the new unit is set.
   */
  protected void afterUnitChanged(final UnitType oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Unit listeners use their own static map, separate from the displayUnit map.
   */
  public void addUnitListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (unitListeners == null)
      unitListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) unitListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      unitListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Removing a listener that was never added leaves the list as it was. The entry is dropped only
   * if the list's count is zero afterwards.
   */
  public void removeUnitListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(unitListeners != null);
    if (unitListeners != null) {
      final ListenerList listeners = (ListenerList) unitListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          unitListeners.remove(this);
      }
    }
  }

  /**
   * Offset is the third double property, 0.0 by default and saved under offsetId. Nothing in this
   * class combines it with value or scale.
   */
  @Override
  public com.drarovan.ramona.core.DoubleParameterRef offsetParameter() {
    assert isAccessAllowed();
    return new DoubleParameterRef(this, getParameterIds().offsetId());
  }

  /**
   * Returns the stored offset, 0.0 until set.
   */
  public double getOffset() {
    assert isAccessAllowed();
    return offset;
  }

  public final void setOffset(final double newValue) {
    assert isAccessAllowed();
    applyOffset(newValue);
  }

  /**
   * Override point for offset: forward the new offset, adjust it, or drop it.
   */
  protected void applyOffset(final double newValue) {
    assert isAccessAllowed();
    assert isAccessAllowed();
    setOffsetIfChanged(newValue);
  }

  /**
   * Uses the same == test as value, so switching between 0.0 and -0.0 is ignored. Example: with
   * offset 0.0, setOffset(0.25) continues to commitOffset.
   */
  public final void setOffsetIfChanged(final double newValue) {
    if (newValue == this.offset)
      return;
    commitOffset(newValue);
  }

  /**
   * For the example above, saves 0.25 under offsetId, calls afterOffsetChanged(0.0), then notifies
   * (ref, 0.25, 0.0).
   */
  protected void commitOffset(final double newValue) {
    assert isAccessAllowed();
    if (newValue != this.offset) {
      saveDoubleValue(getParameterIds().offsetId(), this, newValue);
      
      final double oldOffset = this.offset;
      this.offset = newValue;
      
      afterOffsetChanged(oldOffset);
      
      if (offsetListeners != null) {
        final ListenerList listeners = (ListenerList) offsetListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(offsetParameter(), newValue, oldOffset);
      }
    }
  }
  
  /**
   * Called internally upon offset changes, but after the new offset is set.
   */
  protected void afterOffsetChanged(final double oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Offset listeners are registered per instance inside the static offset map.
   */
  public void addOffsetListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (offsetListeners == null)
      offsetListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) offsetListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      offsetListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeOffsetListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(offsetListeners != null);
    if (offsetListeners != null) {
      final ListenerList listeners = (ListenerList) offsetListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          offsetListeners.remove(this);
      }
    }
  }

  /**
   * Range is 1.0 by default and saved under rangeId. Nothing here checks it against value or
   * requires it to be positive, so zero and negative ranges are stored like any other double.
   */
  @Override
  public com.drarovan.ramona.core.DoubleParameterRef rangeParameter() {
    assert isAccessAllowed();
    return new DoubleParameterRef(this, getParameterIds().rangeId());
  }

  /**
   * Returns the stored range, 1.0 until set.
   */
  public double getRange() {
    assert isAccessAllowed();
    return range;
  }

  public final void setRange(final double newValue) {
    assert isAccessAllowed();
    applyRange(newValue);
  }

  /**
   * Override point for range: the only place a subclass can intercept a range change before
   * setRangeIfChanged.
   */
  protected void applyRange(final double newValue) {
    assert isAccessAllowed();
    assert isAccessAllowed();
    setRangeIfChanged(newValue);
  }

  /**
   * Example: with range 1.0, setRange(0.0) commits; a repeated setRange(0.0) stops here.
   */
  public final void setRangeIfChanged(final double newValue) {
    if (newValue == this.range)
      return;
    commitRange(newValue);
  }

  /**
   * For the example above, listeners receive (ref, 0.0, 1.0) after afterRangeChanged(1.0) has run.
   */
  protected void commitRange(final double newValue) {
    assert isAccessAllowed();
    if (newValue != this.range) {
      saveDoubleValue(getParameterIds().rangeId(), this, newValue);
      
      final double oldRange = this.range;
      this.range = newValue;
      
      afterRangeChanged(oldRange);
      
      if (rangeListeners != null) {
        final ListenerList listeners = (ListenerList) rangeListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(rangeParameter(), newValue, oldRange);
      }
    }
  }
  
  /**
   * Called internally upon range changes, but after the new range is set.
   */
  protected void afterRangeChanged(final double oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Range listeners use their own static map, created on the first add by any instance.
   */
  public void addRangeListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (rangeListeners == null)
      rangeListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) rangeListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      rangeListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeRangeListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(rangeListeners != null);
    if (rangeListeners != null) {
      final ListenerList listeners = (ListenerList) rangeListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          rangeListeners.remove(this);
      }
    }
  }

  /**
   * The second CurveType property, separate from curve, with its own id, field and static listener
   * map; changing one never touches the other.
   */
  public ChoiceParameter displayCurveParameter() {
    assert isAccessAllowed();
    return new ChoiceParameter(this, getParameterIds().displayCurveId());
  }

  /**
   * Returns displayCurve, CurveType.LINEAR until set, whatever curve holds.
   */
  @Override
  public CurveType getDisplayCurve() {
    assert isAccessAllowed();
    return displayCurve;
  }

  public final void setDisplayCurve(final CurveType newValue) {
    assert isAccessAllowed();
    applyDisplayCurve(newValue);
  }

  /**
   * Override point for displayCurve changes.
   */
  protected void applyDisplayCurve(final CurveType newValue) {
    assert isAccessAllowed();
    setDisplayCurveIfChanged(newValue);
  }

  /**
   * Same non-null rule and equals test as for curve. Example: with displayCurve LINEAR, setting
   * LINEAR returns here.
   */
  public final void setDisplayCurveIfChanged(final CurveType newValue) {
    assert DebugCheck.holds(newValue != null);
    if (newValue.equals(this.displayCurve))
      return;
    commitDisplayCurve(newValue);
  }

  /**
   * Saves through saveEnumValue under displayCurveId before assigning, then runs the hook and
   * notifies.
   */
  protected void commitDisplayCurve(final CurveType newValue) {
    assert isAccessAllowed();
    assert DebugCheck.holds(newValue != null);
    if (!newValue.equals(this.displayCurve)) {
      saveEnumValue(getParameterIds().displayCurveId(), this, newValue);
      
      final CurveType oldDisplayCurve = this.displayCurve;
      this.displayCurve = newValue;
      
      afterDisplayCurveChanged(oldDisplayCurve);
      
      if (displayCurveListeners != null) {
        final ListenerList listeners = (ListenerList) displayCurveListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(displayCurveParameter(), newValue, oldDisplayCurve);
      }
    }
  }
  
  /**
   * Called internally upon displayCurve changes, but after the new displayCurve is set.
   */
  protected void afterDisplayCurveChanged(final CurveType oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Registering here brings no notifications for changes to curve.
   */
  public void addDisplayCurveListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (displayCurveListeners == null)
      displayCurveListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) displayCurveListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      displayCurveListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as curve listeners.
   */
  public void removeDisplayCurveListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(displayCurveListeners != null);
    if (displayCurveListeners != null) {
      final ListenerList listeners = (ListenerList) displayCurveListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          displayCurveListeners.remove(this);
      }
    }
  }

  /**
   * The second UnitType property, independent of unit, with its own id, field and listener map.
   */
  public ChoiceParameter displayUnitParameter() {
    assert isAccessAllowed();
    return new ChoiceParameter(this, getParameterIds().displayUnitId());
  }

  /**
   * Returns displayUnit, UnitType.PERCENT until set.
   */
  @Override
  public UnitType getDisplayUnit() {
    assert isAccessAllowed();
    return displayUnit;
  }

  public final void setDisplayUnit(final UnitType newValue) {
    assert isAccessAllowed();
    applyDisplayUnit(newValue);
  }

  /**
   * Override point for displayUnit changes.
   */
  protected void applyDisplayUnit(final UnitType newValue) {
    assert isAccessAllowed();
    setDisplayUnitIfChanged(newValue);
  }

  /**
   * Uses the equals test, so a null throws when assertions are off. Example: with displayUnit
   * PERCENT, setting PERCENT returns here.
   */
  public final void setDisplayUnitIfChanged(final UnitType newValue) {
    assert DebugCheck.holds(newValue != null);
    if (newValue.equals(this.displayUnit))
      return;
    commitDisplayUnit(newValue);
  }

  /**
   * Follows the usual order (save under displayUnitId, capture the old value, assign, hook,
   * notify), with UnitType objects as the old and new values.
   */
  protected void commitDisplayUnit(final UnitType newValue) {
    assert isAccessAllowed();
    assert DebugCheck.holds(newValue != null);
    if (!newValue.equals(this.displayUnit)) {
      saveEnumValue(getParameterIds().displayUnitId(), this, newValue);
      
      final UnitType oldDisplayUnit = this.displayUnit;
      this.displayUnit = newValue;
      
      afterDisplayUnitChanged(oldDisplayUnit);
      
      if (displayUnitListeners != null) {
        final ListenerList listeners = (ListenerList) displayUnitListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(displayUnitParameter(), newValue, oldDisplayUnit);
      }
    }
  }
  
  /**
   * Called internally upon displayUnit changes, but after the new displayUnit is set.
   */
  protected void afterDisplayUnitChanged(final UnitType oldValue) {
    assert isAccessAllowed();
  }

  /**
   * displayUnit listeners are kept apart from unit listeners.
   */
  public void addDisplayUnitListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (displayUnitListeners == null)
      displayUnitListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) displayUnitListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      displayUnitListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeDisplayUnitListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(displayUnitListeners != null);
    if (displayUnitListeners != null) {
      final ListenerList listeners = (ListenerList) displayUnitListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          displayUnitListeners.remove(this);
      }
    }
  }

  /**
   * The first of ten boolean properties. Each builds a BoolParameterRef, saves through
   * saveBooleanValue and otherwise follows the double chain step for step.
   */
  public com.drarovan.ramona.core.BoolParameterRef mutedParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().mutedId());
  }

  /**
   * Returns muted, false until set.
   */
  @Override
  public boolean isMuted() {
    assert isAccessAllowed();
    return muted;
  }

  public final void setMuted(final boolean newValue) {
    assert isAccessAllowed();
    applyMuted(newValue);
  }

  /**
   * Override point for muted changes.
   */
  protected void applyMuted(final boolean newValue) {
    assert isAccessAllowed();
    setMutedIfChanged(newValue);
  }

  /**
   * Boolean == has no NaN or signed-zero cases. Example: on an unmuted item, setMuted(true)
   * commits, and a second setMuted(true) stops here.
   */
  public final void setMutedIfChanged(final boolean newValue) {
    if (newValue == this.muted)
      return;
    commitMuted(newValue);
  }

  /**
   * For the example above, afterMutedChanged sees false as the old value, then listeners receive
   * (ref, true, false).
   */
  protected void commitMuted(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.muted) {
      saveBooleanValue(getParameterIds().mutedId(), this, newValue);
      
      final boolean oldMuted = this.muted;
      this.muted = newValue;
      
      afterMutedChanged(oldMuted);
      
      if (mutedListeners != null) {
        final ListenerList listeners = (ListenerList) mutedListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(mutedParameter(), newValue, oldMuted);
      }
    }
  }
  
  /**
   * Called internally upon muted changes, but after the new muted is set.
   */
  protected void afterMutedChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Muted listeners use their own static map.
   */
  public void addMutedListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (mutedListeners == null)
      mutedListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) mutedListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      mutedListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeMutedListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(mutedListeners != null);
    if (mutedListeners != null) {
      final ListenerList listeners = (ListenerList) mutedListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          mutedListeners.remove(this);
      }
    }
  }

  /**
   * Unlike muted, visible starts true. Its reference is keyed by visibleId.
   */
  public com.drarovan.ramona.core.BoolParameterRef visibleParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().visibleId());
  }

  @Override
  public boolean isVisible() {
    assert isAccessAllowed();
    return visible;
  }

  public final void setVisible(final boolean newValue) {
    assert isAccessAllowed();
    applyVisible(newValue);
  }

  protected void applyVisible(final boolean newValue) {
    assert isAccessAllowed();
    setVisibleIfChanged(newValue);
  }

  /**
   * Example: setVisible(false) on a new instance commits, because the starting value is true.
   */
  public final void setVisibleIfChanged(final boolean newValue) {
    if (newValue == this.visible)
      return;
    commitVisible(newValue);
  }

  /**
   * The steps are save under visibleId, capture the old value, assign, afterVisibleChanged,
   * notify.
   */
  protected void commitVisible(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.visible) {
      saveBooleanValue(getParameterIds().visibleId(), this, newValue);
      
      final boolean oldVisible = this.visible;
      this.visible = newValue;
      
      afterVisibleChanged(oldVisible);
      
      if (visibleListeners != null) {
        final ListenerList listeners = (ListenerList) visibleListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(visibleParameter(), newValue, oldVisible);
      }
    }
  }
  
  /**
   * Called internally upon visible changes, but after the new visible is set.
   */
  protected void afterVisibleChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Visible listeners use their own static map.
   */
  public void addVisibleListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (visibleListeners == null)
      visibleListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) visibleListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      visibleListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeVisibleListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(visibleListeners != null);
    if (visibleListeners != null) {
      final ListenerList listeners = (ListenerList) visibleListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          visibleListeners.remove(this);
      }
    }
  }

  /**
   * active starts true, and its reference is keyed by activeId.
   */
  public com.drarovan.ramona.core.BoolParameterRef activeParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().activeId());
  }

  @Override
  public boolean isActive() {
    assert isAccessAllowed();
    return active;
  }

  public final void setActive(final boolean newValue) {
    assert isAccessAllowed();
    applyActive(newValue);
  }

  protected void applyActive(final boolean newValue) {
    assert isAccessAllowed();
    setActiveIfChanged(newValue);
  }

  /**
   * Example: on a new instance setActive(true) returns here, because active already starts true.
   */
  public final void setActiveIfChanged(final boolean newValue) {
    if (newValue == this.active)
      return;
    commitActive(newValue);
  }

  /**
   * The steps are save under activeId, capture the old value, assign, afterActiveChanged, notify.
   */
  protected void commitActive(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.active) {
      saveBooleanValue(getParameterIds().activeId(), this, newValue);
      
      final boolean oldActive = this.active;
      this.active = newValue;
      
      afterActiveChanged(oldActive);
      
      if (activeListeners != null) {
        final ListenerList listeners = (ListenerList) activeListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(activeParameter(), newValue, oldActive);
      }
    }
  }
  
  /**
   * Called internally upon active changes, but after the new active is set.
   */
  protected void afterActiveChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Active listeners use their own static map.
   */
  public void addActiveListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (activeListeners == null)
      activeListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) activeListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      activeListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeActiveListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(activeListeners != null);
    if (activeListeners != null) {
      final ListenerList listeners = (ListenerList) activeListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          activeListeners.remove(this);
      }
    }
  }

  /**
   * editable starts true, and its reference is keyed by editableId.
   */
  public com.drarovan.ramona.core.BoolParameterRef editableParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().editableId());
  }

  @Override
  public boolean isEditable() {
    assert isAccessAllowed();
    return editable;
  }

  public final void setEditable(final boolean newValue) {
    assert isAccessAllowed();
    applyEditable(newValue);
  }

  protected void applyEditable(final boolean newValue) {
    assert isAccessAllowed();
    setEditableIfChanged(newValue);
  }

  /**
   * On a new instance, only setEditable(false) gets past this test.
   */
  public final void setEditableIfChanged(final boolean newValue) {
    if (newValue == this.editable)
      return;
    commitEditable(newValue);
  }

  /**
   * The steps are save under editableId, capture the old value, assign, afterEditableChanged,
   * notify.
   */
  protected void commitEditable(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.editable) {
      saveBooleanValue(getParameterIds().editableId(), this, newValue);
      
      final boolean oldEditable = this.editable;
      this.editable = newValue;
      
      afterEditableChanged(oldEditable);
      
      if (editableListeners != null) {
        final ListenerList listeners = (ListenerList) editableListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(editableParameter(), newValue, oldEditable);
      }
    }
  }
  
  /**
   * Called internally upon editable changes, but after the new editable is set.
   */
  protected void afterEditableChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Editable listeners use their own static map.
   */
  public void addEditableListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (editableListeners == null)
      editableListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) editableListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      editableListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeEditableListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(editableListeners != null);
    if (editableListeners != null) {
      final ListenerList listeners = (ListenerList) editableListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          editableListeners.remove(this);
      }
    }
  }

  /**
   * selectable starts true, and its reference is keyed by selectableId.
   */
  public com.drarovan.ramona.core.BoolParameterRef selectableParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().selectableId());
  }

  @Override
  public boolean isSelectable() {
    assert isAccessAllowed();
    return selectable;
  }

  public final void setSelectable(final boolean newValue) {
    assert isAccessAllowed();
    applySelectable(newValue);
  }

  protected void applySelectable(final boolean newValue) {
    assert isAccessAllowed();
    setSelectableIfChanged(newValue);
  }

  /**
   * On a new instance, only setSelectable(false) gets past this test.
   */
  public final void setSelectableIfChanged(final boolean newValue) {
    if (newValue == this.selectable)
      return;
    commitSelectable(newValue);
  }

  /**
   * The steps are save under selectableId, capture the old value, assign, afterSelectableChanged,
   * notify.
   */
  protected void commitSelectable(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.selectable) {
      saveBooleanValue(getParameterIds().selectableId(), this, newValue);
      
      final boolean oldSelectable = this.selectable;
      this.selectable = newValue;
      
      afterSelectableChanged(oldSelectable);
      
      if (selectableListeners != null) {
        final ListenerList listeners = (ListenerList) selectableListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(selectableParameter(), newValue, oldSelectable);
      }
    }
  }
  
  /**
   * Called internally upon selectable changes, but after the new selectable is set.
   */
  protected void afterSelectableChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Selectable listeners use their own static map.
   */
  public void addSelectableListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (selectableListeners == null)
      selectableListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) selectableListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      selectableListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeSelectableListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(selectableListeners != null);
    if (selectableListeners != null) {
      final ListenerList listeners = (ListenerList) selectableListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          selectableListeners.remove(this);
      }
    }
  }

  /**
   * Builds the locked reference keyed by lockedId. commitLocked passes this method's result to
   * listeners as the source of each change.
   */
  public com.drarovan.ramona.core.BoolParameterRef lockedParameterRef() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().lockedId());
  }

  /**
   * Returns locked, false until set.
   */
  @Override
  public boolean isLocked() {
    assert isAccessAllowed();
    return locked;
  }

  public final void setLocked(final boolean newValue) {
    assert isAccessAllowed();
    applyLocked(newValue);
  }

  protected void applyLocked(final boolean newValue) {
    assert isAccessAllowed();
    setLockedIfChanged(newValue);
  }

  /**
   * Example: setLocked(true) on a new instance commits; setLocked(false) returns here.
   */
  public final void setLockedIfChanged(final boolean newValue) {
    if (newValue == this.locked)
      return;
    commitLocked(newValue);
  }

  /**
   * The steps are save under lockedId, capture the old value, assign, afterLockedChanged, then
   * notify with lockedParameterRef().
   */
  protected void commitLocked(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.locked) {
      saveBooleanValue(getParameterIds().lockedId(), this, newValue);
      
      final boolean oldLocked = this.locked;
      this.locked = newValue;
      
      afterLockedChanged(oldLocked);
      
      if (lockedListeners != null) {
        final ListenerList listeners = (ListenerList) lockedListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(lockedParameterRef(), newValue, oldLocked);
      }
    }
  }
  
  /**
   * Called internally upon locked changes, but after the new locked is set.
   */
  protected void afterLockedChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Locked listeners use their own static map.
   */
  public void addLockedListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (lockedListeners == null)
      lockedListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) lockedListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      lockedListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeLockedListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(lockedListeners != null);
    if (lockedListeners != null) {
      final ListenerList listeners = (ListenerList) lockedListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          lockedListeners.remove(this);
      }
    }
  }

  /**
   * armed starts false, and its reference is keyed by armedId.
   */
  public com.drarovan.ramona.core.BoolParameterRef armedParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().armedId());
  }

  @Override
  public boolean isArmed() {
    assert isAccessAllowed();
    return armed;
  }

  public final void setArmed(final boolean newValue) {
    assert isAccessAllowed();
    applyArmed(newValue);
  }

  protected void applyArmed(final boolean newValue) {
    assert isAccessAllowed();
    setArmedIfChanged(newValue);
  }

  /**
   * On a new instance, only setArmed(true) gets past this test.
   */
  public final void setArmedIfChanged(final boolean newValue) {
    if (newValue == this.armed)
      return;
    commitArmed(newValue);
  }

  /**
   * The steps are save under armedId, capture the old value, assign, afterArmedChanged, notify.
   */
  protected void commitArmed(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.armed) {
      saveBooleanValue(getParameterIds().armedId(), this, newValue);
      
      final boolean oldArmed = this.armed;
      this.armed = newValue;
      
      afterArmedChanged(oldArmed);
      
      if (armedListeners != null) {
        final ListenerList listeners = (ListenerList) armedListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(armedParameter(), newValue, oldArmed);
      }
    }
  }
  
  /**
   * Called internally upon armed changes, but after the new armed is set.
   */
  protected void afterArmedChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Armed listeners use their own static map.
   */
  public void addArmedListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (armedListeners == null)
      armedListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) armedListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      armedListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeArmedListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(armedListeners != null);
    if (armedListeners != null) {
      final ListenerList listeners = (ListenerList) armedListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          armedListeners.remove(this);
      }
    }
  }

  /**
   * soloed starts false, and its reference is keyed by soloedId. Nothing in this class links it to
   * muted.
   */
  public com.drarovan.ramona.core.BoolParameterRef soloedParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().soloedId());
  }

  @Override
  public boolean isSoloed() {
    assert isAccessAllowed();
    return soloed;
  }

  public final void setSoloed(final boolean newValue) {
    assert isAccessAllowed();
    applySoloed(newValue);
  }

  protected void applySoloed(final boolean newValue) {
    assert isAccessAllowed();
    setSoloedIfChanged(newValue);
  }

  /**
   * On a new instance, only setSoloed(true) gets past this test.
   */
  public final void setSoloedIfChanged(final boolean newValue) {
    if (newValue == this.soloed)
      return;
    commitSoloed(newValue);
  }

  /**
   * The steps are save under soloedId, capture the old value, assign, afterSoloedChanged, notify.
   */
  protected void commitSoloed(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.soloed) {
      saveBooleanValue(getParameterIds().soloedId(), this, newValue);
      
      final boolean oldSoloed = this.soloed;
      this.soloed = newValue;
      
      afterSoloedChanged(oldSoloed);
      
      if (soloedListeners != null) {
        final ListenerList listeners = (ListenerList) soloedListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(soloedParameter(), newValue, oldSoloed);
      }
    }
  }
  
  /**
   * Called internally upon soloed changes, but after the new soloed is set.
   */
  protected void afterSoloedChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Soloed listeners use their own static map.
   */
  public void addSoloedListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (soloedListeners == null)
      soloedListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) soloedListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      soloedListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeSoloedListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(soloedListeners != null);
    if (soloedListeners != null) {
      final ListenerList listeners = (ListenerList) soloedListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          soloedListeners.remove(this);
      }
    }
  }

  /**
   * bypassed starts false, and its reference is keyed by bypassedId.
   */
  public com.drarovan.ramona.core.BoolParameterRef bypassedParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().bypassedId());
  }

  @Override
  public boolean isBypassed() {
    assert isAccessAllowed();
    return bypassed;
  }

  public final void setBypassed(final boolean newValue) {
    assert isAccessAllowed();
    applyBypassed(newValue);
  }

  protected void applyBypassed(final boolean newValue) {
    assert isAccessAllowed();
    setBypassedIfChanged(newValue);
  }

  /**
   * On a new instance, only setBypassed(true) gets past this test.
   */
  public final void setBypassedIfChanged(final boolean newValue) {
    if (newValue == this.bypassed)
      return;
    commitBypassed(newValue);
  }

  /**
   * The steps are save under bypassedId, capture the old value, assign, afterBypassedChanged,
   * notify.
   */
  protected void commitBypassed(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.bypassed) {
      saveBooleanValue(getParameterIds().bypassedId(), this, newValue);
      
      final boolean oldBypassed = this.bypassed;
      this.bypassed = newValue;
      
      afterBypassedChanged(oldBypassed);
      
      if (bypassedListeners != null) {
        final ListenerList listeners = (ListenerList) bypassedListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(bypassedParameter(), newValue, oldBypassed);
      }
    }
  }
  
  /**
   * Called internally upon bypassed changes, but after the new bypassed is set.
   */
  protected void afterBypassedChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Bypassed listeners use their own static map.
   */
  public void addBypassedListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (bypassedListeners == null)
      bypassedListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) bypassedListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      bypassedListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeBypassedListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(bypassedListeners != null);
    if (bypassedListeners != null) {
      final ListenerList listeners = (ListenerList) bypassedListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          bypassedListeners.remove(this);
      }
    }
  }

  /**
   * recording starts false, and its reference is keyed by recordingId.
   */
  public com.drarovan.ramona.core.BoolParameterRef recordingParameter() {
    assert isAccessAllowed();
    return new BoolParameterRef(this, getParameterIds().recordingId());
  }

  @Override
  public boolean isRecording() {
    assert isAccessAllowed();
    return recording;
  }

  public final void setRecording(final boolean newValue) {
    assert isAccessAllowed();
    applyRecording(newValue);
  }

  protected void applyRecording(final boolean newValue) {
    assert isAccessAllowed();
    setRecordingIfChanged(newValue);
  }

  /**
   * On a new instance, only setRecording(true) gets past this test.
   */
  public final void setRecordingIfChanged(final boolean newValue) {
    if (newValue == this.recording)
      return;
    commitRecording(newValue);
  }

  /**
   * The steps are save under recordingId, capture the old value, assign, afterRecordingChanged,
   * notify.
   */
  protected void commitRecording(final boolean newValue) {
    assert isAccessAllowed();
    if (newValue != this.recording) {
      saveBooleanValue(getParameterIds().recordingId(), this, newValue);
      
      final boolean oldRecording = this.recording;
      this.recording = newValue;
      
      afterRecordingChanged(oldRecording);
      
      if (recordingListeners != null) {
        final ListenerList listeners = (ListenerList) recordingListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(recordingParameter(), newValue, oldRecording);
      }
    }
  }
  
  /**
   * Called internally upon recording changes, but after the new recording is set.
   */
  protected void afterRecordingChanged(final boolean oldValue) {
    assert isAccessAllowed();
  }

  /**
   * Recording listeners use their own static map, the last of the eighteen that dispose clears.
   */
  public void addRecordingListener(final ValueListener listener) {
    assert DebugCheck.holds(listener != null);
    assert isAccessAllowed();
    assert DebugCheck.holds(!isDisposed());
    if (recordingListeners == null)
      recordingListeners = new HashMap(1);
    
    ListenerList listeners = (ListenerList) recordingListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      recordingListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  /**
   * Follows the same removal rules as the other properties.
   */
  public void removeRecordingListener(final ValueListener listener) {
    assert isAccessAllowed();
    assert DebugCheck.holds(recordingListeners != null);
    if (recordingListeners != null) {
      final ListenerList listeners = (ListenerList) recordingListeners.get(this);
      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0)
          recordingListeners.remove(this);
      }
    }
  }

  /**
   * These initializers are the only starting state. They are assigned at construction without any
   * save or notification, and the fields are protected, so a subclass that writes one directly
   * also skips saving and notifying.
   */
  protected double value = 0.0;
  /**
   * Static, so one map serves all instances of all subclasses, keyed by instance. It holds raw
   * values that every read casts to ListenerList, and it stays null until the first
   * addValueListener call on any instance.
   */
  private static HashMap valueListeners;

  /**
   * Scale starts at 1.0 while value and offset start at 0.0.
   */
  protected double scale = 1.0;
  private static HashMap scaleListeners;

  /**
   * Both CurveType fields start at LINEAR, so a new instance has curve equal to displayCurve.
   */
  protected CurveType curve = CurveType.LINEAR;
  private static HashMap curveListeners;

  /**
   * Both UnitType fields start at PERCENT.
   */
  protected UnitType unit = UnitType.PERCENT;
  private static HashMap unitListeners;

  protected double offset = 0.0;
  private static HashMap offsetListeners;

  /**
   * Range starts at 1.0.
   */
  protected double range = 1.0;
  private static HashMap rangeListeners;

  protected CurveType displayCurve = CurveType.LINEAR;
  private static HashMap displayCurveListeners;

  protected UnitType displayUnit = UnitType.PERCENT;
  private static HashMap displayUnitListeners;

  /**
   * Of the ten booleans, visible, active, editable and selectable start true; the other six start
   * false.
   */
  protected boolean muted = false;
  private static HashMap mutedListeners;

  protected boolean visible = true;
  private static HashMap visibleListeners;

  protected boolean active = true;
  private static HashMap activeListeners;

  protected boolean editable = true;
  private static HashMap editableListeners;

  protected boolean selectable = true;
  private static HashMap selectableListeners;

  protected boolean locked = false;
  private static HashMap lockedListeners;

  protected boolean armed = false;
  private static HashMap armedListeners;

  protected boolean soloed = false;
  private static HashMap soloedListeners;

  protected boolean bypassed = false;
  private static HashMap bypassedListeners;

  protected boolean recording = false;
  private static HashMap recordingListeners;

  /**
   * Six overrides return the ParameterIds object and seven, counting clone, return the resolved
   * handle. For this to compile, ParameterIds must be a subtype of each type it is returned as
   * here, and ParameterHandle a subtype of each type the handle is returned as.
   */
  @Override
  public Descriptor getDescriptor() {return getParameterIds();}
  /**
   * Each handle-returning override repeats the ModelRegistry lookup in getHandle on every call.
   */
  @Override
  public NodeRef getNode() {return getHandle();}
  @Override
  public ControlGroup getOwner() {return getParameterIds();}
  @Override
  public ObservableItem getHost() {return getHandle();}
  @Override
  public DeviceRef getSpec() {return getParameterIds();}
  @Override
  public Editor getEditor() {return getHandle();}
  @Override
  public ParameterTarget2 getOwnerRef() {return getParameterIds();}
  @Override
  public ClipRef getDefinition() {return getHandle();}
  @Override
  public ModulationSpec getTypeInfo() {return getParameterIds();}
  @Override
  public ChannelRef getProvider() {return getHandle();}
  @Override
  public ModelRef getController() {return getHandle();}
  @Override
  public CurveSpec getCategory() {return getParameterIds();}
  /**
   * Returns the resolved handle rather than a copy, and calls no super.clone, so no new instance
   * is created.
   */
  @Override
  public Object clone() {return getHandle();}
}
