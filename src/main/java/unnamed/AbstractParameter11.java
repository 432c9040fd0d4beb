/*
 * Tracks six observable properties of a parameter item (enabled flag, mode, target, label,
 * resolution and value source), and each follows one pattern: a public setter returns early when
 * the value is unchanged, a protected change method stores the new value, calls an overridable
 * hook with the old value and then notifies listeners, and add/remove methods manage those
 * listeners. Listener lists live in static HashMaps keyed by the instance, so all instances of the
 * class share each map; the maps are created lazily, and dispose drops this instance's entries.
 * Target and source are references: when the descriptor marks the reference strong, the new object
 * is bound and attached before listeners run, and the old one is unbound afterwards. The as*
 * accessors return either the getDomain() singleton or the toPeer() registry lookup.
 */
package unnamed;

import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;

import java.util.HashMap;

public abstract class AbstractParameter11 extends BaseItem2 implements ParameterView
{
	protected AbstractParameter11()
	{
		super();
	}


	/**
	 * Final and empty, so subclasses cannot hook attribute setup through this method.
	 */
	protected final void initializeAttributes()
	{
	}

	@Override
	public void dispose()
	{
		// Disposing twice trips this check when assertions are enabled.
		assert Checks.check(!this.isDisposed());


		// Each static map is keyed by instance, so without these removals the maps would keep
		// holding this disposed object and its listeners; they run before super.dispose so the
		// object is still live while its entries are cleared.
		if (enabledListeners != null)
		{
			enabledListeners.remove(this);
		}

		if (modeListeners != null)
		{
			modeListeners.remove(this);
		}

		if (targetListeners != null)
		{
			targetListeners.remove(this);
		}

		if (labelListeners != null)
		{
			labelListeners.remove(this);
		}

		if (resolutionListeners != null)
		{
			resolutionListeners.remove(this);
		}

		if (sourceListeners != null)
		{
			sourceListeners.remove(this);
		}

		super.dispose();
	}

	/**
	 * Looks this object up in the ModelRegistry singleton; the cast requires the concrete subclass
	 * to be a ParameterRef, otherwise a ClassCastException is thrown.
	 */
	public ParameterRef toPeer()
	{
		return (ParameterRef) ModelRegistry.getInstance().lookup((ParameterRef) this);
	}

	/**
	 * Every event spec and reference spec used below comes from this shared descriptor instance.
	 */
	public ParameterContext getDomain()
	{
		return ParameterContext.INSTANCE;
	}

	/**
	 * Maps each instance to its ListenerList for the enabled property; stays null until the first
	 * addEnabledListener call.
	 */
	private static HashMap enabledListeners;
	protected boolean enabled = false;


	/**
	 * Builds a fresh event object naming this item and the enabled spec; changeEnabled calls it
	 * only when this instance has a listener list.
	 */
	public com.drarovan.ramona.core.BoolParameterRef createEnabledEvent()
	{
		assert this.isOnOwnerThread();



		return new com.drarovan.ramona.core.BoolParameterRef(this, this.getDomain().getEnabledSpec());

	}




	public boolean isEnabled()
	{
		assert this.isOnOwnerThread();

		return enabled;
	}

	public void setEnabled(boolean value)
	{
		assert this.isOnOwnerThread();



		updateEnabled(value);


	}


	public final void updateEnabled(boolean enabled)
	{

		// Identity compare for primitive values.
		if (enabled == this.enabled)
		{


			return;
		}


		changeEnabled(enabled);

	}

	/**
	 * Re-checks for inequality so a subclass that calls this directly still gets a no-op on an
	 * equal value. The field is stored before the hook and before listeners, so both already see
	 * the new value, while the hook receives the old one.
	 */
	protected void changeEnabled(boolean enabled)
	{

		assert this.isOnOwnerThread();

		if (enabled != this.enabled)
		{
			boolean oldEnabled = this.enabled;

			this.enabled = enabled;

			onEnabledChanged(oldEnabled);


			if (enabledListeners != null)
			{
				// The map can exist without an entry for this instance when only other instances
				// have listeners.
				ListenerList listeners = (ListenerList) enabledListeners.get(this);
				if (listeners != null)
				{

					listeners.fireValueChanged(this.createEnabledEvent(), enabled, oldEnabled);
				}
			}

		}



	}

