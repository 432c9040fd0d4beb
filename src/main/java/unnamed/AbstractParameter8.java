/*
 * Holds the editable state of a parameter (a name, a numeric value with minimum, maximum, gain and
 * scale, two modulation source references, an enabled flag, and interpolation and rounding
 * choices) and announces changes to them. Each property is written through the same chain: a final
 * setter calls an overridable apply step, which calls a final check that drops equal values, which
 * calls an overridable change step. That change step records the change, stores the new value,
 * runs an empty hook meant for subclasses and then fires the listeners registered for this
 * instance. Listeners are kept in one static HashMap per property, keyed by instance and shared by
 * all instances, so destroy has to run to drop this instance's entries. The overridden lookup
 * methods at the end answer either with the shared ParameterSpec2.INSTANCE or with the object that
 * toData resolves.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringValueView;
import java.util.HashMap;

/**
 * Field defaults come from the initializers: value, minimum and maximum start at 0.0, gain and
 * scale at 1.0, name is empty, enabled is true, interpolation is LINEAR, rounding is ROUND, and
 * both sources are null. A fresh instance therefore has minimum equal to maximum until one of them
 * is set.
 */
public abstract class AbstractParameter8 extends DocumentObject implements ParameterHost3 {
    /**
     * --- NAME ---
     */
    protected String name = "";

    /**
     * --- VALUE ---
     */
    protected double value = 0.0;

    /**
     * --- MINIMUM ---
     */
    protected double minimum = 0.0;

    /**
     * --- PRIMARY SOURCE ---
     */
    protected ModulationSource primarySource;

    /**
     * --- SECONDARY SOURCE ---
     */
    protected ModulationSource secondarySource;

    /**
     * --- ENABLED ---
     */
    protected boolean enabled = true;

    /**
     * --- INTERPOLATION ---
     */
    protected Interpolation interpolation = Interpolation.LINEAR;

    /**
     * --- MAXIMUM ---
     */
    protected double maximum = 0.0;

    /**
     * --- GAIN ---
     */
    protected double gain = 1.0;

    /**
     * --- SCALE ---
     */
    protected double scale = 1.0;

    /**
     * --- ROUNDING ---
     */
    protected Rounding rounding = Rounding.ROUND;

    /**
     * Does nothing itself, so a new instance holds only the field initializer values and no
     * listener-map entries.
     */
    protected AbstractParameter8() {
    }

    /**
     * Empty and final, so subclasses can call it but cannot give it behaviour; no state is set up
     * here.
     */
    protected final void init() {
    }


    /**
     * <h1>Destructor</h1>
     * Disconnects property listeners
     */
    @Override
    public void destroy() {
        // Destroying an already disposed object is treated as a broken precondition; the condition
        // is passed through MasterRegistry.supportsRamonaCodeGen before the assert checks it.
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        // disconnect property listeners

        if (nameListeners != null) nameListeners.remove(this);
        // Each listener map is static and holds a strong reference to this instance as a key, so
        // skipping these removals would keep the object and its handlers reachable after
        // destruction; a null map only means that property never had a listener.
        if (valueListeners != null) valueListeners.remove(this);
        if (minimumListeners != null) minimumListeners.remove(this);
        if (primarySourceListeners != null) primarySourceListeners.remove(this);
        if (secondarySourceListeners != null) secondarySourceListeners.remove(this);
        if (enabledListeners != null) enabledListeners.remove(this);
        if (interpolationListeners != null) interpolationListeners.remove(this);
        if (maximumListeners != null) maximumListeners.remove(this);
        if (gainListeners != null) gainListeners.remove(this);
        if (scaleListeners != null) scaleListeners.remove(this);
        if (roundingListeners != null) roundingListeners.remove(this);
        // The parent teardown runs last, after this instance's listener entries are gone, so no
        // listener of this class can be reached through the maps once disposal proceeds.
        super.destroy();
    }

    /**
     * Asks the ModelRegistry singleton to resolve this object, passed as ParameterData, and casts
     * the result back; nothing is cached, so each call resolves again.
     */
    public ParameterData toData() {
        return (ParameterData) ModelRegistry.getInstance().resolve((ParameterData) this);
    }

