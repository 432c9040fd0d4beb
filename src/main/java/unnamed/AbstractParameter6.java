/*
 * Holds a parameter's state and reports each change to registered listeners: a text string,
 * enabled, armed, mapped and inverted flags, a numeric value and scale, and two ValueSource
 * references named binding and mapping. Every property follows one chain. The public setter
 * forwards to a final setXIfChanged, which returns early when the new value equals the current one
 * and otherwise calls the overridable applyX. applyX saves the old value, stores the new one,
 * calls the onXChanged hook with the old value, then fires the listeners with new and old values.
 * Listener lists for most properties live in static maps keyed by instance, while value, flag,
 * message and trigger listeners are held in instance fields. Event references and event dispatch
 * all read from getDescriptor, which throws here, so a subclass has to override it; the binding
 * and mapping setters also attach and release the referenced source when the descriptor marks that
 * reference strong.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

import java.util.HashMap;

/**
 * Subclasses provide createNode, which backs every node-typed accessor and clone, and a working
 * getDescriptor.
 */
public abstract class AbstractParameter6 extends BaseObject implements ParameterHost2 {

	protected boolean enabled = false;

	/**
	 * Per-instance list, unlike the static maps used by the other properties; it is created by the
	 * first addValueListener call and kept even after its last listener is removed.
	 */
	protected ListenerList valueListeners;

	/**
	 * Starts at 0.0, so a first setValue(0.0) with no "value" property is filtered out by the
	 * equality check and fires nothing.
	 */
	protected double value = 0.0;

	protected boolean armed = false;

	protected boolean mapped = false;

	/**
	 * Starts at -1.0; calling setScale(-1.0) before any other scale change is therefore a no-op.
	 */
	protected double scale = -1.0;

	protected boolean inverted = false;

	/**
	 * May be null; the binding setters treat two nulls as equal and compare non-null sources with
	 * equals.
	 */
	protected ValueSource binding;

	/**
	 * Same rules as binding, handled by the mapping setters and the descriptor's mapping property.
	 */
	protected ValueSource mapping;

	/**
	 * Created by the first addFlagListener call; fireFlagEvent skips it while it is still null but
	 * still dispatches through the descriptor.
	 */
	protected ListenerSupport flagEvents;

	/**
	 * Created by the first addMessageListener call and skipped by fireMessageEvent while null.
	 */
	protected ListenerSupport messageEvents;

	/**
	 * Created by the first addTriggerListener call and skipped by fireTriggerEvent while null.
	 */
	protected ListenerSupport triggerEvents;

	/**
	 * Starts as the empty string; setTextIfChanged needs a non-null argument, so through these
	 * setters the field never becomes null.
	 */
	protected String text = "";

	// Listener lists keyed by instance, created lazily on the first registration.
	private static HashMap textListeners;

	/**
	 * Each map here follows the same scheme as textListeners, one map per property. Being static,
	 * one map serves every instance of every subclass, and dispose removes this instance's entry
	 * from each.
	 */
	private static HashMap enabledListeners;

	private static HashMap armedListeners;

	private static HashMap mappedListeners;

	private static HashMap scaleListeners;

	private static HashMap invertedListeners;

	private static HashMap bindingListeners;

	private static HashMap mappingListeners;

	/**
	 * True when assertions are disabled for this class; every check guarded by it, including the
	 * Assertions.check calls, is then skipped, so those preconditions go unenforced.
	 */
	static final boolean assertionsDisabled;

	static {
		assertionsDisabled = !AbstractParameter6.class.desiredAssertionStatus();
	}

	protected AbstractParameter6() {
	}

	protected final void initialize() {
	}

	/**
	 * Drops this instance's listener list from each static map so no map keeps a reference to a
	 * disposed parameter. The null checks cover maps that were never created because no listener
	 * of that kind was ever added. It asserts the object is not already disposed and calls
	 * super.dispose last.
	 */
	@Override
	public void dispose() {
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (textListeners != null)
			textListeners.remove(this);
		if (enabledListeners != null)
			enabledListeners.remove(this);
		if (armedListeners != null)
			armedListeners.remove(this);
		if (mappedListeners != null)
			mappedListeners.remove(this);
		if (scaleListeners != null)
			scaleListeners.remove(this);
		if (invertedListeners != null)
			invertedListeners.remove(this);
		if (bindingListeners != null)
			bindingListeners.remove(this);
		if (mappingListeners != null)
			mappingListeners.remove(this);
		super.dispose();
	}