	protected void onEnabledChanged(boolean oldEnabled)
	{
		assert this.isOnOwnerThread();
	}

	public void addEnabledListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();

		assert Checks.check(!this.isDisposed());



		// The map is created with initial capacity 1 on first use and each instance gets its own
		// list on demand.
		if (enabledListeners == null)
		{
			enabledListeners = new HashMap(1);
		}

		ListenerList list = (ListenerList) enabledListeners.get(this);
		if (list == null)
		{
			list = new ListenerList();
			enabledListeners.put(this, list);
		}

		list.addListener(l);
	}

	/**
	 * Removing from an absent map trips the assertion but is otherwise a no-op; an emptied list is
	 * removed so the static map does not keep this instance as a key.
	 */
	public void removeEnabledListener(ValueListener l)
	{


		assert this.isOnOwnerThread();

		assert Checks.check(enabledListeners != null);


		if (enabledListeners != null)
		{
			ListenerList list = (ListenerList) enabledListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);
				if (list.getListenerCount() == 0)
				{
					enabledListeners.remove(this);
				}
			}
		}
	}

	private static HashMap modeListeners;
	protected Mode mode = Mode.NORMAL;


	public ChoiceParameter createModeEvent()
	{
		assert this.isOnOwnerThread();



		return new ChoiceParameter(this, this.getDomain().getModeSpec());

	}


	public Mode getMode()
	{
		assert this.isOnOwnerThread();

		return mode;
	}

	/**
	 * Routes through setMode so the equal-value check applies before changeMode runs.
	 */
	protected void applyMode(Mode mode)
	{

		assert this.isOnOwnerThread();

		this.setMode(mode);
	}

	public final void setMode(Mode mode)
	{


		assert Checks.check(mode != null);

		// With assertions disabled a null mode fails here with a NullPointerException from equals.
		if (mode.equals(this.mode))
		{


			return;
		}


		changeMode(mode);

	}

	protected void changeMode(Mode mode)
	{
		assert this.isOnOwnerThread();



		assert mode != null;

		// Compares with equals, so a different but equal Mode instance causes no change and no
		// event.
		if (! mode.equals(this.mode))
		{
			Mode oldMode = this.mode;

			this.mode = mode;

			onModeChanged(oldMode);


			if (modeListeners != null)
			{
				ListenerList listeners = (ListenerList) modeListeners.get(this);
				if (listeners != null)
				{

					listeners.fireValueChanged(this.createModeEvent(), mode, oldMode);
				}
			}

		}



	}

	protected void onModeChanged(Mode oldMode)
	{
		assert this.isOnOwnerThread();
	}

	public void addModeListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();

		assert Checks.check(!this.isDisposed());



		if (modeListeners == null)
		{
			modeListeners = new HashMap(1);
		}

		ListenerList list = (ListenerList) modeListeners.get(this);
		if (list == null)
		{
			list = new ListenerList();
			modeListeners.put(this, list);
		}

		list.addListener(l);
	}

	public void removeModeListener(ValueListener l)
	{


		assert this.isOnOwnerThread();

		assert Checks.check(modeListeners != null);


		if (modeListeners != null)
		{
			ListenerList list = (ListenerList) modeListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);
				if (list.getListenerCount() == 0)
				{
					modeListeners.remove(this);
				}
			}
		}
	}

	private static HashMap targetListeners;
	protected Target target;



	public Target getTarget()
	{
		assert this.isOnOwnerThread();

		return target;
	}

	/**
	 * Accepts the wider TargetValue type and casts it; null passes through and clears the target,
	 * while a non-Target value fails the assertion and then the cast.
	 */
	public void setTargetValue(TargetValue value)
	{
		assert this.isOnOwnerThread();


		assert Checks.check(value == null || value instanceof Target);


		assert this.isOnOwnerThread();

		this.setTarget((Target) value);
	}


	public final void setTarget(Target target)
	{


		assert Checks.check(target == null || target instanceof Target);

		assert this.isOnOwnerThread();


		// Null counts as a value: null to null is a no-op, and a current target A replaced by null
		// still goes on to changeTarget and clears it.
		if ((this.target == null) && (target == null))
		{
			return;
		}

		if ((this.target != null) && (target != null) && this.target.equals(target))
		{
			return;
		}

		changeTarget(target);


	}

	protected void changeTarget(Target target)
	{


		assert (target == null) || (target instanceof Target);

		assert this.isOnOwnerThread();


		// Strength is read once so binding the new target and unbinding the old one follow the
		// same rule; with a non-strong spec neither bind, attach nor unbind happens.
		boolean isStrongOutgoing = getDomain().getTargetReferences().getStrength() == ReferenceStrength.STRONG;


		if (((this.target == null) && (target == null)) || ((this.target != null) && this.target.equals(target)))
		{
			return;
		}


		Target oldTarget = this.target;
		// The field is updated before binding, the hook and the listeners, so all of them observe
		// the new target.
		this.target = target;

		if ((target != null) && isStrongOutgoing)
		{
			// The new target is told which reference spec points at it and from which owner, then
			// attached to this item.
			target.bind(getDomain().getTargetReferences(), this);

			attach(target);
		}

		onTargetChanged(oldTarget);


		if (targetListeners != null)
		{
			ListenerList list = (ListenerList) targetListeners.get(this);

			if (list != null)
			{

				ParameterContext context = this.getDomain();

				// Built inline with the target reference spec instead of through a create method.
				list.fireValueChanged(new ReferenceParameter(this, context.getTargetReferences()), target, oldTarget);


			}
		}



		// Release the reference held by the previous target
		if ((oldTarget != null) && isStrongOutgoing)
		{
			// Unbinding runs after listeners, so the old target is still bound while they are
			// notified; passing nulls for both spec and owner clears its back-reference.
			oldTarget.bind((ReferenceSpec) null, (ModelRef) null);
		}

	}

	protected void onTargetChanged(Target oldTarget)
	{
		assert this.isOnOwnerThread();

	}

	public void addTargetListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();


		assert Checks.check(!this.isDisposed());




		if (targetListeners == null)
		{
			targetListeners = new HashMap(1);
		}

		ListenerList list = (ListenerList) targetListeners.get(this);
		if (list == null)
		{
			list = new ListenerList();
			targetListeners.put(this, list);
		}

		list.addListener(l);
	}

	public void removeTargetListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();

		assert Checks.check(targetListeners != null);


		if (targetListeners != null)
		{
			ListenerList list = (ListenerList) targetListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);
				if (list.getListenerCount() == 0)
				{
					targetListeners.remove(this);
				}
			}
		}
	}

	private static HashMap labelListeners;
	protected String label = "";


	public com.drarovan.ramona.core.StringValueView createLabelEvent()
	{
		assert this.isOnOwnerThread();



		return new com.drarovan.ramona.core.StringValueView(this, this.getDomain().getLabelSpec());

	}




	public String getLabel()
	{
		assert this.isOnOwnerThread();

		return label;
	}

	public void setLabel(String value)
	{
		assert this.isOnOwnerThread();

		updateLabel(value);


	}


	/**
	 * Compares content with equals, so a new String with the same characters is a no-op.
	 */
	public final void updateLabel(String label)
	{


		assert Checks.check(label != null);

		if (label.equals(this.label))
		{


			return;
		}


		changeLabel(label);

	}

	protected void changeLabel(String label)
	{
		assert this.isOnOwnerThread();



		// Null labels are rejected here; with assertions off a null would fail at equals below.
		assert label != null;

		if (! label.equals(this.label))
		{
			String oldLabel = this.label;

			this.label = label;

			onLabelChanged(oldLabel);


			if (labelListeners != null)
			{
				ListenerList listeners = (ListenerList) labelListeners.get(this);
				if (listeners != null)
				{

					listeners.fireValueChanged(this.createLabelEvent(), label, oldLabel);
				}
			}

		}



	}

	protected void onLabelChanged(String oldLabel)
	{
		assert this.isOnOwnerThread();
	}

	public void addLabelListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();

		assert Checks.check(!this.isDisposed());



		if (labelListeners == null)
		{
			labelListeners = new HashMap(1);
		}

		ListenerList list = (ListenerList) labelListeners.get(this);
		if (list == null)
		{
			list = new ListenerList();
			labelListeners.put(this, list);
		}

		list.addListener(l);
	}

	public void removeLabelListener(ValueListener l)
	{


		assert this.isOnOwnerThread();

		assert Checks.check(labelListeners != null);


		if (labelListeners != null)
		{
			ListenerList list = (ListenerList) labelListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);
				if (list.getListenerCount() == 0)
				{
					labelListeners.remove(this);
				}
			}
		}
	}

	private static HashMap resolutionListeners;
	protected int resolution = 4;


	public com.drarovan.ramona.core.IntParameterRef createResolutionEvent()
	{
		assert this.isOnOwnerThread();



		return new com.drarovan.ramona.core.IntParameterRef(this, this.getDomain().getResolutionSpec());

	}




	public int getResolution()
	{
		assert this.isOnOwnerThread();

		return resolution;
	}






	/**
	 * Clamping to the full int range leaves every value unchanged (7 stays 7, Integer.MIN_VALUE
	 * stays Integer.MIN_VALUE), so this forwards to setResolution after the thread assertion.
	 */
	public void setResolutionClamped(int value)
	{
		assert this.isOnOwnerThread();



		setResolution(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));


	}


	public final void setResolution(int resolution)
	{

		// Identity compare for primitive values.
		if (resolution == this.resolution)
		{


			return;
		}


		changeResolution(resolution);

	}

	protected void changeResolution(int resolution)
	{

		assert Checks.check(resolution >= Integer.MIN_VALUE);
		assert Checks.check(resolution <= Integer.MAX_VALUE);
		assert this.isOnOwnerThread();

		// Re-checked so that direct callers from subclasses also skip equal values.
		if (resolution != this.resolution)
		{
			int oldResolution = this.resolution;

			this.resolution = resolution;

			onResolutionChanged(oldResolution);


			if (resolutionListeners != null)
			{
				ListenerList listeners = (ListenerList) resolutionListeners.get(this);
				if (listeners != null)
				{

					listeners.fireValueChanged(this.createResolutionEvent(), resolution, oldResolution);
				}
			}

		}



	}

	/**
	 * The parameter receives the previous resolution value.
	 */
	protected void onResolutionChanged(int label)
	{
		assert this.isOnOwnerThread();
	}

	public void addResolutionListener(ValueListener l)
	{


		assert Checks.check(l != null);

		assert this.isOnOwnerThread();

		assert Checks.check(!this.isDisposed());



		if (resolutionListeners == null)
		{
			resolutionListeners = new HashMap(1);
		}

		ListenerList list = (ListenerList) resolutionListeners.get(this);
		if (list == null)
		{
			list = new ListenerList();
			resolutionListeners.put(this, list);
		}

		list.addListener(l);
	}

	public void removeResolutionListener(ValueListener l)
	{


		assert this.isOnOwnerThread();

		assert Checks.check(resolutionListeners != null);


		if (resolutionListeners != null)
		{
			ListenerList list = (ListenerList) resolutionListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);
				if (list.getListenerCount() == 0)
				{
					resolutionListeners.remove(this);
				}
			}
		}
	}


	private static HashMap sourceListeners;
	/**
	 * Outgoing reference to a value source; null until set.
	 */
	protected ValueSource source;

	public ValueSource getSource()
	{
		assert this.isOnOwnerThread();

		return source;
	}



	public ReferenceParameter createSourceEvent()
	{
		assert this.isOnOwnerThread();

		return new ReferenceParameter(this, this.getDomain().getSourceReferences());
	}




	public final void setSource(ValueSource source)
	{
		assert Checks.check(source == null || source instanceof ValueSource);
		assert this.isOnOwnerThread();

		// Same null and equality rules as setTarget: null to null or an equal source does nothing.
		if (this.source == null && source == null)
			return;

		if (this.source != null && source != null && this.source.equals(source))
			return;

		changeSource(source);
	}

	protected void changeSource(ValueSource source)
	{
		assert source == null || source instanceof ValueSource;
		assert this.isOnOwnerThread();

		// Reference strength decides whether the new source is bound and attached and the old one
		// unbound.
		boolean isStrongOutgoing = this.getDomain().getSourceReferences().getStrength() == ReferenceStrength.STRONG;

		if ((this.source == null && source == null) || (this.source != null && this.source.equals(source)))
			return;

		ValueSource oldSource = this.source;
		this.source = source;

		if (source != null && isStrongOutgoing)
		{
			// Binding and attaching happen before the hook and listeners, so they see a fully
			// connected source.
			source.bind(this.getDomain().getSourceReferences(), this);
			attach(source);
		}

		onSourceChanged(oldSource);

		if (sourceListeners != null)
		{
			ListenerList list = (ListenerList) sourceListeners.get(this);
			
			if (list != null)
			{
				// Listeners run while the old source is still bound; it is released just below.
				list.fireValueChanged(new ReferenceParameter(this, this.getDomain().getSourceReferences()), source, oldSource);
			}
		}

		// Release the reference held by the previous source
		if (oldSource != null && isStrongOutgoing)
			oldSource.bind((ReferenceSpec) null, (ModelRef) null);
	}

	protected void onSourceChanged(ValueSource oldSource)
	{
		assert this.isOnOwnerThread();
	}

	public void addSourceListener(ValueListener l)
	{
		assert Checks.check(l != null);
		assert this.isOnOwnerThread();
		assert Checks.check(!this.isDisposed());

		if (sourceListeners == null)
			sourceListeners = new HashMap(1);

		ListenerList list = (ListenerList) sourceListeners.get(this);
		
		if (list == null)
		{
			list = new ListenerList();
			sourceListeners.put(this, list);
		}

		list.addListener(l);
	}

	public void removeSourceListener(ValueListener l)
	{
		assert Checks.check(l != null);
		assert this.isOnOwnerThread();
		assert Checks.check(sourceListeners != null);

		if (sourceListeners != null)
		{
			ListenerList list = (ListenerList) sourceListeners.get(this);
			if (list != null)
			{
				list.removeListener(l);

				if (list.getListenerCount() == 0)
				{
					sourceListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Adds no checks beyond those of the base class.
	 */
	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
	}

	/**
	 * The descriptor-returning accessors all hand back ParameterContext.INSTANCE, so that
	 * singleton must satisfy each of these return types.
	 */
	@Override
	public BaseDescriptor asDomain()
	{
		return this.getDomain();
	}

	/**
	 * The peer-returning accessors all go through toPeer and therefore the registry lookup.
	 */
	@Override
	public com.drarovan.ramona.core.ChannelRef asPeer()
	{
		return this.toPeer();
	}

	@Override
	public DomainMode asDomainType()
	{
		return this.getDomain();
	}

	@Override
	public BaseItem2 asRemoteType()
	{
		return this.toPeer();
	}

	@Override
	public ModelDescriptor asContext()
	{
		return this.getDomain();
	}

	@Override
	public BaseObject asRemote()
	{
		return this.toPeer();
	}

	@Override
	public ParameterDisplay asDocument()
	{
		return this.getDomain();
	}

	@Override
	public ContextProvider asRemoteHandle()
	{
		return this.toPeer();
	}

	@Override
	public ModelRef asPeerValue()
	{
		return this.toPeer();
	}

	@Override
	public CurveSpec asDomainHandle()
	{
		return this.getDomain();
	}

	/**
	 * Returns the registry peer rather than a copy and does not call super.clone.
	 */
	@Override
	public Object clone()
	{
		return this.toPeer();
	}
}