    /**
     * Every instance shares the single ParameterSpec2.INSTANCE, and the per-property specs passed
     * to recordChange and the refs all come from it.
     */
    public ParameterSpec2 spec() {
        return ParameterSpec2.INSTANCE;
    }

    /**
     * A new StringValueView is built on each call, so two calls give distinct objects that point
     * at the same owner and name spec.
     */
    @Override
    public StringValueView nameRef() {
        assert (canAccess());
        return new StringValueView(this, spec().nameSpec());
    }

    public String getName() {
        assert (canAccess());
        return name;
    }

    /**
     * The name chain runs setName, then setNameChecked, then applyName, then changeName; only
     * setNameChecked and changeName can be overridden.
     */
    public final void setName( String value) {
        assert (canAccess());
        setNameChecked(value);
    }

    protected void setNameChecked( String value) {
        assert (canAccess());
        applyName(value);
    }
    
    /**
     * Public and final, so outside code can skip setName and its access assertion. With a null
     * value the equals call throws NullPointerException, unless the assertion stops it first.
     */
    public final void applyName( String value) {
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        if (value.equals(name)) {
            return;
        }
        changeName(value);
    }

    /**
     * The inequality is tested again here, so a subclass calling this protected method directly
     * with the current name still records nothing and fires nothing.
     */
    protected void changeName( String value) {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        if (!value.equals(name))
        	{
        	// The change is recorded while the name field still holds the old text; the assignment
        	// comes only afterwards.
        	recordChange(spec().nameSpec(), this, value);
        		String old = name;
        		name = value;
        	    // The hook runs after the field is updated and before listeners hear about it, so
        	    // a subclass reaction is already in place when listeners see the new name.
        	    onNameChanged(old);
        		if (nameListeners != null)
        			{
        			ListenerList list = (ListenerList) nameListeners.get(this);
        			if (list != null)
        			    {
        			    // Listeners get a fresh reference to the name property, then the new
        			    // value, then the old value, in that order.
        			    list.fireValueChanged(nameRef(), value, old);
        				}
        			}
        		}
        }

    /**
     * Empty by default; subclasses override it to react, and they can read the new name from the
     * field and receive the previous one as old.
     */
    protected void onNameChanged( String old) {
        assert (canAccess());
    }

    /**
     * Created lazily and shared by all instances; each key is an instance that currently has at
     * least one name listener, and its value is that instance's ListenerList.
     */
    static private HashMap nameListeners;


	
    public void addNameListener(ValueListener nameHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(nameHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        // The map starts with capacity 1 and grows as needed, so classes that never get a name
        // listener never allocate it.
        if (nameListeners == null) nameListeners = new HashMap(1);
        // The first listener for an instance creates its ListenerList; later ones are appended to
        // the same list.
        ListenerList list = (ListenerList) nameListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            nameListeners.put(this, list);
            }
        list.addListener(nameHandler);
        }

