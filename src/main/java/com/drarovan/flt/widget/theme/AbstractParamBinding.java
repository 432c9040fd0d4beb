/*
 * Holds the value, target, port and mode references of one parameter binding, and keeps each
 * reference's ownership, change notification and listener registrations in step. Every replaceable
 * slot follows the same path: a public final setter checks preconditions and skips equal values,
 * then a protected onXChanged hook swaps the field, sets or clears the owner link, calls an
 * overridable release hook and tells this instance's listeners the new and old values. Port slots
 * always take ownership; the other slots do so only when the device property's reference strength
 * is STRONG. Listener lists sit in static maps shared by all instances, so dispose must run to
 * drop this instance's entries. Subclasses supply the six ports through the create methods, which
 * initialize calls and read calls again for any port still missing.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.serial.DocumentReader;

import java.util.HashMap;

import unnamed.Assertions;
import unnamed.BaseBinding;
import unnamed.BaseDescriptor;
import unnamed.Bindable;
import unnamed.CurveSpec;
import unnamed.Lane;
import unnamed.ListenerList;
import unnamed.ModeRef;
import unnamed.ModeValue;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;
import unnamed.Spec;
import unnamed.ValueHolder;
import unnamed.ValueListener;
import unnamed.ValueProvider2;
import unnamed.ValueRef;
import unnamed.ValueSource;
import unnamed.ValueTarget;

/**
 * Abstract base: a concrete subclass must implement the six create methods, and the getCore cast
 * below also requires it to be a Core at run time.
 */
public abstract class AbstractParamBinding extends BaseBinding implements Bindable {
    // Listener lists live in static maps keyed by instance and are created on first use.
    private static HashMap primaryListeners;
    /**
     * Each ValueSource slot is first filled by bind and later replaced only through its onXChanged
     * hook; until bind runs it holds null.
     */
    protected ValueSource primary;
    private static HashMap secondaryListeners;
    protected ValueSource secondary;
    private static HashMap tertiaryListeners;
    protected ValueSource tertiary;
    private static HashMap modulationListeners;
    protected ValueSource modulation;
    private static HashMap automationListeners;
    protected ValueSource automation;
    private static HashMap sidechainListeners;
    protected ValueSource sidechain;
    private static HashMap targetListeners;
    /**
     * Target and sink are ValueTarget slots; their public entry points take a ValueRef instead of
     * a ValueProvider2.
     */
    protected ValueTarget target;
    private static HashMap triggerListeners;
    protected ValueSource trigger;
    private static HashMap outputListeners;
    protected ValueSource output;
    private static HashMap inputListeners;
    protected ValueSource input;
    private static HashMap gainListeners;
    protected ValueSource gain;
    private static HashMap panListeners;
    protected ValueSource pan;
    private static HashMap muteListeners;
    protected ValueSource mute;
    private static HashMap soloListeners;
    protected ValueSource solo;
    private static HashMap volumeListeners;
    protected ValueSource volume;
    private static HashMap sendListeners;
    protected ValueSource send;
    private static HashMap rateListeners;
    protected ValueSource rate;
    private static HashMap phaseListeners;
    protected ValueSource phase;
    private static HashMap depthListeners;
    protected ValueSource depth;
    private static HashMap mixListeners;
    protected ValueSource mix;
    private static HashMap offsetListeners;
    protected ValueSource offset;
    private static HashMap levelListeners;
    protected ValueSource level;
    private static HashMap firstPortListeners;
    /**
     * Port slots are not filled by bind; initialize and read create them through the abstract
     * factory methods, and their owner link is set whatever the property's reference strength.
     */
    protected Port firstPort;
    private static HashMap secondPortListeners;
    protected Port secondPort;
    private static HashMap thirdPortListeners;
    protected Port thirdPort;
    private static HashMap fourthPortListeners;
    protected Port fourthPort;
    private static HashMap fifthPortListeners;
    protected Port fifthPort;
    private static HashMap widthListeners;
    protected ValueSource width;
    private static HashMap sinkListeners;
    protected ValueTarget sink;
    private static HashMap modeListeners;
    /**
     * Mode is a ModeValue slot reached through ModeRef; otherwise it follows the same
     * strength-dependent change path as the value slots.
     */
    protected ModeValue mode;
    /**
     * The sixth port is a Lane with no listener map, no setter and no change hook; only initialize
     * and read assign it.
     */
    protected Lane sixthPort;
    /**
     * True when the JVM runs this class without assertions; every assertion check in the class is
     * then skipped, so preconditions such as non-null arguments and accessibility go unchecked.
     */
    static final boolean assertionsDisabled = !AbstractParamBinding.class.desiredAssertionStatus();

    /**
     * Leaves every slot null; value slots are filled by bind and port slots by initialize or read.
     */
    protected AbstractParamBinding() {
    }