	/**
	 * Supplies the object returned by getNodeBase, getBase, getTypeNode, getNodeRef and clone, so
	 * its result has to fit every one of those return types.
	 */
	public abstract ParameterNode2 createNode();

	/**
	 * Throws IllegalStateException on every call, so a subclass must override it before any
	 * getXEvent, applyBinding, applyMapping or fire*Event call. The scalar appliers such as
	 * applyText reach it only when a listener is registered, so they work without an override as
	 * long as nobody listens.
	 */
	public ParameterDescriptor3 getDescriptor() {
		throw new IllegalStateException();
	}

	public com.drarovan.ramona.core.StringValueView getTextEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		// Builds a new view pairing this object with the descriptor's text property on each call;
		// applyText creates one per real change to hand to listeners.
		return new com.drarovan.ramona.core.StringValueView(this, this.getDescriptor().getTextProperty());
	}

	public String getText() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.text;
	}

	public void setText(String param0String) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setTextIfChanged(param0String);
	}

	/**
	 * Being final, this method cannot be overridden, so subclasses can hook only applyText. A null
	 * argument fails the assertion when assertions are on, and otherwise throws
	 * NullPointerException from equals.
	 */
	public final void setTextIfChanged(String param0String) {
		if (!assertionsDisabled && !Assertions.check((param0String != null)))
			throw new AssertionError();
		if (param0String.equals(this.text))
			return;
		applyText(param0String);
	}

	/**
	 * Repeats the equality check so subclasses calling it directly also skip unchanged text. The
	 * field is updated before onTextChanged runs, so the hook reads the new value from the field
	 * and gets the old one as its argument. Example: text "a", setText("b") stores "b", calls
	 * onTextChanged("a"), then fires listeners with ("b", "a").
	 */
	protected void applyText(String param0String) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && param0String == null)
			throw new AssertionError();
		if (param0String.equals(this.text))
			return;
		String str = this.text;
		this.text = param0String;
		onTextChanged(str);
		if (textListeners != null) {
			ListenerList listenerList = (ListenerList) textListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getTextEvent(), param0String, str);
		}
	}

	/**
	 * Empty hook for subclasses, called once per real change with the previous text, before
	 * listeners are notified.
	 */
	protected void onTextChanged(String param0String) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	/**
	 * Creates the shared map with capacity 1 and this instance's ListenerList on first use. The
	 * not-disposed assertion matters because dispose removes this instance's entry, and a later
	 * registration would add it back.
	 */
	public void addTextListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (textListeners == null)
			textListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) textListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			textListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Deletes this instance's map entry once its list is empty, so the static map holds no
	 * instance without listeners. With assertions off, removing from a missing map or list does
	 * nothing.
	 */
	public void removeTextListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((textListeners != null)))
			throw new AssertionError();
		if (textListeners != null) {
			ListenerList listenerList = (ListenerList) textListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					textListeners.remove(this);
			}
		}
	}

	public com.drarovan.ramona.core.BoolParameterRef getEnabledEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		// Built on each call from the descriptor's enabled property; applyEnabled uses it only
		// when enabled listeners exist.
		return new com.drarovan.ramona.core.BoolParameterRef(this, this.getDescriptor().getEnabledProperty());
	}

	public boolean isEnabled() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.enabled;
	}

	/**
	 * Protected route to setEnabled that adds the access assertion, which the public setEnabled
	 * does not check itself.
	 */
	protected void updateEnabled(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setEnabled(param0Boolean);
	}

	/**
	 * Unlike setText, this public setter asserts no access before the equality check; applyEnabled
	 * still asserts it when the flag actually differs.
	 */
	public final void setEnabled(boolean param0Boolean) {
		if (param0Boolean == this.enabled)
			return;
		applyEnabled(param0Boolean);
	}

	/**
	 * Same order as applyText. Example: enabled false, setEnabled(true) stores true, calls
	 * onEnabledChanged(false), then fires (true, false) to this instance's list in
	 * enabledListeners.
	 */
	protected void applyEnabled(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (param0Boolean == this.enabled)
			return;
		boolean bool = this.enabled;
		this.enabled = param0Boolean;
		onEnabledChanged(bool);
		if (enabledListeners != null) {
			ListenerList listenerList = (ListenerList) enabledListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getEnabledEvent(), param0Boolean, bool);
		}
	}

	protected void onEnabledChanged(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	/**
	 * Same lazy creation of the shared map and per-instance list as addTextListener.
	 */
	public void addEnabledListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (enabledListeners == null)
			enabledListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) enabledListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			enabledListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Removes the map entry when the list empties, as removeTextListener does.
	 */
	public void removeEnabledListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((enabledListeners != null)))
			throw new AssertionError();
		if (enabledListeners != null) {
			ListenerList listenerList = (ListenerList) enabledListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					enabledListeners.remove(this);
			}
		}
	}

	public com.drarovan.ramona.core.DoubleParameterRef getValueEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		// Built on each call from the descriptor's value property; applyValue creates one only
		// when valueListeners exists.
		return new com.drarovan.ramona.core.DoubleParameterRef(this, this.getDescriptor().getValueProperty());
	}

	public double getValue() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.value;
	}

	/**
	 * Routes through the property named "value" when findProperty returns one, so that property's
	 * setDoubleValue decides what happens. If the property exists but is not settable, the call
	 * changes nothing. Only when no such property exists does the value go straight to
	 * setValueIfChanged. Example: with no "value" property, setValue(3.0) from 0.0 applies 3.0 and
	 * notifies.
	 */
	public void setValue(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		double d = paramDouble;
		DoubleProperty doubleProperty = (DoubleProperty) findProperty("value");
		if (doubleProperty != null) {
			if (doubleProperty.isSettable())
				doubleProperty.setDoubleValue(d);
		} else {
			setValueIfChanged(d);
		}
	}

	/**
	 * Uses primitive ==: setting 0.0 while the value is -0.0 counts as unchanged, and NaN never
	 * equals itself, so each NaN assignment runs applyValue and notifies again.
	 */
	public final void setValueIfChanged(double paramDouble) {
		if (paramDouble == this.value)
			return;
		applyValue(paramDouble);
	}

	/**
	 * Fires the instance field valueListeners rather than a static map entry. Example: value 0.0,
	 * applyValue(2.5) stores 2.5, calls notifyValueChanged(0.0), then fires (2.5, 0.0).
	 */
	protected void applyValue(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (paramDouble == this.value)
			return;
		double d = this.value;
		this.value = paramDouble;
		notifyValueChanged(d);
		if (this.valueListeners != null) {
			com.drarovan.ramona.core.DoubleParameterRef doubleParameterRef = getValueEvent();
			this.valueListeners.fireValueChanged(doubleParameterRef, paramDouble, d);
		}
	}

	/**
	 * Empty hook receiving the previous value; it runs before any value listener.
	 */
	protected void notifyValueChanged(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	/**
	 * The not-disposed assertion guards registration on an object whose listeners are no longer
	 * expected to fire.
	 */
	public void addValueListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (this.valueListeners == null)
			this.valueListeners = new ListenerList();
		this.valueListeners.addListener(param0ValueListener);
	}

	/**
	 * Leaves valueListeners in place even when its last listener is removed, so later adds reuse
	 * the same list.
	 */
	public void removeValueListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((this.valueListeners != null)))
			throw new AssertionError();
		if (this.valueListeners != null)
			this.valueListeners.removeListener(param0ValueListener);
	}

	public com.drarovan.ramona.core.BoolParameterRef getArmedEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.BoolParameterRef(this, this.getDescriptor().getArmedProperty());
	}

	public boolean isArmed() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.armed;
	}

	public void setArmed(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setArmedIfChanged(param0Boolean);
	}

	/**
	 * Final, so the equality filter always runs before applyArmed.
	 */
	public final void setArmedIfChanged(boolean param0Boolean) {
		if (param0Boolean == this.armed)
			return;
		applyArmed(param0Boolean);
	}

	/**
	 * Example: armed false, setArmed(true) stores true, calls onArmedChanged(false), then fires
	 * (true, false) when this instance has armed listeners.
	 */
	protected void applyArmed(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (param0Boolean == this.armed)
			return;
		boolean bool = this.armed;
		this.armed = param0Boolean;
		onArmedChanged(bool);
		if (armedListeners != null) {
			ListenerList listenerList = (ListenerList) armedListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getArmedEvent(), param0Boolean, bool);
		}
	}

	protected void onArmedChanged(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	/**
	 * Same lazy creation of the map and list as the other static-map properties.
	 */
	public void addArmedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (armedListeners == null)
			armedListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) armedListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			armedListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Prunes this instance's entry once its armed list is empty.
	 */
	public void removeArmedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((armedListeners != null)))
			throw new AssertionError();
		if (armedListeners != null) {
			ListenerList listenerList = (ListenerList) armedListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					armedListeners.remove(this);
			}
		}
	}

	public com.drarovan.ramona.core.BoolParameterRef getMappedEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.BoolParameterRef(this, this.getDescriptor().getMappedProperty());
	}

	public boolean isMapped() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.mapped;
	}

	public void setMapped(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setMappedIfChanged(param0Boolean);
	}

	/**
	 * Final, so the equality filter always runs before applyMapped.
	 */
	public final void setMappedIfChanged(boolean param0Boolean) {
		if (param0Boolean == this.mapped)
			return;
		applyMapped(param0Boolean);
	}

	/**
	 * Same order as the other flag appliers: field, hook with the old flag, then listeners with
	 * (new, old).
	 */
	protected void applyMapped(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (param0Boolean == this.mapped)
			return;
		boolean bool = this.mapped;
		this.mapped = param0Boolean;
		onMappedChanged(bool);
		if (mappedListeners != null) {
			ListenerList listenerList = (ListenerList) mappedListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getMappedEvent(), param0Boolean, bool);
		}
	}

	protected void onMappedChanged(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	public void addMappedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (mappedListeners == null)
			mappedListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) mappedListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			mappedListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Prunes this instance's entry once its mapped list is empty.
	 */
	public void removeMappedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((mappedListeners != null)))
			throw new AssertionError();
		if (mappedListeners != null) {
			ListenerList listenerList = (ListenerList) mappedListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					mappedListeners.remove(this);
			}
		}
	}

	public com.drarovan.ramona.core.DoubleParameterRef getScaleEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.DoubleParameterRef(this, this.getDescriptor().getScaleProperty());
	}

	public double getScale() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.scale;
	}

	public void setScale(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setScaleIfChanged(paramDouble);
	}

	/**
	 * Same == comparison as setValueIfChanged, so -0.0 and 0.0 count as equal and NaN always
	 * counts as a change.
	 */
	public final void setScaleIfChanged(double paramDouble) {
		if (paramDouble == this.scale)
			return;
		applyScale(paramDouble);
	}

	/**
	 * Example: scale -1.0, setScale(2.0) stores 2.0, calls onScaleChanged(-1.0), then fires (2.0,
	 * -1.0) when scale listeners exist.
	 */
	protected void applyScale(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (paramDouble == this.scale)
			return;
		double d = this.scale;
		this.scale = paramDouble;
		onScaleChanged(d);
		if (scaleListeners != null) {
			ListenerList listenerList = (ListenerList) scaleListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getScaleEvent(), paramDouble, d);
		}
	}

	protected void onScaleChanged(double paramDouble) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	public void addScaleListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (scaleListeners == null)
			scaleListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) scaleListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			scaleListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Prunes this instance's entry once its scale list is empty.
	 */
	public void removeScaleListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((scaleListeners != null)))
			throw new AssertionError();
		if (scaleListeners != null) {
			ListenerList listenerList = (ListenerList) scaleListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					scaleListeners.remove(this);
			}
		}
	}

	public com.drarovan.ramona.core.BoolParameterRef getInvertedEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.BoolParameterRef(this, this.getDescriptor().getInvertedProperty());
	}

	public boolean isInverted() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.inverted;
	}

	public void setInverted(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setInvertedIfChanged(param0Boolean);
	}

	public final void setInvertedIfChanged(boolean param0Boolean) {
		if (param0Boolean == this.inverted)
			return;
		applyInverted(param0Boolean);
	}

	/**
	 * Example: inverted false, setInverted(true) stores true, calls onInvertedChanged(false), then
	 * fires (true, false).
	 */
	protected void applyInverted(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (param0Boolean == this.inverted)
			return;
		boolean bool = this.inverted;
		this.inverted = param0Boolean;
		onInvertedChanged(bool);
		if (invertedListeners != null) {
			ListenerList listenerList = (ListenerList) invertedListeners.get(this);
			if (listenerList != null)
				listenerList.fireValueChanged(getInvertedEvent(), param0Boolean, bool);
		}
	}

	protected void onInvertedChanged(boolean param0Boolean) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	public void addInvertedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (invertedListeners == null)
			invertedListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) invertedListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			invertedListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Prunes this instance's entry once its inverted list is empty.
	 */
	public void removeInvertedListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((invertedListeners != null)))
			throw new AssertionError();
		if (invertedListeners != null) {
			ListenerList listenerList = (ListenerList) invertedListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					invertedListeners.remove(this);
			}
		}
	}

	public ValueSource getBinding() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.binding;
	}

	public com.drarovan.ramona.core.ReferenceParameter getBindingEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.ReferenceParameter(this, this.getDescriptor().getBindingProperty());
	}

	/**
	 * Accepts the wider ValueProvider2 type and casts it to ValueSource. With assertions off, a
	 * provider that is not a ValueSource fails with ClassCastException at the cast, while null
	 * passes through and clears the binding.
	 */
	public void setBinding(ValueProvider2 paramValueProvider2) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((paramValueProvider2 == null || paramValueProvider2 instanceof ValueSource)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setBindingIfChanged((ValueSource) paramValueProvider2);
	}

	/**
	 * Two nulls, or two sources equal by equals, count as unchanged. A switch between null and
	 * non-null always proceeds to applyBinding.
	 */
	public final void setBindingIfChanged(ValueSource paramValueSource) {
		if (!assertionsDisabled && !Assertions.check((paramValueSource == null || paramValueSource instanceof ValueSource)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if ((this.binding == null && paramValueSource == null) || (this.binding != null && paramValueSource != null && this.binding.equals(paramValueSource)))
			return;
		applyBinding(paramValueSource);
	}

	/**
	 * Steps run in this order: assign the field, attach the new source when strong, run
	 * onBindingChanged with the old source, fire listeners with (new, old), and only then clear
	 * the old source's owner. The hook and listeners therefore see the old source before it is
	 * released. The descriptor is read even when nothing changes, so without a getDescriptor
	 * override this method throws on every call.
	 */
	protected void applyBinding(ValueSource paramValueSource) {
		if (!assertionsDisabled && paramValueSource != null && !(paramValueSource instanceof ValueSource))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		// A strong reference owns its target: the new one is attached, the old one released.
		boolean bool = (getDescriptor().getBindingProperty().getStrength() == ReferenceStrength.STRONG);
		// A null new source with a non-null old one counts as a change, because equals(null) on
		// the old source returns false under the equals contract.
		if ((this.binding == null && paramValueSource != null) || (this.binding != null && !this.binding.equals(paramValueSource))) {
			ValueSource valueSource = this.binding;
			this.binding = paramValueSource;
			if (paramValueSource != null && bool) {
				// The owner is set before adoptChild, and both calls receive this parameter.
				paramValueSource.setOwner(getDescriptor().getBindingProperty(), this);
				adoptChild(paramValueSource);
			}
			onBindingChanged(valueSource);
			if (bindingListeners != null) {
				ListenerList listenerList = (ListenerList) bindingListeners.get(this);
				if (listenerList != null) {
					// Constructs the reference directly, an object equal in form to what
					// getBindingEvent returns, without that method's access assertion.
					com.drarovan.ramona.core.ReferenceParameter referenceParameter = new com.drarovan.ramona.core.ReferenceParameter(this, this.getDescriptor().getBindingProperty());
					listenerList.fireValueChanged(referenceParameter, paramValueSource, valueSource);
				}
			}
			// Both arguments are null, and the casts select the setOwner overload that takes a
			// Context and a ModelRef.
			if (valueSource != null && bool)
				valueSource.setOwner((Context) null, (com.drarovan.ramona.core.ModelRef) null);
		}
	}

	protected void onBindingChanged(ValueSource paramValueSource) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	public void addBindingListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (bindingListeners == null)
			bindingListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) bindingListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			bindingListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	public void removeBindingListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((bindingListeners != null)))
			throw new AssertionError();
		if (bindingListeners != null) {
			ListenerList listenerList = (ListenerList) bindingListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					bindingListeners.remove(this);
			}
		}
	}

	public ValueSource getMapping() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return this.mapping;
	}

	public com.drarovan.ramona.core.ReferenceParameter getMappingEvent() {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		return new com.drarovan.ramona.core.ReferenceParameter(this, this.getDescriptor().getMappingProperty());
	}

	/**
	 * Same cast and null rules as setBinding, applied to the mapping reference.
	 */
	public void setMapping(ValueProvider2 paramValueProvider2) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((paramValueProvider2 == null || paramValueProvider2 instanceof ValueSource)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		setMappingIfChanged((ValueSource) paramValueProvider2);
	}

	public final void setMappingIfChanged(ValueSource paramValueSource) {
		if (!assertionsDisabled && !Assertions.check((paramValueSource == null || paramValueSource instanceof ValueSource)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		// Two nulls, or two sources equal by equals, count as unchanged.
		if ((this.mapping == null && paramValueSource == null) || (this.mapping != null && paramValueSource != null && this.mapping.equals(paramValueSource)))
			return;
		applyMapping(paramValueSource);
	}

	/**
	 * Mirrors applyBinding step for step, using the mapping property and mappingListeners; the old
	 * mapping's owner is cleared only after the hook and listeners have run.
	 */
	protected void applyMapping(ValueSource paramValueSource) {
		if (!assertionsDisabled && paramValueSource != null && !(paramValueSource instanceof ValueSource))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		boolean bool = (getDescriptor().getMappingProperty().getStrength() == ReferenceStrength.STRONG);
		if ((this.mapping == null && paramValueSource != null) || (this.mapping != null && !this.mapping.equals(paramValueSource))) {
			ValueSource valueSource = this.mapping;
			this.mapping = paramValueSource;
			if (paramValueSource != null && bool) {
				paramValueSource.setOwner(getDescriptor().getMappingProperty(), this);
				adoptChild(paramValueSource);
			}
			onMappingChanged(valueSource);
			if (mappingListeners != null) {
				ListenerList listenerList = (ListenerList) mappingListeners.get(this);
				if (listenerList != null) {
					com.drarovan.ramona.core.ReferenceParameter referenceParameter = new com.drarovan.ramona.core.ReferenceParameter(this, this.getDescriptor().getMappingProperty());
					listenerList.fireValueChanged(referenceParameter, paramValueSource, valueSource);
				}
			}
			if (valueSource != null && bool)
				valueSource.setOwner((Context) null, (com.drarovan.ramona.core.ModelRef) null);
		}
	}

	protected void onMappingChanged(ValueSource paramValueSource) {
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
	}

	/**
	 * Same lazy creation of the map and list as addBindingListener.
	 */
	public void addMappingListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check(!isDisposed()))
			throw new AssertionError();
		if (mappingListeners == null)
			mappingListeners = new HashMap(1);
		ListenerList listenerList = (ListenerList) mappingListeners.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			mappingListeners.put(this, listenerList);
		}
		listenerList.addListener(param0ValueListener);
	}

	/**
	 * Prunes this instance's entry once its mapping list is empty.
	 */
	public void removeMappingListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (!assertionsDisabled && !isAccessAllowed())
			throw new AssertionError();
		if (!assertionsDisabled && !Assertions.check((mappingListeners != null)))
			throw new AssertionError();
		if (mappingListeners != null) {
			ListenerList listenerList = (ListenerList) mappingListeners.get(this);
			if (listenerList != null) {
				listenerList.removeListener(param0ValueListener);
				if (listenerList.getListenerCount() == 0)
					mappingListeners.remove(this);
			}
		}
	}

	/**
	 * Wraps the flag in a FlagEvent whose source is this parameter and hands it to fireFlagEvent,
	 * the overridable step.
	 */
	protected void notifyFlagChanged(boolean paramBoolean) {
		fireFlagEvent(new FlagEvent((ParameterSource) this, paramBoolean));
	}

	/**
	 * Local listeners run first. The event then goes to dispatchEvent with the descriptor's flag
	 * event, even when no local listener exists.
	 */
	protected void fireFlagEvent(FlagEvent paramFlagEvent) {
		if (this.flagEvents != null)
			this.flagEvents.fireEvent(paramFlagEvent);
		dispatchEvent(this.getDescriptor().getFlagEvent(), this, paramFlagEvent);
	}

	public void addFlagListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (this.flagEvents == null)
			this.flagEvents = new ListenerSupport();
		this.flagEvents.addListener(param0ValueListener);
	}

	/**
	 * Expects addFlagListener to have run earlier, since flagEvents is created only there.
	 */
	public void removeFlagListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		this.flagEvents.removeListener(param0ValueListener);
	}

	protected void notifyMessage(boolean paramBoolean) {
		fireMessageEvent(new MessageEvent((ParameterSource) this, paramBoolean));
	}

	/**
	 * Local listeners first, then dispatch through the descriptor's message event, in the same
	 * order as fireFlagEvent.
	 */
	protected void fireMessageEvent(MessageEvent paramMessageEvent) {
		if (this.messageEvents != null)
			this.messageEvents.fireEvent(paramMessageEvent);
		dispatchEvent(getDescriptor().getMessageEvent(), this, paramMessageEvent);
	}

	public void addMessageListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (this.messageEvents == null)
			this.messageEvents = new ListenerSupport();
		this.messageEvents.addListener(param0ValueListener);
	}

	/**
	 * Expects addMessageListener to have run earlier, since messageEvents is created only there.
	 */
	public void removeMessageListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		this.messageEvents.removeListener(param0ValueListener);
	}

	/**
	 * The event carries only its source; there is no value argument.
	 */
	protected void notifyTrigger() {
		fireTriggerEvent(new TriggerEvent((ParameterSource) this));
	}

	protected void fireTriggerEvent(TriggerEvent paramTriggerEvent) {
		if (this.triggerEvents != null)
			this.triggerEvents.fireEvent(paramTriggerEvent);
		dispatchEvent(getDescriptor().getTriggerEvent(), this, paramTriggerEvent);
	}

	public void addTriggerListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		if (this.triggerEvents == null)
			this.triggerEvents = new ListenerSupport();
		this.triggerEvents.addListener(param0ValueListener);
	}

	/**
	 * Expects addTriggerListener to have run earlier, since triggerEvents is created only there.
	 */
	public void removeTriggerListener(ValueListener param0ValueListener) {
		if (!assertionsDisabled && !Assertions.check((param0ValueListener != null)))
			throw new AssertionError();
		this.triggerEvents.removeListener(param0ValueListener);
	}

	/**
	 * Adds no checks of its own; only the superclass invariants apply.
	 */
	@Override
	public void validate() throws InvariantFailedException {
		super.validate();
	}

	/**
	 * These accessors return the same descriptor under each interface type the class implements,
	 * so they pass on whatever getDescriptor returns or throws.
	 */
	@Override
	public BaseDescriptor getBaseDescriptor() {
		return this.getDescriptor();
	}

	/**
	 * Each node-typed accessor makes its own createNode call and returns that result.
	 */
	@Override
	public com.drarovan.ramona.core.ChannelRef getNodeBase() {
		return createNode();
	}

	@Override
	public ModelDescriptor getValueDescriptor() {
		return this.getDescriptor();
	}

	@Override
	public BaseObject getBase() {
		return createNode();
	}

	@Override
	public ParameterDisplay getTypeDescriptor() {
		return this.getDescriptor();
	}

	@Override
	public ContextProvider getTypeNode() {
		return createNode();
	}

	@Override
	public com.drarovan.ramona.core.ModelRef getNodeRef() {
		return createNode();
	}

	@Override
	public CurveSpec getEventDescriptor() {
		return this.getDescriptor();
	}

	/**
	 * Returns createNode() instead of calling Object.clone, so no field is copied here and no
	 * CloneNotSupportedException can arise.
	 */
	@Override
	public Object clone() {
		return createNode();
	}
}
