/*
 * Holds the state of a modulation node: two choice properties (interpolation, shape), three object
 * references (source, target, mapping), four boolean flags and two doubles. Each property changes
 * through the same chain: a public setter drops a value equal to the current one, then onXChanged
 * calls notifyBefore while the field still holds the old value, assigns the field, runs an
 * overridable hook, and fires this instance's ValueListener list with a new parameter object plus
 * the new and old values. Listener lists live in static maps shared by every instance, keyed by
 * the instance, created on the first add and pruned on the last removal or on dispose. For the
 * three references, a STRONG strength in the ModulationType descriptor makes the new object
 * register and attach, and makes the old one be unbound after listeners run. Several overridden
 * accessors return either ModulationType.INSTANCE or this instance's registry entry.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;

/**
 * Concrete subclasses must also be ModulatedValue instances, because getCurrentValueObject casts
 * this to that type before every registry lookup. The class stores the eleven properties and
 * routes every change to them.
 */
public abstract class ModulatedParameter extends ModelObject implements ModulationNode
{
	/**
	 * FLAT until init or a setter replaces it. The setter path never stores null, because an
	 * assertion or the equals call stops it first. init stores its argument without a check.
	 */
	protected Interpolation interpolation = Interpolation.FLAT;

	/**
	 * Static, so one map serves every instance: each key is an instance and each value is that
	 * instance's ListenerList. It stays null until the first addInterpolationListener call on any
	 * instance, which is why every reader tests it for null first.
	 */
	private static HashMap interpolationListeners;

	protected Shape shape = Shape.RECTANGULAR;

	/**
	 * Same layout and lazy creation as interpolationListeners, holding the shape listeners of all
	 * instances.
	 */
	private static HashMap shapeListeners;

	/**
	 * init stores this without registering it. Later changes through setSource register and attach
	 * the new value only when the descriptor's source reference is STRONG.
	 */
	protected ValueSource source;

	/**
	 * Per-instance source listener lists, shared statically and created on first add.
	 */
	private static HashMap sourceListeners;

	/**
	 * Handled like source, with targetRef as its descriptor.
	 */
	protected ValueSource target;

	private static HashMap targetListeners;

	/**
	 * Handled like source, with mappingRef as its descriptor.
	 */
	protected ValueSource mapping;

	private static HashMap mappingListeners;

	protected boolean enabled = true;

	private static HashMap enabledListeners;

	/**
	 * Starts true, as do enabled, active and visible. init does not touch any of the four flags,
	 * so these defaults hold until a setter changes them.
	 */
	protected boolean muted = true;

	private static HashMap mutedListeners;

	protected boolean active = true;

	private static HashMap activeListeners;

	protected boolean visible = true;

	private static HashMap visibleListeners;

	/** Clamped to 0..99 by the public setter. */
	protected double amount = 0;

	/**
	 * Per-instance amount listener lists, created lazily like the other maps.
	 */
	private static HashMap amountListeners;

	/** Clamped to 0..99 by the public setter. */
	protected double depth = 0;

	private static HashMap depthListeners;

	/**
	 * Does nothing; the fields keep their declared defaults until a subclass calls init.
	 */
	protected ModulatedParameter()
	{
	}

	/**
	 * Assigns all seven values directly and skips the onXChanged methods. There is no
	 * notifyBefore, no listener event, and no register or attach on the references, even when
	 * their strength is STRONG. amount and depth are not clamped here, so callers must pass values
	 * in 0..99 to match the range the setters assert.
	 */
	protected final void init(Interpolation _interpolation, Shape _shape,
		ValueSource _source, ValueSource _target, ValueSource _mapping,
		double _amount, double _depth)
	{
		interpolation = _interpolation;
		shape = _shape;
		// Only the three references are null-checked, and only when assertions are enabled;
		// interpolation and shape are stored as given.
		assert Preconditions.check(_source != null);
		source = _source;
		assert Preconditions.check(_target != null);
		target = _target;
		assert Preconditions.check(_mapping != null);
		mapping = _mapping;
		amount = _amount;
		depth = _depth;
	}