    /**
     * Fills all 25 non-port slots in one step. Unlike the setters it calls no
     * beforeReferenceChange, sets no owner link, attaches nothing and fires no listener, so the
     * values land silently. Ports are not touched here.
     */
    protected final void bind(final ValueSource primary, final ValueSource secondary, final ValueSource tertiary, final ValueSource modulation, final ValueSource automation, final ValueSource sidechain, final ValueTarget target, final ValueSource trigger, final ValueSource output, final ValueSource input, final ValueSource gain, final ValueSource pan, final ValueSource mute, final ValueSource solo, final ValueSource volume, final ValueSource send, final ValueSource rate, final ValueSource phase, final ValueSource depth, final ValueSource mix, final ValueSource offset, final ValueSource level, final ValueSource width, final ValueTarget sink, final ModeValue mode) {
        // Each assertion runs just before its own assignment, so with assertions on a null fourth
        // argument, for example, fails after primary, secondary and tertiary have already been
        // stored.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(primary != null)) {
            throw new AssertionError();
        }
        this.primary = primary;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(secondary != null)) {
            throw new AssertionError();
        }
        this.secondary = secondary;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(tertiary != null)) {
            throw new AssertionError();
        }
        this.tertiary = tertiary;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modulation != null)) {
            throw new AssertionError();
        }
        this.modulation = modulation;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(automation != null)) {
            throw new AssertionError();
        }
        this.automation = automation;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sidechain != null)) {
            throw new AssertionError();
        }
        this.sidechain = sidechain;
        // Target is checked and stored like the sources even though its type is ValueTarget; no
        // strength test applies here because bind sets no owners at all.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(target != null)) {
            throw new AssertionError();
        }
        this.target = target;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(trigger != null)) {
            throw new AssertionError();
        }
        this.trigger = trigger;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(output != null)) {
            throw new AssertionError();
        }
        this.output = output;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(input != null)) {
            throw new AssertionError();
        }
        this.input = input;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(gain != null)) {
            throw new AssertionError();
        }
        this.gain = gain;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(pan != null)) {
            throw new AssertionError();
        }
        this.pan = pan;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(mute != null)) {
            throw new AssertionError();
        }
        this.mute = mute;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(solo != null)) {
            throw new AssertionError();
        }
        this.solo = solo;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(volume != null)) {
            throw new AssertionError();
        }
        this.volume = volume;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(send != null)) {
            throw new AssertionError();
        }
        this.send = send;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(rate != null)) {
            throw new AssertionError();
        }
        this.rate = rate;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(phase != null)) {
            throw new AssertionError();
        }
        this.phase = phase;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(depth != null)) {
            throw new AssertionError();
        }
        this.depth = depth;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(mix != null)) {
            throw new AssertionError();
        }
        this.mix = mix;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(offset != null)) {
            throw new AssertionError();
        }
        this.offset = offset;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(level != null)) {
            throw new AssertionError();
        }
        this.level = level;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(width != null)) {
            throw new AssertionError();
        }
        this.width = width;
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sink != null)) {
            throw new AssertionError();
        }
        this.sink = sink;
        // Mode is the last slot stored; when every check passes, the binding ends with all 25
        // slots non-null.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(mode != null)) {
            throw new AssertionError();
        }
        this.mode = mode;
    }

    /**
     * Runs base initialization first, then creates the six ports in order first to sixth, so each
     * create method can read the fields of ports made before it but sees later port fields still
     * unassigned.
     */
    @Override
    protected void initialize() {
        super.initialize();
        this.firstPort = this.createFirstPort();
        this.secondPort = this.createSecondPort();
        this.thirdPort = this.createThirdPort();
        this.fourthPort = this.createFourthPort();
        this.fifthPort = this.createFifthPort();
        this.sixthPort = this.createSixthPort();
        // Owner links are set only after all six ports exist; each port is tied to its own device
        // property descriptor and to this binding, with no reference-strength test.
        this.firstPort.setOwner(this.getDevice().firstPortProperty(), this);
        this.secondPort.setOwner(this.getDevice().secondPortProperty(), this);
        this.thirdPort.setOwner(this.getDevice().thirdPortProperty(), this);
        this.fourthPort.setOwner(this.getDevice().fourthPortProperty(), this);
        this.fifthPort.setOwner(this.getDevice().fifthPortProperty(), this);
        this.sixthPort.setOwner(this.getDevice().sixthPortProperty(), this);
    }

    protected abstract Port createFirstPort();

    protected abstract Port createSecondPort();

    protected abstract Port createThirdPort();

    protected abstract Port createFourthPort();

    protected abstract Port createFifthPort();

    protected abstract Lane createSixthPort();

    /**
     * Reads the base state, then creates and attaches any port that is still null, so a binding
     * restored from a document always ends with six ports. Ports already present are kept
     * unchanged.
     */
    @Override
    public void read(final DocumentReader documentInput) throws InvalidDocumentException {
        // An InvalidDocumentException from the base read propagates before any port is created
        // here.
        super.read(documentInput);
        // For example, if the fields are still null because initialize has not run on this
        // instance, all six ports are created and attached in this method, each right after its
        // own creation.
        if (this.firstPort == null) {
            this.firstPort = this.createFirstPort();
            this.firstPort.setOwner(this.getDevice().firstPortProperty(), this);
        }
        if (this.secondPort == null) {
            this.secondPort = this.createSecondPort();
            this.secondPort.setOwner(this.getDevice().secondPortProperty(), this);
        }
        if (this.thirdPort == null) {
            this.thirdPort = this.createThirdPort();
            this.thirdPort.setOwner(this.getDevice().thirdPortProperty(), this);
        }
        if (this.fourthPort == null) {
            this.fourthPort = this.createFourthPort();
            this.fourthPort.setOwner(this.getDevice().fourthPortProperty(), this);
        }
        if (this.fifthPort == null) {
            this.fifthPort = this.createFifthPort();
            this.fifthPort.setOwner(this.getDevice().fifthPortProperty(), this);
        }
        if (this.sixthPort == null) {
            this.sixthPort = this.createSixthPort();
            this.sixthPort.setOwner(this.getDevice().sixthPortProperty(), this);
        }
    }

    /**
     * Removes this instance's listener list from each of the 30 static listener maps and only then
     * runs the base dispose, so the shared maps keep no entry keyed by a disposed binding. Maps
     * that were never created stay null and are skipped.
     */
    @Override
    public void dispose() {
        // With assertions on, a second dispose call fails here before any map is touched.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.primaryListeners != null) {
            AbstractParamBinding.primaryListeners.remove(this);
        }
        if (AbstractParamBinding.secondaryListeners != null) {
            AbstractParamBinding.secondaryListeners.remove(this);
        }
        if (AbstractParamBinding.tertiaryListeners != null) {
            AbstractParamBinding.tertiaryListeners.remove(this);
        }
        if (AbstractParamBinding.modulationListeners != null) {
            AbstractParamBinding.modulationListeners.remove(this);
        }
        if (AbstractParamBinding.automationListeners != null) {
            AbstractParamBinding.automationListeners.remove(this);
        }
        if (AbstractParamBinding.sidechainListeners != null) {
            AbstractParamBinding.sidechainListeners.remove(this);
        }
        if (AbstractParamBinding.targetListeners != null) {
            AbstractParamBinding.targetListeners.remove(this);
        }
        if (AbstractParamBinding.triggerListeners != null) {
            AbstractParamBinding.triggerListeners.remove(this);
        }
        if (AbstractParamBinding.outputListeners != null) {
            AbstractParamBinding.outputListeners.remove(this);
        }
        if (AbstractParamBinding.inputListeners != null) {
            AbstractParamBinding.inputListeners.remove(this);
        }
        if (AbstractParamBinding.gainListeners != null) {
            AbstractParamBinding.gainListeners.remove(this);
        }
        if (AbstractParamBinding.panListeners != null) {
            AbstractParamBinding.panListeners.remove(this);
        }
        if (AbstractParamBinding.muteListeners != null) {
            AbstractParamBinding.muteListeners.remove(this);
        }
        if (AbstractParamBinding.soloListeners != null) {
            AbstractParamBinding.soloListeners.remove(this);
        }
        if (AbstractParamBinding.volumeListeners != null) {
            AbstractParamBinding.volumeListeners.remove(this);
        }
        if (AbstractParamBinding.sendListeners != null) {
            AbstractParamBinding.sendListeners.remove(this);
        }
        if (AbstractParamBinding.rateListeners != null) {
            AbstractParamBinding.rateListeners.remove(this);
        }
        if (AbstractParamBinding.phaseListeners != null) {
            AbstractParamBinding.phaseListeners.remove(this);
        }
        if (AbstractParamBinding.depthListeners != null) {
            AbstractParamBinding.depthListeners.remove(this);
        }
        if (AbstractParamBinding.mixListeners != null) {
            AbstractParamBinding.mixListeners.remove(this);
        }
        if (AbstractParamBinding.offsetListeners != null) {
            AbstractParamBinding.offsetListeners.remove(this);
        }
        if (AbstractParamBinding.levelListeners != null) {
            AbstractParamBinding.levelListeners.remove(this);
        }
        if (AbstractParamBinding.firstPortListeners != null) {
            AbstractParamBinding.firstPortListeners.remove(this);
        }
        if (AbstractParamBinding.secondPortListeners != null) {
            AbstractParamBinding.secondPortListeners.remove(this);
        }
        if (AbstractParamBinding.thirdPortListeners != null) {
            AbstractParamBinding.thirdPortListeners.remove(this);
        }
        if (AbstractParamBinding.fourthPortListeners != null) {
            AbstractParamBinding.fourthPortListeners.remove(this);
        }
        if (AbstractParamBinding.fifthPortListeners != null) {
            AbstractParamBinding.fifthPortListeners.remove(this);
        }
        if (AbstractParamBinding.widthListeners != null) {
            AbstractParamBinding.widthListeners.remove(this);
        }
        if (AbstractParamBinding.sinkListeners != null) {
            AbstractParamBinding.sinkListeners.remove(this);
        }
        if (AbstractParamBinding.modeListeners != null) {
            AbstractParamBinding.modeListeners.remove(this);
        }
        // Base disposal comes last, after every map entry for this instance is gone.
        super.dispose();
    }

    /**
     * Resolves this binding through the global ModelRegistry and casts the result to Core; this
     * itself is cast to Core first, so a subclass that is not a Core throws ClassCastException
     * here.
     */
    public Core getCore() {
        return (Core) ModelRegistry.instance().resolve((Core) this);
    }

    /**
     * Every binding shares the Device.INSTANCE singleton, so all property descriptors and their
     * reference strengths used by the change hooks come from one object.
     */
    public Device getDevice() {
        return Device.INSTANCE;
    }

    /**
     * Returns the current primary source as stored; it is null until bind or a setter fills the
     * slot. With assertions on, the binding must be accessible.
     */
    public ValueSource getPrimaryValue() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.primary;
    }

    /**
     * Entry point for callers holding a ValueProvider2: with assertions on it requires
     * accessibility and a ValueSource instance, then casts and hands off to setPrimary. With
     * assertions off, a non-ValueSource throws ClassCastException at the cast, and null passes the
     * cast and fails later at the equals call in setPrimary.
     */
    public void setPrimaryValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setPrimary((ValueSource) valueProvider);
    }

    /**
     * Final guard in front of onPrimaryChanged: a provider equal to the current one by its equals
     * method returns at once, so setting the same source again fires nothing. A null provider
     * fails the assertion, or with assertions off throws NullPointerException at the equals call.
     */
    public final void setPrimary(final ValueSource primaryProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(primaryProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(primaryProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (primaryProvider.equals(this.primary)) {
            return;
        }
        this.onPrimaryChanged(primaryProvider);
    }

    /**
     * Swaps the primary slot and publishes the change. Example with current source A, new source B
     * and a STRONG property: beforeReferenceChange(property, this, B, false) runs while the field
     * still holds A, the field becomes B, B gets this binding as owner and is attached,
     * releasePrimary(A) runs, listeners receive B then A, and finally A's owner is cleared. Under
     * any other strength only the owner and attach steps are skipped; swap, release hook and
     * notification still happen.
     */
    protected void onPrimaryChanged(final ValueSource primary) {
        if (!AbstractParamBinding.assertionsDisabled && primary == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(primary instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Strength is read from the device descriptor on every call, and it alone decides whether
        // this binding takes ownership of the new source and gives up the old one.
        final boolean b = this.getDevice().primaryProperty().referenceStrength() == ReferenceStrength.STRONG;
        // Repeats the equality test from setPrimary so that a subclass calling this hook directly
        // with an equal value also changes nothing and fires nothing.
        if (!primary.equals(this.primary)) {
            // Called before the field changes, so the pre-change hook runs with the old value
            // still in place; value slots pass false as the last argument, while port slots pass
            // true.
            this.beforeReferenceChange(this.getDevice().primaryProperty(), this, primary, false);
            // The old value is kept for the release hook, the listeners and the final owner
            // clearing; it is null when the slot was empty, for example before bind.
            final ValueSource primary2 = this.primary;
            this.primary = primary;
            // Owner and attach steps happen only for STRONG properties; otherwise the new source
            // keeps whatever owner it had.
            if (primary != null && b) {
                primary.setOwner(this.getDevice().primaryProperty(), this);
                this.attachValue((ModelRef) primary);
            }
            // The release hook sees the old value after the new one is installed and before
            // listeners run; it receives null when the slot was empty.
            this.releasePrimary(primary2);
            // Only instances that registered a primary listener have a list; with no map or no
            // list for this instance the change is applied without notification.
            if (AbstractParamBinding.primaryListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.primaryListeners.get(this);
                if (list != null) {
                    // Listeners get a ReferenceParameter naming this binding and the primary
                    // property, then the new value, then the old one.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().primaryProperty()), primary, primary2);
                }
            }
            // The old source loses its owner only after listeners ran, so during notification it
            // still points at this binding; an empty old slot skips this step.
            if (primary2 != null && b) {
                primary2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Override point for subclasses, called with the replaced primary source; here it only checks
     * accessibility and changes nothing.
     */
    protected void releasePrimary(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a listener for primary changes of this instance only. With assertions on, the
     * binding must be accessible and not yet disposed, since dispose is what removes the map
     * entry.
     */
    public void addPrimaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The static map is created by the first registration from any instance, with initial
        // capacity 1, and nothing in this class sets it back to null.
        if (AbstractParamBinding.primaryListeners == null) {
            AbstractParamBinding.primaryListeners = new HashMap(1);
        }
        // One ListenerList per binding, looked up with the binding object as key; a second add on
        // the same instance reuses that list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.primaryListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.primaryListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Unregisters a primary listener; when this instance's list becomes empty its map entry is
     * removed, so a later add starts a fresh list. An instance with no list is left as it is.
     */
    public void removePrimaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, a remove before any instance ever added a primary listener fails
        // here; with them off the null test below turns the call into a no-op.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.primaryListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.primaryListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.primaryListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Dropping empty lists keeps the shared map from holding entries for bindings that
                // no longer listen.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.primaryListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the secondary source as stored, null before bind; with assertions on, the binding
     * must be accessible.
     */
    public ValueSource getSecondaryValue() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.secondary;
    }

    /**
     * Narrows a ValueProvider2 to ValueSource before calling setSecondary; with assertions off a
     * wrong type throws ClassCastException at the cast.
     */
    public void setSecondaryValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null argument fails this instanceof check; with assertions off null survives the cast
        // and setSecondary then throws NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSecondary((ValueSource) valueProvider);
    }

    /**
     * Skips an equal secondary source without events; only a different source reaches
     * onSecondaryChanged.
     */
    public final void setSecondary(final ValueSource secondaryProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(secondaryProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(secondaryProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality is decided by the new source's equals method, so two distinct objects that
        // compare equal count as no change.
        if (secondaryProvider.equals(this.secondary)) {
            return;
        }
        this.onSecondaryChanged(secondaryProvider);
    }

    /**
     * Swaps the secondary slot, adjusts ownership when the property is STRONG, calls
     * releaseSecondary with the old source and notifies secondary listeners with new and old
     * values.
     */
    protected void onSecondaryChanged(final ValueSource secondary) {
        if (!AbstractParamBinding.assertionsDisabled && secondary == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(secondary instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The secondary property's strength is looked up per call on the shared device descriptor.
        final boolean b = this.getDevice().secondaryProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!secondary.equals(this.secondary)) {
            // Announced before the field is written, with false marking a value slot rather than a
            // port.
            this.beforeReferenceChange(this.getDevice().secondaryProperty(), this, secondary, false);
            final ValueSource secondary2 = this.secondary;
            this.secondary = secondary;
            // Only a STRONG secondary property makes this binding the owner and attaches the new
            // source.
            if (secondary != null && b) {
                secondary.setOwner(this.getDevice().secondaryProperty(), this);
                this.attachValue((ModelRef) secondary);
            }
            // The release hook gets the previous secondary source, or null if the slot was empty.
            this.releaseSecondary(secondary2);
            if (AbstractParamBinding.secondaryListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.secondaryListeners.get(this);
                if (list != null) {
                    // Notification order is new value first, old value second, both after the
                    // field already holds the new source.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().secondaryProperty()), secondary, secondary2);
                }
            }
            // Clearing the old owner last means listeners still see the old source tied to this
            // binding.
            if (secondary2 != null && b) {
                secondary2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced secondary source; apart from the accessibility
     * assertion it does nothing here.
     */
    protected void releaseSecondary(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a secondary listener for this instance; with assertions on it must be accessible and
     * not disposed.
     */
    public void addSecondaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Lazily creates the shared secondary map on the first add by any instance.
        if (AbstractParamBinding.secondaryListeners == null) {
            AbstractParamBinding.secondaryListeners = new HashMap(1);
        }
        // Reuses this instance's list when one exists; otherwise a new list is stored under this
        // binding.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.secondaryListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.secondaryListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a secondary listener and drops the instance's entry once its list reaches zero
     * listeners.
     */
    public void removeSecondaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, calling this before any secondary listener was ever added anywhere
        // fails here.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.secondaryListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.secondaryListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.secondaryListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An emptied list is removed so the next add creates a new one.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.secondaryListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the tertiary source as stored, null until bind or a setter fills it.
     */
    public ValueSource getTertiary() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.tertiary;
    }

    /**
     * Narrows ValueProvider2 to ValueSource before delegating. With assertions off, a wrong type
     * fails at the cast.
     */
    public void setTertiaryValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this instanceof assertion; with assertions off the cast below passes null on
        // and setTertiary throws NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setTertiary((ValueSource) valueProvider);
    }

    /**
     * Final setter: an equal tertiary source returns without events, otherwise onTertiaryChanged
     * performs the swap.
     */
    public final void setTertiary(final ValueSource tertiaryParameter) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(tertiaryParameter != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(tertiaryParameter instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Example: passing the object already in the slot returns here, so no
        // beforeReferenceChange runs and no listener fires.
        if (tertiaryParameter.equals(this.tertiary)) {
            return;
        }
        this.onTertiaryChanged(tertiaryParameter);
    }

    /**
     * Swaps the tertiary slot; ownership moves only under a STRONG property, while the release
     * hook and notification run in every real change.
     */
    protected void onTertiaryChanged(final ValueSource tertiary) {
        if (!AbstractParamBinding.assertionsDisabled && tertiary == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(tertiary instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Strength comes from the tertiary descriptor of the shared device, read each time.
        final boolean b = this.getDevice().tertiaryProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!tertiary.equals(this.tertiary)) {
            // The pre-change hook runs while the old tertiary value is still stored.
            this.beforeReferenceChange(this.getDevice().tertiaryProperty(), this, tertiary, false);
            final ValueSource tertiary2 = this.tertiary;
            this.tertiary = tertiary;
            // New source becomes owned and attached only for STRONG strength.
            if (tertiary != null && b) {
                tertiary.setOwner(this.getDevice().tertiaryProperty(), this);
                this.attachValue((ModelRef) tertiary);
            }
            // The release hook runs after the new value is installed and before any listener is
            // told.
            this.releaseTertiary(tertiary2);
            if (AbstractParamBinding.tertiaryListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.tertiaryListeners.get(this);
                if (list != null) {
                    // Listeners receive the tertiary ReferenceParameter, the new source and the
                    // old source in that order.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().tertiaryProperty()), tertiary, tertiary2);
                }
            }
            // The previous source keeps its owner until every listener has run; a null previous
            // value skips this.
            if (tertiary2 != null && b) {
                tertiary2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Override point for the replaced tertiary source; no action beyond the accessibility
     * assertion.
     */
    protected void releaseTertiary(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a tertiary listener on this instance; assertions require accessibility and an
     * undisposed binding.
     */
    public void addTertiaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The tertiary map is made once, on the first registration from any binding.
        if (AbstractParamBinding.tertiaryListeners == null) {
            AbstractParamBinding.tertiaryListeners = new HashMap(1);
        }
        // Lists are per binding; repeated adds on one instance share a single list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.tertiaryListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.tertiaryListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a tertiary listener; the instance's entry disappears when no listener is left.
     */
    public void removeTertiaryListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, this requires that some tertiary listener was registered at least
        // once before.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.tertiaryListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.tertiaryListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.tertiaryListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // A count of zero removes the entry, so dispose later finds nothing to remove for
                // this instance.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.tertiaryListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the modulation source as stored; null before bind.
     */
    public ValueSource getModulation() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.modulation;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setModulation.
     */
    public void setModulationValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null provider fails here with assertions on; with them off the cast accepts null and
        // setModulation fails at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setModulation((ValueSource) valueProvider);
    }

    /**
     * Compares with the current modulation source and returns early if equal; otherwise delegates
     * to onModulationChanged.
     */
    public final void setModulation(final ValueSource modulationProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modulationProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modulationProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Because the check is equality rather than identity, an equal but distinct source object
        // is not installed.
        if (modulationProvider.equals(this.modulation)) {
            return;
        }
        this.onModulationChanged(modulationProvider);
    }

    /**
     * Swaps the modulation slot. Example under a weak property with old M1 and new M2: the
     * pre-change hook runs, the field becomes M2, releaseModulation(M1) runs, listeners receive M2
     * and M1, and neither M1 nor M2 has its owner changed.
     */
    protected void onModulationChanged(final ValueSource modulation) {
        if (!AbstractParamBinding.assertionsDisabled && modulation == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(modulation instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The modulation property's strength, read per call, controls only the owner and attach
        // steps.
        final boolean b = this.getDevice().modulationProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!modulation.equals(this.modulation)) {
            // The pre-change hook sees the new value as an argument while the field still holds
            // the old one.
            this.beforeReferenceChange(this.getDevice().modulationProperty(), this, modulation, false);
            final ValueSource modulation2 = this.modulation;
            this.modulation = modulation;
            // Owner and attach apply to the new modulation source only under STRONG strength.
            if (modulation != null && b) {
                modulation.setOwner(this.getDevice().modulationProperty(), this);
                this.attachValue((ModelRef) modulation);
            }
            // The old modulation source is handed to the hook after the swap.
            this.releaseModulation(modulation2);
            if (AbstractParamBinding.modulationListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.modulationListeners.get(this);
                if (list != null) {
                    // Listeners run after the swap and the release hook, with the new value first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().modulationProperty()), modulation, modulation2);
                }
            }
            // The old source is detached from this binding only after notification, and only for
            // STRONG strength.
            if (modulation2 != null && b) {
                modulation2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Override point for the replaced modulation source; does nothing here beyond the assertion.
     */
    protected void releaseModulation(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a modulation listener for this instance; assertions require it to be accessible and not
     * disposed.
     */
    public void addModulationListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The shared modulation map is created on demand with initial capacity 1.
        if (AbstractParamBinding.modulationListeners == null) {
            AbstractParamBinding.modulationListeners = new HashMap(1);
        }
        // Looks up this binding's list and creates and stores one if none exists.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.modulationListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.modulationListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a modulation listener and deletes the instance's entry once the list is empty.
     */
    public void removeModulationListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Fails with assertions on if no modulation listener was ever added to any instance.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.modulationListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.modulationListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.modulationListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Empty lists are removed rather than kept.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.modulationListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the automation source as stored; null until filled.
     */
    public ValueSource getAutomation() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.automation;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setAutomation.
     */
    public void setAutomationValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null provider fails here; with assertions off the cast lets null through to
        // setAutomation, which throws NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setAutomation((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal automation source; a different one is passed to
     * onAutomationChanged.
     */
    public final void setAutomation(final ValueSource automationProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(automationProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(automationProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The early return means listeners never see a change whose new and old values compare
        // equal.
        if (automationProvider.equals(this.automation)) {
            return;
        }
        this.onAutomationChanged(automationProvider);
    }

    /**
     * Swaps the automation slot, moving ownership only under a STRONG property, calls
     * releaseAutomation with the old source and notifies automation listeners.
     */
    protected void onAutomationChanged(final ValueSource automation) {
        if (!AbstractParamBinding.assertionsDisabled && automation == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(automation instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The automation descriptor's strength is fetched on every change.
        final boolean b = this.getDevice().automationProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!automation.equals(this.automation)) {
            // Runs before the field is written, with false as the value-slot flag.
            this.beforeReferenceChange(this.getDevice().automationProperty(), this, automation, false);
            final ValueSource automation2 = this.automation;
            this.automation = automation;
            // Owner and attach steps for the new automation source need STRONG strength.
            if (automation != null && b) {
                automation.setOwner(this.getDevice().automationProperty(), this);
                this.attachValue((ModelRef) automation);
            }
            // The old automation source, possibly null, goes to the release hook.
            this.releaseAutomation(automation2);
            if (AbstractParamBinding.automationListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.automationListeners.get(this);
                if (list != null) {
                    // Automation listeners are told new then old value, after the swap is
                    // complete.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().automationProperty()), automation, automation2);
                }
            }
            // The old source is released from this binding last, and only if it exists and the
            // strength is STRONG.
            if (automation2 != null && b) {
                automation2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced automation source; empty here apart from the assertion.
     */
    protected void releaseAutomation(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers an automation listener; assertions require an accessible, undisposed binding.
     */
    public void addAutomationListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the automation map on the first registration from any instance.
        if (AbstractParamBinding.automationListeners == null) {
            AbstractParamBinding.automationListeners = new HashMap(1);
        }
        // Reuses or creates this binding's list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.automationListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.automationListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes an automation listener and drops the instance's entry when its list becomes empty.
     */
    public void removeAutomationListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, removal requires that the automation map was created by an earlier
        // add.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.automationListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.automationListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.automationListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Removing the emptied entry lets a later add start over with a new list.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.automationListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the sidechain source as stored; null before bind.
     */
    public ValueSource getSidechain() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.sidechain;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setSidechain.
     */
    public void setSidechainValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this check with assertions on; otherwise null would pass the cast and fail at
        // equals in setSidechain.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSidechain((ValueSource) valueProvider);
    }

    /**
     * Final setter that ignores an equal sidechain source and forwards a different one to
     * onSidechainChanged.
     */
    public final void setSidechain(final ValueSource sidechainProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sidechainProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sidechainProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // For example, passing the sidechain object already stored returns here and no hooks run.
        if (sidechainProvider.equals(this.sidechain)) {
            return;
        }
        this.onSidechainChanged(sidechainProvider);
    }

    /**
     * Swaps the sidechain slot and publishes the change; under a STRONG property the new source is
     * owned and attached, and the old one is detached last.
     */
    protected void onSidechainChanged(final ValueSource sidechain) {
        if (!AbstractParamBinding.assertionsDisabled && sidechain == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(sidechain instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Sidechain strength is read from the device descriptor per call.
        final boolean b = this.getDevice().sidechainProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!sidechain.equals(this.sidechain)) {
            // The pre-change hook runs while the old sidechain source is still in the field.
            this.beforeReferenceChange(this.getDevice().sidechainProperty(), this, sidechain, false);
            final ValueSource sidechain2 = this.sidechain;
            this.sidechain = sidechain;
            // Ownership of the new sidechain source needs STRONG strength.
            if (sidechain != null && b) {
                sidechain.setOwner(this.getDevice().sidechainProperty(), this);
                this.attachValue((ModelRef) sidechain);
            }
            // The release hook receives the previous sidechain source after the swap.
            this.releaseSidechain(sidechain2);
            if (AbstractParamBinding.sidechainListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.sidechainListeners.get(this);
                if (list != null) {
                    // Sidechain listeners receive new then old value once the field already holds
                    // the new one.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().sidechainProperty()), sidechain, sidechain2);
                }
            }
            // Detaching the old sidechain source waits until listeners have run.
            if (sidechain2 != null && b) {
                sidechain2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty subclass hook for the replaced sidechain source, apart from the assertion.
     */
    protected void releaseSidechain(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a sidechain listener on this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addSidechainListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the shared sidechain map the first time any binding registers.
        if (AbstractParamBinding.sidechainListeners == null) {
            AbstractParamBinding.sidechainListeners = new HashMap(1);
        }
        // Each binding has at most one list in this map.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.sidechainListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.sidechainListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a sidechain listener; an emptied list is dropped from the map.
     */
    public void removeSidechainListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if no sidechain listener was ever registered anywhere.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.sidechainListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.sidechainListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.sidechainListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The instance's entry is removed as soon as its last listener goes.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.sidechainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the target as stored; it is a ValueTarget, unlike most slots, and is null before
     * bind.
     */
    public ValueTarget getTarget() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.target;
    }

    /**
     * Narrows a ValueRef to ValueTarget and calls setTarget; with assertions off a non-ValueTarget
     * throws ClassCastException at the cast.
     */
    public void setTargetValue(final ValueRef valueRef) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null ValueRef fails this instanceof check when assertions are on.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueRef instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setTarget((ValueTarget) valueRef);
    }

    /**
     * Skips an equal target and forwards a different one to onTargetChanged; a null target throws
     * NullPointerException at equals when assertions are off.
     */
    public final void setTarget(final ValueTarget targetRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(targetRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(targetRef instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (targetRef.equals(this.target)) {
            return;
        }
        this.onTargetChanged(targetRef);
    }

    /**
     * Swaps the target slot using the same sequence as the sources: pre-change hook, field write,
     * owner and attach under STRONG strength, releaseTarget, notification, then detaching the old
     * target.
     */
    protected void onTargetChanged(final ValueTarget target) {
        if (!AbstractParamBinding.assertionsDisabled && target == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(target instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Strength comes from the target descriptor of the shared device.
        final boolean b = this.getDevice().targetProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!target.equals(this.target)) {
            // Called with the old target still stored and false as the last argument.
            this.beforeReferenceChange(this.getDevice().targetProperty(), this, target, false);
            final ValueTarget target2 = this.target;
            this.target = target;
            if (target != null && b) {
                target.setOwner(this.getDevice().targetProperty(), this);
                // The target is attached without a ModelRef cast, since its declared type already
                // fits attachValue.
                this.attachValue(target);
            }
            // The previous target, possibly null, goes to the release hook.
            this.releaseTarget(target2);
            if (AbstractParamBinding.targetListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.targetListeners.get(this);
                if (list != null) {
                    // Target listeners receive the new target first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().targetProperty()), target, target2);
                }
            }
            // The old target keeps this binding as owner until listeners have run.
            if (target2 != null && b) {
                target2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Override point for the replaced target; empty here apart from the assertion.
     */
    protected void releaseTarget(final ValueTarget valueTarget) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a target listener for this instance; assertions require it to be accessible and
     * undisposed.
     */
    public void addTargetListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The target map is created on first use by any binding.
        if (AbstractParamBinding.targetListeners == null) {
            AbstractParamBinding.targetListeners = new HashMap(1);
        }
        // Looks up or creates this binding's target list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.targetListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.targetListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a target listener; an instance whose list empties loses its map entry.
     */
    public void removeTargetListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, this fails when the target map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.targetListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.targetListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.targetListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Zero listeners remove the entry so the map stays free of idle bindings.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.targetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the trigger source as stored; null before bind.
     */
    public ValueSource getTrigger() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.trigger;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setTrigger.
     */
    public void setTriggerValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off a null provider passes the cast below and setTrigger throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setTrigger((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal trigger source; only a different one reaches onTriggerChanged.
     */
    public final void setTrigger(final ValueSource triggerProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(triggerProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(triggerProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality uses the new trigger's equals method against the stored value.
        if (triggerProvider.equals(this.trigger)) {
            return;
        }
        this.onTriggerChanged(triggerProvider);
    }

    /**
     * Swaps the trigger slot. Example for the first change on a binding that was never bound, with
     * a STRONG property: the old value is null, so releaseTrigger receives null, listeners receive
     * the new trigger and null, and the final owner clearing is skipped.
     */
    protected void onTriggerChanged(final ValueSource trigger) {
        if (!AbstractParamBinding.assertionsDisabled && trigger == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(trigger instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Trigger strength is read from the shared device on every change.
        final boolean b = this.getDevice().triggerProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!trigger.equals(this.trigger)) {
            // The pre-change hook runs before the trigger field is overwritten.
            this.beforeReferenceChange(this.getDevice().triggerProperty(), this, trigger, false);
            final ValueSource trigger2 = this.trigger;
            this.trigger = trigger;
            // New trigger becomes owned and attached only under STRONG strength.
            if (trigger != null && b) {
                trigger.setOwner(this.getDevice().triggerProperty(), this);
                this.attachValue((ModelRef) trigger);
            }
            // The old trigger goes to the release hook after the new one is stored.
            this.releaseTrigger(trigger2);
            if (AbstractParamBinding.triggerListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.triggerListeners.get(this);
                if (list != null) {
                    // Listeners are told after the swap and the release hook, with the new trigger
                    // first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().triggerProperty()), trigger, trigger2);
                }
            }
            // The old trigger is detached only after notification and only for STRONG strength.
            if (trigger2 != null && b) {
                trigger2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced trigger source.
     */
    protected void releaseTrigger(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a trigger listener for this instance; assertions require an accessible, undisposed
     * binding.
     */
    public void addTriggerListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The trigger map is created lazily with initial capacity 1.
        if (AbstractParamBinding.triggerListeners == null) {
            AbstractParamBinding.triggerListeners = new HashMap(1);
        }
        // One list per binding instance, reused across adds.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.triggerListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.triggerListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a trigger listener and drops the entry when the list empties.
     */
    public void removeTriggerListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that the trigger map already exists.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.triggerListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.triggerListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.triggerListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty trigger list is removed from the shared map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.triggerListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the output source as stored; null before bind.
     */
    public ValueSource getOutput() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.output;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setOutput.
     */
    public void setOutputValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off, null gets past the cast and makes setOutput throw
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setOutput((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal output source; a different one goes to onOutputChanged.
     */
    public final void setOutput(final ValueSource outputProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(outputProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(outputProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Re-setting the current output, or an equal object, therefore produces no event.
        if (outputProvider.equals(this.output)) {
            return;
        }
        this.onOutputChanged(outputProvider);
    }

    /**
     * Swaps the output slot, handling ownership under a STRONG property, calling releaseOutput and
     * notifying output listeners with new and old values.
     */
    protected void onOutputChanged(final ValueSource output) {
        if (!AbstractParamBinding.assertionsDisabled && output == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(output instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Output strength is looked up per call on the device descriptor.
        final boolean b = this.getDevice().outputProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!output.equals(this.output)) {
            // Runs with the old output still in the field, flagging a value slot with false.
            this.beforeReferenceChange(this.getDevice().outputProperty(), this, output, false);
            final ValueSource output2 = this.output;
            this.output = output;
            // Owner and attach for the new output need STRONG strength.
            if (output != null && b) {
                output.setOwner(this.getDevice().outputProperty(), this);
                this.attachValue((ModelRef) output);
            }
            // The release hook receives the old output, null if the slot was empty.
            this.releaseOutput(output2);
            if (AbstractParamBinding.outputListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.outputListeners.get(this);
                if (list != null) {
                    // Output listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().outputProperty()), output, output2);
                }
            }
            // The old output is detached last so listeners still see it owned by this binding.
            if (output2 != null && b) {
                output2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced output source; empty here apart from the assertion.
     */
    protected void releaseOutput(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers an output listener; assertions require accessibility and an undisposed binding.
     */
    public void addOutputListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the output map the first time any binding registers.
        if (AbstractParamBinding.outputListeners == null) {
            AbstractParamBinding.outputListeners = new HashMap(1);
        }
        // Reuses this binding's output list or stores a new one.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.outputListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.outputListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes an output listener and deletes the entry when no listener remains.
     */
    public void removeOutputListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the output map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.outputListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.outputListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.outputListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied entry is removed from the shared map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.outputListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the input source as stored; null before bind.
     */
    public ValueSource getInput() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.input;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setInput.
     */
    public void setInputValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null provider fails here with assertions on; with them off it would reach setInput and
        // fail at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setInput((ValueSource) valueProvider);
    }

    /**
     * Final setter: an equal input source returns silently, otherwise onInputChanged swaps it.
     */
    public final void setInput(final ValueSource inputProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(inputProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(inputProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Comparison is by equals, so only a non-equal source counts as a change.
        if (inputProvider.equals(this.input)) {
            return;
        }
        this.onInputChanged(inputProvider);
    }

    /**
     * Swaps the input slot; ownership changes only for a STRONG property, while the release hook
     * and listener notification run on every real change.
     */
    protected void onInputChanged(final ValueSource input) {
        if (!AbstractParamBinding.assertionsDisabled && input == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(input instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Input strength is read from the shared device per call.
        final boolean b = this.getDevice().inputProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!input.equals(this.input)) {
            // The pre-change hook runs before the input field changes.
            this.beforeReferenceChange(this.getDevice().inputProperty(), this, input, false);
            final ValueSource input2 = this.input;
            this.input = input;
            // New input becomes owned and attached only under STRONG strength.
            if (input != null && b) {
                input.setOwner(this.getDevice().inputProperty(), this);
                this.attachValue((ModelRef) input);
            }
            // The release hook sees the previous input after the swap.
            this.releaseInput(input2);
            if (AbstractParamBinding.inputListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.inputListeners.get(this);
                if (list != null) {
                    // Input listeners receive the new input first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().inputProperty()), input, input2);
                }
            }
            // Clearing the old input's owner waits until after notification.
            if (input2 != null && b) {
                input2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced input source.
     */
    protected void releaseInput(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds an input listener for this instance; assertions require it to be accessible and not
     * disposed.
     */
    public void addInputListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The input map is created on the first registration from any binding.
        if (AbstractParamBinding.inputListeners == null) {
            AbstractParamBinding.inputListeners = new HashMap(1);
        }
        // Looks up or creates this binding's input list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.inputListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.inputListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes an input listener and drops the entry once the list empties.
     */
    public void removeInputListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that some input listener was added before.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.inputListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.inputListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.inputListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // A list with zero listeners is removed from the shared map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.inputListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the gain source as stored; null before bind.
     */
    public ValueSource getGain() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.gain;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setGain.
     */
    public void setGainValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this check with assertions on; with them off it passes the cast and setGain
        // throws NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setGain((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal gain source and forwards a different one to onGainChanged.
     */
    public final void setGain(final ValueSource gainProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(gainProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(gainProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Example: setting the gain source already stored returns here, so listeners are not
        // called.
        if (gainProvider.equals(this.gain)) {
            return;
        }
        this.onGainChanged(gainProvider);
    }

    /**
     * Swaps the gain slot. Example with old G1, new G2 and a STRONG property: G2 gets this binding
     * as owner and is attached, releaseGain(G1) runs, listeners receive G2 and G1, then G1's owner
     * is cleared.
     */
    protected void onGainChanged(final ValueSource gain) {
        if (!AbstractParamBinding.assertionsDisabled && gain == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(gain instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Gain strength is read per call from the shared device descriptor.
        final boolean b = this.getDevice().gainProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!gain.equals(this.gain)) {
            // The pre-change hook runs while G1, the old gain, is still stored.
            this.beforeReferenceChange(this.getDevice().gainProperty(), this, gain, false);
            final ValueSource gain2 = this.gain;
            this.gain = gain;
            // Owner and attach apply only under STRONG strength.
            if (gain != null && b) {
                gain.setOwner(this.getDevice().gainProperty(), this);
                this.attachValue((ModelRef) gain);
            }
            // The old gain source goes to the release hook.
            this.releaseGain(gain2);
            if (AbstractParamBinding.gainListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.gainListeners.get(this);
                if (list != null) {
                    // Gain listeners receive new then old value after the swap.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().gainProperty()), gain, gain2);
                }
            }
            // The old gain loses its owner only after listeners ran.
            if (gain2 != null && b) {
                gain2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced gain source; empty here apart from the assertion.
     */
    protected void releaseGain(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a gain listener on this instance; assertions require an accessible, undisposed
     * binding.
     */
    public void addGainListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the gain map lazily with initial capacity 1.
        if (AbstractParamBinding.gainListeners == null) {
            AbstractParamBinding.gainListeners = new HashMap(1);
        }
        // One gain list per binding, reused by later adds.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.gainListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.gainListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a gain listener; the instance's entry is dropped when its list empties.
     */
    public void removeGainListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails when no gain listener was ever added to any binding.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.gainListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.gainListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.gainListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Removing the emptied entry keeps the gain map small.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.gainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the pan source as stored; null before bind.
     */
    public ValueSource getPan() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.pan;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setPan.
     */
    public void setPanValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off a null provider reaches setPan through the cast and throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setPan((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal pan source; a different one is passed to onPanChanged.
     */
    public final void setPan(final ValueSource panProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(panProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(panProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The equality test uses the new pan source's equals method.
        if (panProvider.equals(this.pan)) {
            return;
        }
        this.onPanChanged(panProvider);
    }

    /**
     * Swaps the pan slot, handling ownership under a STRONG property, calling releasePan and
     * notifying pan listeners.
     */
    protected void onPanChanged(final ValueSource pan) {
        if (!AbstractParamBinding.assertionsDisabled && pan == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(pan instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Pan strength comes from the shared device on every call.
        final boolean b = this.getDevice().panProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!pan.equals(this.pan)) {
            // The pre-change hook runs with the old pan value still in place.
            this.beforeReferenceChange(this.getDevice().panProperty(), this, pan, false);
            final ValueSource pan2 = this.pan;
            this.pan = pan;
            // New pan source becomes owned and attached only for STRONG strength.
            if (pan != null && b) {
                pan.setOwner(this.getDevice().panProperty(), this);
                this.attachValue((ModelRef) pan);
            }
            // The release hook receives the old pan source, possibly null.
            this.releasePan(pan2);
            if (AbstractParamBinding.panListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.panListeners.get(this);
                if (list != null) {
                    // Pan listeners receive the new pan value first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().panProperty()), pan, pan2);
                }
            }
            // Detaching the old pan source comes last.
            if (pan2 != null && b) {
                pan2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced pan source.
     */
    protected void releasePan(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a pan listener for this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addPanListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The pan map is created on the first registration by any binding.
        if (AbstractParamBinding.panListeners == null) {
            AbstractParamBinding.panListeners = new HashMap(1);
        }
        // Looks up or creates this binding's pan list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.panListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.panListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a pan listener and drops the entry when the list empties.
     */
    public void removePanListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, this requires an existing pan map.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.panListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.panListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.panListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // Zero listeners remove this binding's pan entry.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.panListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the mute source as stored; null before bind.
     */
    public ValueSource getMute() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.mute;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setMute.
     */
    public void setMuteValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails here with assertions on; with them off setMute throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setMute((ValueSource) valueProvider);
    }

    /**
     * Final setter: returns early for an equal mute source, otherwise calls onMuteChanged.
     */
    public final void setMute(final ValueSource muteProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(muteProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(muteProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Setting the stored mute source, or an equal one, fires no event.
        if (muteProvider.equals(this.mute)) {
            return;
        }
        this.onMuteChanged(muteProvider);
    }

    /**
     * Swaps the mute slot; ownership moves only under a STRONG property, and the release hook and
     * notification follow every real change.
     */
    protected void onMuteChanged(final ValueSource mute) {
        if (!AbstractParamBinding.assertionsDisabled && mute == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(mute instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Mute strength is read per call from the device descriptor.
        final boolean b = this.getDevice().muteProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!mute.equals(this.mute)) {
            // The pre-change hook runs while the old mute value is still stored.
            this.beforeReferenceChange(this.getDevice().muteProperty(), this, mute, false);
            final ValueSource mute2 = this.mute;
            this.mute = mute;
            // Owner and attach for the new mute source need STRONG strength.
            if (mute != null && b) {
                mute.setOwner(this.getDevice().muteProperty(), this);
                this.attachValue((ModelRef) mute);
            }
            // The release hook gets the previous mute source after the swap.
            this.releaseMute(mute2);
            if (AbstractParamBinding.muteListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.muteListeners.get(this);
                if (list != null) {
                    // Mute listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().muteProperty()), mute, mute2);
                }
            }
            // The old mute source keeps its owner until after listeners ran.
            if (mute2 != null && b) {
                mute2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced mute source; empty here apart from the assertion.
     */
    protected void releaseMute(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a mute listener; assertions require an accessible, undisposed binding.
     */
    public void addMuteListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the mute map the first time any binding registers.
        if (AbstractParamBinding.muteListeners == null) {
            AbstractParamBinding.muteListeners = new HashMap(1);
        }
        // Reuses or creates this binding's mute list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.muteListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.muteListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a mute listener; the entry goes away when the list empties.
     */
    public void removeMuteListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the mute map does not exist yet.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.muteListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.muteListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.muteListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An emptied mute list is removed from the shared map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.muteListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the solo source as stored; null before bind.
     */
    public ValueSource getSolo() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.solo;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setSolo.
     */
    public void setSoloValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off, null passes the cast below and setSolo throws NullPointerException
        // at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSolo((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal solo source; a different one goes to onSoloChanged.
     */
    public final void setSolo(final ValueSource soloProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(soloProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(soloProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality, not identity, decides whether the solo slot changes.
        if (soloProvider.equals(this.solo)) {
            return;
        }
        this.onSoloChanged(soloProvider);
    }

    /**
     * Swaps the solo slot, moving ownership under a STRONG property, calling releaseSolo and
     * notifying solo listeners with new and old values.
     */
    protected void onSoloChanged(final ValueSource solo) {
        if (!AbstractParamBinding.assertionsDisabled && solo == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(solo instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Solo strength is read from the shared device per call.
        final boolean b = this.getDevice().soloProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!solo.equals(this.solo)) {
            // The pre-change hook runs with the old solo value still stored.
            this.beforeReferenceChange(this.getDevice().soloProperty(), this, solo, false);
            final ValueSource solo2 = this.solo;
            this.solo = solo;
            // New solo source is owned and attached only under STRONG strength.
            if (solo != null && b) {
                solo.setOwner(this.getDevice().soloProperty(), this);
                this.attachValue((ModelRef) solo);
            }
            // The release hook receives the previous solo source, null if none.
            this.releaseSolo(solo2);
            if (AbstractParamBinding.soloListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.soloListeners.get(this);
                if (list != null) {
                    // Solo listeners receive the new value first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().soloProperty()), solo, solo2);
                }
            }
            // The old solo source is detached after notification.
            if (solo2 != null && b) {
                solo2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced solo source.
     */
    protected void releaseSolo(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a solo listener for this instance; assertions require accessibility and an undisposed
     * binding.
     */
    public void addSoloListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The solo map is created lazily on the first add from any binding.
        if (AbstractParamBinding.soloListeners == null) {
            AbstractParamBinding.soloListeners = new HashMap(1);
        }
        // Looks up or creates this binding's solo list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.soloListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.soloListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a solo listener and drops the entry when its list empties.
     */
    public void removeSoloListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that a solo listener was registered at some point.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.soloListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.soloListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.soloListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty solo list is removed from the map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.soloListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the volume source as stored; null before bind.
     */
    public ValueSource getVolume() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.volume;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setVolume.
     */
    public void setVolumeValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null provider fails here with assertions on; with them off setVolume throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setVolume((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal volume source and forwards a different one to onVolumeChanged.
     */
    public final void setVolume(final ValueSource volumeProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(volumeProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(volumeProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Example: passing the volume object already stored returns here with no hooks and no
        // events.
        if (volumeProvider.equals(this.volume)) {
            return;
        }
        this.onVolumeChanged(volumeProvider);
    }

    /**
     * Swaps the volume slot. Under a weak property with old V1 and new V2, the field becomes V2,
     * releaseVolume(V1) runs and listeners receive V2 and V1, while neither V1 nor V2 has its
     * owner changed.
     */
    protected void onVolumeChanged(final ValueSource volume) {
        if (!AbstractParamBinding.assertionsDisabled && volume == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(volume instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Volume strength is read per call from the device descriptor.
        final boolean b = this.getDevice().volumeProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!volume.equals(this.volume)) {
            // The pre-change hook runs before the volume field changes.
            this.beforeReferenceChange(this.getDevice().volumeProperty(), this, volume, false);
            final ValueSource volume2 = this.volume;
            this.volume = volume;
            // Owner and attach for the new volume source need STRONG strength.
            if (volume != null && b) {
                volume.setOwner(this.getDevice().volumeProperty(), this);
                this.attachValue((ModelRef) volume);
            }
            // The old volume source goes to the release hook.
            this.releaseVolume(volume2);
            if (AbstractParamBinding.volumeListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.volumeListeners.get(this);
                if (list != null) {
                    // Volume listeners receive new then old value after the swap.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().volumeProperty()), volume, volume2);
                }
            }
            // The old volume loses its owner only after listeners ran, and only under STRONG
            // strength.
            if (volume2 != null && b) {
                volume2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced volume source; empty here apart from the assertion.
     */
    protected void releaseVolume(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a volume listener on this instance; assertions require an accessible, undisposed
     * binding.
     */
    public void addVolumeListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the volume map on the first registration from any binding.
        if (AbstractParamBinding.volumeListeners == null) {
            AbstractParamBinding.volumeListeners = new HashMap(1);
        }
        // One volume list per binding, reused across adds.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.volumeListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.volumeListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a volume listener; the entry is dropped when the list empties.
     */
    public void removeVolumeListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if no volume listener was ever added.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.volumeListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.volumeListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.volumeListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied volume entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.volumeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the send source as stored; null before bind.
     */
    public ValueSource getSend() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.send;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setSend.
     */
    public void setSendValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off a null provider reaches setSend and throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSend((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal send source; a different one is handed to onSendChanged.
     */
    public final void setSend(final ValueSource sendProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sendProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sendProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The equality test uses the new send source's equals method.
        if (sendProvider.equals(this.send)) {
            return;
        }
        this.onSendChanged(sendProvider);
    }

    /**
     * Swaps the send slot, handling ownership under a STRONG property, calling releaseSend and
     * notifying send listeners.
     */
    protected void onSendChanged(final ValueSource send) {
        if (!AbstractParamBinding.assertionsDisabled && send == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(send instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Send strength is read from the shared device on each change.
        final boolean b = this.getDevice().sendProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!send.equals(this.send)) {
            // The pre-change hook runs with the old send value still stored.
            this.beforeReferenceChange(this.getDevice().sendProperty(), this, send, false);
            final ValueSource send2 = this.send;
            this.send = send;
            // New send source is owned and attached only for STRONG strength.
            if (send != null && b) {
                send.setOwner(this.getDevice().sendProperty(), this);
                this.attachValue((ModelRef) send);
            }
            // The release hook gets the previous send source, possibly null.
            this.releaseSend(send2);
            if (AbstractParamBinding.sendListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.sendListeners.get(this);
                if (list != null) {
                    // Send listeners receive the new value first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().sendProperty()), send, send2);
                }
            }
            // The old send source is detached last.
            if (send2 != null && b) {
                send2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced send source.
     */
    protected void releaseSend(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a send listener for this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addSendListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The send map is created lazily with initial capacity 1.
        if (AbstractParamBinding.sendListeners == null) {
            AbstractParamBinding.sendListeners = new HashMap(1);
        }
        // Looks up or creates this binding's send list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.sendListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.sendListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a send listener and drops the entry once the list empties.
     */
    public void removeSendListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires an existing send map.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.sendListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.sendListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.sendListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // A send list with no listeners is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.sendListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the rate source as stored; null before bind.
     */
    public ValueSource getRate() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.rate;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setRate.
     */
    public void setRateValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails here with assertions on; with them off setRate throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setRate((ValueSource) valueProvider);
    }

    /**
     * Final setter: an equal rate source returns at once, otherwise onRateChanged swaps it.
     */
    public final void setRate(final ValueSource rateProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(rateProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(rateProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Setting an equal rate source produces no notification.
        if (rateProvider.equals(this.rate)) {
            return;
        }
        this.onRateChanged(rateProvider);
    }

    /**
     * Swaps the rate slot; ownership changes only under a STRONG property, and the release hook
     * and notification run on every real change.
     */
    protected void onRateChanged(final ValueSource rate) {
        if (!AbstractParamBinding.assertionsDisabled && rate == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(rate instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Rate strength is read per call from the device descriptor.
        final boolean b = this.getDevice().rateProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!rate.equals(this.rate)) {
            // The pre-change hook runs while the old rate value is still stored.
            this.beforeReferenceChange(this.getDevice().rateProperty(), this, rate, false);
            final ValueSource rate2 = this.rate;
            this.rate = rate;
            // Owner and attach for the new rate source need STRONG strength.
            if (rate != null && b) {
                rate.setOwner(this.getDevice().rateProperty(), this);
                this.attachValue((ModelRef) rate);
            }
            // The release hook receives the old rate source after the swap.
            this.releaseRate(rate2);
            if (AbstractParamBinding.rateListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.rateListeners.get(this);
                if (list != null) {
                    // Rate listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().rateProperty()), rate, rate2);
                }
            }
            // The old rate source keeps its owner until notification is done.
            if (rate2 != null && b) {
                rate2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced rate source; empty here apart from the assertion.
     */
    protected void releaseRate(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a rate listener; assertions require an accessible, undisposed binding.
     */
    public void addRateListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the rate map the first time any binding registers.
        if (AbstractParamBinding.rateListeners == null) {
            AbstractParamBinding.rateListeners = new HashMap(1);
        }
        // Reuses or creates this binding's rate list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.rateListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.rateListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a rate listener; the entry goes when the list empties.
     */
    public void removeRateListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the rate map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.rateListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.rateListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.rateListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied rate entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.rateListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the phase source as stored; null before bind.
     */
    public ValueSource getPhase() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.phase;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setPhase.
     */
    public void setPhaseValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off, null passes the cast and setPhase throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setPhase((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal phase source; a different one goes to onPhaseChanged.
     */
    public final void setPhase(final ValueSource phaseProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(phaseProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(phaseProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality rather than identity decides whether the phase slot changes.
        if (phaseProvider.equals(this.phase)) {
            return;
        }
        this.onPhaseChanged(phaseProvider);
    }

    /**
     * Swaps the phase slot, moving ownership under a STRONG property, calling releasePhase and
     * notifying phase listeners with new and old values.
     */
    protected void onPhaseChanged(final ValueSource phase) {
        if (!AbstractParamBinding.assertionsDisabled && phase == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(phase instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Phase strength is read from the shared device per call.
        final boolean b = this.getDevice().phaseProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!phase.equals(this.phase)) {
            // The pre-change hook runs before the phase field is overwritten.
            this.beforeReferenceChange(this.getDevice().phaseProperty(), this, phase, false);
            final ValueSource phase2 = this.phase;
            this.phase = phase;
            // New phase source is owned and attached only under STRONG strength.
            if (phase != null && b) {
                phase.setOwner(this.getDevice().phaseProperty(), this);
                this.attachValue((ModelRef) phase);
            }
            // The previous phase source goes to the release hook.
            this.releasePhase(phase2);
            if (AbstractParamBinding.phaseListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.phaseListeners.get(this);
                if (list != null) {
                    // Phase listeners receive the new value first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().phaseProperty()), phase, phase2);
                }
            }
            // The old phase source is detached after notification.
            if (phase2 != null && b) {
                phase2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced phase source.
     */
    protected void releasePhase(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a phase listener for this instance; assertions require accessibility and an undisposed
     * binding.
     */
    public void addPhaseListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The phase map is created on the first add from any binding.
        if (AbstractParamBinding.phaseListeners == null) {
            AbstractParamBinding.phaseListeners = new HashMap(1);
        }
        // Looks up or creates this binding's phase list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.phaseListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.phaseListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a phase listener and drops the entry when the list empties.
     */
    public void removePhaseListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that the phase map already exists.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.phaseListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.phaseListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.phaseListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty phase list is removed from the map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.phaseListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the depth source as stored; null before bind.
     */
    public ValueSource getDepth() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.depth;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setDepth.
     */
    public void setDepthValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null provider fails here with assertions on; with them off setDepth throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setDepth((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal depth source and forwards a different one to onDepthChanged.
     */
    public final void setDepth(final ValueSource depthProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(depthProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(depthProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Example: re-setting the stored depth source returns here without events.
        if (depthProvider.equals(this.depth)) {
            return;
        }
        this.onDepthChanged(depthProvider);
    }

    /**
     * Swaps the depth slot, handling ownership under a STRONG property, calling releaseDepth and
     * notifying depth listeners.
     */
    protected void onDepthChanged(final ValueSource depth) {
        if (!AbstractParamBinding.assertionsDisabled && depth == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(depth instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Depth strength is read per call from the shared device descriptor.
        final boolean b = this.getDevice().depthProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!depth.equals(this.depth)) {
            // The pre-change hook runs with the old depth value still stored.
            this.beforeReferenceChange(this.getDevice().depthProperty(), this, depth, false);
            final ValueSource depth2 = this.depth;
            this.depth = depth;
            // Owner and attach for the new depth source need STRONG strength.
            if (depth != null && b) {
                depth.setOwner(this.getDevice().depthProperty(), this);
                this.attachValue((ModelRef) depth);
            }
            // The release hook gets the previous depth source.
            this.releaseDepth(depth2);
            if (AbstractParamBinding.depthListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.depthListeners.get(this);
                if (list != null) {
                    // Depth listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().depthProperty()), depth, depth2);
                }
            }
            // The old depth source loses its owner last.
            if (depth2 != null && b) {
                depth2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced depth source; empty here apart from the assertion.
     */
    protected void releaseDepth(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a depth listener on this instance; assertions require an accessible, undisposed
     * binding.
     */
    public void addDepthListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the depth map lazily on first registration.
        if (AbstractParamBinding.depthListeners == null) {
            AbstractParamBinding.depthListeners = new HashMap(1);
        }
        // One depth list per binding.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.depthListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.depthListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a depth listener; the entry is dropped when the list empties.
     */
    public void removeDepthListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if no depth listener was ever added.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.depthListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.depthListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.depthListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied depth entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.depthListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the mix source as stored; null before bind.
     */
    public ValueSource getMix() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.mix;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setMix.
     */
    public void setMixValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off a null provider reaches setMix and throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setMix((ValueSource) valueProvider);
    }

    /**
     * Final setter: an equal mix source returns silently, otherwise onMixChanged swaps it.
     */
    public final void setMix(final ValueSource mixProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(mixProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(mixProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // The equality test uses the new mix source's equals method.
        if (mixProvider.equals(this.mix)) {
            return;
        }
        this.onMixChanged(mixProvider);
    }

    /**
     * Swaps the mix slot; ownership moves only under a STRONG property, while the release hook and
     * notification always follow a real change.
     */
    protected void onMixChanged(final ValueSource mix) {
        if (!AbstractParamBinding.assertionsDisabled && mix == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(mix instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Mix strength is read from the shared device on each change.
        final boolean b = this.getDevice().mixProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!mix.equals(this.mix)) {
            // The pre-change hook runs before the mix field changes.
            this.beforeReferenceChange(this.getDevice().mixProperty(), this, mix, false);
            final ValueSource mix2 = this.mix;
            this.mix = mix;
            // New mix source is owned and attached only for STRONG strength.
            if (mix != null && b) {
                mix.setOwner(this.getDevice().mixProperty(), this);
                this.attachValue((ModelRef) mix);
            }
            // The release hook receives the old mix source, null if none.
            this.releaseMix(mix2);
            if (AbstractParamBinding.mixListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.mixListeners.get(this);
                if (list != null) {
                    // Mix listeners receive the new value first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().mixProperty()), mix, mix2);
                }
            }
            // The old mix source is detached after notification.
            if (mix2 != null && b) {
                mix2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced mix source.
     */
    protected void releaseMix(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a mix listener for this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addMixListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The mix map is created on the first add from any binding.
        if (AbstractParamBinding.mixListeners == null) {
            AbstractParamBinding.mixListeners = new HashMap(1);
        }
        // Looks up or creates this binding's mix list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.mixListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.mixListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a mix listener and drops the entry once its list empties.
     */
    public void removeMixListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires an existing mix map.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.mixListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.mixListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.mixListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // A mix list with zero listeners is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.mixListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the offset source as stored; null before bind.
     */
    public ValueSource getOffset() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.offset;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setOffset.
     */
    public void setOffsetValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails here with assertions on; with them off setOffset throws NullPointerException
        // at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setOffset((ValueSource) valueProvider);
    }

    /**
     * Ignores an equal offset source; a different one goes to onOffsetChanged.
     */
    public final void setOffset(final ValueSource offsetProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(offsetProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(offsetProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Setting an equal offset source fires no event.
        if (offsetProvider.equals(this.offset)) {
            return;
        }
        this.onOffsetChanged(offsetProvider);
    }

    /**
     * Swaps the offset slot, handling ownership under a STRONG property, calling releaseOffset and
     * notifying offset listeners.
     */
    protected void onOffsetChanged(final ValueSource offset) {
        if (!AbstractParamBinding.assertionsDisabled && offset == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(offset instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Offset strength is read per call from the device descriptor.
        final boolean b = this.getDevice().offsetProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!offset.equals(this.offset)) {
            // The pre-change hook runs while the old offset value is still stored.
            this.beforeReferenceChange(this.getDevice().offsetProperty(), this, offset, false);
            final ValueSource offset2 = this.offset;
            this.offset = offset;
            // Owner and attach for the new offset source need STRONG strength.
            if (offset != null && b) {
                offset.setOwner(this.getDevice().offsetProperty(), this);
                this.attachValue((ModelRef) offset);
            }
            // The release hook gets the previous offset source after the swap.
            this.releaseOffset(offset2);
            if (AbstractParamBinding.offsetListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.offsetListeners.get(this);
                if (list != null) {
                    // Offset listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().offsetProperty()), offset, offset2);
                }
            }
            // The old offset source keeps its owner until after notification.
            if (offset2 != null && b) {
                offset2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced offset source; empty here apart from the assertion.
     */
    protected void releaseOffset(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers an offset listener; assertions require an accessible, undisposed binding.
     */
    public void addOffsetListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the offset map the first time any binding registers.
        if (AbstractParamBinding.offsetListeners == null) {
            AbstractParamBinding.offsetListeners = new HashMap(1);
        }
        // Reuses or creates this binding's offset list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.offsetListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.offsetListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes an offset listener; the entry goes when the list empties.
     */
    public void removeOffsetListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the offset map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.offsetListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.offsetListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.offsetListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied offset entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.offsetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the level source as stored; null before bind.
     */
    public ValueSource getLevel() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.level;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setLevel.
     */
    public void setLevelValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off, null passes the cast and setLevel throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setLevel((ValueSource) valueProvider);
    }

    /**
     * Returns early for an equal level source and forwards a different one to onLevelChanged.
     */
    public final void setLevel(final ValueSource levelProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(levelProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(levelProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality rather than identity decides whether the level slot changes.
        if (levelProvider.equals(this.level)) {
            return;
        }
        this.onLevelChanged(levelProvider);
    }

    /**
     * Swaps the level slot, moving ownership under a STRONG property, calling releaseLevel and
     * notifying level listeners with new and old values.
     */
    protected void onLevelChanged(final ValueSource level) {
        if (!AbstractParamBinding.assertionsDisabled && level == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(level instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Level strength is read from the shared device per call.
        final boolean b = this.getDevice().levelProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!level.equals(this.level)) {
            // The pre-change hook runs before the level field is overwritten.
            this.beforeReferenceChange(this.getDevice().levelProperty(), this, level, false);
            final ValueSource level2 = this.level;
            this.level = level;
            // New level source is owned and attached only under STRONG strength.
            if (level != null && b) {
                level.setOwner(this.getDevice().levelProperty(), this);
                this.attachValue((ModelRef) level);
            }
            // The previous level source goes to the release hook.
            this.releaseLevel(level2);
            if (AbstractParamBinding.levelListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.levelListeners.get(this);
                if (list != null) {
                    // Level listeners receive the new value first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().levelProperty()), level, level2);
                }
            }
            // The old level source is detached after notification.
            if (level2 != null && b) {
                level2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced level source.
     */
    protected void releaseLevel(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a level listener for this instance; assertions require accessibility and an undisposed
     * binding.
     */
    public void addLevelListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The level map is created on the first add from any binding.
        if (AbstractParamBinding.levelListeners == null) {
            AbstractParamBinding.levelListeners = new HashMap(1);
        }
        // Looks up or creates this binding's level list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.levelListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.levelListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a level listener and drops the entry when its list empties.
     */
    public void removeLevelListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that the level map already exists.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.levelListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.levelListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.levelListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty level list is removed from the map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.levelListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the first port, which initialize or read created; with assertions on, the binding
     * must be accessible.
     */
    public Port getFirstPort() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.firstPort;
    }

    /**
     * Narrows a ValueHolder to Port and calls setFirstPort; with assertions off a non-Port throws
     * ClassCastException at the cast.
     */
    public void setFirstPortValue(final ValueHolder valueHolder) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null holder fails this instanceof check when assertions are on.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueHolder instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setFirstPort((Port) valueHolder);
    }

    /**
     * Skips an equal port and forwards a different one to onFirstPortChanged; with assertions off
     * a null port throws NullPointerException at equals.
     */
    public final void setFirstPort(final Port firstPortRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(firstPortRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(firstPortRef instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (firstPortRef.equals(this.firstPort)) {
            return;
        }
        this.onFirstPortChanged(firstPortRef);
    }

    /**
     * Replaces the first port. Unlike the value slots there is no strength test: with old P1 and
     * new P2, the pre-change hook runs with true as its flag, the field becomes P2, P2 is owned
     * and attached, releaseFirstPort(P1) runs, listeners receive P2 and P1, and P1's owner is
     * cleared.
     */
    protected void onFirstPortChanged(final Port firstPort) {
        if (!AbstractParamBinding.assertionsDisabled && firstPort == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(firstPort instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!firstPort.equals(this.firstPort)) {
            // Port slots pass true as the last argument, where value slots pass false.
            this.beforeReferenceChange(this.getDevice().firstPortProperty(), this, firstPort, true);
            final Port firstPort2 = this.firstPort;
            this.firstPort = firstPort;
            // Owner and attach steps run for every new port, not only under a STRONG property.
            if (firstPort != null) {
                firstPort.setOwner(this.getDevice().firstPortProperty(), this);
                this.attachValue(firstPort);
            }
            // The release hook receives the previous first port after the new one is installed.
            this.releaseFirstPort(firstPort2);
            if (AbstractParamBinding.firstPortListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.firstPortListeners.get(this);
                if (list != null) {
                    // First-port listeners receive the new port first and the old port second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().firstPortProperty()), firstPort, firstPort2);
                }
            }
            // The old port stays owned by this binding until every listener has run.
            if (firstPort2 != null) {
                firstPort2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Override point for subclasses, called with the replaced first port; empty here apart from
     * the assertion.
     */
    protected void releaseFirstPort(final Port port) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a first-port listener on this instance; assertions require it to be accessible and
     * undisposed.
     */
    public void addFirstPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The first-port map is created lazily with initial capacity 1.
        if (AbstractParamBinding.firstPortListeners == null) {
            AbstractParamBinding.firstPortListeners = new HashMap(1);
        }
        // One first-port list per binding, reused by later adds.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.firstPortListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.firstPortListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a first-port listener and drops the entry when the list empties.
     */
    public void removeFirstPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if no first-port listener was ever registered.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.firstPortListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.firstPortListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.firstPortListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An emptied first-port list is removed from the shared map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.firstPortListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the second port created by initialize or read.
     */
    public Port getSecondPort() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.secondPort;
    }

    /**
     * Narrows a ValueHolder to Port before calling setSecondPort; a wrong type with assertions off
     * fails at the cast.
     */
    public void setSecondPortValue(final ValueHolder valueHolder) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this check with assertions on; with them off setSecondPort throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueHolder instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSecondPort((Port) valueHolder);
    }

    /**
     * Returns early for an equal second port; a different one goes to onSecondPortChanged.
     */
    public final void setSecondPort(final Port secondPortRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(secondPortRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(secondPortRef instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (secondPortRef.equals(this.secondPort)) {
            return;
        }
        this.onSecondPortChanged(secondPortRef);
    }

    /**
     * Replaces the second port with the same unconditional ownership as the other ports: owner set
     * and attach for the new port, release hook, notification, then clearing the old port's owner.
     */
    protected void onSecondPortChanged(final Port secondPort) {
        if (!AbstractParamBinding.assertionsDisabled && secondPort == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(secondPort instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!secondPort.equals(this.secondPort)) {
            // The true flag marks this as a port change for the pre-change hook.
            this.beforeReferenceChange(this.getDevice().secondPortProperty(), this, secondPort, true);
            final Port secondPort2 = this.secondPort;
            this.secondPort = secondPort;
            // The new second port is always owned by this binding and attached, whatever the
            // property strength.
            if (secondPort != null) {
                secondPort.setOwner(this.getDevice().secondPortProperty(), this);
                this.attachValue(secondPort);
            }
            // The previous second port goes to the release hook.
            this.releaseSecondPort(secondPort2);
            if (AbstractParamBinding.secondPortListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.secondPortListeners.get(this);
                if (list != null) {
                    // Second-port listeners receive new then old port.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().secondPortProperty()), secondPort, secondPort2);
                }
            }
            // The old second port is detached only after notification.
            if (secondPort2 != null) {
                secondPort2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced second port.
     */
    protected void releaseSecondPort(final Port port) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a second-port listener; assertions require an accessible, undisposed binding.
     */
    public void addSecondPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the second-port map on first registration by any binding.
        if (AbstractParamBinding.secondPortListeners == null) {
            AbstractParamBinding.secondPortListeners = new HashMap(1);
        }
        // Looks up or creates this binding's second-port list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.secondPortListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.secondPortListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a second-port listener; the entry goes when the list empties.
     */
    public void removeSecondPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires an existing second-port map.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.secondPortListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.secondPortListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.secondPortListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied second-port entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.secondPortListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the third port created by initialize or read.
     */
    public Port getThirdPort() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.thirdPort;
    }

    /**
     * Narrows a ValueHolder to Port before calling setThirdPort.
     */
    public void setThirdPortValue(final ValueHolder valueHolder) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null holder fails here with assertions on; with them off null passes the cast and
        // setThirdPort fails at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueHolder instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setThirdPort((Port) valueHolder);
    }

    /**
     * Ignores an equal third port; a different one is handed to onThirdPortChanged.
     */
    public final void setThirdPort(final Port thirdPortRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(thirdPortRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(thirdPortRef instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (thirdPortRef.equals(this.thirdPort)) {
            return;
        }
        this.onThirdPortChanged(thirdPortRef);
    }

    /**
     * Replaces the third port; ownership moves on every real change, with no strength test.
     */
    protected void onThirdPortChanged(final Port thirdPort) {
        if (!AbstractParamBinding.assertionsDisabled && thirdPort == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(thirdPort instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!thirdPort.equals(this.thirdPort)) {
            // Called before the field changes, with true marking a port slot.
            this.beforeReferenceChange(this.getDevice().thirdPortProperty(), this, thirdPort, true);
            final Port thirdPort2 = this.thirdPort;
            this.thirdPort = thirdPort;
            // The new third port is owned and attached in every case.
            if (thirdPort != null) {
                thirdPort.setOwner(this.getDevice().thirdPortProperty(), this);
                this.attachValue(thirdPort);
            }
            // The release hook receives the previous third port.
            this.releaseThirdPort(thirdPort2);
            if (AbstractParamBinding.thirdPortListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.thirdPortListeners.get(this);
                if (list != null) {
                    // Third-port listeners receive the new port first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().thirdPortProperty()), thirdPort, thirdPort2);
                }
            }
            // The old third port is detached after notification.
            if (thirdPort2 != null) {
                thirdPort2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced third port.
     */
    protected void releaseThirdPort(final Port port) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a third-port listener for this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addThirdPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The third-port map is created on the first add from any binding.
        if (AbstractParamBinding.thirdPortListeners == null) {
            AbstractParamBinding.thirdPortListeners = new HashMap(1);
        }
        // Looks up or creates this binding's third-port list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.thirdPortListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.thirdPortListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a third-port listener and drops the entry once the list empties.
     */
    public void removeThirdPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the third-port map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.thirdPortListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.thirdPortListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.thirdPortListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty third-port list is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.thirdPortListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the fourth port created by initialize or read.
     */
    public Port getFourthPort() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.fourthPort;
    }

    /**
     * Narrows a ValueHolder to Port before calling setFourthPort; with assertions off a non-Port
     * fails at the cast.
     */
    public void setFourthPortValue(final ValueHolder valueHolder) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this check with assertions on.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueHolder instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setFourthPort((Port) valueHolder);
    }

    /**
     * Returns early for an equal fourth port and forwards a different one to onFourthPortChanged.
     */
    public final void setFourthPort(final Port fourthPortRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(fourthPortRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(fourthPortRef instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (fourthPortRef.equals(this.fourthPort)) {
            return;
        }
        this.onFourthPortChanged(fourthPortRef);
    }

    /**
     * Replaces the fourth port with unconditional ownership transfer, the release hook and
     * listener notification.
     */
    protected void onFourthPortChanged(final Port fourthPort) {
        if (!AbstractParamBinding.assertionsDisabled && fourthPort == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(fourthPort instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!fourthPort.equals(this.fourthPort)) {
            // The pre-change hook runs with the old fourth port still stored and true as the port
            // flag.
            this.beforeReferenceChange(this.getDevice().fourthPortProperty(), this, fourthPort, true);
            final Port fourthPort2 = this.fourthPort;
            this.fourthPort = fourthPort;
            // The new fourth port is always owned and attached.
            if (fourthPort != null) {
                fourthPort.setOwner(this.getDevice().fourthPortProperty(), this);
                this.attachValue(fourthPort);
            }
            // The previous fourth port goes to the release hook.
            this.releaseFourthPort(fourthPort2);
            if (AbstractParamBinding.fourthPortListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.fourthPortListeners.get(this);
                if (list != null) {
                    // Fourth-port listeners receive new then old port.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().fourthPortProperty()), fourthPort, fourthPort2);
                }
            }
            // The old fourth port loses its owner last.
            if (fourthPort2 != null) {
                fourthPort2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced fourth port.
     */
    protected void releaseFourthPort(final Port port) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a fourth-port listener; assertions require an accessible, undisposed binding.
     */
    public void addFourthPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the fourth-port map lazily on first registration.
        if (AbstractParamBinding.fourthPortListeners == null) {
            AbstractParamBinding.fourthPortListeners = new HashMap(1);
        }
        // One fourth-port list per binding.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.fourthPortListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.fourthPortListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a fourth-port listener; the entry is dropped when the list empties.
     */
    public void removeFourthPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that some fourth-port listener was added before.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.fourthPortListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.fourthPortListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.fourthPortListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied fourth-port entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.fourthPortListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the fifth port created by initialize or read.
     */
    public Port getFifthPort() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.fifthPort;
    }

    /**
     * Narrows a ValueHolder to Port before calling setFifthPort.
     */
    public void setFifthPortValue(final ValueHolder valueHolder) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null holder fails here with assertions on; with them off setFifthPort throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueHolder instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setFifthPort((Port) valueHolder);
    }

    /**
     * Ignores an equal fifth port; a different one goes to onFifthPortChanged.
     */
    public final void setFifthPort(final Port fifthPortRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(fifthPortRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(fifthPortRef instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (fifthPortRef.equals(this.fifthPort)) {
            return;
        }
        this.onFifthPortChanged(fifthPortRef);
    }

    /**
     * Replaces the fifth port, the last port slot with a setter and listeners; ownership moves on
     * every real change.
     */
    protected void onFifthPortChanged(final Port fifthPort) {
        if (!AbstractParamBinding.assertionsDisabled && fifthPort == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(fifthPort instanceof Port)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!fifthPort.equals(this.fifthPort)) {
            // True marks a port change for the pre-change hook, which runs before the field is
            // written.
            this.beforeReferenceChange(this.getDevice().fifthPortProperty(), this, fifthPort, true);
            final Port fifthPort2 = this.fifthPort;
            this.fifthPort = fifthPort;
            // The new fifth port is owned and attached in every case.
            if (fifthPort != null) {
                fifthPort.setOwner(this.getDevice().fifthPortProperty(), this);
                this.attachValue(fifthPort);
            }
            // The release hook gets the previous fifth port.
            this.releaseFifthPort(fifthPort2);
            if (AbstractParamBinding.fifthPortListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.fifthPortListeners.get(this);
                if (list != null) {
                    // Fifth-port listeners receive the new port first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().fifthPortProperty()), fifthPort, fifthPort2);
                }
            }
            // The old fifth port is detached after notification.
            if (fifthPort2 != null) {
                fifthPort2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced fifth port.
     */
    protected void releaseFifthPort(final Port port) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a fifth-port listener for this instance; assertions require accessibility and an
     * undisposed binding.
     */
    public void addFifthPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The fifth-port map is created on the first add from any binding.
        if (AbstractParamBinding.fifthPortListeners == null) {
            AbstractParamBinding.fifthPortListeners = new HashMap(1);
        }
        // Looks up or creates this binding's fifth-port list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.fifthPortListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.fifthPortListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a fifth-port listener and drops the entry when the list empties.
     */
    public void removeFifthPortListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the fifth-port map does not exist.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.fifthPortListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.fifthPortListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.fifthPortListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty fifth-port list is removed from the map.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.fifthPortListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the width source as stored; null before bind.
     */
    public ValueSource getWidth() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.width;
    }

    /**
     * Narrows ValueProvider2 to ValueSource and delegates to setWidth.
     */
    public void setWidthValue(final ValueProvider2 valueProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions off a null provider reaches setWidth and throws NullPointerException at
        // equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setWidth((ValueSource) valueProvider);
    }

    /**
     * Final setter: an equal width source returns silently, otherwise onWidthChanged swaps it.
     */
    public final void setWidth(final ValueSource widthProvider) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(widthProvider != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(widthProvider instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Setting an equal width source fires no event.
        if (widthProvider.equals(this.width)) {
            return;
        }
        this.onWidthChanged(widthProvider);
    }

    /**
     * Swaps the width slot; like the other value slots it moves ownership only under a STRONG
     * property.
     */
    protected void onWidthChanged(final ValueSource width) {
        if (!AbstractParamBinding.assertionsDisabled && width == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(width instanceof ValueSource)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Width strength is read per call from the device descriptor.
        final boolean b = this.getDevice().widthProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!width.equals(this.width)) {
            // The pre-change hook runs with the old width still stored and false as the value-slot
            // flag.
            this.beforeReferenceChange(this.getDevice().widthProperty(), this, width, false);
            final ValueSource width2 = this.width;
            this.width = width;
            // Owner and attach for the new width source need STRONG strength.
            if (width != null && b) {
                width.setOwner(this.getDevice().widthProperty(), this);
                this.attachValue((ModelRef) width);
            }
            // The release hook receives the previous width source.
            this.releaseWidth(width2);
            if (AbstractParamBinding.widthListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.widthListeners.get(this);
                if (list != null) {
                    // Width listeners receive new then old value.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().widthProperty()), width, width2);
                }
            }
            // The old width source keeps its owner until after notification.
            if (width2 != null && b) {
                width2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Subclass hook for the replaced width source; empty here apart from the assertion.
     */
    protected void releaseWidth(final ValueSource valueSource) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a width listener; assertions require an accessible, undisposed binding.
     */
    public void addWidthListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the width map the first time any binding registers.
        if (AbstractParamBinding.widthListeners == null) {
            AbstractParamBinding.widthListeners = new HashMap(1);
        }
        // Reuses or creates this binding's width list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.widthListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.widthListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a width listener; the entry goes when the list empties.
     */
    public void removeWidthListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires an existing width map.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.widthListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.widthListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.widthListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied width entry is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.widthListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the sink as stored; like target it is a ValueTarget and is null before bind.
     */
    public ValueTarget getSink() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.sink;
    }

    /**
     * Narrows a ValueRef to ValueTarget and calls setSink; with assertions off a wrong type fails
     * at the cast.
     */
    public void setSinkValue(final ValueRef valueRef) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // A null ValueRef fails this check when assertions are on.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueRef instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setSink((ValueTarget) valueRef);
    }

    /**
     * Returns early for an equal sink and forwards a different one to onSinkChanged; null with
     * assertions off fails at equals.
     */
    public final void setSink(final ValueTarget sinkRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sinkRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(sinkRef instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (sinkRef.equals(this.sink)) {
            return;
        }
        this.onSinkChanged(sinkRef);
    }

    /**
     * Swaps the sink slot with the value-slot sequence: ownership only under a STRONG property,
     * then releaseSink and notification.
     */
    protected void onSinkChanged(final ValueTarget sink) {
        if (!AbstractParamBinding.assertionsDisabled && sink == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(sink instanceof ValueTarget)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Sink strength is read from the shared device per call.
        final boolean b = this.getDevice().sinkProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!sink.equals(this.sink)) {
            // The pre-change hook runs before the sink field is overwritten.
            this.beforeReferenceChange(this.getDevice().sinkProperty(), this, sink, false);
            final ValueTarget sink2 = this.sink;
            this.sink = sink;
            if (sink != null && b) {
                sink.setOwner(this.getDevice().sinkProperty(), this);
                // The sink is attached without a ModelRef cast, as with target.
                this.attachValue(sink);
            }
            // The previous sink, possibly null, goes to the release hook.
            this.releaseSink(sink2);
            if (AbstractParamBinding.sinkListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.sinkListeners.get(this);
                if (list != null) {
                    // Sink listeners receive the new sink first and the old one second.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().sinkProperty()), sink, sink2);
                }
            }
            // The old sink is detached after notification, only for STRONG strength.
            if (sink2 != null && b) {
                sink2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced sink.
     */
    protected void releaseSink(final ValueTarget valueTarget) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Adds a sink listener for this instance; assertions require accessibility and no prior
     * dispose.
     */
    public void addSinkListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // The sink map is created on the first add from any binding.
        if (AbstractParamBinding.sinkListeners == null) {
            AbstractParamBinding.sinkListeners = new HashMap(1);
        }
        // Looks up or creates this binding's sink list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.sinkListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.sinkListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a sink listener and drops the entry once its list empties.
     */
    public void removeSinkListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, fails if the sink map was never created.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.sinkListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.sinkListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.sinkListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // An empty sink list is removed.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.sinkListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the mode as stored; null before bind.
     */
    public ModeValue getMode() {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        return this.mode;
    }

    /**
     * Narrows a ModeRef to ModeValue before calling setMode; with assertions off a wrong type
     * fails at the cast.
     */
    public void setModeValue(final ModeRef modeRef) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Null fails this check with assertions on; with them off setMode throws
        // NullPointerException at equals.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modeRef instanceof ModeValue)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        this.setMode((ModeValue) modeRef);
    }

    /**
     * Returns early for an equal mode; a different one goes to onModeChanged.
     */
    public final void setMode(final ModeValue modeRef) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modeRef != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(modeRef instanceof ModeValue)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Equality by the new mode's equals method decides whether anything happens.
        if (modeRef.equals(this.mode)) {
            return;
        }
        this.onModeChanged(modeRef);
    }

    /**
     * Swaps the mode slot, moving ownership only under a STRONG property, then calling releaseMode
     * and notifying mode listeners with new and old values.
     */
    protected void onModeChanged(final ModeValue mode) {
        if (!AbstractParamBinding.assertionsDisabled && mode == null) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !(mode instanceof ModeValue)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // Mode strength is read per call from the device descriptor.
        final boolean b = this.getDevice().modeProperty().referenceStrength() == ReferenceStrength.STRONG;
        if (!mode.equals(this.mode)) {
            // The pre-change hook runs with the old mode still stored and false as the flag.
            this.beforeReferenceChange(this.getDevice().modeProperty(), this, mode, false);
            final ModeValue mode2 = this.mode;
            this.mode = mode;
            // The new mode is owned and attached only for STRONG strength, without a ModelRef
            // cast.
            if (mode != null && b) {
                mode.setOwner(this.getDevice().modeProperty(), this);
                this.attachValue(mode);
            }
            // The release hook receives the previous mode, null if the slot was empty.
            this.releaseMode(mode2);
            if (AbstractParamBinding.modeListeners != null) {
                final ListenerList list = (ListenerList) AbstractParamBinding.modeListeners.get(this);
                if (list != null) {
                    // Mode listeners receive the new mode first.
                    list.fireValueChanged(new ReferenceParameter(this, this.getDevice().modeProperty()), mode, mode2);
                }
            }
            // The old mode keeps its owner until listeners have run.
            if (mode2 != null && b) {
                mode2.setOwner((PropertyDescriptor) null, (ModelRef) null);
            }
        }
    }

    /**
     * Empty override point for the replaced mode.
     */
    protected void releaseMode(final ModeValue modeValue) {
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
    }

    /**
     * Registers a mode listener; assertions require an accessible, undisposed binding.
     */
    public void addModeListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(!this.isDisposed())) {
            throw new AssertionError();
        }
        // Creates the mode map the first time any binding registers.
        if (AbstractParamBinding.modeListeners == null) {
            AbstractParamBinding.modeListeners = new HashMap(1);
        }
        // Reuses or creates this binding's mode list.
        ListenerList listenerList = (ListenerList) AbstractParamBinding.modeListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            AbstractParamBinding.modeListeners.put(this, listenerList);
        }
        listenerList.addListener(valueListener);
    }

    /**
     * Removes a mode listener; the entry goes when the list empties.
     */
    public void removeModeListener(final ValueListener valueListener) {
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(valueListener != null)) {
            throw new AssertionError();
        }
        if (!AbstractParamBinding.assertionsDisabled && !this.isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, requires that the mode map already exists.
        if (!AbstractParamBinding.assertionsDisabled && !Assertions.check(AbstractParamBinding.modeListeners != null)) {
            throw new AssertionError();
        }
        if (AbstractParamBinding.modeListeners != null) {
            final ListenerList list = (ListenerList) AbstractParamBinding.modeListeners.get(this);
            if (list != null) {
                list.removeListener(valueListener);
                // The emptied mode entry is removed, leaving nothing for dispose to clear.
                if (list.getListenerCount() == 0) {
                    AbstractParamBinding.modeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns the Lane made by createSixthPort; unlike the other getters it makes no accessibility
     * assertion, and it is null until initialize or read has run.
     */
    public Lane getSixthPort() {
        return this.sixthPort;
    }

    /**
     * The spec view of this binding is the shared device.
     */
    @Override
    public Spec getSpec() {
        return this.getDevice();
    }

    /**
     * The channel reference is the registry-resolved core, so it carries the same
     * ClassCastException risk as getCore.
     */
    @Override
    public ChannelRef getChannelRef() {
        return this.getCore();
    }

    /**
     * The descriptor is the shared device, the same object getSpec returns.
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return this.getDevice();
    }

    /**
     * The binding view returns the resolved core rather than this instance.
     */
    @Override
    public BaseBinding getBinding() {
        return this.getCore();
    }

    /**
     * The model reference is also the resolved core.
     */
    @Override
    public ModelRef getModelRef() {
        return this.getCore();
    }

    /**
     * The curve spec is the shared device as well.
     */
    @Override
    public CurveSpec getCurveSpec() {
        return this.getDevice();
    }

    /**
     * Builds no new object: it returns the same registry-resolved core as getCore, so callers get
     * a shared object rather than an independent copy.
     */
    @Override
    public Object clone() {
        return this.getCore();
    }
}
