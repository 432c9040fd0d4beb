/*
 * Base for a parameter holding three independent values: a reference value, an owner object and a
 * double. The reference and numeric setters skip unchanged values, then apply the change directly
 * or, while UndoHelper is recording, pass it to UndoHelper.execute with the matching field from
 * getEnvironment. The apply step records the change, swaps the field, calls an overridable hook
 * with the old value and notifies listeners. The object value follows the same steps without the
 * undo branch or listeners. Listener lists live in two static maps shared by all instances and
 * keyed by the parameter itself.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;

import java.util.HashMap;

public abstract class AbstractParameter7 extends ModelObject implements ParameterValue
{
  protected AbstractParameter7() {
  }

  protected final void initialize() {
  }

  @Override
  public void dispose() {
    assert (MasterRegistry.check(!isDisposed()));
    // The listener maps are static and shared by every parameter, so disposing must remove this
    // parameter's own entries or the maps would keep it reachable.
    if (refListeners != null) refListeners.remove(this);
    if (numericListeners != null) numericListeners.remove(this);
    super.dispose();
  }

  public abstract ModelOwner getObjectOwner();

  /**
   * Throws unless a subclass overrides it; the ref and numeric setters, createChangeEvent and
   * several accessors below all call it, so a concrete parameter needs an override before any of
   * them work.
   */
  public ParameterSpec getEnvironment() {
    throw new IllegalStateException();
  }

  public RefValue getRefValue() {
    assert (isAccessible());
    return this.refValue;
  }

  @Override
  public final void assignRefSource(RefBase source) {
    assert (isAccessible());
    assignRefChecked(source);
  }

  protected void assignRefChecked(RefBase source) {
    assert(this.isAccessible());
    // Only a RefValue or null is accepted; with assertions disabled, any other source fails at the
    // cast below with ClassCastException.
    assert(MasterRegistry.check(source == null || source instanceof RefValue));
    assert(this.isAccessible());
    setRefValue((RefValue)source);
  }

  public final void setRefValue(RefValue value) {
    assert (MasterRegistry.check(value == null || value instanceof RefValue));
    assert (this.isAccessible());
    // Null-safe equality: two nulls or two equal values mean no change, so no undo step, record or
    // notification is produced.
    if ((this.refValue == null && value == null) ||
        (this.refValue != null && value != null && this.refValue.equals(value)))
      return;

    // While recording, the change is handed to UndoHelper together with the ref field descriptor
    // instead of being applied here.
    if (UndoHelper.recording)
      UndoHelper.execute(this, getEnvironment().refField(), () -> applyRefValue(value));
    else
      applyRefValue(value);
  }

  protected void applyRefValue(RefValue value) {
    assert (MasterRegistry.check(value == null || value instanceof RefValue));
    assert (this.isAccessible());
    // The comparison is repeated because applyRefValue is protected and can be reached without
    // passing through setRefValue's check.
    if ((this.refValue == null && value != null) || (this.refValue != null && !this.refValue.equals(value))) {
      // The change is recorded before the field is overwritten.
      recordValueChange(getEnvironment().refField(), this, value, false);

      RefValue oldValue = refValue;
      refValue = value;
      // The hook receives the previous value; the new one is already in refValue.
      onRefChanged(oldValue);

      // Listeners get an event naming this parameter and its ref field, then the new and old
      // values in that order.
      if (refListeners != null) {
        ListenerList listeners = (ListenerList) refListeners.get(this);
        if (listeners != null)
          listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceParameter(this, getEnvironment().refField()), value, oldValue);
      }
    }
  }

  protected void onRefChanged(RefValue value) {
    assert(this.isAccessible());
  }

  public void addRefListener(ValueListener listener) {
    assert (MasterRegistry.check(listener != null));
    assert(this.isAccessible());
    assert (MasterRegistry.check(!isDisposed()));
    if (refListeners == null)
      refListeners = new HashMap<>(1);

    // Each parameter gets its own ListenerList under its own key in the shared map, created on
    // first add.
    ListenerList listeners = (ListenerList) refListeners.get(this);
    if(listeners == null) {
      listeners = new ListenerList();
      refListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  public void removeRefListener(ValueListener listener) {
    assert (MasterRegistry.check(listener != null));
    assert(this.isAccessible());
    // Removing before any listener was added trips this assertion; with assertions off the method
    // just returns.
    assert (MasterRegistry.check(refListeners != null));
    if (refListeners == null)
      return;
    ListenerList listeners = (ListenerList) refListeners.get(this);
    if(listeners != null) {
      listeners.removeListener(listener);
      // An emptied list is removed so the shared map holds no entry for a parameter without
      // listeners.
      if(listeners.getListenerCount() == 0)
        refListeners.remove(this);
    }
  }

  public ModelOwner getObjectValue() {
    assert (isAccessible());
    return this.objectValue;
  }

  public final void assignObject(Brush brush) {
    assert (isAccessible());
    assignObjectChecked(brush);
  }

  protected void assignObjectChecked(Brush brush) {
    assert(this.isAccessible());
    assert(MasterRegistry.check(brush == null || brush instanceof ModelOwner));
    assert(this.isAccessible());
    setObjectValue((ModelOwner)brush);
  }

  public final void setObjectValue(ModelOwner value) {
    assert (MasterRegistry.check(value == null || value instanceof ModelOwner));
    assert (this.isAccessible());
    if ((this.objectValue == null && value == null) || (this.objectValue != null && value != null && this.objectValue.equals(value)))
      return;

    // Unlike the ref and numeric setters, the object value is applied directly even while
    // UndoHelper is recording.
    applyObjectValue(value);
  }

  protected void applyObjectValue(ModelOwner value) {
    assert (MasterRegistry.check(value == null || value instanceof ModelOwner));
    assert (this.isAccessible());
    if ((this.objectValue == null && value != null) || (this.objectValue != null && !this.objectValue.equals(value))) {
      recordValueChange(getEnvironment().objectField(), this, value, false);

      ModelOwner oldValue = objectValue;
      objectValue = value;
      onObjectChanged(oldValue);
    }
  }

  protected void onObjectChanged(ModelOwner value) {
    assert(this.isAccessible());
  }

  /**
   * Builds the event object passed to numeric listeners, pairing this parameter with its numeric
   * field descriptor.
   */
  public com.drarovan.ramona.core.DoubleParameterRef createChangeEvent() {
    assert(this.isAccessible());
    return new com.drarovan.ramona.core.DoubleParameterRef(this, getEnvironment().numericField());
  }

  @Override
  public double getNumericValue() {
    assert(this.isAccessible());
    return numericValue;
  }

  public final void setNumericValue(double value) {
    assert(this.isAccessible());
    setNumericChecked(value);
  }

  protected void setNumericChecked(double value) {
    assert(this.isAccessible());
    assert(this.isAccessible());
    updateNumericValue(value);
  }

  public final void updateNumericValue(double value) {
    // Compared with ==, so switching between 0.0 and -0.0 counts as unchanged, while a NaN never
    // equals itself and always passes.
    if (value == numericValue)
      return;

    if (UndoHelper.recording)
      UndoHelper.execute(this, getEnvironment().numericField(), () -> commitNumericValue(value));
    else
      commitNumericValue(value);
  }

  protected void commitNumericValue(double value) {
    assert(this.isAccessible());
    // Same duplicate check as above, repeated for direct calls to this protected method.
    if (value != numericValue) {
      recordNumericChange(getEnvironment().numericField(), this, value);
      double oldValue = numericValue;
      this.numericValue = value;
      onNumericChanged(oldValue);

      if (numericListeners != null) {
        ListenerList listeners = (ListenerList) numericListeners.get(this);
        if (listeners != null) {
          listeners.fireValueChanged(createChangeEvent(), value, oldValue);
        }
      }
    }
  }

  protected void onNumericChanged(double value) {
    assert(this.isAccessible());
  }

  public void addNumericListener(ValueListener listener) {
    assert (MasterRegistry.check(listener != null));
    assert(this.isAccessible());
    assert (MasterRegistry.check(!isDisposed()));
    if (numericListeners == null)
      numericListeners = new HashMap<>(1);

    ListenerList listeners = (ListenerList) numericListeners.get(this);
    if(listeners == null) {
      listeners = new ListenerList();
      numericListeners.put(this, listeners);
    }
    listeners.addListener(listener);
  }

  public void removeNumericListener(ValueListener listener) {
    assert(this.isAccessible());
    assert (MasterRegistry.check(numericListeners != null));
    if (numericListeners == null)
      return;

    ListenerList listeners = (ListenerList) numericListeners.get(this);
    if(listeners != null) {
      listeners.removeListener(listener);
      if(listeners.getListenerCount() == 0)
        numericListeners.remove(this);
    }
  }

  /**
   * The interface accessors below forward to getObjectValue, getObjectOwner or getEnvironment;
   * those that go through getEnvironment throw unless a subclass overrides it.
   */
  @Override
  public ModelObject getObjectParent() {
    return this.getObjectValue();
  }

  @Override
  public ObjectBase getObjectValueBase() {
    return this.getObjectValue();
  }

  @Override
  public BaseDescriptor getEnvironmentBase() {
    return this.getEnvironment();
  }

  @Override
  public com.drarovan.ramona.core.ChannelRef getObjectModel() {
    return this.getObjectOwner();
  }

  @Override
  public ContextBase getContextNode() {
    return getEnvironment();
  }

  @Override
  public ModelObject getParentObject() {
    return this.getObjectOwner();
  }

  @Override
  public ContextHandle getContextHandle() {
    return getEnvironment();
  }

  @Override
  public ModulationSource getObjectHandle() {
    return this.getObjectOwner();
  }

  @Override
  public TrackRef getContextRef() {
    return this.getEnvironment();
  }

  @Override
  public LayerRef getObjectRef() {
    return this.getObjectOwner();
  }

  @Override
  public com.drarovan.ramona.core.ModelRef getObjectView() {
    return this.getObjectOwner();
  }

  @Override
  public CurveSpec getContextView() {
    return this.getEnvironment();
  }

  @Override
  public Object clone() {
    return this.getObjectOwner();
  }

  @Override
  public Brush getObjectSource() {
    return this.getObjectValue();
  }

  @Override
  public RefBase getRefSource() {
    return this.getRefValue();
  }

  /**
   * Starts at 0.0, so setting 0.0 on a fresh parameter is a no-op with no record or notification.
   */
  protected double numericValue = 0.0;
  protected RefValue refValue;
  protected ModelOwner objectValue;

  // Listeners
  private static HashMap refListeners;
  /**
   * Keyed by parameter instance and holding ListenerList values; both maps start null and are
   * created lazily on the first add.
   */
  private static HashMap numericListeners;
}
