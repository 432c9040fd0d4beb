/*
 * Stores a fixed set of parameter properties (doubles, a mode byte, an int, booleans and four
 * ValueSource references) and tells registered listeners whenever one of them changes. Each
 * property follows the same path: a public setter asserts validity, a final update method drops
 * values equal to the stored one, and an overridable apply method stores the value, calls a
 * protected change hook with the old value, then fires that property's listeners. Listener lists
 * sit in static HashMaps keyed by instance, so dispose must run to drop this instance's entries.
 * Descriptor-style accessors resolve to one shared descriptor, and model-style ones to the owner
 * found through the registry.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

import java.util.HashMap;

public abstract class AbstractParameter3 extends AbstractModel implements Settable {

    // Listener lists live in static maps keyed by instance and are created on first registration.
    private static HashMap valueListeners;

    /**
     * The main value. set, setValue and applyValue all end up writing this field, and getValue
     * returns it as stored; nothing in this class clamps it to minimum or maximum.
     */
    protected double value = 0.0D;


    private static HashMap displayValueListeners;

    /**
     * Kept apart from value; no method here derives one from the other, so a caller who wants them
     * to agree must set both.
     */
    protected double displayValue = 0.0D;


    private static HashMap minimumListeners;

    /**
     * Stored independently of maximum; no setter here checks that minimum stays at or below
     * maximum or pulls value back into range.
     */
    protected double minimum = 0.0D;


    private static HashMap maximumListeners;

    protected double maximum = 0.0D;


    private static HashMap attackTimeListeners;

    /**
     * Like the other time and level fields, starts at 0.0 and accepts any double, including
     * negative ones, because no setter in this class checks a range.
     */
    protected double attackTime = 0.0D;


    private static HashMap releaseTimeListeners;

    protected double releaseTime = 0.0D;


    private static HashMap holdTimeListeners;

    protected double holdTime = 0.0D;


    private static HashMap decayTimeListeners;

    protected double decayTime = 0.0D;


    private static HashMap sustainLevelListeners;

    protected double sustainLevel = 0.0D;


    private static HashMap panListeners;

    protected double pan = 0.0D;


    private static HashMap gainListeners;

    protected double gain = 0.0D;


    private static HashMap pitchListeners;

    protected double pitch = 0.0D;


    private static HashMap interpolationModeListeners;

    /**
     * Held as a byte. setInterpolationMode clamps its int argument into 0..3 before it gets here,
     * so a value narrowed through that setter always fits.
     */
    protected byte interpolationMode = 0;


    private static HashMap ratioListeners;

    /**
     * The time, level, pan, gain and pitch fields above start at 0.0, but this field and the
     * doubles that follow it up to wetness start non-zero: 1.5 here and 1.0 for the rest.
     */
    protected double ratio = 1.5D;


    private static HashMap depthListeners;

    protected double depth = 1.0D;


    private static HashMap rateListeners;

    protected double rate = 1.0D;


    private static HashMap feedbackListeners;

    protected double feedback = 1.0D;


    private static HashMap balanceListeners;

    protected double balance = 1.0D;


    private static HashMap mixListeners;

    protected double mix = 1.0D;


    private static HashMap cutoffListeners;

    protected double cutoff = 1.0D;


    private static HashMap resonanceListeners;

    protected double resonance = 1.0D;


    private static HashMap widthListeners;

    protected double width = 1.0D;


    private static HashMap wetnessListeners;

    protected double wetness = 1.0D;


    private static HashMap sourceListeners;

    /**
     * One of the four ValueSource references, with target, modulator and controller. Null means
     * unset; a non-null reference may be bound to this parameter and adopted as a child, depending
     * on the reference strength in the descriptor.
     */
    protected ValueSource source;


    private static HashMap targetListeners;

    protected ValueSource target;


    private static HashMap modulatorListeners;

    protected ValueSource modulator;


    private static HashMap controllerListeners;

    protected ValueSource controller;


    private static HashMap enabledListeners;

    /**
     * All six boolean flags start true. On a fresh instance setEnabled(true) is therefore dropped
     * as no change, while setEnabled(false) reaches the hook and the listeners.
     */
    protected boolean enabled = true;


    private static HashMap visibleListeners;

    protected boolean visible = true;


    private static HashMap activeListeners;

    protected boolean active = true;


    private static HashMap mutedListeners;

    protected boolean muted = true;


    private static HashMap soloedListeners;

    protected boolean soloed = true;


    private static HashMap bypassedListeners;

    protected boolean bypassed = true;


    private static HashMap offsetListeners;

    protected double offset = 0.0D;


    private static HashMap phaseListeners;

    protected double phase = 0.0D;


    private static HashMap voiceCountListeners;

    /**
     * Starts at 0 and is kept as a full int, unlike interpolationMode, which is narrowed to a
     * byte.
     */
    protected int voiceCount = 0;

    /**
     * True when the JVM runs this class with assertions off. Every check written as
     * !assertionsDisabled && ... is then skipped, so validity, null, disposed and range checks
     * throw AssertionError only when assertions are enabled; otherwise the calls go ahead.
     */
    static final boolean assertionsDisabled = !AbstractParameter3.class.desiredAssertionStatus();

    protected AbstractParameter3() {
    }

    protected final void initialize() {
    }

    /**
     * Removes this instance from each of the static listener maps declared in this class, then
     * hands over to the superclass. Because the maps are static, an entry left behind would keep
     * the disposed instance and its listener lists reachable. Each map is null-checked because a
     * property that never had a listener never created its map.
     */
    @Override
    public void dispose() {
        // With assertions on, a second dispose fails here. With them off the removals below still
        // run; HashMap.remove on a missing key just returns null.
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (valueListeners != null)
            valueListeners.remove(this);
        if (displayValueListeners != null)
            displayValueListeners.remove(this);
        if (minimumListeners != null)
            minimumListeners.remove(this);
        if (maximumListeners != null)
            maximumListeners.remove(this);
        if (attackTimeListeners != null)
            attackTimeListeners.remove(this);
        if (releaseTimeListeners != null)
            releaseTimeListeners.remove(this);
        if (holdTimeListeners != null)
            holdTimeListeners.remove(this);
        if (decayTimeListeners != null)
            decayTimeListeners.remove(this);
        if (sustainLevelListeners != null)
            sustainLevelListeners.remove(this);
        if (panListeners != null)
            panListeners.remove(this);
        if (gainListeners != null)
            gainListeners.remove(this);
        if (pitchListeners != null)
            pitchListeners.remove(this);
        if (interpolationModeListeners != null)
            interpolationModeListeners.remove(this);
        if (ratioListeners != null)
            ratioListeners.remove(this);
        if (depthListeners != null)
            depthListeners.remove(this);
        if (rateListeners != null)
            rateListeners.remove(this);
        if (feedbackListeners != null)
            feedbackListeners.remove(this);
        if (balanceListeners != null)
            balanceListeners.remove(this);
        if (mixListeners != null)
            mixListeners.remove(this);
        if (cutoffListeners != null)
            cutoffListeners.remove(this);
        if (resonanceListeners != null)
            resonanceListeners.remove(this);
        if (widthListeners != null)
            widthListeners.remove(this);
        if (wetnessListeners != null)
            wetnessListeners.remove(this);
        if (sourceListeners != null)
            sourceListeners.remove(this);
        if (targetListeners != null)
            targetListeners.remove(this);
        if (modulatorListeners != null)
            modulatorListeners.remove(this);
        if (controllerListeners != null)
            controllerListeners.remove(this);
        if (enabledListeners != null)
            enabledListeners.remove(this);
        if (visibleListeners != null)
            visibleListeners.remove(this);
        if (activeListeners != null)
            activeListeners.remove(this);
        if (mutedListeners != null)
            mutedListeners.remove(this);
        if (soloedListeners != null)
            soloedListeners.remove(this);
        if (bypassedListeners != null)
            bypassedListeners.remove(this);
        if (offsetListeners != null)
            offsetListeners.remove(this);
        if (phaseListeners != null)
            phaseListeners.remove(this);
        if (voiceCountListeners != null)
            voiceCountListeners.remove(this);
        // Runs last, so this class's listener entries are already gone when the superclass
        // disposes its own state.
        super.dispose();
    }


    /**
     * Resolves the owner by asking the ModelRegistry singleton to look up this instance, and casts
     * the result to Owner. Several interface methods at the end of the class return this, so each
     * of their calls repeats the registry lookup.
     */
    public Owner getOwner() {
        return (Owner) com.drarovan.ramona.core.ModelRegistry.getInstance().lookup((Owner) this);
    }

    /**
     * Unless a subclass overrides it, every instance returns this same descriptor object, so the
     * specs and contexts used by all the create...Ref methods and by the reference bindings come
     * from one shared place.
     */
    public ParameterDescriptor6 getDescriptor() {
        return ParameterDescriptor6.INSTANCE;
    }

    /**
     * Calls the superclass getParentNode directly. This class overrides getParentNode to return
     * getParent, so calling the overridden method here would recurse.
     */
    public ParentNode getParent() {
        return (ParentNode) super.getParentNode();
    }

    /**
     * Builds a new ref on every call, pairing this instance with the value spec from the
     * descriptor. applyValue calls it only when this instance has a value listener list, so a
     * change nobody listens to allocates no ref.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createParameterRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().valueSpec());
        }
    }

    /**
     * Only asserts validity before returning the raw field, so a value written by a subclass
     * through applyValue is visible here straight away.
     */
    public double getValue() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return value;
        }
    }


    /**
     * Generic setter; after the validity assertion it passes v to setValue unchanged, without
     * conversion or clamping.
     */
    public void set(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            setValue(v);
            return;
        }
    }


    /**
     * Final, so subclasses cannot bypass the equality shortcut through this entry point; they
     * change behaviour by overriding applyValue or onValueChanged.
     */
    public final void setValue(double v) {
        // Uses primitive ==. NaN never equals the stored value, so each set of NaN goes on to
        // applyValue, while 0.0 and -0.0 compare equal, so switching between them is dropped here.
        if (v == value) return;
        applyValue(v);
    }


    /**
     * Overridable store-and-notify step. It repeats the inequality test because a subclass may
     * call it directly without going through setValue.
     */
    protected void applyValue(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != value) {
            // The previous value is captured before the overwrite so the hook and the listeners
            // both get it. Example: with value 0.0 and v 0.5, old becomes 0.0, value becomes 0.5,
            // onValueChanged(0.0) runs, and the listeners then receive the ref, 0.5 and 0.0 in
            // that order.
            double old = value;
            value = v;
            // The hook runs after the field is updated and before any listener hears of it, so an
            // override already sees getValue() returning v and can act before outside observers.
            onValueChanged(old);
            // A null map means no instance has ever added a value listener, and a null list below
            // means this instance has none; in both cases the change is stored and nobody is
            // notified.
            if (valueListeners != null) {
                ListenerList listeners = (ListenerList) valueListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createParameterRef(), v, old);
            }
        }
    }

    /**
     * Empty hook for subclasses. It receives the old value because the new one is already in the
     * field; overrides run inside applyValue, before the listeners.
     */
    protected void onValueChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a listener for changes to this instance only. The static map and this instance's
     * list are created on demand: the first value listener on any instance creates the map, and
     * the first on each instance creates its list.
     */
    public void addValueListener(ValueListener listener) {
        // Null listeners, invalid instances and disposed instances are rejected here and in the
        // next two checks, but only when assertions are on.
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        // Initial capacity 1; the HashMap grows as more instances register.
        if (valueListeners == null)
            valueListeners = new HashMap(1);
        ListenerList list = (ListenerList) valueListeners.get(this);
        // First value listener for this instance: a new list is created and stored under this
        // instance before the listener is added to it.
        if (list == null) {
            list = new ListenerList();
            valueListeners.put(this, list);
        }
        // Whether adding the same listener twice gives two entries is left to ListenerList.
        list.addListener(listener);
    }

    /**
     * Removes one listener and, when that leaves the list empty, removes this instance's key, so
     * the static map holds neither an empty list nor a reference to this instance.
     */
    public void removeValueListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // A remove call made before any value listener was ever added anywhere fails this
        // assertion; with assertions off, the null check below turns the call into a no-op.
        if (!assertionsDisabled && !Check.check(valueListeners != null)) {
            throw new AssertionError();
        }
        if (valueListeners != null) {
            final ListenerList list = (ListenerList) valueListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                // Dropping the emptied list means the next addValueListener starts a fresh one
                // instead of reusing it.
                if (list.getListenerCount() == 0)
                    valueListeners.remove(this);
            }
        }
    }

    /**
     * Same construction as createParameterRef but with the display-value spec, so a listener
     * shared between properties can tell from the ref which property changed.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createDisplayValueRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().displayValueSpec());
        }
    }

    public double getDisplayValue() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return displayValue;
        }
    }


    /**
     * Public entry for the display value. It passes through updateDisplayValue, so setting the
     * same value again causes no hook call and no notification.
     */
    public void setDisplayValue(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateDisplayValue(v);
            return;
        }
    }


    public final void updateDisplayValue(double v) {
        if (v == displayValue) return;
        applyDisplayValue(v);
    }


    /**
     * Store-and-notify step for displayValue. It mirrors applyValue, including the repeated
     * inequality test for direct subclass calls and the order of field write, then hook, then
     * listeners.
     */
    protected void applyDisplayValue(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != displayValue) {
            double old = displayValue;
            displayValue = v;
            onDisplayValueChanged(old);
            if (displayValueListeners != null) {
                ListenerList listeners = (ListenerList) displayValueListeners.get(this);
                // Listeners get a new display-value ref, then the new and previous values.
                // Example: displayValue 2.0 set to 3.5 fires with 3.5 and 2.0.
                if (listeners != null)
                    listeners.fireValueChanged(createDisplayValueRef(), v, old);
            }
        }
    }

    protected void onDisplayValueChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Display-value listeners live in their own static map, so registering here does not subscribe
     * to value changes and the reverse.
     */
    public void addDisplayValueListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (displayValueListeners == null)
            displayValueListeners = new HashMap(1);
        ListenerList list = (ListenerList) displayValueListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            displayValueListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as removeValueListener: with assertions on, the map must already exist,
     * and an emptied list is taken out of the map.
     */
    public void removeDisplayValueListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(displayValueListeners != null)) {
            throw new AssertionError();
        }
        if (displayValueListeners != null) {
            final ListenerList list = (ListenerList) displayValueListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    displayValueListeners.remove(this);
            }
        }
    }

    /**
     * The minimum ref carries the minimum spec from the shared descriptor; a new one is built for
     * each notification.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createMinimumRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().minimumSpec());
        }
    }

    public double getMinimum() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return minimum;
        }
    }


    /**
     * Sets the lower bound only. value is not checked or adjusted against the new minimum here;
     * onMinimumChanged is the hook where a subclass can react.
     */
    public void setMinimum(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateMinimum(v);
            return;
        }
    }


    public final void updateMinimum(double v) {
        if (v == minimum) return;
        applyMinimum(v);
    }


    /**
     * An applied change calls onMinimumChanged with the old bound, then fires minimum listeners
     * with a ref built from the minimum spec.
     */
    protected void applyMinimum(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != minimum) {
            double old = minimum;
            minimum = v;
            onMinimumChanged(old);
            if (minimumListeners != null) {
                ListenerList listeners = (ListenerList) minimumListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createMinimumRef(), v, old);
            }
        }
    }

    protected void onMinimumChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Listeners added here hear only minimum changes; each property keeps its own static map.
     */
    public void addMinimumListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (minimumListeners == null)
            minimumListeners = new HashMap(1);
        ListenerList list = (ListenerList) minimumListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            minimumListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * If this instance never added a minimum listener, the list lookup returns null and nothing
     * changes beyond the assertion that the map exists.
     */
    public void removeMinimumListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(minimumListeners != null)) {
            throw new AssertionError();
        }
        if (minimumListeners != null) {
            final ListenerList list = (ListenerList) minimumListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    minimumListeners.remove(this);
            }
        }
    }

    public com.drarovan.ramona.core.DoubleParameterRef createMaximumRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().maximumSpec());
        }
    }

    public double getMaximum() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return maximum;
        }
    }


    /**
     * Stores the upper bound without touching value or comparing it with minimum; for example,
     * maximum -1.0 with minimum 0.0 is accepted as given.
     */
    public void setMaximum(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateMaximum(v);
            return;
        }
    }


    /**
     * Final gate for maximum: equal values return at once, so only real changes reach
     * applyMaximum.
     */
    public final void updateMaximum(double v) {
        if (v == maximum) return;
        applyMaximum(v);
    }


    /**
     * Subclasses can override this to enforce bound relations; the default stores, calls
     * onMaximumChanged with the old bound and then notifies maximum listeners.
     */
    protected void applyMaximum(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != maximum) {
            double old = maximum;
            maximum = v;
            onMaximumChanged(old);
            if (maximumListeners != null) {
                ListenerList listeners = (ListenerList) maximumListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createMaximumRef(), v, old);
            }
        }
    }

    protected void onMaximumChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Creates maximumListeners on first use by any instance. Once created, the map stays for the
     * life of the class even after every list in it has been removed.
     */
    public void addMaximumListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (maximumListeners == null)
            maximumListeners = new HashMap(1);
        ListenerList list = (ListenerList) maximumListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            maximumListeners.put(this, list);
        }
        list.addListener(listener);
    }

    public void removeMaximumListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(maximumListeners != null)) {
            throw new AssertionError();
        }
        if (maximumListeners != null) {
            final ListenerList list = (ListenerList) maximumListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    maximumListeners.remove(this);
            }
        }
    }

    /**
     * Each call allocates a new ref. applyAttackTime calls this only when this instance has an
     * attack-time list, so changes with no listeners cost no allocation.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createAttackTimeRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().attackTimeSpec());
        }
    }

    public double getAttackTime() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return attackTime;
        }
    }


    /**
     * No range check: negative or NaN times are stored as given, and with NaN every call counts as
     * a change because NaN != NaN.
     */
    public void setAttackTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateAttackTime(v);
            return;
        }
    }


    public final void updateAttackTime(double v) {
        if (v == attackTime) return;
        applyAttackTime(v);
    }


    /**
     * Hook first, listeners second, as for every property; an override of onAttackTimeChanged that
     * sets attackTime again re-enters this method before the outer call's listeners are told.
     */
    protected void applyAttackTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != attackTime) {
            double old = attackTime;
            attackTime = v;
            onAttackTimeChanged(old);
            if (attackTimeListeners != null) {
                ListenerList listeners = (ListenerList) attackTimeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createAttackTimeRef(), v, old);
            }
        }
    }

    protected void onAttackTimeChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * A listener for attack time is stored separately from the other envelope times, so a listener
     * that wants all four must be added through each of their add methods.
     */
    public void addAttackTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (attackTimeListeners == null)
            attackTimeListeners = new HashMap(1);
        ListenerList list = (ListenerList) attackTimeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            attackTimeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    public void removeAttackTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(attackTimeListeners != null)) {
            throw new AssertionError();
        }
        if (attackTimeListeners != null) {
            final ListenerList list = (ListenerList) attackTimeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    attackTimeListeners.remove(this);
            }
        }
    }

    /**
     * Ref for release-time notifications, built from the release-time spec of the shared
     * descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createReleaseTimeRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().releaseTimeSpec());
        }
    }

    public double getReleaseTime() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return releaseTime;
        }
    }


    /**
     * Passes through updateReleaseTime, the final gate; a subclass calling applyReleaseTime
     * directly skips that gate but meets the same inequality test inside.
     */
    public void setReleaseTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateReleaseTime(v);
            return;
        }
    }


    public final void updateReleaseTime(double v) {
        if (v == releaseTime) return;
        applyReleaseTime(v);
    }


    /**
     * Default store-and-notify for release time; the old value travels to both the hook and the
     * listeners.
     */
    protected void applyReleaseTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != releaseTime) {
            double old = releaseTime;
            releaseTime = v;
            onReleaseTimeChanged(old);
            if (releaseTimeListeners != null) {
                ListenerList listeners = (ListenerList) releaseTimeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createReleaseTimeRef(), v, old);
            }
        }
    }

    /**
     * Default does nothing beyond the validity assertion; an override receives the previous
     * release time and can read the new one from the field.
     */
    protected void onReleaseTimeChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    public void addReleaseTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (releaseTimeListeners == null)
            releaseTimeListeners = new HashMap(1);
        ListenerList list = (ListenerList) releaseTimeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            releaseTimeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * If this instance never added a release-time listener, the lookup yields null and the method
     * changes nothing.
     */
    public void removeReleaseTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(releaseTimeListeners != null)) {
            throw new AssertionError();
        }
        if (releaseTimeListeners != null) {
            final ListenerList list = (ListenerList) releaseTimeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    releaseTimeListeners.remove(this);
            }
        }
    }

    /**
     * Ref for hold-time notifications; like every create...Ref method here, it asserts validity
     * before building.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createHoldTimeRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().holdTimeSpec());
        }
    }

    public double getHoldTime() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return holdTime;
        }
    }


    /**
     * Any double is accepted; for example setHoldTime(0.0) on a fresh instance returns at
     * updateHoldTime because holdTime already starts at 0.0.
     */
    public void setHoldTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateHoldTime(v);
            return;
        }
    }


    public final void updateHoldTime(double v) {
        if (v == holdTime) return;
        applyHoldTime(v);
    }


    /**
     * Stores holdTime, calls onHoldTimeChanged with the previous value, then notifies this
     * instance's hold-time listeners if any exist.
     */
    protected void applyHoldTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != holdTime) {
            double old = holdTime;
            holdTime = v;
            onHoldTimeChanged(old);
            if (holdTimeListeners != null) {
                ListenerList listeners = (ListenerList) holdTimeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createHoldTimeRef(), v, old);
            }
        }
    }

    protected void onHoldTimeChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * The per-instance list is created on the first registration and reused for later ones until
     * it empties.
     */
    public void addHoldTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (holdTimeListeners == null)
            holdTimeListeners = new HashMap(1);
        ListenerList list = (ListenerList) holdTimeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            holdTimeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * The key for this instance is removed when the last hold-time listener goes, so a later add
     * creates a new list.
     */
    public void removeHoldTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(holdTimeListeners != null)) {
            throw new AssertionError();
        }
        if (holdTimeListeners != null) {
            final ListenerList list = (ListenerList) holdTimeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    holdTimeListeners.remove(this);
            }
        }
    }

    /**
     * Ref built from the decay-time spec; listeners compare it or its spec to see which property
     * fired.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createDecayTimeRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().decayTimeSpec());
        }
    }

    public double getDecayTime() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return decayTime;
        }
    }


    /**
     * Decay time goes through the same three steps as every numeric property: validity assertion,
     * equality gate, then store and notify.
     */
    public void setDecayTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateDecayTime(v);
            return;
        }
    }


    public final void updateDecayTime(double v) {
        if (v == decayTime) return;
        applyDecayTime(v);
    }


    /**
     * The inequality test here protects direct subclass calls; through updateDecayTime it is
     * already known to be true.
     */
    protected void applyDecayTime(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != decayTime) {
            double old = decayTime;
            decayTime = v;
            onDecayTimeChanged(old);
            if (decayTimeListeners != null) {
                ListenerList listeners = (ListenerList) decayTimeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createDecayTimeRef(), v, old);
            }
        }
    }

    protected void onDecayTimeChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Assertions reject null listeners and registrations on invalid or disposed instances; with
     * assertions off, a listener added to a disposed instance stays in the map until removed.
     */
    public void addDecayTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (decayTimeListeners == null)
            decayTimeListeners = new HashMap(1);
        ListenerList list = (ListenerList) decayTimeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            decayTimeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Unlike the add method, this one does not assert that the instance is not disposed, so
     * removal works after dispose as long as the instance still passes isValid.
     */
    public void removeDecayTimeListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(decayTimeListeners != null)) {
            throw new AssertionError();
        }
        if (decayTimeListeners != null) {
            final ListenerList list = (ListenerList) decayTimeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    decayTimeListeners.remove(this);
            }
        }
    }

    /**
     * Ref for sustain-level notifications from the sustain-level spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createSustainLevelRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().sustainLevelSpec());
        }
    }

    public double getSustainLevel() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return sustainLevel;
        }
    }


    /**
     * Sustain level is stored as given; no clamping to 0..1 or any other range happens in this
     * class.
     */
    public void setSustainLevel(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateSustainLevel(v);
            return;
        }
    }


    public final void updateSustainLevel(double v) {
        if (v == sustainLevel) return;
        applySustainLevel(v);
    }


    /**
     * Example: sustainLevel 0.0 set to 0.7 stores 0.7, calls onSustainLevelChanged(0.0), then
     * fires with 0.7 and 0.0.
     */
    protected void applySustainLevel(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != sustainLevel) {
            double old = sustainLevel;
            sustainLevel = v;
            onSustainLevelChanged(old);
            if (sustainLevelListeners != null) {
                ListenerList listeners = (ListenerList) sustainLevelListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createSustainLevelRef(), v, old);
            }
        }
    }

    protected void onSustainLevelChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registration for sustain-level changes; map and list are created lazily, as for every
     * property.
     */
    public void addSustainLevelListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (sustainLevelListeners == null)
            sustainLevelListeners = new HashMap(1);
        ListenerList list = (ListenerList) sustainLevelListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            sustainLevelListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied lists are removed so that the static map does not accumulate one empty list per
     * instance that ever listened.
     */
    public void removeSustainLevelListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(sustainLevelListeners != null)) {
            throw new AssertionError();
        }
        if (sustainLevelListeners != null) {
            final ListenerList list = (ListenerList) sustainLevelListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    sustainLevelListeners.remove(this);
            }
        }
    }

    /**
     * Ref for pan notifications, from the pan spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createPanRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().panSpec());
        }
    }

    public double getPan() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return pan;
        }
    }


    /**
     * Pan is stored unclamped; for example 5.0 or -5.0 are accepted, and any limits would have to
     * come from a subclass override of applyPan.
     */
    public void setPan(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updatePan(v);
            return;
        }
    }


    public final void updatePan(double v) {
        if (v == pan) return;
        applyPan(v);
    }


    /**
     * Default store-and-notify for pan; a subclass override can change the argument before calling
     * super.applyPan.
     */
    protected void applyPan(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != pan) {
            double old = pan;
            pan = v;
            onPanChanged(old);
            if (panListeners != null) {
                ListenerList listeners = (ListenerList) panListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createPanRef(), v, old);
            }
        }
    }

    protected void onPanChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Pan listeners live in panListeners only; nothing is forwarded to them from balance or width
     * changes.
     */
    public void addPanListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (panListeners == null)
            panListeners = new HashMap(1);
        ListenerList list = (ListenerList) panListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            panListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Lists emptied here are removed from panListeners; the map itself stays allocated.
     */
    public void removePanListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(panListeners != null)) {
            throw new AssertionError();
        }
        if (panListeners != null) {
            final ListenerList list = (ListenerList) panListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    panListeners.remove(this);
            }
        }
    }

    /**
     * Ref for gain notifications, from the gain spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createGainRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().gainSpec());
        }
    }

    public double getGain() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return gain;
        }
    }


    /**
     * Any double gain is accepted; gain starts at 0.0, so setGain(0.0) on a fresh instance is
     * dropped as no change.
     */
    public void setGain(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateGain(v);
            return;
        }
    }


    public final void updateGain(double v) {
        if (v == gain) return;
        applyGain(v);
    }


    /**
     * Stores gain, runs onGainChanged with the old gain, then fires gain listeners with the new
     * and old values.
     */
    protected void applyGain(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != gain) {
            double old = gain;
            gain = v;
            onGainChanged(old);
            if (gainListeners != null) {
                ListenerList listeners = (ListenerList) gainListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createGainRef(), v, old);
            }
        }
    }

    protected void onGainChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * The first gain listener on any instance creates gainListeners with capacity 1.
     */
    public void addGainListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (gainListeners == null)
            gainListeners = new HashMap(1);
        ListenerList list = (ListenerList) gainListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            gainListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing from an instance that has no gain list does nothing beyond the assertion that the
     * map exists.
     */
    public void removeGainListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(gainListeners != null)) {
            throw new AssertionError();
        }
        if (gainListeners != null) {
            final ListenerList list = (ListenerList) gainListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    gainListeners.remove(this);
            }
        }
    }

    /**
     * Ref for pitch notifications, from the pitch spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createPitchRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().pitchSpec());
        }
    }

    public double getPitch() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return pitch;
        }
    }


    /**
     * Pitch is stored unclamped; the only shortcut is the equality test in updatePitch.
     */
    public void setPitch(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updatePitch(v);
            return;
        }
    }


    public final void updatePitch(double v) {
        if (v == pitch) return;
        applyPitch(v);
    }


    /**
     * Default store-and-notify for pitch, with the hook running before the listeners.
     */
    protected void applyPitch(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != pitch) {
            double old = pitch;
            pitch = v;
            onPitchChanged(old);
            if (pitchListeners != null) {
                ListenerList listeners = (ListenerList) pitchListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createPitchRef(), v, old);
            }
        }
    }

    protected void onPitchChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a pitch listener under this instance in the static pitchListeners map.
     */
    public void addPitchListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (pitchListeners == null)
            pitchListeners = new HashMap(1);
        ListenerList list = (ListenerList) pitchListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            pitchListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied pitch lists are taken out of the map, so it only holds instances with at least one
     * remaining pitch listener.
     */
    public void removePitchListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(pitchListeners != null)) {
            throw new AssertionError();
        }
        if (pitchListeners != null) {
            final ListenerList list = (ListenerList) pitchListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    pitchListeners.remove(this);
            }
        }
    }

    /**
     * The mode uses an IntParameterRef rather than a double ref, matching its integer range 0..3.
     */
    public com.drarovan.ramona.core.IntParameterRef createInterpolationModeRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.IntParameterRef(this, getDescriptor().interpolationModeSpec());
        }
    }

    /**
     * The stored byte widens to int on return, so values always come back in 0..3 when set through
     * setInterpolationMode.
     */
    public int getInterpolationMode() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return interpolationMode;
        }
    }


    /**
     * Clamps before the equality gate: setInterpolationMode(7) becomes min(max(7, 0), 3) = 3 and
     * setInterpolationMode(-2) becomes 0, so out-of-range input is moved to the nearest end rather
     * than rejected.
     */
    public void setInterpolationMode(int v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateInterpolationMode(Math.min(Math.max(v, 0), 3));
            return;
        }
    }


    /**
     * Compares the int argument with the byte field after widening; a subclass calling this
     * directly skips the clamp in the setter.
     */
    public final void updateInterpolationMode(int v) {
        if (v == interpolationMode) return;
        applyInterpolationMode(v);
    }


    /**
     * Asserts the 0..3 range before the validity check, because this method can be reached without
     * the clamp in setInterpolationMode.
     */
    protected void applyInterpolationMode(int v) {
        if (!assertionsDisabled && !Check.check(v >= 0)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v <= 3)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != interpolationMode) {
            // The old mode is kept as a byte and widens to int for the hook and listeners.
            byte old = interpolationMode;
            // The range asserted above is what keeps this narrowing cast exact.
            interpolationMode = (byte) v;
            onInterpolationModeChanged(old);
            if (interpolationModeListeners != null) {
                ListenerList listeners = (ListenerList) interpolationModeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createInterpolationModeRef(), v, old);
            }
        }
    }

    /**
     * Takes int, so the byte old value arrives widened; overrides see the same 0..3 values.
     */
    protected void onInterpolationModeChanged(int old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers an interpolation-mode listener; it receives int new and old values with an
     * IntParameterRef.
     */
    public void addInterpolationModeListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (interpolationModeListeners == null)
            interpolationModeListeners = new HashMap(1);
        ListenerList list = (ListenerList) interpolationModeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            interpolationModeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other properties: the map must exist when assertions are on, and
     * an emptied list is removed.
     */
    public void removeInterpolationModeListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(interpolationModeListeners != null)) {
            throw new AssertionError();
        }
        if (interpolationModeListeners != null) {
            final ListenerList list = (ListenerList) interpolationModeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    interpolationModeListeners.remove(this);
            }
        }
    }

    /**
     * Ref for ratio notifications, from the ratio spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createRatioRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().ratioSpec());
        }
    }

    public double getRatio() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return ratio;
        }
    }


    /**
     * ratio starts at 1.5, so setRatio(1.5) on a fresh instance stops at updateRatio with no hook
     * call and no notification.
     */
    public void setRatio(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateRatio(v);
            return;
        }
    }


    public final void updateRatio(double v) {
        if (v == ratio) return;
        applyRatio(v);
    }


    /**
     * Default store-and-notify for ratio; the value is not checked for sign or range.
     */
    protected void applyRatio(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != ratio) {
            double old = ratio;
            ratio = v;
            onRatioChanged(old);
            if (ratioListeners != null) {
                ListenerList listeners = (ListenerList) ratioListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createRatioRef(), v, old);
            }
        }
    }

    protected void onRatioChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * The first ratio listener on any instance creates ratioListeners.
     */
    public void addRatioListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (ratioListeners == null)
            ratioListeners = new HashMap(1);
        ListenerList list = (ListenerList) ratioListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            ratioListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied ratio lists are removed; the map object stays in place.
     */
    public void removeRatioListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(ratioListeners != null)) {
            throw new AssertionError();
        }
        if (ratioListeners != null) {
            final ListenerList list = (ListenerList) ratioListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    ratioListeners.remove(this);
            }
        }
    }

    /**
     * Ref for depth notifications, from the depth spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createDepthRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().depthSpec());
        }
    }

    public double getDepth() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return depth;
        }
    }


    /**
     * depth starts at 1.0, so the first call with 1.0 is dropped and any other value is applied.
     */
    public void setDepth(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateDepth(v);
            return;
        }
    }


    public final void updateDepth(double v) {
        if (v == depth) return;
        applyDepth(v);
    }


    /**
     * Stores depth, calls onDepthChanged with the previous depth, then notifies depth listeners.
     */
    protected void applyDepth(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != depth) {
            double old = depth;
            depth = v;
            onDepthChanged(old);
            if (depthListeners != null) {
                ListenerList listeners = (ListenerList) depthListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createDepthRef(), v, old);
            }
        }
    }

    protected void onDepthChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Depth listeners are kept per instance in the static depthListeners map.
     */
    public void addDepthListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (depthListeners == null)
            depthListeners = new HashMap(1);
        ListenerList list = (ListenerList) depthListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            depthListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last depth listener removes this instance's key.
     */
    public void removeDepthListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(depthListeners != null)) {
            throw new AssertionError();
        }
        if (depthListeners != null) {
            final ListenerList list = (ListenerList) depthListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    depthListeners.remove(this);
            }
        }
    }

    /**
     * Ref for rate notifications, from the rate spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createRateRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().rateSpec());
        }
    }

    public double getRate() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return rate;
        }
    }


    /**
     * rate starts at 1.0; zero and negative rates are stored as given.
     */
    public void setRate(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateRate(v);
            return;
        }
    }


    public final void updateRate(double v) {
        if (v == rate) return;
        applyRate(v);
    }


    /**
     * Example: rate 1.0 set to 0.25 stores 0.25, calls onRateChanged(1.0), then fires with 0.25
     * and 1.0.
     */
    protected void applyRate(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != rate) {
            double old = rate;
            rate = v;
            onRateChanged(old);
            if (rateListeners != null) {
                ListenerList listeners = (ListenerList) rateListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createRateRef(), v, old);
            }
        }
    }

    protected void onRateChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a rate listener; validity and disposed checks run only when assertions are on.
     */
    public void addRateListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (rateListeners == null)
            rateListeners = new HashMap(1);
        ListenerList list = (ListenerList) rateListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            rateListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Rate lists emptied here are removed from rateListeners.
     */
    public void removeRateListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(rateListeners != null)) {
            throw new AssertionError();
        }
        if (rateListeners != null) {
            final ListenerList list = (ListenerList) rateListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    rateListeners.remove(this);
            }
        }
    }

    /**
     * Ref for feedback notifications, from the feedback spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createFeedbackRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().feedbackSpec());
        }
    }

    public double getFeedback() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return feedback;
        }
    }


    /**
     * feedback starts at 1.0 and is stored without clamping.
     */
    public void setFeedback(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateFeedback(v);
            return;
        }
    }


    public final void updateFeedback(double v) {
        if (v == feedback) return;
        applyFeedback(v);
    }


    /**
     * Default store-and-notify for feedback; a subclass can override it to limit values before
     * storing.
     */
    protected void applyFeedback(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != feedback) {
            double old = feedback;
            feedback = v;
            onFeedbackChanged(old);
            if (feedbackListeners != null) {
                ListenerList listeners = (ListenerList) feedbackListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createFeedbackRef(), v, old);
            }
        }
    }

    protected void onFeedbackChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Feedback listeners have their own static map, created on the first registration.
     */
    public void addFeedbackListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (feedbackListeners == null)
            feedbackListeners = new HashMap(1);
        ListenerList list = (ListenerList) feedbackListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            feedbackListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other numeric properties.
     */
    public void removeFeedbackListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(feedbackListeners != null)) {
            throw new AssertionError();
        }
        if (feedbackListeners != null) {
            final ListenerList list = (ListenerList) feedbackListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    feedbackListeners.remove(this);
            }
        }
    }

    /**
     * Ref for balance notifications, from the balance spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createBalanceRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().balanceSpec());
        }
    }

    public double getBalance() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return balance;
        }
    }


    /**
     * balance starts at 1.0; pan and balance are independent fields and changing one never
     * notifies the other's listeners.
     */
    public void setBalance(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateBalance(v);
            return;
        }
    }


    public final void updateBalance(double v) {
        if (v == balance) return;
        applyBalance(v);
    }


    /**
     * Stores balance, calls onBalanceChanged with the old value, then fires balance listeners if
     * this instance has any.
     */
    protected void applyBalance(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != balance) {
            double old = balance;
            balance = v;
            onBalanceChanged(old);
            if (balanceListeners != null) {
                ListenerList listeners = (ListenerList) balanceListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createBalanceRef(), v, old);
            }
        }
    }

    protected void onBalanceChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a balance listener under this instance.
     */
    public void addBalanceListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (balanceListeners == null)
            balanceListeners = new HashMap(1);
        ListenerList list = (ListenerList) balanceListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            balanceListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last balance listener removes this instance's key from balanceListeners.
     */
    public void removeBalanceListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(balanceListeners != null)) {
            throw new AssertionError();
        }
        if (balanceListeners != null) {
            final ListenerList list = (ListenerList) balanceListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    balanceListeners.remove(this);
            }
        }
    }

    /**
     * Ref for mix notifications, from the mix spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createMixRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().mixSpec());
        }
    }

    public double getMix() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return mix;
        }
    }


    /**
     * mix starts at 1.0 and is stored as given; wetness is a separate field with its own
     * listeners.
     */
    public void setMix(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateMix(v);
            return;
        }
    }


    public final void updateMix(double v) {
        if (v == mix) return;
        applyMix(v);
    }


    /**
     * Default store-and-notify for mix.
     */
    protected void applyMix(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != mix) {
            double old = mix;
            mix = v;
            onMixChanged(old);
            if (mixListeners != null) {
                ListenerList listeners = (ListenerList) mixListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createMixRef(), v, old);
            }
        }
    }

    protected void onMixChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Mix listeners are stored in mixListeners, created on the first registration by any instance.
     */
    public void addMixListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (mixListeners == null)
            mixListeners = new HashMap(1);
        ListenerList list = (ListenerList) mixListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            mixListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied mix lists are removed so the map does not keep this instance as a key.
     */
    public void removeMixListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(mixListeners != null)) {
            throw new AssertionError();
        }
        if (mixListeners != null) {
            final ListenerList list = (ListenerList) mixListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    mixListeners.remove(this);
            }
        }
    }

    /**
     * Ref for cutoff notifications, from the cutoff spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createCutoffRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().cutoffSpec());
        }
    }

    public double getCutoff() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return cutoff;
        }
    }


    /**
     * cutoff starts at 1.0; no unit conversion or clamping happens between this call and the
     * stored field.
     */
    public void setCutoff(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateCutoff(v);
            return;
        }
    }


    public final void updateCutoff(double v) {
        if (v == cutoff) return;
        applyCutoff(v);
    }


    /**
     * Example: cutoff 1.0 set to 0.5 stores 0.5, calls onCutoffChanged(1.0), then fires with 0.5
     * and 1.0.
     */
    protected void applyCutoff(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != cutoff) {
            double old = cutoff;
            cutoff = v;
            onCutoffChanged(old);
            if (cutoffListeners != null) {
                ListenerList listeners = (ListenerList) cutoffListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createCutoffRef(), v, old);
            }
        }
    }

    protected void onCutoffChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a cutoff listener under this instance.
     */
    public void addCutoffListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (cutoffListeners == null)
            cutoffListeners = new HashMap(1);
        ListenerList list = (ListenerList) cutoffListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            cutoffListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other properties: an emptied list is removed from cutoffListeners.
     */
    public void removeCutoffListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(cutoffListeners != null)) {
            throw new AssertionError();
        }
        if (cutoffListeners != null) {
            final ListenerList list = (ListenerList) cutoffListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    cutoffListeners.remove(this);
            }
        }
    }

    /**
     * Ref for resonance notifications, from the resonance spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createResonanceRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().resonanceSpec());
        }
    }

    public double getResonance() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return resonance;
        }
    }


    /**
     * resonance starts at 1.0 and is stored unclamped.
     */
    public void setResonance(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateResonance(v);
            return;
        }
    }


    public final void updateResonance(double v) {
        if (v == resonance) return;
        applyResonance(v);
    }


    /**
     * Default store-and-notify for resonance; cutoff listeners are not told of resonance changes.
     */
    protected void applyResonance(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != resonance) {
            double old = resonance;
            resonance = v;
            onResonanceChanged(old);
            if (resonanceListeners != null) {
                ListenerList listeners = (ListenerList) resonanceListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createResonanceRef(), v, old);
            }
        }
    }

    protected void onResonanceChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Resonance listeners are kept in their own static map.
     */
    public void addResonanceListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (resonanceListeners == null)
            resonanceListeners = new HashMap(1);
        ListenerList list = (ListenerList) resonanceListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            resonanceListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last resonance listener removes this instance's key.
     */
    public void removeResonanceListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(resonanceListeners != null)) {
            throw new AssertionError();
        }
        if (resonanceListeners != null) {
            final ListenerList list = (ListenerList) resonanceListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    resonanceListeners.remove(this);
            }
        }
    }

    /**
     * Ref for width notifications, from the width spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createWidthRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().widthSpec());
        }
    }

    /**
     * Returns the width field after the validity assertion.
     */
    public double getWidthValue() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return width;
        }
    }


    /**
     * width starts at 1.0, so setWidth(1.0) on a fresh instance is dropped at updateWidth.
     */
    public void setWidth(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateWidth(v);
            return;
        }
    }


    public final void updateWidth(double v) {
        if (v == width) return;
        applyWidth(v);
    }


    /**
     * Stores width, calls onWidthChanged with the previous width, then notifies width listeners.
     */
    protected void applyWidth(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != width) {
            double old = width;
            width = v;
            onWidthChanged(old);
            if (widthListeners != null) {
                ListenerList listeners = (ListenerList) widthListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createWidthRef(), v, old);
            }
        }
    }

    protected void onWidthChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a width listener; the map and list are created on demand.
     */
    public void addWidthListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (widthListeners == null)
            widthListeners = new HashMap(1);
        ListenerList list = (ListenerList) widthListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            widthListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied width lists are removed from widthListeners.
     */
    public void removeWidthListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(widthListeners != null)) {
            throw new AssertionError();
        }
        if (widthListeners != null) {
            final ListenerList list = (ListenerList) widthListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    widthListeners.remove(this);
            }
        }
    }

    /**
     * Ref for wetness notifications, from the wetness spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createWetnessRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().wetnessSpec());
        }
    }

    public double getWetness() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return wetness;
        }
    }


    /**
     * wetness starts at 1.0 and is stored as given.
     */
    public void setWetness(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateWetness(v);
            return;
        }
    }


    public final void updateWetness(double v) {
        if (v == wetness) return;
        applyWetness(v);
    }


    /**
     * Default store-and-notify for wetness, the last of the double properties that start at 1.0.
     */
    protected void applyWetness(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != wetness) {
            double old = wetness;
            wetness = v;
            onWetnessChanged(old);
            if (wetnessListeners != null) {
                ListenerList listeners = (ListenerList) wetnessListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createWetnessRef(), v, old);
            }
        }
    }

    protected void onWetnessChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a wetness listener under this instance.
     */
    public void addWetnessListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (wetnessListeners == null)
            wetnessListeners = new HashMap(1);
        ListenerList list = (ListenerList) wetnessListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            wetnessListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other properties.
     */
    public void removeWetnessListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(wetnessListeners != null)) {
            throw new AssertionError();
        }
        if (wetnessListeners != null) {
            final ListenerList list = (ListenerList) wetnessListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    wetnessListeners.remove(this);
            }
        }
    }

    /**
     * Reference properties use a ReferenceParameter built from a context in the descriptor rather
     * than a value spec; the same context also decides below whether binding happens.
     */
    public com.drarovan.ramona.core.ReferenceParameter createSourceRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().sourceContext());
        }
    }

    public ValueSource getSource() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return source;
        }
    }


    /**
     * Accepts the wider ValueProvider2 type and narrows it with a cast. With assertions on, an
     * argument that is not a ValueSource fails the check; with them off, the cast itself throws
     * ClassCastException. Null passes both and clears the reference.
     */
    public void setSource(ValueProvider2 v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateSource((ValueSource) v);
            return;
        }
    }


    /**
     * Skips the change when old and new are both null, or both non-null and equal by equals, so
     * passing an equal but distinct object keeps the current, already bound reference. Example:
     * source A and an object B with A.equals(B) true leaves A in place, with no hook call and no
     * notification.
     */
    public final void updateSource(ValueSource v) {
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (source == null && v == null) return;
        if (source != null && v != null && source.equals(v)) return;
        applySource(v);
    }


    /**
     * Swaps the reference. When the source context in the descriptor has STRONG strength, the new
     * reference is bound to this parameter under that context and adopted as a child, and the old
     * one is unbound at the end; with any other strength only the field changes.
     */
    protected void applySource(ValueSource v) {
        if (!assertionsDisabled && v != null && !(v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Strength is read once, before anything changes, and both the bind of the new reference
        // and the unbind of the old one follow this single reading.
        final boolean doNormalBind = getDescriptor().sourceContext().getStrength() == ReferenceStrength.STRONG;
        // Second change test, for direct subclass calls: a non-null source replaced by null counts
        // as a change, because by the equals contract source.equals(null) is false.
        if (source == null && v != null || source != null && !source.equals(v)) {
            ValueSource old = source;
            source = v;
            // A null v only clears the field; nothing new is bound or adopted, and just the old
            // reference, if any, is released below.
            if (v != null && doNormalBind) {
                v.bind(getDescriptor().sourceContext(), this);
                // The newly bound reference then joins this parameter's tree as its child.
                adoptChild(v);
            }
            // The hook and the listeners run while the old reference is still bound, because
            // unbinding happens only after notification.
            onSourceChanged(old);
            // Unlike the numeric properties, the ref for listeners is constructed inline here
            // instead of through createSourceRef, though it uses the same context.
            if (sourceListeners != null) {
                ListenerList listeners = (ListenerList) sourceListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().sourceContext()), v, old);
            }
            // Releases the previous reference last; passing a null context and a null owner undoes
            // the bind made when it was set.
            if (old != null && doNormalBind)
                old.bind(null, null);
        }
    }

    protected void onSourceChanged(ValueSource old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Source listeners receive ValueSource new and old values, either of which may be null.
     */
    public void addSourceListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (sourceListeners == null)
            sourceListeners = new HashMap(1);
        ListenerList list = (ListenerList) sourceListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            sourceListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Unlike the remove methods for numeric properties, this one also asserts a non-null listener,
     * matching the add side.
     */
    public void removeSourceListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(sourceListeners != null)) {
            throw new AssertionError();
        }
        if (sourceListeners != null) {
            final ListenerList list = (ListenerList) sourceListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    sourceListeners.remove(this);
            }
        }
    }

    /**
     * Returns the current target, or null when none is set.
     */
    public ValueSource getTarget() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return target;
        }
    }

    /**
     * Ref for target notifications, built from the target context of the shared descriptor.
     */
    public com.drarovan.ramona.core.ReferenceParameter createTargetRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().targetContext());
        }
    }

    /**
     * Same narrowing as setSource: null clears the target, and a non-ValueSource argument fails
     * the assertion or the cast.
     */
    public void setTarget(ValueProvider2 v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateTarget((ValueSource) v);
            return;
        }
    }


    /**
     * Equality gate for target: both null or both equal by equals means no change, no rebinding
     * and no notification.
     */
    public final void updateTarget(ValueSource v) {
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (target == null && v == null) return;
        if (target != null && v != null && target.equals(v)) return;
        applyTarget(v);
    }


    /**
     * Same steps as applySource, with the target context: set the field, bind and adopt when
     * strength is STRONG, call the hook, notify, then unbind the old target.
     */
    protected void applyTarget(ValueSource v) {
        if (!assertionsDisabled && v != null && !(v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // The target context is read once, so the bind of the new target and the unbind of the old
        // one agree on the strength.
        final boolean doNormalBind = getDescriptor().targetContext().getStrength() == ReferenceStrength.STRONG;
        if (target == null && v != null || target != null && !target.equals(v)) {
            ValueSource old = target;
            target = v;
            if (v != null && doNormalBind) {
                v.bind(getDescriptor().targetContext(), this);
                // As for source, the newly bound target joins this parameter's tree as its child.
                adoptChild(v);
            }
            onTargetChanged(old);
            if (targetListeners != null) {
                ListenerList listeners = (ListenerList) targetListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().targetContext()), v, old);
            }
            // The old target is unbound only after the hook and listeners have run, and only under
            // STRONG strength.
            if (old != null && doNormalBind)
                old.bind(null, null);
        }
    }

    protected void onTargetChanged(ValueSource old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Target listeners are stored apart from source listeners, so each reference reports only its
     * own changes.
     */
    public void addTargetListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (targetListeners == null)
            targetListeners = new HashMap(1);
        ListenerList list = (ListenerList) targetListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            targetListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Asserts a non-null listener as well as validity and an existing map before removing.
     */
    public void removeTargetListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(targetListeners != null)) {
            throw new AssertionError();
        }
        if (targetListeners != null) {
            final ListenerList list = (ListenerList) targetListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    targetListeners.remove(this);
            }
        }
    }

    /**
     * Returns the current modulator, or null when none is set.
     */
    public ValueSource getModulator() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return modulator;
        }
    }

    /**
     * Ref for modulator notifications, built from the modulator context of the shared descriptor.
     */
    public com.drarovan.ramona.core.ReferenceParameter createModulatorRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().modulatorContext());
        }
    }

    /**
     * Narrows to ValueSource like the other reference setters; null is accepted and clears the
     * modulator.
     */
    public void setModulator(ValueProvider2 v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateModulator((ValueSource) v);
            return;
        }
    }


    /**
     * Example: modulator null and v null returns at once; modulator M and v M returns too;
     * modulator M and v N with M not equal to N goes on to applyModulator.
     */
    public final void updateModulator(ValueSource v) {
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (modulator == null && v == null) return;
        if (modulator != null && v != null && modulator.equals(v)) return;
        applyModulator(v);
    }


    /**
     * Same steps as applySource, under the modulator context; with non-STRONG strength, the swap
     * is just a field write plus hook and notification.
     */
    protected void applyModulator(ValueSource v) {
        if (!assertionsDisabled && v != null && !(v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Read once per call so bind and unbind use the same strength.
        final boolean doNormalBind = getDescriptor().modulatorContext().getStrength() == ReferenceStrength.STRONG;
        if (modulator == null && v != null || modulator != null && !modulator.equals(v)) {
            ValueSource old = modulator;
            modulator = v;
            if (v != null && doNormalBind) {
                v.bind(getDescriptor().modulatorContext(), this);
                // As for source, the newly bound modulator joins this parameter's tree as its child.
                adoptChild(v);
            }
            onModulatorChanged(old);
            if (modulatorListeners != null) {
                ListenerList listeners = (ListenerList) modulatorListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().modulatorContext()), v, old);
            }
            // Releasing the previous modulator comes last, after listeners have seen the change.
            if (old != null && doNormalBind)
                old.bind(null, null);
        }
    }

    protected void onModulatorChanged(ValueSource old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Modulator listeners live in their own static map, created on the first registration.
     */
    public void addModulatorListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (modulatorListeners == null)
            modulatorListeners = new HashMap(1);
        ListenerList list = (ListenerList) modulatorListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            modulatorListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same checks as the other reference remove methods, including the non-null listener
     * assertion.
     */
    public void removeModulatorListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(modulatorListeners != null)) {
            throw new AssertionError();
        }
        if (modulatorListeners != null) {
            final ListenerList list = (ListenerList) modulatorListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    modulatorListeners.remove(this);
            }
        }
    }

    /**
     * Returns the current controller, or null when none is set.
     */
    public ValueSource getController() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return controller;
        }
    }

    /**
     * Ref for controller notifications, built from the controller context of the shared
     * descriptor.
     */
    public com.drarovan.ramona.core.ReferenceParameter createControllerRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().controllerContext());
        }
    }

    /**
     * Narrows to ValueSource like the other reference setters; the validity assertion appears both
     * before and after the type check.
     */
    public void setController(ValueProvider2 v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateController((ValueSource) v);
            return;
        }
    }


    /**
     * Final gate for controller: both null, or both equal by equals, ends the call without any
     * side effect.
     */
    public final void updateController(ValueSource v) {
        if (!assertionsDisabled && !Check.check(v == null || v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (controller == null && v == null) return;
        if (controller != null && v != null && controller.equals(v)) return;
        applyController(v);
    }


    /**
     * Same steps as applySource, under the controller context: bind and adopt the new controller
     * when strength is STRONG, hook, notify, then unbind the old one.
     */
    protected void applyController(ValueSource v) {
        if (!assertionsDisabled && v != null && !(v instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        final boolean doNormalBind = getDescriptor().controllerContext().getStrength() == ReferenceStrength.STRONG;
        if (controller == null && v != null || controller != null && !controller.equals(v)) {
            ValueSource old = controller;
            controller = v;
            if (v != null && doNormalBind) {
                v.bind(getDescriptor().controllerContext(), this);
                // As for source, the newly bound controller joins this parameter's tree as its child.
                adoptChild(v);
            }
            onControllerChanged(old);
            if (controllerListeners != null) {
                ListenerList listeners = (ListenerList) controllerListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceParameter(this, getDescriptor().controllerContext()), v, old);
            }
            // The old controller stays bound until this point, so the hook and the listeners can
            // still reach it through its binding.
            if (old != null && doNormalBind)
                old.bind(null, null);
        }
    }

    protected void onControllerChanged(ValueSource old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a controller listener under this instance in controllerListeners.
     */
    public void addControllerListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (controllerListeners == null)
            controllerListeners = new HashMap(1);
        ListenerList list = (ListenerList) controllerListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            controllerListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last controller listener removes this instance's key from the map.
     */
    public void removeControllerListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(controllerListeners != null)) {
            throw new AssertionError();
        }
        if (controllerListeners != null) {
            final ListenerList list = (ListenerList) controllerListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    controllerListeners.remove(this);
            }
        }
    }

    /**
     * Boolean properties use a BoolParameterRef built from the matching spec in the shared
     * descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createEnabledRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().enabledSpec());
        }
    }

    public boolean isEnabled() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return enabled;
        }
    }


    /**
     * Because enabled starts true, setEnabled(true) on a new instance returns at updateEnabled,
     * while setEnabled(false) applies, calls onEnabledChanged(true) and notifies with false and
     * true.
     */
    public void setEnabled(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateEnabled(v);
            return;
        }
    }


    public final void updateEnabled(boolean v) {
        if (v == enabled) return;
        applyEnabled(v);
    }


    /**
     * Default store-and-notify for enabled; the other boolean flags are not changed alongside it.
     */
    protected void applyEnabled(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != enabled) {
            boolean old = enabled;
            enabled = v;
            onEnabledChanged(old);
            if (enabledListeners != null) {
                ListenerList listeners = (ListenerList) enabledListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createEnabledRef(), v, old);
            }
        }
    }

    protected void onEnabledChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers an enabled listener; it receives boolean new and old values.
     */
    public void addEnabledListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (enabledListeners == null)
            enabledListeners = new HashMap(1);
        ListenerList list = (ListenerList) enabledListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            enabledListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the numeric properties, with no assertion on the listener itself.
     */
    public void removeEnabledListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(enabledListeners != null)) {
            throw new AssertionError();
        }
        if (enabledListeners != null) {
            final ListenerList list = (ListenerList) enabledListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    enabledListeners.remove(this);
            }
        }
    }

    /**
     * Ref for visible notifications, from the visible spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createVisibleRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().visibleSpec());
        }
    }

    public boolean isVisible() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return visible;
        }
    }


    /**
     * visible starts true; only a call that flips it reaches the hook and listeners.
     */
    public void setVisible(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateVisible(v);
            return;
        }
    }


    public final void updateVisible(boolean v) {
        if (v == visible) return;
        applyVisible(v);
    }


    /**
     * Stores visible, calls onVisibleChanged with the previous flag, then notifies visible
     * listeners.
     */
    protected void applyVisible(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != visible) {
            boolean old = visible;
            visible = v;
            onVisibleChanged(old);
            if (visibleListeners != null) {
                ListenerList listeners = (ListenerList) visibleListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createVisibleRef(), v, old);
            }
        }
    }

    protected void onVisibleChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Visible listeners are stored in their own static map.
     */
    public void addVisibleListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (visibleListeners == null)
            visibleListeners = new HashMap(1);
        ListenerList list = (ListenerList) visibleListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            visibleListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied visible lists are removed from visibleListeners.
     */
    public void removeVisibleListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(visibleListeners != null)) {
            throw new AssertionError();
        }
        if (visibleListeners != null) {
            final ListenerList list = (ListenerList) visibleListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    visibleListeners.remove(this);
            }
        }
    }

    /**
     * Ref for active notifications, from the active spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createActiveRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().activeSpec());
        }
    }

    public boolean isActive() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return active;
        }
    }


    /**
     * active starts true, so the first effective call on a new instance is setActive(false).
     */
    public void setActive(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateActive(v);
            return;
        }
    }


    public final void updateActive(boolean v) {
        if (v == active) return;
        applyActive(v);
    }


    /**
     * Default store-and-notify for active; a subclass can override it to veto or adjust the change
     * before calling super.
     */
    protected void applyActive(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != active) {
            boolean old = active;
            active = v;
            onActiveChanged(old);
            if (activeListeners != null) {
                ListenerList listeners = (ListenerList) activeListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createActiveRef(), v, old);
            }
        }
    }

    protected void onActiveChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers an active listener under this instance.
     */
    public void addActiveListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (activeListeners == null)
            activeListeners = new HashMap(1);
        ListenerList list = (ListenerList) activeListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            activeListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last active listener removes this instance's key.
     */
    public void removeActiveListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(activeListeners != null)) {
            throw new AssertionError();
        }
        if (activeListeners != null) {
            final ListenerList list = (ListenerList) activeListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    activeListeners.remove(this);
            }
        }
    }

    /**
     * Ref for muted notifications, from the muted spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createMutedRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().mutedSpec());
        }
    }

    public boolean isMuted() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return muted;
        }
    }


    /**
     * muted starts true; setMuted(false) on a new instance is a real change and notifies with
     * false and true.
     */
    public void setMuted(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateMuted(v);
            return;
        }
    }


    public final void updateMuted(boolean v) {
        if (v == muted) return;
        applyMuted(v);
    }


    /**
     * Stores muted, calls onMutedChanged with the old flag, then fires muted listeners; soloed and
     * bypassed are left as they are.
     */
    protected void applyMuted(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != muted) {
            boolean old = muted;
            muted = v;
            onMutedChanged(old);
            if (mutedListeners != null) {
                ListenerList listeners = (ListenerList) mutedListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createMutedRef(), v, old);
            }
        }
    }

    protected void onMutedChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Muted listeners are stored in their own static map.
     */
    public void addMutedListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (mutedListeners == null)
            mutedListeners = new HashMap(1);
        ListenerList list = (ListenerList) mutedListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            mutedListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other properties.
     */
    public void removeMutedListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(mutedListeners != null)) {
            throw new AssertionError();
        }
        if (mutedListeners != null) {
            final ListenerList list = (ListenerList) mutedListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    mutedListeners.remove(this);
            }
        }
    }

    /**
     * Ref for soloed notifications, from the soloed spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createSoloedRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().soloedSpec());
        }
    }

    public boolean isSoloed() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return soloed;
        }
    }


    /**
     * soloed starts true and changes only when a different value arrives.
     */
    public void setSoloed(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateSoloed(v);
            return;
        }
    }


    public final void updateSoloed(boolean v) {
        if (v == soloed) return;
        applySoloed(v);
    }


    /**
     * Default store-and-notify for soloed.
     */
    protected void applySoloed(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != soloed) {
            boolean old = soloed;
            soloed = v;
            onSoloedChanged(old);
            if (soloedListeners != null) {
                ListenerList listeners = (ListenerList) soloedListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createSoloedRef(), v, old);
            }
        }
    }

    protected void onSoloedChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a soloed listener under this instance.
     */
    public void addSoloedListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (soloedListeners == null)
            soloedListeners = new HashMap(1);
        ListenerList list = (ListenerList) soloedListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            soloedListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied soloed lists are removed from soloedListeners.
     */
    public void removeSoloedListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(soloedListeners != null)) {
            throw new AssertionError();
        }
        if (soloedListeners != null) {
            final ListenerList list = (ListenerList) soloedListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    soloedListeners.remove(this);
            }
        }
    }

    /**
     * Ref for bypassed notifications, from the bypassed spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.BoolParameterRef createBypassedRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().bypassedSpec());
        }
    }

    public boolean isBypassed() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return bypassed;
        }
    }


    /**
     * bypassed starts true; setBypassed(true) on a new instance is dropped at updateBypassed.
     */
    public void setBypassed(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateBypassed(v);
            return;
        }
    }


    public final void updateBypassed(boolean v) {
        if (v == bypassed) return;
        applyBypassed(v);
    }


    /**
     * Stores bypassed, calls onBypassedChanged with the previous flag, then notifies bypassed
     * listeners.
     */
    protected void applyBypassed(boolean v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != bypassed) {
            boolean old = bypassed;
            bypassed = v;
            onBypassedChanged(old);
            if (bypassedListeners != null) {
                ListenerList listeners = (ListenerList) bypassedListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createBypassedRef(), v, old);
            }
        }
    }

    protected void onBypassedChanged(boolean old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Bypassed listeners are kept in their own static map, created on the first registration.
     */
    public void addBypassedListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (bypassedListeners == null)
            bypassedListeners = new HashMap(1);
        ListenerList list = (ListenerList) bypassedListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            bypassedListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last bypassed listener removes this instance's key.
     */
    public void removeBypassedListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(bypassedListeners != null)) {
            throw new AssertionError();
        }
        if (bypassedListeners != null) {
            final ListenerList list = (ListenerList) bypassedListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    bypassedListeners.remove(this);
            }
        }
    }

    /**
     * Ref for offset notifications, from the offset spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createOffsetRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().offsetSpec());
        }
    }

    public double getOffset() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return offset;
        }
    }


    /**
     * offset starts at 0.0 and accepts any double.
     */
    public void setOffset(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateOffset(v);
            return;
        }
    }


    public final void updateOffset(double v) {
        if (v == offset) return;
        applyOffset(v);
    }


    /**
     * Example: offset 0.0 set to -0.25 stores -0.25, calls onOffsetChanged(0.0), then fires with
     * -0.25 and 0.0; setting -0.0 instead would be dropped because -0.0 == 0.0.
     */
    protected void applyOffset(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != offset) {
            double old = offset;
            offset = v;
            onOffsetChanged(old);
            if (offsetListeners != null) {
                ListenerList listeners = (ListenerList) offsetListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createOffsetRef(), v, old);
            }
        }
    }

    protected void onOffsetChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers an offset listener under this instance.
     */
    public void addOffsetListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (offsetListeners == null)
            offsetListeners = new HashMap(1);
        ListenerList list = (ListenerList) offsetListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            offsetListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Same removal rules as the other numeric properties.
     */
    public void removeOffsetListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(offsetListeners != null)) {
            throw new AssertionError();
        }
        if (offsetListeners != null) {
            final ListenerList list = (ListenerList) offsetListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    offsetListeners.remove(this);
            }
        }
    }

    /**
     * Ref for phase notifications, from the phase spec of the shared descriptor.
     */
    public com.drarovan.ramona.core.DoubleParameterRef createPhaseRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().phaseSpec());
        }
    }

    public double getPhase() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return phase;
        }
    }


    /**
     * phase starts at 0.0 and is stored without wrapping into any range.
     */
    public void setPhase(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updatePhase(v);
            return;
        }
    }


    public final void updatePhase(double v) {
        if (v == phase) return;
        applyPhase(v);
    }


    /**
     * Default store-and-notify for phase, with the hook before the listeners.
     */
    protected void applyPhase(double v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (v != phase) {
            double old = phase;
            phase = v;
            onPhaseChanged(old);
            if (phaseListeners != null) {
                ListenerList listeners = (ListenerList) phaseListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createPhaseRef(), v, old);
            }
        }
    }

    protected void onPhaseChanged(double old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Phase listeners are kept in their own static map.
     */
    public void addPhaseListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (phaseListeners == null)
            phaseListeners = new HashMap(1);
        ListenerList list = (ListenerList) phaseListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            phaseListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Emptied phase lists are removed from phaseListeners.
     */
    public void removePhaseListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(phaseListeners != null)) {
            throw new AssertionError();
        }
        if (phaseListeners != null) {
            final ListenerList list = (ListenerList) phaseListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    phaseListeners.remove(this);
            }
        }
    }

    /**
     * voiceCount uses an IntParameterRef, as interpolationMode does.
     */
    public com.drarovan.ramona.core.IntParameterRef createVoiceCountRef() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return new com.drarovan.ramona.core.IntParameterRef(this, getDescriptor().voiceCountSpec());
        }
    }

    /**
     * Returns the stored int directly; unlike interpolationMode, nothing is narrowed on the way
     * in.
     */
    public int getVoiceCount() {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return voiceCount;
        }
    }


    public void setVoiceCount(int v) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            updateVoiceCount(Math.min(Math.max(v, 0x80000000), 0x7fffffff));
            return;
        }
    }


    /**
     * Final equality gate for voiceCount; equal ints return without a hook call or notification.
     */
    public final void updateVoiceCount(int v) {
        if (v == voiceCount) return;
        applyVoiceCount(v);
    }


    protected void applyVoiceCount(int v) {
        if (!assertionsDisabled && !Check.check(v >= 0x80000000)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(v <= 0x7fffffff)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Example: voiceCount 0 set to 8 stores 8, calls onVoiceCountChanged(0), then fires with 8
        // and 0.
        if (v != voiceCount) {
            int old = voiceCount;
            voiceCount = v;
            onVoiceCountChanged(old);
            if (voiceCountListeners != null) {
                ListenerList listeners = (ListenerList) voiceCountListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(createVoiceCountRef(), v, old);
            }
        }
    }

    /**
     * Empty hook; an override receives the previous count as an int.
     */
    protected void onVoiceCountChanged(int old) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Registers a voice-count listener under this instance.
     */
    public void addVoiceCountListener(ValueListener listener) {
        if (!assertionsDisabled && !Check.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (voiceCountListeners == null)
            voiceCountListeners = new HashMap(1);
        ListenerList list = (ListenerList) voiceCountListeners.get(this);
        if (list == null) {
            list = new ListenerList();
            voiceCountListeners.put(this, list);
        }
        list.addListener(listener);
    }

    /**
     * Removing the last voice-count listener removes this instance's key from the map.
     */
    public void removeVoiceCountListener(ValueListener listener) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Check.check(voiceCountListeners != null)) {
            throw new AssertionError();
        }
        if (voiceCountListeners != null) {
            final ListenerList list = (ListenerList) voiceCountListeners.get(this);
            if (list != null) {
                list.removeListener(listener);
                if (list.getListenerCount() == 0)
                    voiceCountListeners.remove(this);
            }
        }
    }

    /**
     * Adds no checks of its own; the invariants checked are those of the superclass.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }


    /**
     * The interface views from here on fall into two groups: descriptor-style views return
     * getDescriptor(), so they all share one descriptor object, and model-style views return
     * getOwner(), which repeats the registry lookup on each call.
     */
    @Override
    public BaseDescriptor getBaseDescriptor() {
        return getDescriptor();
    }


    /**
     * Routes to getParent, which calls the superclass getParentNode, so this override does not
     * call itself.
     */
    @Override
    public Node getParentNode() {
        return getParent();
    }

    /**
     * The channel reference is the owner found through the registry, not this instance.
     */
    @Override
    public com.drarovan.ramona.core.ChannelRef getChannelRef() {
        return getOwner();
    }

    @Override
    public ValueDescriptor2 getValueDescriptor() {
        return getDescriptor();
    }

    /**
     * The model view is also the owner, so callers asking for the model get the registry-resolved
     * object.
     */
    @Override
    public AbstractModel getModel() {
        return getOwner();
    }

    /**
     * The panel item widget is the shared descriptor.
     */
    @Override
    public DisplayElementPanelItemWidget getPanelItemWidget() {
        return getDescriptor();
    }

    @Override
    public ModelNode getModelNode() {
        return getOwner();
    }

    @Override
    public ModelDescriptor getModelDescriptor() {
        return getDescriptor();
    }

    @Override
    public BaseObject getBaseObject() {
        return getOwner();
    }

    /**
     * The parameter display is the shared descriptor, the same object returned by getDescriptor.
     */
    @Override
    public ParameterDisplay getParameterDisplay() {
        return getDescriptor();
    }

    /**
     * The context provider is the owner resolved through the registry.
     */
    @Override
    public ContextProvider getContextProvider() {
        return getOwner();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef getModelRef() {
        return getOwner();
    }

    /**
     * The curve spec is the shared descriptor.
     */
    @Override
    public CurveSpec getCurveSpec() {
        return getDescriptor();
    }

    @Override
    public Object clone() {
        return getOwner();
    }
}