    public void removeNameListener(ValueListener nameHandler) 
        {
        assert (canAccess());
        // Removing before any name listener was ever added trips this assertion; with assertions
        // off, the null check below turns the call into a no-op.
        assert (MasterRegistry.supportsRamonaCodeGen(nameListeners != null));
        if (nameListeners != null)
        	{
        	ListenerList list = (ListenerList) nameListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(nameHandler);
        		// Once the last handler is gone the instance's key is dropped, so the map does not
        		// keep idle objects alive; the map itself stays allocated.
        		if (list.getListenerCount() == 0)
        			{
        			nameListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * Like nameRef, but it wraps the numeric value in a new DoubleParameterRef on each call.
     */
    @Override
    public DoubleParameterRef valueRef() {
        assert (canAccess());
        return new DoubleParameterRef(this, spec().valueSpec());
    }

    public double getValue() {
        assert (canAccess());
        return value;
    }

    /**
     * Same chain as for name: setValue, then applyValue, then checkValue, then changeValue.
     */
    public final void setValue( double value) {
        assert (canAccess());
        applyValue(value);
    }

    protected void applyValue( double value) {
        assert (canAccess());
        assert (canAccess());
        checkValue(value);
    }
    
    /**
     * The comparison uses ==, so 0.0 and -0.0 count as equal and switching between them is
     * ignored. NaN is never equal to itself, so setting NaN over a stored NaN passes this check
     * and is recorded and fired each time.
     */
    public final void checkValue( double value) {
        if (value == this.value) {
            return;
        }
        changeValue(value);
    }

    protected void changeValue( double value) {
        assert (canAccess());
        // The same double comparison is repeated, so direct calls from subclasses keep the same
        // rules for equal values, -0.0 and NaN.
        if (value != this.value)
        	{
        	// The value is recorded before the field changes; for example, going from 0.0 to 2.5
        	// records 2.5 while value still reads 0.0.
        	recordChange(spec().valueSpec(), this, value);
        		double old = this.value;
        		this.value = value;
        	    onValueChanged(old);
        		if (valueListeners != null)
        			{
        			ListenerList list = (ListenerList) valueListeners.get(this);
        			if (list != null)
        			    {
        			    // Fired only when this instance has a list, with the new value first and
        			    // the old value second, for example (ref, 2.5, 0.0).
        			    list.fireValueChanged(valueRef(), value, old);
        				}
        			}
        		}
        }

    protected void onValueChanged( double old) {
        assert (canAccess());
    }

    /**
     * Same layout as nameListeners: static, lazily created, keyed by instance.
     */
    static private HashMap valueListeners;


	
    public void addValueListener(ValueListener valueHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(valueHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (valueListeners == null) valueListeners = new HashMap(1);
        ListenerList list = (ListenerList) valueListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            valueListeners.put(this, list);
            }
        list.addListener(valueHandler);
        }

    /**
     * Follows the same steps as removeNameListener, applied to the value map.
     */
    public void removeValueListener(ValueListener valueHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(valueListeners != null));
        if (valueListeners != null)
        	{
        	ListenerList list = (ListenerList) valueListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(valueHandler);
        		if (list.getListenerCount() == 0)
        			{
        			valueListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * The minimum is kept independently of value and maximum; nothing here clamps value into the
     * minimum to maximum range.
     */
    @Override
    public DoubleParameterRef minimumRef() {
        assert (canAccess());
        return new DoubleParameterRef(this, spec().minimumSpec());
    }

    public double getMinimum() {
        assert (canAccess());
        return minimum;
    }

    public final void setMinimum( double value) {
        assert (canAccess());
        applyMinimum(value);
    }

    protected void applyMinimum( double value) {
        assert (canAccess());
        assert (canAccess());
        checkMinimum(value);
    }
    
    /**
     * This uses the same == test as checkValue, so the -0.0 and NaN cases behave the same way.
     */
    public final void checkMinimum( double value) {
        if (value == minimum) {
            return;
        }
        changeMinimum(value);
    }

    /**
     * Records, stores, runs the hook and fires listeners in the same order as changeValue.
     */
    protected void changeMinimum( double value) {
        assert (canAccess());
        if (value != this.minimum)
        	{
        	recordChange(spec().minimumSpec(), this, value);
        		double old = this.minimum;
        		this.minimum = value;
        	    onMinimumChanged(old);
        		if (minimumListeners != null)
        			{
        			ListenerList list = (ListenerList) minimumListeners.get(this);
        			if (list != null)
        			    {
        			    // Listeners receive a new minimumRef along with the new and old bounds.
        			    list.fireValueChanged(minimumRef(), value, old);
        				}
        			}
        		}
        }

    protected void onMinimumChanged( double old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of minimum listeners, in the same way as the other static maps.
     */
    static private HashMap minimumListeners;


	
    public void addMinimumListener(ValueListener minimumHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(minimumHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (minimumListeners == null) minimumListeners = new HashMap(1);
        ListenerList list = (ListenerList) minimumListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            minimumListeners.put(this, list);
            }
        list.addListener(minimumHandler);
        }

    public void removeMinimumListener(ValueListener minimumHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(minimumListeners != null));
        if (minimumListeners != null)
        	{
        	ListenerList list = (ListenerList) minimumListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(minimumHandler);
        		if (list.getListenerCount() == 0)
        			{
        			minimumListeners.remove(this);
        			}
        		}
        	}
        }

	//reference
    public ModulationSource getPrimarySource() {
        assert (canAccess());
        return primarySource;
    }

    /**
     * Takes the broader SourceRef type, but the apply step casts it to ModulationSource, so only
     * null or a ModulationSource is accepted.
     */
    public final void setPrimarySource( SourceRef source) {
        assert (canAccess());
        applyPrimarySource(source);
    }

    protected void applyPrimarySource( SourceRef value) {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // A SourceRef that is not a ModulationSource fails the assertion, or, with assertions off,
        // throws ClassCastException at this cast; null passes through the cast unchanged.
        checkPrimarySource((ModulationSource)value);
    }
    
    public final void checkPrimarySource( ModulationSource value) {
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // Null-aware equality: both null means no change, and two non-null sources are compared
        // with equals, so an equal but distinct source object is also ignored.
        if (((primarySource == null && value == null) || (primarySource != null && value != null && primarySource.equals(value))))
            return;
        changePrimarySource(value);
    }

    protected void changePrimarySource( ModulationSource value) {
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // True when the source goes from null to non-null or when the current source does not
        // equal the new one; going to null is covered by the second part, because equals(null) is
        // false.
        if (((primarySource == null && value != null) || (primarySource != null && !primarySource.equals(value))))
        	{
        	// Reference changes go through recordReferenceChange instead of recordChange, with the
        	// stored field still holding the old source.
        	recordReferenceChange(spec().primarySourceSpec(), this, value, false);
        		ModulationSource old = this.primarySource;
        		this.primarySource = value;
        	    onPrimarySourceChanged(old);
        		if (primarySourceListeners != null)
        			{
        			ListenerList list = (ListenerList) primarySourceListeners.get(this);
        			if (list != null)
        			    {
        			    // No ref method exists for the sources, so a new ReferenceParameter is
        			    // built on each firing; the new and old values may be null.
        			    list.fireValueChanged(new ReferenceParameter(this, spec().primarySourceSpec()), value, old);
        				}
        			}
        		}
        }

    protected void onPrimarySourceChanged( ModulationSource old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of primary-source listeners and is cleared for this instance by
     * destroy.
     */
    static private HashMap primarySourceListeners;


	
    public void addPrimarySourceListener(ValueListener primarySourceHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(primarySourceHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (primarySourceListeners == null) primarySourceListeners = new HashMap(1);
        ListenerList list = (ListenerList) primarySourceListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            primarySourceListeners.put(this, list);
            }
        list.addListener(primarySourceHandler);
        }

    /**
     * Unlike the numeric remove methods, this one also asserts that the handler is not null.
     */
    public void removePrimarySourceListener(ValueListener primarySourceHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(primarySourceHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(primarySourceListeners != null));
        if (primarySourceListeners != null)
        	{
        	ListenerList list = (ListenerList) primarySourceListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(primarySourceHandler);
        		if (list.getListenerCount() == 0)
        			{
        			primarySourceListeners.remove(this);
        			}
        		}
        	}
        }

	//reference
    public ModulationSource getSecondarySource() {
        assert (canAccess());
        return secondarySource;
    }

    /**
     * Behaves like setPrimarySource, but for the second source field and with its own spec and
     * listener map.
     */
    public final void setSecondarySource( SourceRef source) {
        assert (canAccess());
        applySecondarySource(source);
    }

    protected void applySecondarySource( SourceRef value) {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // The same cast applies here, so only null or a ModulationSource can be stored.
        checkSecondarySource((ModulationSource)value);
    }
    
    public final void checkSecondarySource( ModulationSource value) {
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // Uses the same null-aware equality as checkPrimarySource.
        if (((secondarySource == null && value == null) || (secondarySource != null && value != null && secondarySource.equals(value))))
            return;
        changeSecondarySource(value);
    }

    protected void changeSecondarySource( ModulationSource value) {
        assert (MasterRegistry.supportsRamonaCodeGen((value == null || value instanceof ModulationSource)));
        assert (canAccess());
        // Uses the same change test as changePrimarySource, so clearing a set source to null
        // counts as a change.
        if (((secondarySource == null && value != null) || (secondarySource != null && !secondarySource.equals(value))))
        	{
        	recordReferenceChange(spec().secondarySourceSpec(), this, value, false);
        		ModulationSource old = this.secondarySource;
        		this.secondarySource = value;
        	    onSecondarySourceChanged(old);
        		if (secondarySourceListeners != null)
        			{
        			ListenerList list = (ListenerList) secondarySourceListeners.get(this);
        			if (list != null)
        			    {
        			    // Builds a reference from secondarySourceSpec, so listeners can tell which
        			    // of the two sources changed.
        			    list.fireValueChanged(new ReferenceParameter(this, spec().secondarySourceSpec()), value, old);
        				}
        			}
        		}
        }

    protected void onSecondarySourceChanged( ModulationSource old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of secondary-source listeners and is cleared for this instance
     * by destroy.
     */
    static private HashMap secondarySourceListeners;


	
    public void addSecondarySourceListener(ValueListener secondarySourceHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(secondarySourceHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (secondarySourceListeners == null) secondarySourceListeners = new HashMap(1);
        ListenerList list = (ListenerList) secondarySourceListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            secondarySourceListeners.put(this, list);
            }
        list.addListener(secondarySourceHandler);
        }

    public void removeSecondarySourceListener(ValueListener secondarySourceHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(secondarySourceHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(secondarySourceListeners != null));
        if (secondarySourceListeners != null)
        	{
        	ListenerList list = (ListenerList) secondarySourceListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(secondarySourceHandler);
        		if (list.getListenerCount() == 0)
        			{
        			secondarySourceListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * The boolean flag is exposed through a new BoolParameterRef on each call.
     */
    public BoolParameterRef enabledRef() {
        assert (canAccess());
        return new BoolParameterRef(this, spec().enabledSpec());
    }

    @Override
    public boolean isEnabled() {
        assert (canAccess());
        return enabled;
    }

    /**
     * Unlike the numeric setters, applyEnabled asserts access only once before it delegates.
     */
    public final void setEnabled( boolean value) {
        assert (canAccess());
        applyEnabled(value);
    }

    protected void applyEnabled( boolean value) {
        assert (canAccess());
        checkEnabled(value);
    }
    
    /**
     * Booleans are compared with ==, so setting the current state is a silent no-op.
     */
    public final void checkEnabled( boolean value) {
        if (value == enabled) {
            return;
        }
        changeEnabled(value);
    }

    protected void changeEnabled( boolean value) {
        assert (canAccess());
        if (value != this.enabled)
        	{
        	// For example, disabling a fresh instance records false while enabled still reads
        	// true; after that the hook gets true as old.
        	recordChange(spec().enabledSpec(), this, value);
        		boolean old = this.enabled;
        		this.enabled = value;
        	    onEnabledChanged(old);
        		if (enabledListeners != null)
        			{
        			ListenerList list = (ListenerList) enabledListeners.get(this);
        			if (list != null)
        			    {
        			    list.fireValueChanged(enabledRef(), value, old);
        				}
        			}
        		}
        }

    protected void onEnabledChanged( boolean old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of enabled listeners.
     */
    static private HashMap enabledListeners;


	
    public void addEnabledListener(ValueListener enabledHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(enabledHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (enabledListeners == null) enabledListeners = new HashMap(1);
        ListenerList list = (ListenerList) enabledListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            enabledListeners.put(this, list);
            }
        list.addListener(enabledHandler);
        }

    public void removeEnabledListener(ValueListener enabledHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(enabledListeners != null));
        if (enabledListeners != null)
        	{
        	ListenerList list = (ListenerList) enabledListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(enabledHandler);
        		if (list.getListenerCount() == 0)
        			{
        			enabledListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * Interpolation is exposed as a ChoiceParameter, built anew on each call from
     * interpolationSpec.
     */
    public ChoiceParameter interpolationRef() {
        assert (canAccess());
        return new ChoiceParameter(this, spec().interpolationSpec());
    }

    @Override
    public Interpolation getInterpolation() {
        assert (canAccess());
        return interpolation;
    }

    public final void setInterpolation( Interpolation value) {
        assert (canAccess());
        applyInterpolation(value);
    }

    protected void applyInterpolation( Interpolation value) {
        assert (canAccess());
        checkInterpolation(value);
    }
    
    public final void checkInterpolation( Interpolation value) {
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        // A null choice throws NullPointerException at equals, unless the assertion stops it
        // first; equal choices return without recording anything.
        if (value.equals(interpolation)) {
            return;
        }
        changeInterpolation(value);
    }

    protected void changeInterpolation( Interpolation value) {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        // The change step checks again for null and equality before recording, so direct subclass
        // calls follow the same rules.
        if (!value.equals(interpolation))
        	{
        	recordChange(spec().interpolationSpec(), this, value);
        		Interpolation old = this.interpolation;
        		this.interpolation = value;
        	    onInterpolationChanged(old);
        		if (interpolationListeners != null)
        			{
        			ListenerList list = (ListenerList) interpolationListeners.get(this);
        			if (list != null)
        			    {
        			    // Listeners receive the new choice and then the previous one, for example
        			    // LINEAR as old after the first change from the default.
        			    list.fireValueChanged(interpolationRef(), value, old);
        				}
        			}
        		}
        }

    protected void onInterpolationChanged( Interpolation old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of interpolation listeners.
     */
    static private HashMap interpolationListeners;


	
    public void addInterpolationListener(ValueListener interpolationHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(interpolationHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (interpolationListeners == null) interpolationListeners = new HashMap(1);
        ListenerList list = (ListenerList) interpolationListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            interpolationListeners.put(this, list);
            }
        list.addListener(interpolationHandler);
        }

    public void removeInterpolationListener(ValueListener interpolationHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(interpolationListeners != null));
        if (interpolationListeners != null)
        	{
        	ListenerList list = (ListenerList) interpolationListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(interpolationHandler);
        		if (list.getListenerCount() == 0)
        			{
        			interpolationListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * Like minimumRef, but for the upper bound.
     */
    @Override
    public DoubleParameterRef maximumRef() {
        assert (canAccess());
        return new DoubleParameterRef(this, spec().maximumSpec());
    }

    public double getMaximum() {
        assert (canAccess());
        return maximum;
    }

    public final void setMaximum( double value) {
        assert (canAccess());
        applyMaximum(value);
    }

    protected void applyMaximum( double value) {
        assert (canAccess());
        assert (canAccess());
        checkMaximum(value);
    }
    
    /**
     * Compared with == like the other doubles; the new maximum is not compared with minimum or
     * value, so a maximum below minimum is stored as given.
     */
    public final void checkMaximum( double value) {
        if (value == maximum) {
            return;
        }
        changeMaximum(value);
    }

    /**
     * This method reads and writes the field without this., but it is the same instance field as
     * in the other change methods.
     */
    protected void changeMaximum( double value) {
        assert (canAccess());
        if (value != maximum)
        	{
        	recordChange(spec().maximumSpec(), this, value);
        		double old = maximum;
        		maximum = value;
        	    onMaximumChanged(old);
        		if (maximumListeners != null)
        			{
        			ListenerList list = (ListenerList) maximumListeners.get(this);
        			if (list != null)
        			    {
        			    list.fireValueChanged(maximumRef(), value, old);
        				}
        			}
        		}
        }

    protected void onMaximumChanged( double old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of maximum listeners.
     */
    static private HashMap maximumListeners;


	
    public void addMaximumListener(ValueListener maximumHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(maximumHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (maximumListeners == null) maximumListeners = new HashMap(1);
        ListenerList list = (ListenerList) maximumListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            maximumListeners.put(this, list);
            }
        list.addListener(maximumHandler);
        }

    public void removeMaximumListener(ValueListener maximumHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(maximumListeners != null));
        if (maximumListeners != null)
        	{
        	ListenerList list = (ListenerList) maximumListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(maximumHandler);
        		if (list.getListenerCount() == 0)
        			{
        			maximumListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * The gain starts at 1.0 and is exposed through a new DoubleParameterRef on each call.
     */
    @Override
    public DoubleParameterRef gainRef() {
        assert (canAccess());
        return new DoubleParameterRef(this, spec().gainSpec());
    }

    public double getGain() {
        assert (canAccess());
        return gain;
    }

    public final void setGain( double value) {
        assert (canAccess());
        applyGain(value);
    }

    protected void applyGain( double value) {
        assert (canAccess());
        assert (canAccess());
        checkGain(value);
    }
    
    /**
     * Setting gain to 1.0 on a fresh instance returns here and fires nothing, because it already
     * equals the default.
     */
    public final void checkGain( double value) {
        if (value == gain) {
            return;
        }
        changeGain(value);
    }

    /**
     * Records, stores, runs the hook and notifies listeners, in that order, just as for the other
     * doubles.
     */
    protected void changeGain( double value) {
        assert (canAccess());
        if (value != this.gain)
        	{
        	recordChange(spec().gainSpec(), this, value);
        		double old = this.gain;
        		this.gain = value;
        	    onGainChanged(old);
        		if (gainListeners != null)
        			{
        			ListenerList list = (ListenerList) gainListeners.get(this);
        			if (list != null)
        			    {
        			    list.fireValueChanged(gainRef(), value, old);
        				}
        			}
        		}
        }

    protected void onGainChanged( double old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of gain listeners.
     */
    static private HashMap gainListeners;


	
    public void addGainListener(ValueListener gainHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(gainHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (gainListeners == null) gainListeners = new HashMap(1);
        ListenerList list = (ListenerList) gainListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            gainListeners.put(this, list);
            }
        list.addListener(gainHandler);
        }

    public void removeGainListener(ValueListener gainHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(gainListeners != null));
        if (gainListeners != null)
        	{
        	ListenerList list = (ListenerList) gainListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(gainHandler);
        		if (list.getListenerCount() == 0)
        			{
        			gainListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * The scale also starts at 1.0; its ref is built from scaleSpec.
     */
    @Override
    public DoubleParameterRef scaleRef() {
        assert (canAccess());
        return new DoubleParameterRef(this, spec().scaleSpec());
    }

    public double getScale() {
        assert (canAccess());
        return scale;
    }

    public final void setScale( double value) {
        assert (canAccess());
        applyScale(value);
    }

    protected void applyScale( double value) {
        assert (canAccess());
        assert (canAccess());
        checkScale(value);
    }
    
    /**
     * This uses the same == test as the other double properties.
     */
    public final void checkScale( double value) {
        if (value == scale) {
            return;
        }
        changeScale(value);
    }

    /**
     * Listeners fire after onScaleChanged, with the new scale first and the old scale second.
     */
    protected void changeScale( double value) {
        assert (canAccess());
        if (value != scale)
        	{
        	recordChange(spec().scaleSpec(), this, value);
        		double old = scale;
        		scale = value;
        	    onScaleChanged(old);
        		if (scaleListeners != null)
        			{
        			ListenerList list = (ListenerList) scaleListeners.get(this);
        			if (list != null)
        			    {
        			    list.fireValueChanged(scaleRef(), value, old);
        				}
        			}
        		}
        }

    protected void onScaleChanged( double old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of scale listeners.
     */
    static private HashMap scaleListeners;


	
    public void addScaleListener(ValueListener scaleHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(scaleHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (scaleListeners == null) scaleListeners = new HashMap(1);
        ListenerList list = (ListenerList) scaleListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            scaleListeners.put(this, list);
            }
        list.addListener(scaleHandler);
        }

    public void removeScaleListener(ValueListener scaleHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(scaleListeners != null));
        if (scaleListeners != null)
        	{
        	ListenerList list = (ListenerList) scaleListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(scaleHandler);
        		if (list.getListenerCount() == 0)
        			{
        			scaleListeners.remove(this);
        			}
        		}
        	}
        }

    /**
     * Rounding is exposed as a ChoiceParameter, in the same way as interpolation.
     */
    public ChoiceParameter roundingRef() {
        assert (canAccess());
        return new ChoiceParameter(this, spec().roundingSpec());
    }

    @Override
    public Rounding getRounding() {
        assert (canAccess());
        return rounding;
    }

    public final void setRounding( Rounding value) {
        assert (canAccess());
        applyRounding(value);
    }

    protected void applyRounding( Rounding value) {
        assert (canAccess());
        checkRounding(value);
    }
    
    /**
     * A null rounding throws NullPointerException at equals, unless the assertion stops it first;
     * setting ROUND on a fresh instance returns without recording.
     */
    public final void checkRounding( Rounding value) {
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        if (value.equals(rounding)) {
            return;
        }
        changeRounding(value);
    }

    /**
     * Follows the same record, store, hook and fire order as changeInterpolation.
     */
    protected void changeRounding( Rounding value) {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(value != null));
        if (!value.equals(rounding))
        	{
        	recordChange(spec().roundingSpec(), this, value);
        		Rounding old = this.rounding;
        		this.rounding = value;
        	    onRoundingChanged(old);
        		if (roundingListeners != null)
        			{
        			ListenerList list = (ListenerList) roundingListeners.get(this);
        			if (list != null)
        			    {
        			    list.fireValueChanged(roundingRef(), value, old);
        				}
        			}
        		}
        }

    protected void onRoundingChanged( Rounding old) {
        assert (canAccess());
    }

    /**
     * Holds the per-instance lists of rounding listeners.
     */
    static private HashMap roundingListeners;


	
    public void addRoundingListener(ValueListener roundingHandler) 
        {
        assert (MasterRegistry.supportsRamonaCodeGen(roundingHandler != null));
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(!isDisposed()));
        if (roundingListeners == null) roundingListeners = new HashMap(1);
        ListenerList list = (ListenerList) roundingListeners.get(this);
        if (list == null)
            {
            list = new ListenerList();
            roundingListeners.put(this, list);
            }
        list.addListener(roundingHandler);
        }

    public void removeRoundingListener(ValueListener roundingHandler) 
        {
        assert (canAccess());
        assert (MasterRegistry.supportsRamonaCodeGen(roundingListeners != null));
        if (roundingListeners != null)
        	{
        	ListenerList list = (ListenerList) roundingListeners.get(this);
        	if (list != null)
        		{
        		list.removeListener(roundingHandler);
        		if (list.getListenerCount() == 0)
        			{
        			// Dropping the emptied list means a later addRoundingListener starts a fresh
        			// ListenerList for this instance.
        			roundingListeners.remove(this);
        			}
        		}
        	}
        }

    /*
	 * resolving
	 */

	@Override
	public BaseDescriptor getDescriptor() {
		// Returns the shared spec singleton, so getValueSpec, getParamSpaceInfo, getModulationSpec
		// and getCurveSpec all return this same object too.
		return spec();
	}

	@Override
	public ModelNode getModelNode() {
		// Each call resolves through toData again, so the returned node is whatever ModelRegistry
		// gives back for this object at that moment.
		return toData();
	}

	@Override
	public ValueSpec getValueSpec() {
		// Returns the same spec singleton as getDescriptor, seen through the ValueSpec type.
		return spec();
	}

	@Override
	public DocumentObject getDocumentObject() {
		// Answered by the object resolved in toData, not by this instance itself.
		return toData();
	}

	@Override
	public ParamSpaceInfo getParamSpaceInfo() {
		// Returns the same spec singleton, seen through the ParamSpaceInfo type.
		return spec();
	}

	@Override
	public DataAccess getDataAccess() {
		// Data access is answered by the same resolved object as getModelNode.
		return toData();
	}

	@Override
	public ModulationSpec getModulationSpec() {
		// Returns the same spec singleton, seen through the ModulationSpec type.
		return spec();
	}

	@Override
	public ChannelRef getChannelRef() {
		// The channel reference is the resolved ParameterData object.
		return toData();
	}

	@Override
	public ModelRef getModelRef() {
		// Model references are also answered by the object resolved through the ModelRegistry.
		return toData();
	}

	@Override
	public CurveSpec getCurveSpec() {
		// Curve information comes from the shared spec, not from per-instance state.
		return spec();
	}

	@Override
	public Object clone() {
		// Returns the object resolved by toData and does not call Object.clone, so no
		// field-by-field copy of this instance is made here.
		return toData();
	}

	@Override
	public SourceRef getSecondarySourceRef() {
		// Returns the stored ModulationSource unchanged as a SourceRef, which may be null.
		return getSecondarySource();
	}

	@Override
	public SourceRef getPrimarySourceRef() {
		// Returns the stored primary source, possibly null, under the SourceRef type that
		// setPrimarySource also takes.
		return getPrimarySource();
	}

}
