/*
 * Holds the observable state of a parameter-like model object: strings, flags, numbers and
 * references, each in a protected field with a getter, change-filtering setters and a typed
 * descriptor that pairs the object with a key from the shared Keys singleton. A write normally
 * goes from a setter to a final setXIfChanged method that skips equal values, then to an
 * overridable storeX that updates the field, calls an onXChanged hook with the old value and then
 * fires the listeners registered for this instance. Listeners live in static maps shared by all
 * instances and keyed by instance, so dispose has to remove this instance's entries. initialize
 * must run first: it sets the owner and choices and parents the primary socket, mapping and
 * secondary socket under their keys. Replacing the target or the primary socket also attaches the
 * new one as a child and detaches the old one after listeners have run.
 */
package unnamed;

import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringArrayParameterRef;
import com.drarovan.ramona.core.StringValueView;
import java.util.HashMap;

/**
 * Abstract base that subclasses finish. It implements the Entity2 accessors at the bottom by
 * returning the registry-resolved view, the shared Keys singleton or one of the two sockets, so
 * those lookups all pass through getView, getKeys, getPrimary and getSecondary.
 */
public abstract class AbstractParameter extends ModelRef implements Entity2 {
    /**
     * Leaves every field at its declared default; owner, sockets and mapping stay null until a
     * subclass calls initialize, so their getters return null before that.
     */
    protected AbstractParameter() {
    }

    /**
     * Must be called once during subclass setup, before the object is used. It writes fields
     * directly, so no onXChanged hook runs and no listener hears about these first values. The
     * Checks.verify calls sit inside assert statements, so they are only evaluated with assertions
     * enabled; with them off a null owner is stored as is, and a null socket or mapping fails at
     * its setParent call with NullPointerException.
     */
    protected final void initialize(final Owner owner, final String[] choices, final Socket primary, final Mapping mapping, final Socket secondary) {
        assert Checks.verify(owner != null);
        this.owner = owner;
        // Choices are taken as given, with no null check, and the array is kept by reference
        // rather than copied.
        this.choices = choices;
        assert Checks.verify(primary != null);
        this.primary = primary;
        // getKeys is already called here, so a subclass override of getKeys must work at the time
        // initialize runs, before the rest of the object is set up.
        this.primary.setParent(getKeys().getPrimaryKey(), this);
        assert Checks.verify(mapping != null);
        this.mapping = mapping;
        // The mapping is parented the same way but has no setter, descriptor or listener map in
        // this class, so it stays fixed after initialize.
        this.mapping.setParent(getKeys().getMappingKey(), this);
        assert Checks.verify(secondary != null);
        this.secondary = secondary;
        // Like the mapping, the secondary socket has no setter here, so this is the only place in
        // this class where it is assigned and parented.
        this.secondary.setParent(getKeys().getSecondaryKey(), this);
    }

    /**
     * Detaches this instance from every static listener map before delegating to ModelRef. Because
     * the maps are static and keyed by instance, an entry left behind would keep the object and
     * its ListenerList reachable from the map for as long as the class stays loaded.
     */
    @Override
    public void dispose() {
        // A second dispose trips this assertion when assertions are on; with them off the map
        // removals simply find nothing to remove.
        assert Checks.verify(!isDisposed());
        // Each map is created only by the first add call for that property on any instance, so a
        // property nobody ever listened to still has a null map and must be skipped here.
        if (nameListeners != null) {
            nameListeners.remove(this);
        }
        if (metadataListeners != null) {
            metadataListeners.remove(this);
        }
        if (activeListeners != null) {
            activeListeners.remove(this);
        }
        if (bypassedListeners != null) {
            bypassedListeners.remove(this);
        }
        if (targetListeners != null) {
            targetListeners.remove(this);
        }
        if (labelListeners != null) {
            labelListeners.remove(this);
        }
        if (choicesListeners != null) {
            choicesListeners.remove(this);
        }
        if (unitListeners != null) {
            unitListeners.remove(this);
        }
        if (scaleListeners != null) {
            scaleListeners.remove(this);
        }
        if (gainListeners != null) {
            gainListeners.remove(this);
        }
        if (hiddenListeners != null) {
            hiddenListeners.remove(this);
        }
        if (primaryListeners != null) {
            primaryListeners.remove(this);
        }
        if (pinnedListeners != null) {
            pinnedListeners.remove(this);
        }
        if (recordingListeners != null) {
            recordingListeners.remove(this);
        }
        if (armedListeners != null) {
            armedListeners.remove(this);
        }
        if (descriptionListeners != null) {
            descriptionListeners.remove(this);
        }
        if (soloedListeners != null) {
            soloedListeners.remove(this);
        }
        if (readOnlyListeners != null) {
            readOnlyListeners.remove(this);
        }
        if (displayNameListeners != null) {
            displayNameListeners.remove(this);
        }
        if (automatedListeners != null) {
            automatedListeners.remove(this);
        }
        if (suffixListeners != null) {
            suffixListeners.remove(this);
        }
        if (expandedListeners != null) {
            expandedListeners.remove(this);
        }
        if (tooltipListeners != null) {
            tooltipListeners.remove(this);
        }
        if (touchedListeners != null) {
            touchedListeners.remove(this);
        }
        if (indexListeners != null) {
            indexListeners.remove(this);
        }
        if (mappedListeners != null) {
            mappedListeners.remove(this);
        }
        if (depthListeners != null) {
            depthListeners.remove(this);
        }
        if (dirtyListeners != null) {
            dirtyListeners.remove(this);
        }
        if (offsetListeners != null) {
            offsetListeners.remove(this);
        }
        // Runs last, so this instance's listener entries are gone before ModelRef tears down its
        // own state.
        super.dispose();
    }

    /**
     * Looks this object up in the ModelRegistry singleton and casts the result back to View. The
     * cast of this to View requires the concrete subclass to implement View; otherwise it throws
     * ClassCastException at runtime.
     */
    public View getView() {
        return (View) ModelRegistry.getInstance().resolve((View) this);
    }