	/**
	 * Dispose this instance and all of its listeners by removing them from the
	 * hash map lookup.
	 */
	@Override
	public void dispose()
	{
		// dispose must run at most once per instance.
		assert Preconditions.check(!this.isDisposed());

		// A map may still be null if no listener of that kind was ever added to any instance.
		// Removing this key drops the whole ListenerList, so the shared map no longer holds the
		// instance.
		if (interpolationListeners != null) {
			interpolationListeners.remove(this);
		}
		if (shapeListeners != null) {
			shapeListeners.remove(this);
		}
		if (sourceListeners != null) {
			sourceListeners.remove(this);
		}
		if (targetListeners != null) {
			targetListeners.remove(this);
		}
		if (mappingListeners != null) {
			mappingListeners.remove(this);
		}
		if (enabledListeners != null) {
			enabledListeners.remove(this);
		}
		if (mutedListeners != null) {
			mutedListeners.remove(this);
		}
		if (activeListeners != null) {
			activeListeners.remove(this);
		}
		if (visibleListeners != null) {
			visibleListeners.remove(this);
		}
		if (amountListeners != null) {
			amountListeners.remove(this);
		}
		if (depthListeners != null) {
			depthListeners.remove(this);
		}

		// The base cleanup runs last, after this instance's entries are gone from all eleven
		// listener maps.
		super.dispose();
	}

	/**
	 * Returns the current value of a parameter by looking up the model registry.
	 */
	public ModulatedValue getCurrentValueObject()
	{
		// Casts this to ModulatedValue before the lookup, so a subclass that is not a
		// ModulatedValue fails here with ClassCastException. The registry's result is cast back to
		// the same type.
		return (ModulatedValue) ModelRegistry.getInstance().lookup(
			(ModulatedValue) this);
	}

	/**
	 * Every descriptor used below, such as interpolationParam, sourceRef and amountParam, is read
	 * from this shared ModulationType.INSTANCE. getParameterDefinition, getBaseType and
	 * getRangeDefinition return it as well.
	 */
	public ModulationType getParameterType()
	{
		return ModulationType.INSTANCE;
	}

	/**
	 * Returns a {@link ChoiceParameter} instance which represents the
	 * interpolation property of the {@link ModulatedParameter}.
	 */
	public ChoiceParameter createInterpolationValue()
	{
		assert isValid();

		// A new ChoiceParameter is built on each call; onInterpolationChanged uses one as the
		// subject of its event.
		return new ChoiceParameter(this, getParameterType().interpolationParam());
	}

	public Interpolation getInterpolation()
	{
		assert isValid();

		return interpolation;
	}

	/**
	 * Set interpolation property.
	 */
	public void setInterpolation(Interpolation value)
	{
		assert isValid();

		// Delegates to the final setter, which holds the same-value check.
		setInterpolationValue(value);
	}

	/**
	 * Set interpolation property.
	 */
	public final void setInterpolationValue(Interpolation _interpolation)
	{
		assert Preconditions.check(_interpolation != null);

		// An equal value returns here and fires nothing. For example,
		// setInterpolation(Interpolation.FLAT) on an instance whose interpolation is still FLAT
		// does nothing.
		if (_interpolation.equals(interpolation)) {
			return;
		}
		onInterpolationChanged(_interpolation);
	}

	/**
	 * Protected and overridable. It repeats the equality check, so a direct call from a subclass
	 * with an equal value is also a no-op.
	 */
	protected void onInterpolationChanged(Interpolation _interpolation)
	{
		assert isValid();
		assert _interpolation != null;

		if (!_interpolation.equals(interpolation)) {
			// Runs before the field changes, so anything reached from notifyBefore still reads the
			// old interpolation.
			notifyBefore(getParameterType().interpolationParam(), this,
				_interpolation);
			// The old value is kept for both the hook argument and the event.
			final Interpolation oldValue = interpolation;
			interpolation = _interpolation;
			beforeInterpolationChanged(oldValue);
			if (interpolationListeners != null) {
				// Only this instance's list is fetched. Listeners added on other instances sit
				// under other keys of the same static map and are not told.
				final ListenerList valueListeners = (ListenerList) interpolationListeners
					.get(this);
				if (valueListeners != null) {
					// The event carries a new ChoiceParameter first, then the new value, then the
					// old value.
					valueListeners.fireValueChanged(createInterpolationValue(),
						_interpolation, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the interpolation field has been assigned, before listeners
	 * are notified.
	 */
	protected void beforeInterpolationChanged(Interpolation oldValue)
	{
		assert isValid();
	}

	/**
	 * Add interpolation Listener.
	 */
	public void addInterpolationListener(ValueListener listener)
	{
		// The listener must be non-null and the instance valid and not yet disposed, since dispose
		// would discard the list anyway.
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		// The shared map is created with capacity 1 on the first add for any instance.
		if (interpolationListeners == null) {
			interpolationListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) interpolationListeners
			.get(this);
		// The first listener for this instance creates and stores its ListenerList; later adds
		// reuse that list.
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			interpolationListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove interpolation Listeners.
	 */
	public void removeInterpolationListener(ValueListener listener)
	{
		assert isValid();
		// The assertion expects that some instance has added a listener before. With assertions
		// off, the null test below makes the call a no-op instead.
		assert Preconditions.check(interpolationListeners != null);

		if (interpolationListeners != null) {
			final ListenerList valueListeners = (ListenerList) interpolationListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				// Drops the empty list, so the static map keeps no entry, and no reference to this
				// instance, once its last listener is gone. A later add creates a fresh list.
				if (valueListeners.getListenerCount() == 0) {
					interpolationListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link ChoiceParameter} instance which represents the shape
	 * property of the {@link ModulatedParameter}.
	 */
	public ChoiceParameter createShapeValue()
	{
		assert isValid();

		// Uses shapeParam, the descriptor that notifyBefore also receives in onShapeChanged.
		return new ChoiceParameter(this, getParameterType().shapeParam());
	}

	public Shape getShape()
	{
		assert isValid();

		return shape;
	}

	/**
	 * Set shape property.
	 */
	public void setShape(Shape value)
	{
		assert isValid();

		setShapeValue(value);
	}

	/**
	 * Set shape property.
	 */
	public final void setShapeValue(Shape _shape)
	{
		assert Preconditions.check(_shape != null);

		// For example, setShape(Shape.RECTANGULAR) on an instance whose shape still has its
		// default returns here and fires nothing.
		if (_shape.equals(shape)) {
			return;
		}
		onShapeChanged(_shape);
	}

	protected void onShapeChanged(Shape _shape)
	{
		assert isValid();
		assert _shape != null;

		if (!_shape.equals(shape)) {
			// Runs while shape still holds the old value, before the assignment below.
			notifyBefore(getParameterType().shapeParam(), this, _shape);
			final Shape oldValue = shape;
			shape = _shape;
			// The hook sees the new field value and gets the old one as its argument.
			beforeShapeChanged(oldValue);
			if (shapeListeners != null) {
				final ListenerList valueListeners = (ListenerList) shapeListeners
					.get(this);
				if (valueListeners != null) {
					// The event carries a new ChoiceParameter for shape, then the new and old
					// values.
					valueListeners.fireValueChanged(createShapeValue(),
						_shape, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the shape field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeShapeChanged(Shape oldValue)
	{
		assert isValid();
	}

	/**
	 * Add shape Listener.
	 */
	public void addShapeListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (shapeListeners == null) {
			// Lazy creation, shared by all instances, as for interpolation.
			shapeListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) shapeListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			shapeListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove shape Listeners.
	 */
	public void removeShapeListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(shapeListeners != null);

		if (shapeListeners != null) {
			final ListenerList valueListeners = (ListenerList) shapeListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// Removing the last shape listener removes this instance's key from the shared
					// map.
					shapeListeners.remove(this);
				}
			}
		}
	}

	public ValueSource getSource()
	{
		assert isValid();

		return source;
	}

	/**
	 * Set source property.
	 */
	public void setSourceObject(ValueProvider2 value)
	{
		assert isValid();
		// A value that is not a ValueSource fails this assertion, or, with assertions off, throws
		// ClassCastException at the cast below.
		assert Preconditions.check(value instanceof ValueSource);
		assert isValid();

		// This local shadows the field; only the argument is cast, and the field is set later by
		// onSourceChanged.
		final ValueSource source = (ValueSource) value;
		setSource(source);
	}

	/**
	 * Set source property.
	 */
	public final void setSource(ValueSource _source)
	{
		assert Preconditions.check(_source != null);
		assert Preconditions.check(_source instanceof ValueSource);
		assert isValid();

		// Compares with ValueSource.equals, so an equal but distinct object counts as no change:
		// it is neither stored nor registered.
		if (_source.equals(source)) {
			return;
		}
		onSourceChanged(_source);
	}

	protected void onSourceChanged(ValueSource _source)
	{
		assert _source != null;
		assert _source instanceof ValueSource;
		assert isValid();

		// Strength is read from the descriptor once per call. When it is not STRONG, the field
		// still changes and listeners still fire, but nothing is registered, attached or unbound.
		final boolean isStrong = getParameterType().sourceRef().getStrength() == ReferenceStrength.STRONG;

		if (!_source.equals(source)) {
			// The reference path passes a trailing false to notifyBefore; the choice, flag and
			// number setters use the three-argument form.
			notifyBefore(getParameterType().sourceRef(), this, _source, false);
			final ValueSource oldVal = source;
			source = _source;
			if (_source != null) {
				if (isStrong) {
					// The new value is registered under sourceRef and attached before the hook and
					// the listeners run, so both see it already linked to this instance.
					_source.register(getParameterType().sourceRef(), this);
					attach(_source);
				}
			}
			// At this point the old source is still bound; it is released only after listeners
			// have run.
			beforeSourceChanged(oldVal);
			if (sourceListeners != null) {
				final ListenerList valueListeners = (ListenerList) sourceListeners
					.get(this);
				if (valueListeners != null) {
					// Reference events use a new ReferenceParameter built from this instance and
					// sourceRef rather than a create...Value helper.
					valueListeners.fireValueChanged(
						new ReferenceParameter(this, getParameterType().sourceRef()),
						_source, oldVal);
				}
			}
			// Unbinding comes last, so listeners can still inspect the old object as it was. A
			// null old value is skipped.
			if (oldVal != null) {
				if (isStrong) {
					oldVal.bind(null, null);
				}
			}
		}
	}

	/**
	 * Called after the source field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeSourceChanged(ValueSource oldVal)
	{
		assert isValid();
	}

	/**
	 * Add source Listener.
	 */
	public void addSourceListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (sourceListeners == null) {
			// Created on first add for any instance, like the other listener maps.
			sourceListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) sourceListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			sourceListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove source Listeners.
	 */
	public void removeSourceListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(sourceListeners != null);

		if (sourceListeners != null) {
			final ListenerList valueListeners = (ListenerList) sourceListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// The key for this instance goes away with its last source listener.
					sourceListeners.remove(this);
				}
			}
		}
	}

	public ValueSource getTarget()
	{
		assert isValid();

		return target;
	}

	/**
	 * Set target property.
	 */
	public void setTargetObject(ValueProvider2 value)
	{
		assert isValid();
		assert Preconditions.check(value instanceof ValueSource);
		assert isValid();

		// Same cast as setSourceObject: a non-ValueSource fails the assertion or throws
		// ClassCastException here.
		final ValueSource target = (ValueSource) value;
		setTarget(target);
	}

	/**
	 * Set target property.
	 */
	public final void setTarget(ValueSource _target)
	{
		assert Preconditions.check(_target != null);
		assert Preconditions.check(_target instanceof ValueSource);
		assert isValid();

		// An equal target is neither stored nor registered again.
		if (_target.equals(target)) {
			return;
		}
		onTargetChanged(_target);
	}

	protected void onTargetChanged(ValueSource _target)
	{
		assert _target != null;
		assert _target instanceof ValueSource;
		assert isValid();

		// The same STRONG rule as for source, read from targetRef.
		final boolean isStrong = getParameterType().targetRef().getStrength() == ReferenceStrength.STRONG;

		if (!_target.equals(target)) {
			// Same order as onSourceChanged: notify, assign, register and attach when STRONG,
			// hook, listeners, then unbind the old value.
			notifyBefore(getParameterType().targetRef(), this, _target, false);
			final ValueSource oldVal = target;
			target = _target;
			if (_target != null) {
				if (isStrong) {
					_target.register(getParameterType().targetRef(), this);
					attach(_target);
				}
			}
			beforeTargetChanged(oldVal);
			if (targetListeners != null) {
				final ListenerList valueListeners = (ListenerList) targetListeners
					.get(this);
				if (valueListeners != null) {
					// The event subject is a new ReferenceParameter for targetRef.
					valueListeners.fireValueChanged(
						new ReferenceParameter(this, getParameterType().targetRef()),
						_target, oldVal);
				}
			}
			if (oldVal != null) {
				if (isStrong) {
					// The previous target is unbound only when the reference is STRONG and only
					// after listeners are done.
					oldVal.bind(null, null);
				}
			}
		}
	}

	/**
	 * Called after the target field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeTargetChanged(ValueSource oldVal)
	{
		assert isValid();
	}

	/**
	 * Add target Listener.
	 */
	public void addTargetListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (targetListeners == null) {
			targetListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) targetListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			targetListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove target Listeners.
	 */
	public void removeTargetListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(targetListeners != null);

		if (targetListeners != null) {
			final ListenerList valueListeners = (ListenerList) targetListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// Removing the last target listener removes this instance's entry.
					targetListeners.remove(this);
				}
			}
		}
	}

	public ValueSource getMapping()
	{
		assert isValid();

		return mapping;
	}

	/**
	 * Set mapping property.
	 */
	public void setMappingObject(ValueProvider2 value)
	{
		assert isValid();
		assert Preconditions.check(value instanceof ValueSource);
		assert isValid();

		// Same cast rule as the other reference setters.
		final ValueSource mapping = (ValueSource) value;
		setMapping(mapping);
	}

	/**
	 * Set mapping property.
	 */
	public final void setMapping(ValueSource _mapping)
	{
		assert Preconditions.check(_mapping != null);
		assert Preconditions.check(_mapping instanceof ValueSource);
		assert isValid();

		// An equal mapping is ignored without notifying anyone.
		if (_mapping.equals(mapping)) {
			return;
		}
		onMappingChanged(_mapping);
	}

	protected void onMappingChanged(ValueSource _mapping)
	{
		assert _mapping != null;
		assert _mapping instanceof ValueSource;
		assert isValid();

		// The STRONG check uses mappingRef's strength.
		final boolean isStrong = getParameterType().mappingRef().getStrength() == ReferenceStrength.STRONG;

		if (!_mapping.equals(mapping)) {
			// Same order as the other references, so the old mapping stays bound until all mapping
			// listeners have run.
			notifyBefore(getParameterType().mappingRef(), this, _mapping, false);
			final ValueSource oldVal = mapping;
			mapping = _mapping;
			if (_mapping != null) {
				if (isStrong) {
					_mapping.register(getParameterType().mappingRef(), this);
					attach(_mapping);
				}
			}
			beforeMappingChanged(oldVal);
			if (mappingListeners != null) {
				final ListenerList valueListeners = (ListenerList) mappingListeners
					.get(this);
				if (valueListeners != null) {
					valueListeners.fireValueChanged(
						new ReferenceParameter(this, getParameterType().mappingRef()),
						_mapping, oldVal);
				}
			}
			if (oldVal != null) {
				if (isStrong) {
					// Releases the previous mapping only for a STRONG reference.
					oldVal.bind(null, null);
				}
			}
		}
	}

	/**
	 * Called after the mapping field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeMappingChanged(ValueSource oldVal)
	{
		assert isValid();
	}

	/**
	 * Add mapping Listener.
	 */
	public void addMappingListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (mappingListeners == null) {
			mappingListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) mappingListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			mappingListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove mapping Listeners.
	 */
	public void removeMappingListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(mappingListeners != null);

		if (mappingListeners != null) {
			final ListenerList valueListeners = (ListenerList) mappingListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// The map entry is dropped with the last mapping listener.
					mappingListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link BoolParameterRef} instance which represents the enabled
	 * property of the {@link ModulatedParameter}.
	 */
	public BoolParameterRef createEnabledValue()
	{
		assert isValid();

		// The event subject for enabled is built from enabledParam.
		return new BoolParameterRef(this, getParameterType().enabledParam());
	}

	public boolean isEnabled()
	{
		assert isValid();

		return enabled;
	}

	/**
	 * Set enabled property.
	 */
	public void setEnabledObject(boolean value)
	{
		assert isValid();

		setEnabled(value);
	}

	/**
	 * Set enabled property.
	 */
	public final void setEnabled(boolean _enabled)
	{
		// Plain boolean comparison. For example, setEnabled(true) on an instance that still has
		// its default returns here, because enabled starts true.
		if (_enabled == enabled) {
			return;
		}
		onEnabledChanged(_enabled);
	}

	protected void onEnabledChanged(boolean _enabled)
	{
		assert isValid();

		if (_enabled != enabled) {
			// Runs before enabled flips, so anything reached from here still reads the old flag.
			notifyBefore(getParameterType().enabledParam(), this,
				_enabled);
			final boolean oldValue = enabled;
			enabled = _enabled;
			beforeEnabledChanged(oldValue);
			if (enabledListeners != null) {
				final ListenerList valueListeners = (ListenerList) enabledListeners
					.get(this);
				if (valueListeners != null) {
					// Listeners receive a new BoolParameterRef, then the new and old flags.
					valueListeners.fireValueChanged(this.createEnabledValue(),
						_enabled, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the enabled field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeEnabledChanged(boolean oldValue)
	{
		assert isValid();
	}

	/**
	 * Add enabled Listener.
	 */
	public void addEnabledListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (enabledListeners == null) {
			enabledListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) enabledListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			enabledListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove enabled Listeners.
	 */
	public void removeEnabledListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(enabledListeners != null);

		if (enabledListeners != null) {
			ListenerList valueListeners = (ListenerList) enabledListeners
				.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// The key for this instance is removed once its last enabled listener is gone.
					enabledListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link BoolParameterRef} instance which represents the muted
	 * property of the {@link ModulatedParameter}.
	 */
	public BoolParameterRef createMutedValue()
	{
		assert isValid();

		return new BoolParameterRef(this, getParameterType().mutedParam());
	}

	public boolean isMuted()
	{
		assert isValid();

		return muted;
	}

	/**
	 * Set muted property.
	 */
	public void setMutedObject(boolean value)
	{
		assert isValid();

		setMuted(value);
	}

	/**
	 * Set muted property.
	 */
	public final void setMuted(boolean _muted)
	{
		// setMuted(true) on a fresh instance returns here because muted starts true; only
		// setMuted(false) starts the change chain.
		if (_muted == muted) {
			return;
		}
		onMutedChanged(_muted);
	}

	protected void onMutedChanged(boolean _muted)
	{
		assert isValid();

		if (_muted != muted) {
			// Runs while muted still holds the old value.
			notifyBefore(getParameterType().mutedParam(), this,
				_muted);
			final boolean oldValue = muted;
			muted = _muted;
			beforeMutedChanged(oldValue);
			if (mutedListeners != null) {
				final ListenerList valueListeners = (ListenerList) mutedListeners
					.get(this);
				if (valueListeners != null) {
					// The event carries a new BoolParameterRef for mutedParam, then the new and
					// old values.
					valueListeners.fireValueChanged(this.createMutedValue(),
						_muted, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the muted field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeMutedChanged(boolean oldValue)
	{
		assert isValid();
	}

	/**
	 * Add muted Listener.
	 */
	public void addMutedListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (mutedListeners == null) {
			mutedListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) mutedListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			mutedListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove muted Listeners.
	 */
	public void removeMutedListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(mutedListeners != null);

		if (mutedListeners != null) {
			ListenerList valueListeners = (ListenerList) mutedListeners.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// Removing the last muted listener removes this instance's key.
					mutedListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link BoolParameterRef} instance which represents the active
	 * property of the {@link ModulatedParameter}.
	 */
	public BoolParameterRef createActiveValue()
	{
		assert isValid();

		return new BoolParameterRef(this, getParameterType().activeParam());
	}

	public boolean isActive()
	{
		assert isValid();

		return active;
	}

	/**
	 * Set active property.
	 */
	public void setActiveObject(boolean value)
	{
		assert isValid();

		setActive(value);
	}

	/**
	 * Set active property.
	 */
	public final void setActive(boolean _active)
	{
		// Same early return as the other flags; active also starts true.
		if (_active == active) {
			return;
		}
		onActiveChanged(_active);
	}

	protected void onActiveChanged(boolean _active)
	{
		assert isValid();

		if (_active != active) {
			// notifyBefore sees the old active value still in the field.
			notifyBefore(getParameterType().activeParam(), this, _active);
			final boolean oldValue = active;
			active = _active;
			beforeActiveChanged(oldValue);
			if (activeListeners != null) {
				final ListenerList valueListeners = (ListenerList) activeListeners
					.get(this);
				if (valueListeners != null) {
					// Listeners get a new BoolParameterRef for activeParam.
					valueListeners.fireValueChanged(this.createActiveValue(),
						_active, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the active field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeActiveChanged(boolean oldValue)
	{
		assert isValid();
	}

	/**
	 * Add active Listener.
	 */
	public void addActiveListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (activeListeners == null) {
			activeListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) activeListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			activeListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove active Listeners.
	 */
	public void removeActiveListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(activeListeners != null);

		if (activeListeners != null) {
			ListenerList valueListeners = (ListenerList) activeListeners.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					activeListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link BoolParameterRef} instance which represents the visible
	 * property of the {@link ModulatedParameter}.
	 */
	public BoolParameterRef createVisibleValue()
	{
		assert isValid();

		return new BoolParameterRef(this, getParameterType().visibleParam());
	}

	public boolean isVisible()
	{
		assert isValid();

		return visible;
	}

	/**
	 * Set visible property.
	 */
	public void setVisibleObject(boolean value)
	{
		assert isValid();

		setVisible(value);
	}

	/**
	 * Set visible property.
	 */
	public final void setVisible(boolean _visible)
	{
		// visible starts true, so only setVisible(false) changes anything on a fresh instance.
		if (_visible == visible) {
			return;
		}
		onVisibleChanged(_visible);
	}

	protected void onVisibleChanged(boolean _visible)
	{
		assert isValid();

		if (_visible != visible) {
			// Runs before the visible field is assigned.
			notifyBefore(getParameterType().visibleParam(), this,
				_visible);
			final boolean oldValue = visible;
			visible = _visible;
			beforeVisibleChanged(oldValue);
			if (visibleListeners != null) {
				final ListenerList valueListeners = (ListenerList) visibleListeners
					.get(this);
				if (valueListeners != null) {
					valueListeners.fireValueChanged(this.createVisibleValue(),
						_visible, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the visible field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeVisibleChanged(boolean oldValue)
	{
		assert isValid();
	}

	/**
	 * Add visible Listener.
	 */
	public void addVisibleListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (visibleListeners == null) {
			visibleListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) visibleListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			visibleListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove visible Listeners.
	 */
	public void removeVisibleListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(visibleListeners != null);

		if (visibleListeners != null) {
			ListenerList valueListeners = (ListenerList) visibleListeners.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// The entry is dropped with the last visible listener.
					visibleListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link DoubleParameterRef} instance which represents the amount
	 * property of the {@link ModulatedParameter}.
	 */
	public DoubleParameterRef createAmountValueObject()
	{
		assert isValid();

		return new DoubleParameterRef(this, getParameterType().amountParam());
	}

	public double getAmount()
	{
		assert isValid();

		return amount;
	}

	/**
	 * Set amount property, clamped to 0..99.
	 */
	public void setAmountObject(double value)
	{
		assert isValid();

		// The value is clamped to 0..99 before the setter sees it. For example, 150 becomes
		// max(150, 0) = 150, then min(150, 99) = 99; -3 becomes 0 and then stays 0. Math.max and
		// Math.min return NaN for a NaN input, so NaN passes the clamp unchanged.
		setAmount(Math.min(Math.max((double) value, 0.0), 99.0));
	}

	/**
	 * Set amount property.
	 */
	public final void setAmount(double value)
	{
		// Exact double comparison: setting 42.0 twice returns here the second time, but any
		// difference, however small, runs the full chain. No clamping happens here, so a direct
		// call must already be in 0..99.
		if (value == this.amount) {
			return;
		}
		onAmountChanged(value);
	}

	protected void onAmountChanged(double amount)
	{
		// With assertions on, a value out of range fails here, before notifyBefore runs, so the
		// field keeps its old value.
		assert Preconditions.check(amount >= 0.0);
		assert Preconditions.check(amount <= 99.0);
		assert isValid();

		if (amount != this.amount) {
			notifyBefore(getParameterType().amountParam(), this, amount);
			final double oldValue = this.amount;
			this.amount = amount;
			// The hook receives oldValue, even though its parameter is named amount.
			beforeAmountChanged(oldValue);
			if (amountListeners != null) {
				final ListenerList valueListeners = (ListenerList) amountListeners
					.get(this);
				if (valueListeners != null) {
					// Listeners get a new DoubleParameterRef from amountParam, then the new and
					// old amounts.
					valueListeners.fireValueChanged(this.createAmountValueObject(),
						amount, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the amount field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeAmountChanged(double amount)
	{
		assert isValid();
	}

	/**
	 * Add amount Listener.
	 */
	public void addAmountListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (amountListeners == null) {
			amountListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) amountListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			amountListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove amount Listeners.
	 */
	public void removeAmountListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(amountListeners != null);

		if (amountListeners != null) {
			ListenerList valueListeners = (ListenerList) amountListeners.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// Removing the last amount listener removes this instance's key.
					amountListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Returns a {@link DoubleParameterRef} instance which represents the depth
	 * property of the {@link ModulatedParameter}.
	 */
	public DoubleParameterRef createDepthValue()
	{
		assert isValid();

		return new DoubleParameterRef(this, getParameterType().depthParam());
	}

	public double getDepth()
	{
		assert isValid();

		return depth;
	}

	/**
	 * Set depth property, clamped to 0..99.
	 */
	public void setDepthObject(double value)
	{
		assert isValid();

		// Same clamp as setAmountObject: -3.5 becomes max(-3.5, 0) = 0, then min(0, 99) = 0, and
		// 120 becomes 99.
		setDepth(Math.min(Math.max((double) value, 0.0), 99.0));
	}

	/**
	 * Set depth property.
	 */
	public final void setDepth(double value)
	{
		// Exact comparison; like setAmount, this does not clamp, so a direct caller must stay
		// within 0..99.
		if (value == this.depth) {
			return;
		}
		onDepthChanged(value);
	}

	protected void onDepthChanged(double depth)
	{
		// These bounds match the clamp in setDepthObject; values outside them fail here when
		// assertions are enabled.
		assert Preconditions.check(depth >= 0.0);
		assert Preconditions.check(depth <= 99.0);
		assert isValid();

		if (depth != this.depth) {
			notifyBefore(getParameterType().depthParam(), this, depth);
			final double oldValue = this.depth;
			this.depth = depth;
			// As with amount, the hook's argument is the old depth.
			beforeDepthChanged(oldValue);
			if (depthListeners != null) {
				final ListenerList valueListeners = (ListenerList) depthListeners
					.get(this);
				if (valueListeners != null) {
					// The event subject is a new DoubleParameterRef for depthParam.
					valueListeners.fireValueChanged(this.createDepthValue(),
						depth, oldValue);
				}
			}
		}
	}

	/**
	 * Called after the depth field has been assigned, before listeners are
	 * notified.
	 */
	protected void beforeDepthChanged(double depth)
	{
		assert isValid();
	}

	/**
	 * Add depth Listener.
	 */
	public void addDepthListener(ValueListener listener)
	{
		assert Preconditions.check(listener != null);
		assert isValid();
		assert Preconditions.check(!isDisposed());

		if (depthListeners == null) {
			depthListeners = new HashMap(1);
		}
		ListenerList valueListeners = (ListenerList) depthListeners.get(this);
		if (valueListeners == null) {
			valueListeners = new ListenerList();
			depthListeners.put(this, valueListeners);
		}
		valueListeners.addListener(listener);
	}

	/**
	 * Remove depth Listeners.
	 */
	public void removeDepthListener(ValueListener listener)
	{
		assert isValid();
		assert Preconditions.check(depthListeners != null);

		if (depthListeners != null) {
			ListenerList valueListeners = (ListenerList) depthListeners.get(this);
			if (valueListeners != null) {
				valueListeners.removeListener(listener);
				if (valueListeners.getListenerCount() == 0) {
					// The key for this instance is dropped with its last depth listener.
					depthListeners.remove(this);
				}
			}
		}
	}

	@Override
	public Descriptor getParameterDefinition()
	{
		// The definition, base type and range definition all resolve to the same
		// ModulationType.INSTANCE.
		return getParameterType();
	}

	@Override
	public ChannelRef getValueProxy()
	{
		// The value proxy, owner proxy, copy target and clone all return what the registry lookup
		// yields for this instance.
		return getCurrentValueObject();
	}

	@Override
	public BaseDescriptor getBaseType()
	{
		return getParameterType();
	}

	@Override
	public ModelObject getOwnerProxy()
	{
		return getCurrentValueObject();
	}

	@Override
	public ModelRef getCopyTarget()
	{
		return getCurrentValueObject();
	}

	@Override
	public Category getRangeDefinition()
	{
		return getParameterType();
	}

	@Override
	public Object clone()
	{
		// Does not call super.clone or copy any field; the result is this instance's registry
		// entry, cast as in getCurrentValueObject.
		return getCurrentValueObject();
	}
}