    /**
     * Always returns the single Keys instance, so every key and descriptor built in this class
     * refers to the same shared key set on every instance.
     */
    public Keys getKeys() {
        return Keys.INSTANCE;
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * Builds a new StringValueView on each call; storeName passes it as the source argument when
     * it notifies listeners.
     */
    @Override
    public StringValueView getNameDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getNameKey());
    }

    /**
     * Cannot become null: every write path calls equals on the new value, which throws
     * NullPointerException for null even with assertions off, and the field starts as the empty
     * string.
     */
    public String getName() {
        assert isAccessible();
        return name;
    }

    /**
     * Protected entry point for subclasses; it adds an accessibility assertion and then goes
     * through the public final change filter.
     */
    protected void setName(final String name) {
        assert isAccessible();
        setNameIfChanged(name);
    }

    /**
     * Public and final, so outside callers can rename the object and subclasses cannot drop the
     * equality check. For example, with the name "gain", passing "gain" returns at once with no
     * hook or event, while passing "level" goes on to storeName.
     */
    public final void setNameIfChanged(final String name) {
        assert Checks.verify(name != null);
        if (name.equals(this.name)) {
            return;
        }
        storeName(name);
    }

    /**
     * Overridable store step. An override that does not call super leaves the field unchanged and
     * fires nothing, because the assignment, hook and event all happen only here.
     */
    protected void storeName(final String name) {
        assert isAccessible();
        assert Checks.verify(name != null);
        // Repeats the equality test from setNameIfChanged because subclasses can call storeName
        // directly and skip the filter.
        if (!name.equals(this.name)) {
            final String oldValue = this.name;
            // The field is updated before the hook and the event, so both read the new name
            // through getName and get the old one only as an argument.
            this.name = name;
            onNameChanged(oldValue);
            if (nameListeners != null) {
                // Only the list registered for this instance is fetched from the shared map; lists
                // of other instances are untouched.
                final ListenerList listeners = nameListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getNameDescriptor(), name, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called after the field holds the new name and before listeners
     * hear of it; on the first change oldValue is the empty string.
     */
    protected void onNameChanged(final String oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a listener for this instance only. The first call on any instance creates the
     * shared map with capacity 1, and the first call for each instance creates that instance's
     * ListenerList.
     */
    public void addNameListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (nameListeners == null) {
            nameListeners = new HashMap<>(1);
        }
        // Get-or-create: an existing list is reused, so all listeners on one instance share a
        // single ListenerList.
        ListenerList listeners = nameListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            nameListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Removing from a property whose map was never created trips the assertion when assertions are
     * on; with them off the null check makes the call a no-op.
     */
    public void removeNameListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(nameListeners != null);
        if (nameListeners != null) {
            final ListenerList listeners = nameListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                // An emptied list is dropped so the static map only keeps entries for instances
                // that still have listeners; the map itself stays allocated even when empty.
                if (listeners.getListenerCount() == 0) {
                    nameListeners.remove(this);
                }
            }
        }
    }

    /**
     * May be null: metadata has no default and every write path accepts null.
     */
    public MasterMetadata getMetadata() {
        assert isAccessible();
        return metadata;
    }

    /**
     * Metadata is exposed through the generic ReferenceParameter descriptor, as target and primary
     * are, rather than through a typed value view.
     */
    public ReferenceParameter getMetadataDescriptor() {
        assert isAccessible();
        return new ReferenceParameter(this, getKeys().getMetadataKey());
    }

    /**
     * Takes the wider MetadataLike type; the assertion only admits a MasterMetadata or null. With
     * assertions off, any other subtype fails at the cast with ClassCastException.
     */
    public void setMetadata(final MetadataLike metadata) {
        assert isAccessible();
        assert Checks.verify(metadata == null || metadata instanceof MasterMetadata);
        assert isAccessible();
        setMetadataIfChanged((MasterMetadata) metadata);
    }

    /**
     * Treats two nulls as equal and otherwise defers to MasterMetadata.equals. For example, old
     * null and new null returns early, old null and new m goes on to storeMetadata, and old m with
     * new m2 where m.equals(m2) holds returns early.
     */
    public final void setMetadataIfChanged(final MasterMetadata metadata) {
        assert Checks.verify(metadata == null || metadata instanceof MasterMetadata);
        assert isAccessible();
        if ((this.metadata == null && metadata == null) || (this.metadata != null && metadata != null && this.metadata.equals(metadata))) {
            return;
        }
        storeMetadata(metadata);
    }

    protected void storeMetadata(final MasterMetadata metadata) {
        assert Checks.verify(metadata == null || metadata instanceof MasterMetadata);
        assert isAccessible();
        // Passes only on a real change: null to a value, a value to null, or a value to an unequal
        // value. With old m and new null, m.equals(null) is false under the equals contract, so
        // the field is cleared and listeners receive new null and old m.
        if ((this.metadata == null && metadata != null) || (this.metadata != null && !this.metadata.equals(metadata))) {
            final MasterMetadata oldValue = this.metadata;
            this.metadata = metadata;
            // The hook runs with the new metadata already in the field, before any listener is
            // notified.
            onMetadataChanged(oldValue);
            if (metadataListeners != null) {
                final ListenerList listeners = metadataListeners.get(this);
                if (listeners != null) {
                    // Builds the descriptor inline instead of calling getMetadataDescriptor; both
                    // use the metadata key, so listeners see the same key either way.
                    listeners.fireValueChanged(new ReferenceParameter(this, getKeys().getMetadataKey()), metadata, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook; oldValue may be null when metadata is assigned for the first time.
     */
    protected void onMetadataChanged(final MasterMetadata oldValue) {
        assert isAccessible();
    }

    public void addMetadataListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (metadataListeners == null) {
            metadataListeners = new HashMap<>(1);
        }
        ListenerList listeners = metadataListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            metadataListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Unlike most remove methods here, this one also asserts that the listener is non-null.
     */
    public void removeMetadataListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(metadataListeners != null);
        if (metadataListeners != null) {
            final ListenerList listeners = metadataListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    metadataListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the active key; onActiveChanged passes one as
     * the event source.
     */
    public BoolParameterRef getActiveDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getActiveKey());
    }

    /**
     * False until changed; initialize does not touch it.
     */
    public boolean isActive() {
        assert isAccessible();
        return active;
    }

    /**
     * The active chain is shaped differently from the other flags: storeActive is the protected
     * entry, setActiveIfChanged filters, and onActiveChanged does the actual store and notify,
     * with onActiveChangedHook as the empty subclass hook. A subclass that overrides
     * onActiveChanged therefore replaces the store itself.
     */
    protected void storeActive(final boolean active) {
        assert isAccessible();
        setActiveIfChanged(active);
    }

    /**
     * Public and final. For example, with active false, passing false returns at once and passing
     * true goes on to onActiveChanged.
     */
    public final void setActiveIfChanged(final boolean active) {
        if (active == this.active) {
            return;
        }
        onActiveChanged(active);
    }

    protected void onActiveChanged(final boolean active) {
        assert isAccessible();
        // Repeated here because onActiveChanged is protected and can be called directly, skipping
        // the filter.
        if (active == this.active) {
            return;
        }
        final boolean oldValue = this.active;
        this.active = active;
        // The hook runs after the field already holds the new flag and gets the previous one.
        onActiveChangedHook(oldValue);
        if (activeListeners != null) {
            final ListenerList listeners = activeListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getActiveDescriptor(), active, oldValue);
            }
        }
    }

    /**
     * Empty hook for subclasses; it is the counterpart of onXChanged for the other properties,
     * since onActiveChanged itself holds the store logic.
     */
    protected void onActiveChangedHook(final boolean oldValue) {
        assert isAccessible();
    }

    public void addActiveListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (activeListeners == null) {
            activeListeners = new HashMap<>(1);
        }
        ListenerList listeners = activeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            activeListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeActiveListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(activeListeners != null);
        if (activeListeners != null) {
            final ListenerList listeners = activeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    activeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the bypassed key.
     */
    public BoolParameterRef getBypassedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getBypassedKey());
    }

    public boolean isBypassed() {
        assert isAccessible();
        return bypassed;
    }

    /**
     * Public, unlike most of the other flag setters, which are protected, so outside code can
     * toggle bypass; it still goes through the final filter.
     */
    public void setBypassed(final boolean bypassed) {
        assert isAccessible();
        setBypassedIfChanged(bypassed);
    }

    public final void setBypassedIfChanged(final boolean bypassed) {
        if (bypassed == this.bypassed) {
            return;
        }
        storeBypassed(bypassed);
    }

    /**
     * Flipping false to true: oldValue false is captured, the field becomes true,
     * onBypassedChanged(false) runs, then listeners receive new true and old false.
     */
    protected void storeBypassed(final boolean bypassed) {
        assert isAccessible();
        if (bypassed == this.bypassed) {
            return;
        }
        final boolean oldValue = this.bypassed;
        this.bypassed = bypassed;
        onBypassedChanged(oldValue);
        if (bypassedListeners != null) {
            final ListenerList listeners = bypassedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getBypassedDescriptor(), bypassed, oldValue);
            }
        }
    }

    /**
     * Empty hook; overrides see the flag already changed.
     */
    protected void onBypassedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addBypassedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (bypassedListeners == null) {
            bypassedListeners = new HashMap<>(1);
        }
        ListenerList listeners = bypassedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            bypassedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeBypassedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(bypassedListeners != null);
        if (bypassedListeners != null) {
            final ListenerList listeners = bypassedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    bypassedListeners.remove(this);
                }
            }
        }
    }

    /**
     * May be null, meaning no target; it starts null and setTarget accepts null.
     */
    public Target getTarget() {
        assert isAccessible();
        return target;
    }

    public ReferenceParameter getTargetDescriptor() {
        assert isAccessible();
        return new ReferenceParameter(this, getKeys().getTargetKey());
    }

    /**
     * Accepts the broader TargetValue and casts it to Target; passing null clears the target and
     * detaches the old one.
     */
    protected void setTarget(final TargetValue target) {
        assert isAccessible();
        assert Checks.verify(target == null || target instanceof Target);
        assert isAccessible();
        setTargetIfChanged((Target) target);
    }

    /**
     * Uses the same null-aware equality as metadata: two nulls, or two targets that are equal,
     * return with no attach, hook or event.
     */
    public final void setTargetIfChanged(final Target target) {
        assert Checks.verify(target == null || target instanceof Target);
        assert isAccessible();
        if ((this.target == null && target == null) || (this.target != null && target != null && this.target.equals(target))) {
            return;
        }
        storeTarget(target);
    }

    /**
     * Order matters here: the new target is given its owner and inserted as a child before the
     * hook and listeners run, so they see a fully attached target, while the old target keeps its
     * owner until after the event.
     */
    protected void storeTarget(final Target target) {
        assert Checks.verify(target == null || target instanceof Target);
        assert isAccessible();
        if ((this.target == null && target != null) || (this.target != null && !this.target.equals(target))) {
            final Target oldValue = this.target;
            this.target = target;
            // A null target skips attachment, so clearing only detaches the old one. A non-null
            // target is cast to Controller below, so it must also be a Controller or the cast
            // throws ClassCastException.
            if (target != null) {
                target.setOwner(getKeys().getTargetKey(), this);
                // The new target then joins this parameter's tree as its child.
                childInserted((Controller) target);
            }
            // At this point both the new and the old target are still attached, so the hook can
            // inspect either.
            onTargetChanged(oldValue);
            if (targetListeners != null) {
                final ListenerList listeners = targetListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(new ReferenceParameter(this, getKeys().getTargetKey()), target, oldValue);
                }
            }
            // Detaching happens last; when oldValue is null, as on the first assignment, there is
            // nothing to detach.
            if (oldValue != null) {
                // The casts on the null arguments fix their static types for the call; together
                // the null key and null owner leave the old target with no owner.
                oldValue.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty hook; oldValue still has this object as owner while the hook runs.
     */
    protected void onTargetChanged(final Target oldValue) {
        assert isAccessible();
    }

    public void addTargetListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (targetListeners == null) {
            targetListeners = new HashMap<>(1);
        }
        ListenerList listeners = targetListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            targetListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeTargetListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(targetListeners != null);
        if (targetListeners != null) {
            final ListenerList listeners = targetListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    targetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the label key.
     */
    public StringValueView getLabelDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getLabelKey());
    }

    public String getLabel() {
        assert isAccessible();
        return label;
    }

    /**
     * Protected, so only subclasses change the label, through the public final filter below or
     * directly through storeLabel.
     */
    protected void setLabel(final String label) {
        assert isAccessible();
        setLabelIfChanged(label);
    }

    /**
     * A null label fails at equals even with assertions off, so the label can never become null
     * through this path.
     */
    public final void setLabelIfChanged(final String label) {
        assert Checks.verify(label != null);
        if (label.equals(this.label)) {
            return;
        }
        storeLabel(label);
    }

    /**
     * Same store order as the name: field first, then onLabelChanged, then this instance's
     * listeners.
     */
    protected void storeLabel(final String label) {
        assert isAccessible();
        assert Checks.verify(label != null);
        if (!label.equals(this.label)) {
            final String oldValue = this.label;
            this.label = label;
            onLabelChanged(oldValue);
            if (labelListeners != null) {
                final ListenerList listeners = labelListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getLabelDescriptor(), label, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook; oldValue is the empty string on the first change.
     */
    protected void onLabelChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addLabelListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (labelListeners == null) {
            labelListeners = new HashMap<>(1);
        }
        ListenerList listeners = labelListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            labelListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeLabelListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(labelListeners != null);
        if (labelListeners != null) {
            final ListenerList listeners = labelListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    labelListeners.remove(this);
                }
            }
        }
    }

    /**
     * Choices use a StringArrayParameterRef descriptor, the only array-valued descriptor in this
     * class.
     */
    public StringArrayParameterRef getChoicesDescriptor() {
        assert isAccessible();
        return new StringArrayParameterRef(this, getKeys().getChoicesKey());
    }

    /**
     * Returns the stored array itself, so a caller that edits its elements changes this object's
     * choices with no hook or event. It is whatever initialize supplied, which may be null, until
     * a setter replaces it.
     */
    public String[] getChoices() {
        assert isAccessible();
        return choices;
    }

    protected void setChoices(final String[] choices) {
        assert isAccessible();
        setChoicesIfChanged(choices);
    }

    /**
     * A null array is rejected by the assertion; with assertions off, calling equals on null
     * throws NullPointerException, so arrays set through this path are never null.
     */
    public final void setChoicesIfChanged(final String[] choices) {
        assert Checks.verify(choices != null);
        if (choices.equals(this.choices)) {
            return;
        }
        storeChoices(choices);
    }

    /**
     * Overridable store step; on the first change the hook receives the array passed to
     * initialize, which may be null.
     */
    protected void storeChoices(final String[] choices) {
        assert isAccessible();
        assert Checks.verify(choices != null);
        if (!choices.equals(this.choices)) {
            final String[] oldValue = this.choices;
            this.choices = choices;
            // The hook sees the new array in the field before listeners are told.
            onChoicesChanged(oldValue);
            if (choicesListeners != null) {
                final ListenerList listeners = choicesListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getChoicesDescriptor(), choices, oldValue);
                }
            }
        }
    }

    protected void onChoicesChanged(final String[] oldValue) {
        assert isAccessible();
    }

    public void addChoicesListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (choicesListeners == null) {
            choicesListeners = new HashMap<>(1);
        }
        ListenerList listeners = choicesListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            choicesListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeChoicesListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(choicesListeners != null);
        if (choicesListeners != null) {
            final ListenerList listeners = choicesListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    choicesListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the unit key.
     */
    public StringValueView getUnitDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getUnitKey());
    }

    /**
     * The empty string until set, and never null through the setters.
     */
    public String getUnit() {
        assert isAccessible();
        return unit;
    }

    protected void setUnit(final String unit) {
        assert isAccessible();
        setUnitIfChanged(unit);
    }

    /**
     * For example, with unit "" passing "dB" goes on to storeUnit, and passing "dB" again returns
     * at once.
     */
    public final void setUnitIfChanged(final String unit) {
        assert Checks.verify(unit != null);
        if (unit.equals(this.unit)) {
            return;
        }
        storeUnit(unit);
    }

    /**
     * Overridable store step; field, hook and event stay in that order.
     */
    protected void storeUnit(final String unit) {
        assert isAccessible();
        assert Checks.verify(unit != null);
        if (!unit.equals(this.unit)) {
            final String oldValue = this.unit;
            this.unit = unit;
            onUnitChanged(oldValue);
            if (unitListeners != null) {
                final ListenerList listeners = unitListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getUnitDescriptor(), unit, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook; oldValue is the previous unit text.
     */
    protected void onUnitChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addUnitListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (unitListeners == null) {
            unitListeners = new HashMap<>(1);
        }
        ListenerList listeners = unitListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            unitListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeUnitListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(unitListeners != null);
        if (unitListeners != null) {
            final ListenerList listeners = unitListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    unitListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new DoubleParameterRef on the scale key.
     */
    public DoubleParameterRef getScaleDescriptor() {
        assert isAccessible();
        return new DoubleParameterRef(this, getKeys().getScaleKey());
    }

    /**
     * Starts at 1.0.
     */
    public double getScale() {
        assert isAccessible();
        return scale;
    }

    /**
     * Scale has no protected wrapper: this public final method and storeScale are the only write
     * paths. The test uses ==, so 0.0 and -0.0 count as equal and no change, while NaN never
     * equals itself, so writing NaN over NaN goes on to storeScale and fires again.
     */
    public final void setScale(final double scale) {
        if (scale == this.scale) {
            return;
        }
        storeScale(scale);
    }

    /**
     * With scale 1.0, storeScale(2.0) records 1.0 as oldValue, sets 2.0, calls onScaleChanged(1.0)
     * and then fires new 2.0 and old 1.0.
     */
    protected void storeScale(final double scale) {
        assert isAccessible();
        if (scale == this.scale) {
            return;
        }
        final double oldValue = this.scale;
        this.scale = scale;
        onScaleChanged(oldValue);
        if (scaleListeners != null) {
            final ListenerList listeners = scaleListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getScaleDescriptor(), scale, oldValue);
            }
        }
    }

    /**
     * Empty hook; overrides see the new scale through getScale.
     */
    protected void onScaleChanged(final double oldValue) {
        assert isAccessible();
    }

    public void addScaleListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (scaleListeners == null) {
            scaleListeners = new HashMap<>(1);
        }
        ListenerList listeners = scaleListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            scaleListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeScaleListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(scaleListeners != null);
        if (scaleListeners != null) {
            final ListenerList listeners = scaleListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    scaleListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new DoubleParameterRef on the gain key.
     */
    public DoubleParameterRef getGainDescriptor() {
        assert isAccessible();
        return new DoubleParameterRef(this, getKeys().getGainKey());
    }

    /**
     * Starts at 1.0, like scale.
     */
    public double getGain() {
        assert isAccessible();
        return gain;
    }

    /**
     * Mirrors setScale: public, final and compared with ==. On a fresh object setGain(1.0) does
     * nothing because gain already is 1.0.
     */
    public final void setGain(final double gain) {
        if (gain == this.gain) {
            return;
        }
        storeGain(gain);
    }

    /**
     * Repeats the equality check so direct subclass calls with an unchanged gain also fire
     * nothing.
     */
    protected void storeGain(final double gain) {
        assert isAccessible();
        if (gain == this.gain) {
            return;
        }
        final double oldValue = this.gain;
        this.gain = gain;
        onGainChanged(oldValue);
        if (gainListeners != null) {
            final ListenerList listeners = gainListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getGainDescriptor(), gain, oldValue);
            }
        }
    }

    /**
     * Empty hook; oldValue is the previous gain.
     */
    protected void onGainChanged(final double oldValue) {
        assert isAccessible();
    }

    public void addGainListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (gainListeners == null) {
            gainListeners = new HashMap<>(1);
        }
        ListenerList listeners = gainListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            gainListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeGainListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(gainListeners != null);
        if (gainListeners != null) {
            final ListenerList listeners = gainListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    gainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the hidden key.
     */
    public BoolParameterRef getHiddenDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getHiddenKey());
    }

    public boolean isHidden() {
        assert isAccessible();
        return hidden;
    }

    /**
     * Protected; outside code uses the public final setHiddenIfChanged.
     */
    protected void setHidden(final boolean hidden) {
        assert isAccessible();
        setHiddenIfChanged(hidden);
    }

    public final void setHiddenIfChanged(final boolean hidden) {
        if (hidden == this.hidden) {
            return;
        }
        storeHidden(hidden);
    }

    /**
     * With hidden false, storeHidden(true) sets the field, calls onHiddenChanged(false) and fires
     * new true and old false; a second storeHidden(true) returns at the first check.
     */
    protected void storeHidden(final boolean hidden) {
        assert isAccessible();
        if (hidden == this.hidden) {
            return;
        }
        final boolean oldValue = this.hidden;
        this.hidden = hidden;
        onHiddenChanged(oldValue);
        if (hiddenListeners != null) {
            final ListenerList listeners = hiddenListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getHiddenDescriptor(), hidden, oldValue);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onHiddenChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addHiddenListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (hiddenListeners == null) {
            hiddenListeners = new HashMap<>(1);
        }
        ListenerList listeners = hiddenListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            hiddenListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeHiddenListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(hiddenListeners != null);
        if (hiddenListeners != null) {
            final ListenerList listeners = hiddenListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    hiddenListeners.remove(this);
                }
            }
        }
    }

    /**
     * Set by initialize; storePrimary asserts non-null, so once initialized the primary socket is
     * never cleared through these methods.
     */
    public Socket getPrimary() {
        assert isAccessible();
        return primary;
    }

    /**
     * Takes the Linkable type that getPrimaryLinkable returns and narrows it to Socket; with
     * assertions off a non-Socket fails at the cast with ClassCastException.
     */
    public void setPrimary(final Linkable primary) {
        assert isAccessible();
        assert Checks.verify(primary instanceof Socket);
        assert isAccessible();
        setPrimaryIfChanged((Socket) primary);
    }

    /**
     * Compares with Socket.equals rather than identity, so a distinct socket that is equal to the
     * current one is not installed.
     */
    public final void setPrimaryIfChanged(final Socket primary) {
        assert Checks.verify(primary != null);
        assert Checks.verify(primary instanceof Socket);
        assert isAccessible();
        if (primary.equals(this.primary)) {
            return;
        }
        storePrimary(primary);
    }

    /**
     * This follows the same order as storeTarget. The new socket is parented under the primary key
     * and joins this parameter's tree before the hook and listeners run. The old socket is
     * unparented after they run. initialize only parents its sockets and never inserts them into
     * the tree, so the first primary joins it only when it is replaced through this method.
     */
    protected void storePrimary(final Socket primary) {
        assert Checks.verify(primary != null);
        assert Checks.verify(primary instanceof Socket);
        assert isAccessible();
        if (!primary.equals(this.primary)) {
            final Socket oldValue = this.primary;
            this.primary = primary;
            if (primary != null) {
                primary.setParent(getKeys().getPrimaryKey(), this);
                childInserted(primary);
            }
            onPrimaryChanged(oldValue);
            if (primaryListeners != null) {
                final ListenerList listeners = primaryListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(new ReferenceParameter(this, getKeys().getPrimaryKey()), primary, oldValue);
                }
            }
            if (oldValue != null) {
                // The null key and null parent mirror how storeTarget releases the old target
                // through setOwner.
                oldValue.setParent((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * On the first replacement oldValue is the socket that initialize installed.
     */
    protected void onPrimaryChanged(final Socket oldValue) {
        assert isAccessible();
    }

    public void addPrimaryListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (primaryListeners == null) {
            primaryListeners = new HashMap<>(1);
        }
        ListenerList listeners = primaryListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            primaryListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removePrimaryListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(primaryListeners != null);
        if (primaryListeners != null) {
            final ListenerList listeners = primaryListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    primaryListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the pinned key.
     */
    public BoolParameterRef getPinnedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getPinnedKey());
    }

    public boolean isPinned() {
        assert isAccessible();
        return pinned;
    }

    /**
     * Protected; outside callers go through setPinnedIfChanged.
     */
    protected void setPinned(final boolean pinned) {
        assert isAccessible();
        setPinnedIfChanged(pinned);
    }

    public final void setPinnedIfChanged(final boolean pinned) {
        if (pinned == this.pinned) {
            return;
        }
        storePinned(pinned);
    }

    /**
     * The early return on an equal value means setting true twice fires only one event.
     */
    protected void storePinned(final boolean pinned) {
        assert isAccessible();
        if (pinned == this.pinned) {
            return;
        }
        final boolean oldValue = this.pinned;
        this.pinned = pinned;
        onPinnedChanged(oldValue);
        if (pinnedListeners != null) {
            final ListenerList listeners = pinnedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getPinnedDescriptor(), pinned, oldValue);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onPinnedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addPinnedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (pinnedListeners == null) {
            pinnedListeners = new HashMap<>(1);
        }
        ListenerList listeners = pinnedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            pinnedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removePinnedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(pinnedListeners != null);
        if (pinnedListeners != null) {
            final ListenerList listeners = pinnedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    pinnedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the mapping parented by initialize; this class has no descriptor, setter or listener
     * for it.
     */
    public Mapping getMapping() {
        return mapping;
    }

    /**
     * Each call returns a new BoolParameterRef on the recording key.
     */
    public BoolParameterRef getRecordingDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getRecordingKey());
    }

    public boolean isRecording() {
        assert isAccessible();
        return recording;
    }

    /**
     * Protected; the public path is setRecordingIfChanged.
     */
    protected void setRecording(final boolean recording) {
        assert isAccessible();
        setRecordingIfChanged(recording);
    }

    public final void setRecordingIfChanged(final boolean recording) {
        if (recording == this.recording) {
            return;
        }
        storeRecording(recording);
    }

    /**
     * Field, then onRecordingChanged with the old flag, then this instance's listeners.
     */
    protected void storeRecording(final boolean recording) {
        assert isAccessible();
        if (recording == this.recording) {
            return;
        }
        final boolean oldValue = this.recording;
        this.recording = recording;
        onRecordingChanged(oldValue);
        if (recordingListeners != null) {
            final ListenerList listeners = recordingListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getRecordingDescriptor(), recording, oldValue);
            }
        }
    }

    protected void onRecordingChanged(final boolean oldValue) {
        assert isAccessible();
    }

    /**
     * A listener added here hears only this object's recording changes, even though the map
     * holding it is shared by every instance.
     */
    public void addRecordingListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (recordingListeners == null) {
            recordingListeners = new HashMap<>(1);
        }
        ListenerList listeners = recordingListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            recordingListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeRecordingListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(recordingListeners != null);
        if (recordingListeners != null) {
            final ListenerList listeners = recordingListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    recordingListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the armed key.
     */
    public BoolParameterRef getArmedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getArmedKey());
    }

    public boolean isArmed() {
        assert isAccessible();
        return armed;
    }

    /**
     * Public, like setBypassed, so outside code can arm the object; it still passes through the
     * final filter.
     */
    public void setArmed(final boolean armed) {
        assert isAccessible();
        setArmedIfChanged(armed);
    }

    public final void setArmedIfChanged(final boolean armed) {
        if (armed == this.armed) {
            return;
        }
        storeArmed(armed);
    }

    /**
     * With armed false, storeArmed(true) captures false, sets true, calls onArmedChanged(false)
     * and then fires new true and old false.
     */
    protected void storeArmed(final boolean armed) {
        assert isAccessible();
        if (armed == this.armed) {
            return;
        }
        final boolean oldValue = this.armed;
        this.armed = armed;
        onArmedChanged(oldValue);
        if (armedListeners != null) {
            final ListenerList listeners = armedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getArmedDescriptor(), armed, oldValue);
            }
        }
    }

    protected void onArmedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addArmedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (armedListeners == null) {
            armedListeners = new HashMap<>(1);
        }
        ListenerList listeners = armedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            armedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeArmedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(armedListeners != null);
        if (armedListeners != null) {
            final ListenerList listeners = armedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    armedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the description key.
     */
    public StringValueView getDescriptionDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getDescriptionKey());
    }

    public String getDescription() {
        assert isAccessible();
        return description;
    }

    /**
     * Protected; a null description is rejected at equals in the next method even with assertions
     * off.
     */
    protected void setDescription(final String description) {
        assert isAccessible();
        setDescriptionIfChanged(description);
    }

    public final void setDescriptionIfChanged(final String description) {
        assert Checks.verify(description != null);
        if (description.equals(this.description)) {
            return;
        }
        storeDescription(description);
    }

    /**
     * Overridable store step; the hook and listeners run only when the text actually changes.
     */
    protected void storeDescription(final String description) {
        assert isAccessible();
        assert Checks.verify(description != null);
        if (!description.equals(this.description)) {
            final String oldValue = this.description;
            this.description = description;
            onDescriptionChanged(oldValue);
            if (descriptionListeners != null) {
                final ListenerList listeners = descriptionListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getDescriptionDescriptor(), description, oldValue);
                }
            }
        }
    }

    protected void onDescriptionChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addDescriptionListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (descriptionListeners == null) {
            descriptionListeners = new HashMap<>(1);
        }
        ListenerList listeners = descriptionListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            descriptionListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeDescriptionListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(descriptionListeners != null);
        if (descriptionListeners != null) {
            final ListenerList listeners = descriptionListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    descriptionListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the soloed key.
     */
    public BoolParameterRef getSoloedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getSoloedKey());
    }

    public boolean isSoloed() {
        assert isAccessible();
        return soloed;
    }

    /**
     * Protected; outside code uses setSoloedIfChanged.
     */
    protected void setSoloed(final boolean soloed) {
        assert isAccessible();
        setSoloedIfChanged(soloed);
    }

    public final void setSoloedIfChanged(final boolean soloed) {
        if (soloed == this.soloed) {
            return;
        }
        storeSoloed(soloed);
    }

    /**
     * The early return keeps a repeated write of the same flag from firing the hook or listeners.
     */
    protected void storeSoloed(final boolean soloed) {
        assert isAccessible();
        if (soloed == this.soloed) {
            return;
        }
        final boolean oldValue = this.soloed;
        this.soloed = soloed;
        onSoloedChanged(oldValue);
        if (soloedListeners != null) {
            final ListenerList listeners = soloedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getSoloedDescriptor(), soloed, oldValue);
            }
        }
    }

    protected void onSoloedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addSoloedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (soloedListeners == null) {
            soloedListeners = new HashMap<>(1);
        }
        ListenerList listeners = soloedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            soloedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeSoloedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(soloedListeners != null);
        if (soloedListeners != null) {
            final ListenerList listeners = soloedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    soloedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Fixed by initialize; getSecondaryLinkable returns it through the Linkable interface.
     */
    public Socket getSecondary() {
        return secondary;
    }

    /**
     * Each call returns a new BoolParameterRef on the readOnly key.
     */
    public BoolParameterRef getReadOnlyDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getReadOnlyKey());
    }

    /**
     * No setter in this class consults this flag, so it only reports state to hooks, listeners and
     * callers.
     */
    public boolean isReadOnly() {
        assert isAccessible();
        return readOnly;
    }

    protected void setReadOnly(final boolean readOnly) {
        assert isAccessible();
        setReadOnlyIfChanged(readOnly);
    }

    public final void setReadOnlyIfChanged(final boolean readOnly) {
        if (readOnly == this.readOnly) {
            return;
        }
        storeReadOnly(readOnly);
    }

    /**
     * Same order as the other flags: field, onReadOnlyChanged, then listeners.
     */
    protected void storeReadOnly(final boolean readOnly) {
        assert isAccessible();
        if (readOnly == this.readOnly) {
            return;
        }
        final boolean oldValue = this.readOnly;
        this.readOnly = readOnly;
        onReadOnlyChanged(oldValue);
        if (readOnlyListeners != null) {
            final ListenerList listeners = readOnlyListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getReadOnlyDescriptor(), readOnly, oldValue);
            }
        }
    }

    protected void onReadOnlyChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addReadOnlyListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (readOnlyListeners == null) {
            readOnlyListeners = new HashMap<>(1);
        }
        ListenerList listeners = readOnlyListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            readOnlyListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeReadOnlyListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(readOnlyListeners != null);
        if (readOnlyListeners != null) {
            final ListenerList listeners = readOnlyListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    readOnlyListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the displayName key.
     */
    public StringValueView getDisplayNameDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getDisplayNameKey());
    }

    /**
     * Kept apart from name and label; nothing in this class derives one from another, so each must
     * be set on its own.
     */
    public String getDisplayName() {
        assert isAccessible();
        return displayName;
    }

    protected void setDisplayName(final String displayName) {
        assert isAccessible();
        setDisplayNameIfChanged(displayName);
    }

    public final void setDisplayNameIfChanged(final String displayName) {
        assert Checks.verify(displayName != null);
        if (displayName.equals(this.displayName)) {
            return;
        }
        storeDisplayName(displayName);
    }

    /**
     * Overridable store step; an override that skips super leaves the display name unchanged.
     */
    protected void storeDisplayName(final String displayName) {
        assert isAccessible();
        assert Checks.verify(displayName != null);
        if (!displayName.equals(this.displayName)) {
            final String oldValue = this.displayName;
            this.displayName = displayName;
            onDisplayNameChanged(oldValue);
            if (displayNameListeners != null) {
                final ListenerList listeners = displayNameListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getDisplayNameDescriptor(), displayName, oldValue);
                }
            }
        }
    }

    protected void onDisplayNameChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addDisplayNameListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (displayNameListeners == null) {
            displayNameListeners = new HashMap<>(1);
        }
        ListenerList listeners = displayNameListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            displayNameListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeDisplayNameListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(displayNameListeners != null);
        if (displayNameListeners != null) {
            final ListenerList listeners = displayNameListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    displayNameListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the automated key.
     */
    public BoolParameterRef getAutomatedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getAutomatedKey());
    }

    public boolean isAutomated() {
        assert isAccessible();
        return automated;
    }

    protected void setAutomated(final boolean automated) {
        assert isAccessible();
        setAutomatedIfChanged(automated);
    }

    public final void setAutomatedIfChanged(final boolean automated) {
        if (automated == this.automated) {
            return;
        }
        storeAutomated(automated);
    }

    /**
     * With automated false, storeAutomated(true) sets the field, calls onAutomatedChanged(false)
     * and then fires new true and old false.
     */
    protected void storeAutomated(final boolean automated) {
        assert isAccessible();
        if (automated == this.automated) {
            return;
        }
        final boolean oldValue = this.automated;
        this.automated = automated;
        onAutomatedChanged(oldValue);
        if (automatedListeners != null) {
            final ListenerList listeners = automatedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getAutomatedDescriptor(), automated, oldValue);
            }
        }
    }

    protected void onAutomatedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addAutomatedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (automatedListeners == null) {
            automatedListeners = new HashMap<>(1);
        }
        ListenerList listeners = automatedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            automatedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeAutomatedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(automatedListeners != null);
        if (automatedListeners != null) {
            final ListenerList listeners = automatedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    automatedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the suffix key.
     */
    public StringValueView getSuffixDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getSuffixKey());
    }

    public String getSuffix() {
        assert isAccessible();
        return suffix;
    }

    protected void setSuffix(final String suffix) {
        assert isAccessible();
        setSuffixIfChanged(suffix);
    }

    /**
     * For example, with suffix "" passing "%" goes on to storeSuffix, and passing "" again returns
     * at once.
     */
    public final void setSuffixIfChanged(final String suffix) {
        assert Checks.verify(suffix != null);
        if (suffix.equals(this.suffix)) {
            return;
        }
        storeSuffix(suffix);
    }

    protected void storeSuffix(final String suffix) {
        assert isAccessible();
        assert Checks.verify(suffix != null);
        if (!suffix.equals(this.suffix)) {
            final String oldValue = this.suffix;
            this.suffix = suffix;
            onSuffixChanged(oldValue);
            if (suffixListeners != null) {
                final ListenerList listeners = suffixListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getSuffixDescriptor(), suffix, oldValue);
                }
            }
        }
    }

    protected void onSuffixChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addSuffixListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (suffixListeners == null) {
            suffixListeners = new HashMap<>(1);
        }
        ListenerList listeners = suffixListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            suffixListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeSuffixListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(suffixListeners != null);
        if (suffixListeners != null) {
            final ListenerList listeners = suffixListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    suffixListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the expanded key.
     */
    public BoolParameterRef getExpandedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getExpandedKey());
    }

    public boolean isExpanded() {
        assert isAccessible();
        return expanded;
    }

    protected void setExpanded(final boolean expanded) {
        assert isAccessible();
        setExpandedIfChanged(expanded);
    }

    public final void setExpandedIfChanged(final boolean expanded) {
        if (expanded == this.expanded) {
            return;
        }
        storeExpanded(expanded);
    }

    /**
     * Repeats the equality check so direct subclass calls with the current value do nothing.
     */
    protected void storeExpanded(final boolean expanded) {
        assert isAccessible();
        if (expanded == this.expanded) {
            return;
        }
        final boolean oldValue = this.expanded;
        this.expanded = expanded;
        onExpandedChanged(oldValue);
        if (expandedListeners != null) {
            final ListenerList listeners = expandedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getExpandedDescriptor(), expanded, oldValue);
            }
        }
    }

    protected void onExpandedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addExpandedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (expandedListeners == null) {
            expandedListeners = new HashMap<>(1);
        }
        ListenerList listeners = expandedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            expandedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeExpandedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(expandedListeners != null);
        if (expandedListeners != null) {
            final ListenerList listeners = expandedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    expandedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new StringValueView on the tooltip key.
     */
    public StringValueView getTooltipDescriptor() {
        assert isAccessible();
        return new StringValueView(this, getKeys().getTooltipKey());
    }

    public String getTooltip() {
        assert isAccessible();
        return tooltip;
    }

    protected void setTooltip(final String tooltip) {
        assert isAccessible();
        setTooltipIfChanged(tooltip);
    }

    public final void setTooltipIfChanged(final String tooltip) {
        assert Checks.verify(tooltip != null);
        if (tooltip.equals(this.tooltip)) {
            return;
        }
        storeTooltip(tooltip);
    }

    /**
     * Field first, then onTooltipChanged, then listeners; a null tooltip fails at equals before
     * anything changes.
     */
    protected void storeTooltip(final String tooltip) {
        assert isAccessible();
        assert Checks.verify(tooltip != null);
        if (!tooltip.equals(this.tooltip)) {
            final String oldValue = this.tooltip;
            this.tooltip = tooltip;
            onTooltipChanged(oldValue);
            if (tooltipListeners != null) {
                final ListenerList listeners = tooltipListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getTooltipDescriptor(), tooltip, oldValue);
                }
            }
        }
    }

    protected void onTooltipChanged(final String oldValue) {
        assert isAccessible();
    }

    public void addTooltipListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (tooltipListeners == null) {
            tooltipListeners = new HashMap<>(1);
        }
        ListenerList listeners = tooltipListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            tooltipListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeTooltipListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(tooltipListeners != null);
        if (tooltipListeners != null) {
            final ListenerList listeners = tooltipListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    tooltipListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the touched key.
     */
    public BoolParameterRef getTouchedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getTouchedKey());
    }

    public boolean isTouched() {
        assert isAccessible();
        return touched;
    }

    protected void setTouched(final boolean touched) {
        assert isAccessible();
        setTouchedIfChanged(touched);
    }

    public final void setTouchedIfChanged(final boolean touched) {
        if (touched == this.touched) {
            return;
        }
        storeTouched(touched);
    }

    /**
     * Nothing in this class sets touched when another property changes; it moves only through its
     * own setters.
     */
    protected void storeTouched(final boolean touched) {
        assert isAccessible();
        if (touched == this.touched) {
            return;
        }
        final boolean oldValue = this.touched;
        this.touched = touched;
        onTouchedChanged(oldValue);
        if (touchedListeners != null) {
            final ListenerList listeners = touchedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getTouchedDescriptor(), touched, oldValue);
            }
        }
    }

    protected void onTouchedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addTouchedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (touchedListeners == null) {
            touchedListeners = new HashMap<>(1);
        }
        ListenerList listeners = touchedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            touchedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeTouchedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(touchedListeners != null);
        if (touchedListeners != null) {
            final ListenerList listeners = touchedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    touchedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Index uses an IntParameterRef descriptor, as depth does.
     */
    public IntParameterRef getIndexDescriptor() {
        assert isAccessible();
        return new IntParameterRef(this, getKeys().getIndexKey());
    }

    /**
     * Starts at 0.
     */
    public int getIndex() {
        assert isAccessible();
        return index;
    }

    protected void setIndex(final int index) {
        assert isAccessible();
        assert isAccessible();
        setIndexIfChanged(Math.min(Math.max(index, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    /**
     * Plain int comparison. With index 0, setIndexIfChanged(3) reaches storeIndex, which stores 3
     * and fires new 3 and old 0.
     */
    public final void setIndexIfChanged(final int index) {
        if (index == this.index) {
            return;
        }
        storeIndex(index);
    }

    protected void storeIndex(final int index) {
        assert Checks.verify(index >= Integer.MIN_VALUE);
        assert Checks.verify(index <= Integer.MAX_VALUE);
        assert isAccessible();
        if (index == this.index) {
            return;
        }
        final int oldValue = this.index;
        this.index = index;
        onIndexChanged(oldValue);
        if (indexListeners != null) {
            final ListenerList listeners = indexListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getIndexDescriptor(), index, oldValue);
            }
        }
    }

    /**
     * Empty hook; oldValue is the previous index.
     */
    protected void onIndexChanged(final int oldValue) {
        assert isAccessible();
    }

    public void addIndexListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (indexListeners == null) {
            indexListeners = new HashMap<>(1);
        }
        ListenerList listeners = indexListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            indexListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeIndexListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(indexListeners != null);
        if (indexListeners != null) {
            final ListenerList listeners = indexListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    indexListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the mapped key.
     */
    public BoolParameterRef getMappedDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getMappedKey());
    }

    /**
     * Separate from the mapping object: nothing here ties this flag to getMapping.
     */
    public boolean isMapped() {
        assert isAccessible();
        return mapped;
    }

    protected void setMapped(final boolean mapped) {
        assert isAccessible();
        setMappedIfChanged(mapped);
    }

    public final void setMappedIfChanged(final boolean mapped) {
        if (mapped == this.mapped) {
            return;
        }
        storeMapped(mapped);
    }

    protected void storeMapped(final boolean mapped) {
        assert isAccessible();
        if (mapped == this.mapped) {
            return;
        }
        final boolean oldValue = this.mapped;
        this.mapped = mapped;
        onMappedChanged(oldValue);
        if (mappedListeners != null) {
            final ListenerList listeners = mappedListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getMappedDescriptor(), mapped, oldValue);
            }
        }
    }

    protected void onMappedChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addMappedListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (mappedListeners == null) {
            mappedListeners = new HashMap<>(1);
        }
        ListenerList listeners = mappedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            mappedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeMappedListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(mappedListeners != null);
        if (mappedListeners != null) {
            final ListenerList listeners = mappedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    mappedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new IntParameterRef on the depth key.
     */
    public IntParameterRef getDepthDescriptor() {
        assert isAccessible();
        return new IntParameterRef(this, getKeys().getDepthKey());
    }

    public int getDepth() {
        assert isAccessible();
        return depth;
    }

    protected void setDepth(final int depth) {
        assert isAccessible();
        assert isAccessible();
        setDepthIfChanged(Math.min(Math.max(depth, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    /**
     * With depth 0, passing 0 returns at once, and passing 2 goes on to storeDepth, which fires
     * new 2 and old 0.
     */
    public final void setDepthIfChanged(final int depth) {
        if (depth == this.depth) {
            return;
        }
        storeDepth(depth);
    }

    protected void storeDepth(final int depth) {
        assert Checks.verify(depth >= Integer.MIN_VALUE);
        assert Checks.verify(depth <= Integer.MAX_VALUE);
        assert isAccessible();
        if (depth == this.depth) {
            return;
        }
        final int oldValue = this.depth;
        this.depth = depth;
        onDepthChanged(oldValue);
        if (depthListeners != null) {
            final ListenerList listeners = depthListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getDepthDescriptor(), depth, oldValue);
            }
        }
    }

    protected void onDepthChanged(final int oldValue) {
        assert isAccessible();
    }

    public void addDepthListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (depthListeners == null) {
            depthListeners = new HashMap<>(1);
        }
        ListenerList listeners = depthListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            depthListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeDepthListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(depthListeners != null);
        if (depthListeners != null) {
            final ListenerList listeners = depthListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    depthListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new BoolParameterRef on the dirty key.
     */
    public BoolParameterRef getDirtyDescriptor() {
        assert isAccessible();
        return new BoolParameterRef(this, getKeys().getDirtyKey());
    }

    /**
     * Nothing in this class sets dirty when another property changes; subclasses or callers must
     * flip it themselves.
     */
    public boolean isDirty() {
        assert isAccessible();
        return dirty;
    }

    protected void setDirty(final boolean dirty) {
        assert isAccessible();
        setDirtyIfChanged(dirty);
    }

    public final void setDirtyIfChanged(final boolean dirty) {
        if (dirty == this.dirty) {
            return;
        }
        storeDirty(dirty);
    }

    /**
     * Same order as the other flags: field, onDirtyChanged, then listeners.
     */
    protected void storeDirty(final boolean dirty) {
        assert isAccessible();
        if (dirty == this.dirty) {
            return;
        }
        final boolean oldValue = this.dirty;
        this.dirty = dirty;
        onDirtyChanged(oldValue);
        if (dirtyListeners != null) {
            final ListenerList listeners = dirtyListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getDirtyDescriptor(), dirty, oldValue);
            }
        }
    }

    protected void onDirtyChanged(final boolean oldValue) {
        assert isAccessible();
    }

    public void addDirtyListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (dirtyListeners == null) {
            dirtyListeners = new HashMap<>(1);
        }
        ListenerList listeners = dirtyListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            dirtyListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeDirtyListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(dirtyListeners != null);
        if (dirtyListeners != null) {
            final ListenerList listeners = dirtyListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    dirtyListeners.remove(this);
                }
            }
        }
    }

    /**
     * Each call returns a new DoubleParameterRef on the offset key.
     */
    public DoubleParameterRef getOffsetDescriptor() {
        assert isAccessible();
        return new DoubleParameterRef(this, getKeys().getOffsetKey());
    }

    /**
     * Starts at 0.0.
     */
    public double getOffset() {
        assert isAccessible();
        return offset;
    }

    protected void setOffset(final double offset) {
        assert isAccessible();
        assert isAccessible();
        setOffsetIfChanged(offset);
    }

    /**
     * Uses ==, so setting -0.0 over 0.0 counts as no change and fires nothing.
     */
    public final void setOffsetIfChanged(final double offset) {
        if (offset == this.offset) {
            return;
        }
        storeOffset(offset);
    }

    /**
     * With offset 0.0, storeOffset(0.5) records 0.0, sets 0.5, calls onOffsetChanged(0.0) and then
     * fires new 0.5 and old 0.0.
     */
    protected void storeOffset(final double offset) {
        assert isAccessible();
        if (offset == this.offset) {
            return;
        }
        final double oldValue = this.offset;
        this.offset = offset;
        onOffsetChanged(oldValue);
        if (offsetListeners != null) {
            final ListenerList listeners = offsetListeners.get(this);
            if (listeners != null) {
                listeners.fireValueChanged(getOffsetDescriptor(), offset, oldValue);
            }
        }
    }

    protected void onOffsetChanged(final double oldValue) {
        assert isAccessible();
    }

    public void addOffsetListener(final ValueListener listener) {
        assert Checks.verify(listener != null);
        assert isAccessible();
        assert Checks.verify(!isDisposed());
        if (offsetListeners == null) {
            offsetListeners = new HashMap<>(1);
        }
        ListenerList listeners = offsetListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            offsetListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeOffsetListener(final ValueListener listener) {
        assert isAccessible();
        assert Checks.verify(offsetListeners != null);
        if (offsetListeners != null) {
            final ListenerList listeners = offsetListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    offsetListeners.remove(this);
                }
            }
        }
    }

    /**
     * getModelRef, getChannelRef and clone all answer with the registry-resolved view, so each
     * call goes through ModelRegistry.
     */
    @Override
    public ModelRef getModelRef() {
        return getView();
    }

    /**
     * Keys is returned both as BaseDescriptor and as CurveSpec, so the Keys type must implement
     * both.
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return getKeys();
    }

    @Override
    public ChannelRef getChannelRef() {
        return getView();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getKeys();
    }

    @Override
    public Object clone() {
        return getView();
    }

    /**
     * Returns the socket fixed by initialize; unlike the primary link, there is no setter for it.
     */
    @Override
    public Linkable getSecondaryLinkable() {
        return getSecondary();
    }

    /**
     * Returns the current primary socket, which storePrimary can replace.
     */
    @Override
    public Linkable getPrimaryLinkable() {
        return getPrimary();
    }

    /**
     * Set only by initialize; there is no setter or event for the owner.
     */
    protected Owner owner;

    /**
     * The empty-string default means getName returns a non-null value even before the first write.
     */
    protected String name = "";

    // Listener lists are kept in shared static maps keyed by instance and created on first use.
    private static HashMap<ModelRef, ListenerList> nameListeners;

    /**
     * Starts null and may be set back to null.
     */
    protected MasterMetadata metadata;

    private static HashMap<ModelRef, ListenerList> metadataListeners;

    /**
     * Flags default to false, so the first event for each can only report a change to true.
     */
    protected boolean active = false;

    private static HashMap<ModelRef, ListenerList> activeListeners;

    protected boolean bypassed = false;

    private static HashMap<ModelRef, ListenerList> bypassedListeners;

    /**
     * Starts null; storeTarget attaches whatever is set here and detaches what it replaces.
     */
    protected Target target;

    private static HashMap<ModelRef, ListenerList> targetListeners;

    protected String label = "";

    private static HashMap<ModelRef, ListenerList> labelListeners;

    /**
     * Overwritten by initialize with whatever array the subclass passes, which may be null.
     */
    protected String[] choices = null;

    private static HashMap<ModelRef, ListenerList> choicesListeners;

    protected String unit = "";

    private static HashMap<ModelRef, ListenerList> unitListeners;

    /**
     * Scale and gain default to 1.0, offset to 0.0.
     */
    protected double scale = 1.0;

    private static HashMap<ModelRef, ListenerList> scaleListeners;

    protected double gain = 1.0;

    private static HashMap<ModelRef, ListenerList> gainListeners;

    protected boolean hidden = false;

    private static HashMap<ModelRef, ListenerList> hiddenListeners;

    /**
     * Written by initialize and replaced only through storePrimary.
     */
    protected Socket primary;

    private static HashMap<ModelRef, ListenerList> primaryListeners;

    protected boolean pinned = false;

    private static HashMap<ModelRef, ListenerList> pinnedListeners;

    /**
     * Written and parented only by initialize.
     */
    protected Mapping mapping;

    protected boolean recording = false;

    private static HashMap<ModelRef, ListenerList> recordingListeners;

    protected boolean armed = false;

    private static HashMap<ModelRef, ListenerList> armedListeners;

    protected String description = "";

    private static HashMap<ModelRef, ListenerList> descriptionListeners;

    protected boolean soloed = false;

    private static HashMap<ModelRef, ListenerList> soloedListeners;

    /**
     * Written and parented only by initialize; exposed through getSecondary and
     * getSecondaryLinkable.
     */
    protected Socket secondary;

    protected boolean readOnly = false;

    private static HashMap<ModelRef, ListenerList> readOnlyListeners;

    protected String displayName = "";

    private static HashMap<ModelRef, ListenerList> displayNameListeners;

    protected boolean automated = false;

    private static HashMap<ModelRef, ListenerList> automatedListeners;

    protected String suffix = "";

    private static HashMap<ModelRef, ListenerList> suffixListeners;

    protected boolean expanded = false;

    private static HashMap<ModelRef, ListenerList> expandedListeners;

    protected String tooltip = "";

    private static HashMap<ModelRef, ListenerList> tooltipListeners;

    protected boolean touched = false;

    private static HashMap<ModelRef, ListenerList> touchedListeners;

    /**
     * Index and depth start at 0 and accept any int value.
     */
    protected int index = 0;

    private static HashMap<ModelRef, ListenerList> indexListeners;

    protected boolean mapped = false;

    private static HashMap<ModelRef, ListenerList> mappedListeners;

    protected int depth = 0;

    private static HashMap<ModelRef, ListenerList> depthListeners;

    protected boolean dirty = false;

    private static HashMap<ModelRef, ListenerList> dirtyListeners;

    protected double offset = 0.0;

    private static HashMap<ModelRef, ListenerList> offsetListeners;
}
