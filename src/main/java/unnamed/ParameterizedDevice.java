/*
 * Defines an abstract device model that holds a fixed set of typed, observable parameters, plus a
 * modulator set and a modulation bank created after setup, copy or deserialisation. Every
 * parameter follows the same write path. A public final setter hands off to an overridable step,
 * which calls a final change method that drops unchanged values. That method then calls an
 * overridable apply step, which records the change, stores the field, runs an on-changed hook with
 * the old value and finally notifies listeners. Listener lists are created lazily, and all typed
 * parameter handles name their field through the shared ParamIds singleton.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringValueView;

/**
 * Abstract because subclasses must supply the modulator set and the modulation bank. getEntity
 * casts this to DeviceEntity, so a concrete subclass that is not a DeviceEntity fails with
 * ClassCastException there.
 */
public abstract class ParameterizedDevice extends ModuleBase implements ParameterHost5 {
    /**
     * Each listener list stays null until its add method first runs, so every fire site checks for
     * null and a device that nobody observes allocates no lists.
     */
    protected ListenerList activeListeners;

    protected boolean active;

    protected ListenerList bypassedListeners;

    protected boolean bypassed;

    protected ListenerList visibleListeners;

    protected boolean visible;

    protected ListenerList targetListeners;

    /**
     * Held as DeviceChain, although setTarget accepts the wider ChainNode type and narrows it in
     * applyTarget.
     */
    protected DeviceChain target;

    /**
     * The constructor sets this to -1, and getIndex reads it without an access assertion.
     */
    protected int index;

    protected ListenerList nameListeners;

    protected String name;

    protected ListenerList selectedListeners;

    protected boolean selected;

    protected ListenerList channelsListeners;

    /**
     * Stored as a byte, but read and written through int methods. It widens on read and narrows
     * with a cast on write, which is exact for the 1..8 range that updateChannels enforces.
     */
    protected byte channels;

    protected ListenerList modeListeners;

    protected DisplayMode mode;

    protected ListenerList offsetListeners;

    protected int offset;

    /**
     * Null until initialize, copyFrom or readFrom runs. These three are the only places in this
     * class that assign it.
     */
    protected ModulatorSet modulators;

    protected ModulationBank modulationBank;

    protected ListenerList lockedListeners;

    protected boolean locked;

    protected ListenerList recordingListeners;

    protected boolean recording;

    protected ListenerList priorityListeners;

    protected int priority;

    protected ListenerList stepListeners;

    protected int step;

    protected ListenerList mutedListeners;

    protected boolean muted;

    protected ListenerList latencyListeners;

    protected int latency;

    protected ListenerList sizeListeners;

    protected int size;

    protected ListenerList frozenListeners;

    protected boolean frozen;

    protected ListenerList slotListeners;

    protected int slot;

    /**
     * Sets every parameter's starting value. Writing fields directly skips recordChange, the
     * on-changed hooks and the listeners, so constructing a device records no changes.
     */
    protected ParameterizedDevice() {
        active = true;
        bypassed = false;
        visible = true;
        // index and slot both start at -1, while the other int fields start at 0.
        index = -1;
        name = "";
        selected = false;
        // Starts at 1, the lower clamp bound used by updateChannels, so a fresh device already
        // holds a value inside the 1..8 range.
        channels = 1;
        mode = DisplayMode.PARAMETERS;
        offset = 0;
        locked = false;
        recording = false;
        priority = 0;
        step = 0;
        muted = false;
        latency = 0;
        size = 0;
        frozen = false;
        slot = -1;
    }

    protected final void prepare() {
    }

    @Override
    protected void initialize() {
        super.initialize();
        // super.initialize runs first, then both objects are created before either is attached.
        // Attaching passes this as the owner together with the field id from ParamIds.
        modulators = createModulators();
        modulationBank = createModulationBank();
        modulators.attach(getParamIds().modulatorsField(), this);
        modulationBank.attach(getParamIds().modulationBankField(), this);
    }

    protected abstract ModulatorSet createModulators();

    protected abstract ModulationBank createModulationBank();

    @Override
    public void copyFrom(ModelRef ctx) {
        super.copyFrom(ctx);
        // The assertion checks that copying happens on an instance whose modulators were never
        // created, because the field is replaced right after. It runs only when the JVM enables
        // assertions, so without them an existing set is overwritten silently.
        assert MasterRegistry.supportsRamonaCodeGen(modulators == null);
        modulators = createModulators();
        modulators.attach(getParamIds().modulatorsField(), this);
        assert MasterRegistry.supportsRamonaCodeGen(modulationBank == null);
        modulationBank = createModulationBank();
        modulationBank.attach(getParamIds().modulationBankField(), this);
    }

    @Override
    public void readFrom(com.drarovan.ramona.serial.SerialReader state) {
        // The superclass reads its state first, and only then are a fresh modulator set and bank
        // created and attached. They come from createModulators and createModulationBank, not from
        // the serial stream, in the same way as copyFrom.
        super.readFrom(state);
        assert MasterRegistry.supportsRamonaCodeGen(modulators == null);
        modulators = createModulators();
        modulators.attach(getParamIds().modulatorsField(), this);
        assert MasterRegistry.supportsRamonaCodeGen(modulationBank == null);
        modulationBank = createModulationBank();
        modulationBank.attach(getParamIds().modulationBankField(), this);
    }

    /**
     * Casts this to DeviceEntity and returns what ModelRegistry's copy gives back for it, cast
     * again to DeviceEntity. getDeviceRef, getEntityRef, getContextRef and clone all route through
     * here, so they share this result.
     */
    public DeviceEntity getEntity() {
        return (DeviceEntity) ModelRegistry.getInstance().copy((DeviceEntity) this);
    }

    /**
     * Always returns the same ParamIds.INSTANCE. Every field id passed to recordChange, to the
     * parameter handles and to attach comes from this one object.
     */
    public ParamIds getParamIds() {
        return ParamIds.INSTANCE;
    }

    @Override
    public BoolParameterRef getActiveParam() {
        // Each parameter handle is a new BoolParameterRef that pairs this device with the field
        // id, so two calls return distinct handle objects for the same field.
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().activeField());
    }

    @Override
    public boolean getActive() {
        assert isAccessAllowed();
        return this.active;
    }

    /**
     * Final, so subclasses cannot bypass the chain. To react to or adjust a write, they override
     * updateActive, applyActiveChange or onActiveChanged instead.
     */
    @Override
    public final void setActive(boolean value) {
        assert isAccessAllowed();
        updateActive(value);
    }

    protected void updateActive(boolean value) {
        assert isAccessAllowed();
        changeActive(value);
    }

    /**
     * Public and final, with no access assertion of its own. Calling it directly skips the
     * assertions in setActive and updateActive but still reaches the recording and notification in
     * applyActiveChange.
     */
    public final void changeActive(boolean active) {
        if (active == this.active) {
            return;
        }
        applyActiveChange(active);
    }

    /**
     * Repeats the equality test from changeActive because subclasses may call this overridable
     * method directly. Order matters here: recordChange sees the old field value, the hook sees
     * the new field with the old value as its argument, and listeners run last.
     */
    protected void applyActiveChange(boolean active) {
        assert isAccessAllowed();
        if (active == this.active) {
            return;
        }
        // Records the new value before the field changes. Any bookkeeping in recordChange that
        // reads the current state therefore still sees the old value.
        recordChange(getParamIds().activeField(), this, active);
        boolean before = this.active;
        this.active = active;
        // Runs before listeners fire, so a subclass hook can update dependent state that listeners
        // may then read.
        onActiveChanged(before);
        // Listeners receive the handle, the new value and the old value in that order. For
        // example, switching active from true to false fires (handle, false, true).
        if (this.activeListeners != null) {
            BoolParameterRef ar = getActiveParam();
            this.activeListeners.fireValueChanged(ar, active, before);
        }
    }

    protected void onActiveChanged(boolean before) {
        assert isAccessAllowed();
    }

    /**
     * Adding a listener to a disposed device is rejected only by the assertion, which runs only
     * when assertions are enabled.
     */
    public void addActiveListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.activeListeners == null) {
            this.activeListeners = new ListenerList();
        }
        this.activeListeners.addListener(hl);
    }

    public void removeActiveListener(ValueListener hl) {
        assert isAccessAllowed();
        // Removing while no list exists trips the assertion if assertions are on. With them off,
        // the null check turns the call into a no-op.
        assert MasterRegistry.supportsRamonaCodeGen(this.activeListeners != null);
        if (this.activeListeners != null) {
            this.activeListeners.removeListener(hl);
        }
    }

    @Override
    public BoolParameterRef getBypassedParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().bypassedField());
    }

    public boolean getBypassed() {
        assert isAccessAllowed();
        return this.bypassed;
    }

    public final void setBypassed(boolean value) {
        assert isAccessAllowed();
        updateBypassed(value);
    }

    protected void updateBypassed(boolean value) {
        assert isAccessAllowed();
        changeBypassed(value);
    }

    public final void changeBypassed(boolean bypassed) {
        if (bypassed == this.bypassed) {
            return;
        }
        applyBypassedChange(bypassed);
    }

    /**
     * Same record, store, hook and notify order as applyActiveChange, applied to the bypassed
     * flag. A repeated value returns before anything is recorded.
     */
    protected void applyBypassedChange(boolean bypassed) {
        assert isAccessAllowed();
        if (bypassed == this.bypassed) {
            return;
        }
        recordChange(getParamIds().bypassedField(), this, bypassed);
        boolean before = this.bypassed;
        this.bypassed = bypassed;
        onBypassedChanged(before);
        if (this.bypassedListeners != null) {
            BoolParameterRef ar = getBypassedParam();
            this.bypassedListeners.fireValueChanged(ar, bypassed, before);
        }
    }

    protected void onBypassedChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addBypassedListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.bypassedListeners == null) {
            this.bypassedListeners = new ListenerList();
        }
        this.bypassedListeners.addListener(hl);
    }

    public void removeBypassedListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.bypassedListeners != null);
        if (this.bypassedListeners != null) {
            this.bypassedListeners.removeListener(hl);
        }
    }

    @Override
    public BoolParameterRef getVisibleParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().visibleField());
    }

    public boolean getVisible() {
        assert isAccessAllowed();
        return this.visible;
    }

    public final void setVisible(boolean value) {
        assert isAccessAllowed();
        updateVisible(value);
    }

    protected void updateVisible(boolean value) {
        assert isAccessAllowed();
        changeVisible(value);
    }

    public final void changeVisible(boolean visible) {
        if (visible == this.visible) {
            return;
        }
        applyVisibleChange(visible);
    }

    /**
     * The visible flag starts true in the constructor, so the first effective call here is setting
     * it to false.
     */
    protected void applyVisibleChange(boolean visible) {
        assert isAccessAllowed();
        if (visible == this.visible) {
            return;
        }
        recordChange(getParamIds().visibleField(), this, visible);
        boolean before = this.visible;
        this.visible = visible;
        onVisibleChanged(before);
        if (this.visibleListeners != null) {
            BoolParameterRef ar = getVisibleParam();
            this.visibleListeners.fireValueChanged(ar, visible, before);
        }
    }

    protected void onVisibleChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addVisibleListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.visibleListeners == null) {
            this.visibleListeners = new ListenerList();
        }
        this.visibleListeners.addListener(hl);
    }

    public void removeVisibleListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.visibleListeners != null);
        if (this.visibleListeners != null) {
            this.visibleListeners.removeListener(hl);
        }
    }

    /**
     * May return null, because target starts unset and changeTarget accepts null to clear it.
     */
    public DeviceChain getTarget() {
        assert isAccessAllowed();
        return this.target;
    }

    @Override
    public ReferenceParameter getTargetParam() {
        assert isAccessAllowed();
        return new ReferenceParameter(this, getParamIds().targetField());
    }

    @Override
    public final void setTarget(ChainNode value) {
        assert isAccessAllowed();
        applyTarget(value);
    }

    /**
     * Narrows the ChainNode to DeviceChain. The assertion allows only null or a DeviceChain, and
     * any other ChainNode throws ClassCastException at the cast.
     */
    protected void applyTarget(ChainNode value) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(
                value == null || value instanceof DeviceChain);
        assert isAccessAllowed();
        changeTarget((DeviceChain) value);
    }

    public final void changeTarget(DeviceChain target) {
        assert MasterRegistry.supportsRamonaCodeGen(
                target == null || target instanceof DeviceChain);
        assert isAccessAllowed();
        // Returns early when both are null or when equals reports equality, so targets are
        // compared by equals rather than by identity.
        if ((this.target == null && target == null)
                || (this.target != null && target != null && this.target
                .equals(target))) {
            return;
        }
        updateTarget(target);
    }

    /**
     * Rechecks the change in the opposite form: it proceeds when going from null to a chain, or
     * when the old chain is not equal to the new value. Clearing a set target to null proceeds,
     * because equals with a null argument is false under the equals contract.
     */
    protected void updateTarget(DeviceChain target) {
        assert MasterRegistry.supportsRamonaCodeGen(
                target == null || target instanceof DeviceChain);
        assert isAccessAllowed();
        if ((this.target == null && target != null) || (this.target != null && !this.target
                .equals(target))) {
            // Unlike the other parameters, recordChange here receives an extra false argument
            // after the value.
            recordChange(getParamIds().targetField(), this, target, false);
            DeviceChain before = this.target;
            this.target = target;
            onTargetChanged(before);
            if (this.targetListeners != null) {
                // Builds a fresh ReferenceParameter inline instead of calling getTargetParam, and
                // the resulting handle names the same field.
                ReferenceParameter rp = new ReferenceParameter(this, getParamIds()
                        .targetField());
                this.targetListeners.fireValueChanged(rp, target, before);
            }
        }
    }

    protected void onTargetChanged(DeviceChain before) {
        assert isAccessAllowed();
    }

    @Override
    public void addTargetListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.targetListeners == null) {
            this.targetListeners = new ListenerList();
        }
        this.targetListeners.addListener(hl);
    }

    @Override
    public void removeTargetListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.targetListeners != null);
        if (this.targetListeners != null) {
            this.targetListeners.removeListener(hl);
        }
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public StringValueView getNameParam() {
        assert isAccessAllowed();
        return new StringValueView(this, getParamIds().nameField());
    }

    @Override
    public String getName() {
        assert isAccessAllowed();
        return this.name;
    }

    /**
     * The name must be non-null. The assertion in changeName is active only with assertions
     * enabled, and without it a null value fails at name.equals with NullPointerException.
     */
    public final void setName(String value) {
        assert isAccessAllowed();
        applyName(value);
    }

    protected void applyName(String value) {
        assert isAccessAllowed();
        changeName(value);
    }

    public final void changeName(String name) {
        assert MasterRegistry.supportsRamonaCodeGen(name != null);
        // Compares by content with String.equals. Writing a new String with the same characters
        // returns here without recording or notifying.
        if (name.equals(this.name)) {
            return;
        }
        updateName(name);
    }

    /**
     * Rechecks content equality for direct calls from subclasses. The old name is captured before
     * assignment and passed both to onNameChanged and to listeners as the before value.
     */
    protected void updateName(String name) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(name != null);
        if (name.equals(this.name)) {
            return;
        }
        recordChange(getParamIds().nameField(), this, name);
        String before = this.name;
        this.name = name;
        onNameChanged(before);
        if (this.nameListeners != null) {
            StringValueView sv = getNameParam();
            this.nameListeners.fireValueChanged(sv, name, before);
        }
    }

    protected void onNameChanged(String before) {
        assert isAccessAllowed();
    }

    @Override
    public void addNameListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.nameListeners == null) {
            this.nameListeners = new ListenerList();
        }
        this.nameListeners.addListener(hl);
    }

    @Override
    public void removeNameListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.nameListeners != null);
        if (this.nameListeners != null) {
            this.nameListeners.removeListener(hl);
        }
    }

    @Override
    public BoolParameterRef getSelectedParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().selectedField());
    }

    @Override
    public boolean getSelected() {
        assert isAccessAllowed();
        return this.selected;
    }

    public final void setSelected(boolean value) {
        assert isAccessAllowed();
        updateSelected(value);
    }

    protected void updateSelected(boolean value) {
        assert isAccessAllowed();
        changeSelected(value);
    }

    /**
     * Selection follows the same path as the other flags. A value equal to the stored one ends the
     * call here, with no access assertion evaluated at this level.
     */
    public final void changeSelected(boolean selected) {
        if (selected == this.selected) {
            return;
        }
        applySelectedChange(selected);
    }

    protected void applySelectedChange(boolean selected) {
        assert isAccessAllowed();
        if (selected == this.selected) {
            return;
        }
        recordChange(getParamIds().selectedField(), this, selected);
        boolean before = this.selected;
        this.selected = selected;
        onSelectedChanged(before);
        if (this.selectedListeners != null) {
            BoolParameterRef ar = getSelectedParam();
            this.selectedListeners.fireValueChanged(ar, selected, before);
        }
    }

    protected void onSelectedChanged(boolean before) {
        assert isAccessAllowed();
    }

    @Override
    public void addSelectedListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.selectedListeners == null) {
            this.selectedListeners = new ListenerList();
        }
        this.selectedListeners.addListener(hl);
    }

    @Override
    public void removeSelectedListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.selectedListeners != null);
        if (this.selectedListeners != null) {
            this.selectedListeners.removeListener(hl);
        }
    }

    public IntParameterRef getChannelsParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().channelsField());
    }

    public int getChannels() {
        assert isAccessAllowed();
        return this.channels;
    }

    public final void setChannels(int value) {
        assert isAccessAllowed();
        updateChannels(value);
    }

    /**
     * The clamp runs only on the path that starts at setChannels. For example, 12 becomes
     * min(max(12, 1), 8) = 8, 0 becomes 1, and 5 passes unchanged.
     */
    protected void updateChannels(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        // channel count is limited to 1..8
        changeChannels(Math.min(Math.max(value, 1), 8));
    }

    /**
     * Public and final, but it does not clamp. A direct caller must pass a value in 1..8, which
     * applyChannelsChange only asserts.
     */
    public final void changeChannels(int channels) {
        if (channels == this.channels) {
            return;
        }
        applyChannelsChange(channels);
    }

    /**
     * The range assertions guard the byte cast below. Inside 1..8 the cast is lossless, so the
     * equality test and the stored field agree.
     */
    protected void applyChannelsChange(int channels) {
        assert MasterRegistry.supportsRamonaCodeGen(channels >= 1);
        assert MasterRegistry.supportsRamonaCodeGen(channels <= 8);
        assert isAccessAllowed();
        if (channels == this.channels) {
            return;
        }
        recordChange(getParamIds().channelsField(), this, channels);
        // The old value stays a byte here and widens to int at the hook call and at the listener
        // call.
        byte before = this.channels;
        // The narrowing cast is why the value must already be in range. For 1..8 it stores the
        // same number.
        this.channels = (byte) channels;
        onChannelsChanged(before);
        if (this.channelsListeners != null) {
            IntParameterRef ir = getChannelsParam();
            this.channelsListeners.fireValueChanged(ir, channels, (int) before);
        }
    }

    /**
     * The hook takes an int, so the byte before value from applyChannelsChange arrives widened.
     * For example, a before of 3 arrives as 3.
     */
    protected void onChannelsChanged(int before) {
        assert isAccessAllowed();
    }

    public void addChannelsListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.channelsListeners == null) {
            this.channelsListeners = new ListenerList();
        }
        this.channelsListeners.addListener(hl);
    }

    public void removeChannelsListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.channelsListeners != null);
        if (this.channelsListeners != null) {
            this.channelsListeners.removeListener(hl);
        }
    }

    /**
     * Returns a ChoiceParameter because mode holds a DisplayMode value. The constructor sets it to
     * DisplayMode.PARAMETERS.
     */
    @Override
    public ChoiceParameter getModeParam() {
        assert isAccessAllowed();
        return new ChoiceParameter(this, getParamIds().modeField());
    }

    @Override
    public DisplayMode getMode() {
        assert isAccessAllowed();
        return this.mode;
    }

    public final void setMode(DisplayMode value) {
        assert isAccessAllowed();
        applyMode(value);
    }

    protected void applyMode(DisplayMode value) {
        assert isAccessAllowed();
        changeMode(value);
    }

    /**
     * Mode must be non-null for the same reason as name, since mode.equals is called on the
     * argument. A null reaches it only when assertions are disabled.
     */
    public final void changeMode(DisplayMode mode) {
        assert MasterRegistry.supportsRamonaCodeGen(mode != null);
        if (mode.equals(this.mode)) {
            return;
        }
        updateMode(mode);
    }

    /**
     * Mirrors updateName: a content-equal mode returns early, otherwise it records, stores, calls
     * onModeChanged with the previous mode and fires the mode listeners.
     */
    protected void updateMode(DisplayMode mode) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(mode != null);
        if (mode.equals(this.mode)) {
            return;
        }
        recordChange(getParamIds().modeField(), this, mode);
        DisplayMode before = this.mode;
        this.mode = mode;
        onModeChanged(before);
        if (this.modeListeners != null) {
            ChoiceParameter cp = getModeParam();
            this.modeListeners.fireValueChanged(cp, mode, before);
        }
    }

    protected void onModeChanged(DisplayMode before) {
        assert isAccessAllowed();
    }

    public void addModeListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.modeListeners == null) {
            this.modeListeners = new ListenerList();
        }
        this.modeListeners.addListener(hl);
    }

    public void removeModeListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.modeListeners != null);
        if (this.modeListeners != null) {
            this.modeListeners.removeListener(hl);
        }
    }

    @Override
    public IntParameterRef getOffsetParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().offsetField());
    }

    public int getOffset() {
        assert isAccessAllowed();
        return this.offset;
    }

    public final void setOffset(int value) {
        assert isAccessAllowed();
        updateOffset(value);
    }

    protected void updateOffset(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        // The clamp bounds are the int limits, so every int value passes through unchanged. For
        // example, -5 stays -5 and 2147483647 stays 2147483647.
        changeOffset(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    /**
     * Equal offsets return early, so writing 0 to a fresh device records nothing because offset
     * starts at 0.
     */
    public final void changeOffset(int offset) {
        if (offset == this.offset) {
            return;
        }
        applyOffset(offset);
    }

    /**
     * The range assertions hold for every int value, and the effective guard is the equality test
     * that follows.
     */
    protected void applyOffset(int offset) {
        assert MasterRegistry.supportsRamonaCodeGen(offset >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(offset <= 2147483647);
        assert isAccessAllowed();
        if (offset == this.offset) {
            return;
        }
        recordChange(getParamIds().offsetField(), this, offset);
        int before = this.offset;
        this.offset = offset;
        onOffsetChanged(before);
        if (this.offsetListeners != null) {
            IntParameterRef ir = getOffsetParam();
            this.offsetListeners.fireValueChanged(ir, offset, before);
        }
    }

    protected void onOffsetChanged(int before) {
        assert isAccessAllowed();
    }

    public void addOffsetListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.offsetListeners == null) {
            this.offsetListeners = new ListenerList();
        }
        this.offsetListeners.addListener(hl);
    }

    public void removeOffsetListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.offsetListeners != null);
        if (this.offsetListeners != null) {
            this.offsetListeners.removeListener(hl);
        }
    }

    /**
     * No access assertion. Returns null until initialize, copyFrom or readFrom has created the
     * set.
     */
    public ModulatorSet getModulators() {
        return this.modulators;
    }

    /**
     * No access assertion. Returns null until initialize, copyFrom or readFrom has created the
     * bank.
     */
    public ModulationBank getModulationBank() {
        return this.modulationBank;
    }

    /**
     * The locked flag has the same structure as active: set, update, change, apply, hook, then
     * listeners.
     */
    @Override
    public BoolParameterRef getLockedParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().lockedField());
    }

    public boolean getLocked() {
        assert isAccessAllowed();
        return this.locked;
    }

    public final void setLocked(boolean value) {
        assert isAccessAllowed();
        updateLocked(value);
    }

    protected void updateLocked(boolean value) {
        assert isAccessAllowed();
        changeLocked(value);
    }

    public final void changeLocked(boolean locked) {
        if (locked == this.locked) {
            return;
        }
        applyLockedChange(locked);
    }

    protected void applyLockedChange(boolean locked) {
        assert isAccessAllowed();
        if (locked == this.locked) {
            return;
        }
        recordChange(getParamIds().lockedField(), this, locked);
        boolean before = this.locked;
        this.locked = locked;
        onLockedChanged(before);
        if (this.lockedListeners != null) {
            BoolParameterRef ar = getLockedParam();
            this.lockedListeners.fireValueChanged(ar, locked, before);
        }
    }

    protected void onLockedChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addLockedListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.lockedListeners == null) {
            this.lockedListeners = new ListenerList();
        }
        this.lockedListeners.addListener(hl);
    }

    public void removeLockedListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.lockedListeners != null);
        if (this.lockedListeners != null) {
            this.lockedListeners.removeListener(hl);
        }
    }

    /**
     * Unlike getRecording, this handle getter is not marked as an interface override, and the
     * listener firing in applyRecordingChange uses it.
     */
    public BoolParameterRef getRecordingParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().recordingField());
    }

    @Override
    public boolean getRecording() {
        assert isAccessAllowed();
        return this.recording;
    }

    /**
     * Routes through applyRecording and changeRecording. The real work is in applyRecordingChange,
     * where the early return, recordChange and notification live.
     */
    @Override
    public final void setRecording(boolean value) {
        assert isAccessAllowed();
        applyRecording(value);
    }

    protected void applyRecording(boolean value) {
        assert isAccessAllowed();
        changeRecording(value);
    }

    public final void changeRecording(boolean recording) {
        if (recording == this.recording) {
            return;
        }
        applyRecordingChange(recording);
    }

    /**
     * Starting from false, writing true records the change, calls onRecordingChanged(false) and
     * fires (handle, true, false) when listeners exist.
     */
    protected void applyRecordingChange(boolean recording) {
        assert isAccessAllowed();
        if (recording == this.recording) {
            return;
        }
        recordChange(getParamIds().recordingField(), this, recording);
        boolean before = this.recording;
        this.recording = recording;
        onRecordingChanged(before);
        if (this.recordingListeners != null) {
            BoolParameterRef ar = getRecordingParam();
            this.recordingListeners.fireValueChanged(ar, recording, before);
        }
    }

    protected void onRecordingChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addRecordingListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.recordingListeners == null) {
            this.recordingListeners = new ListenerList();
        }
        this.recordingListeners.addListener(hl);
    }

    public void removeRecordingListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.recordingListeners != null);
        if (this.recordingListeners != null) {
            this.recordingListeners.removeListener(hl);
        }
    }

    public IntParameterRef getPriorityParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().priorityField());
    }

    @Override
    public int getPriority() {
        assert isAccessAllowed();
        return this.priority;
    }

    /**
     * Priority takes the set, apply, change, update path. The final change step is the only one
     * that skips equal values before the overridable update runs.
     */
    @Override
    public final void setPriority(int value) {
        assert isAccessAllowed();
        applyPriority(value);
    }

    /**
     * Clamps to the full int range, which leaves every int value as it is. The two access
     * assertions run before the clamp.
     */
    protected void applyPriority(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        changePriority(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    public final void changePriority(int priority) {
        if (priority == this.priority) {
            return;
        }
        updatePriority(priority);
    }

    /**
     * Starting from priority 0, writing 4 records 4, stores it, calls onPriorityChanged(0) and
     * fires (handle, 4, 0).
     */
    protected void updatePriority(int priority) {
        assert MasterRegistry.supportsRamonaCodeGen(priority >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(priority <= 2147483647);
        assert isAccessAllowed();
        if (priority == this.priority) {
            return;
        }
        recordChange(getParamIds().priorityField(), this, priority);
        int before = this.priority;
        this.priority = priority;
        onPriorityChanged(before);
        if (this.priorityListeners != null) {
            IntParameterRef ir = getPriorityParam();
            this.priorityListeners.fireValueChanged(ir, priority, before);
        }
    }

    protected void onPriorityChanged(int before) {
        assert isAccessAllowed();
    }

    public void addPriorityListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.priorityListeners == null) {
            this.priorityListeners = new ListenerList();
        }
        this.priorityListeners.addListener(hl);
    }

    public void removePriorityListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.priorityListeners != null);
        if (this.priorityListeners != null) {
            this.priorityListeners.removeListener(hl);
        }
    }

    public IntParameterRef getStepParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().stepField());
    }

    @Override
    public int getStep() {
        assert isAccessAllowed();
        return this.step;
    }

    /**
     * Step writes follow the same chain as priority, and the default value of 0 means writing 0 to
     * a fresh device changes nothing.
     */
    @Override
    public final void setStep(int value) {
        assert isAccessAllowed();
        applyStep(value);
    }

    /**
     * The full-int-range clamp passes every value through unchanged before changeStep compares it
     * with the stored step.
     */
    protected void applyStep(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        changeStep(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    public final void changeStep(int step) {
        if (step == this.step) {
            return;
        }
        updateStep(step);
    }

    protected void updateStep(int step) {
        assert MasterRegistry.supportsRamonaCodeGen(step >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(step <= 2147483647);
        assert isAccessAllowed();
        if (step == this.step) {
            return;
        }
        recordChange(getParamIds().stepField(), this, step);
        int before = this.step;
        this.step = step;
        onStepChanged(before);
        if (this.stepListeners != null) {
            IntParameterRef ir = getStepParam();
            this.stepListeners.fireValueChanged(ir, step, before);
        }
    }

    protected void onStepChanged(int before) {
        assert isAccessAllowed();
    }

    public void addStepListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.stepListeners == null) {
            this.stepListeners = new ListenerList();
        }
        this.stepListeners.addListener(hl);
    }

    public void removeStepListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.stepListeners != null);
        if (this.stepListeners != null) {
            this.stepListeners.removeListener(hl);
        }
    }

    public BoolParameterRef getMutedParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().mutedField());
    }

    @Override
    public boolean getMuted() {
        assert isAccessAllowed();
        return this.muted;
    }

    /**
     * Muted starts false, so only a write of true to a fresh device reaches applyMutedChange's
     * recording and notification.
     */
    @Override
    public final void setMuted(boolean value) {
        assert isAccessAllowed();
        updateMuted(value);
    }

    protected void updateMuted(boolean value) {
        assert isAccessAllowed();
        changeMuted(value);
    }

    public final void changeMuted(boolean muted) {
        if (muted == this.muted) {
            return;
        }
        applyMutedChange(muted);
    }

    /**
     * Captures the old flag before assignment so that the hook and the listeners both receive it
     * as the before value.
     */
    protected void applyMutedChange(boolean muted) {
        assert isAccessAllowed();
        if (muted == this.muted) {
            return;
        }
        recordChange(getParamIds().mutedField(), this, muted);
        boolean before = this.muted;
        this.muted = muted;
        onMutedChanged(before);
        if (this.mutedListeners != null) {
            BoolParameterRef ar = getMutedParam();
            this.mutedListeners.fireValueChanged(ar, muted, before);
        }
    }

    protected void onMutedChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addMutedListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.mutedListeners == null) {
            this.mutedListeners = new ListenerList();
        }
        this.mutedListeners.addListener(hl);
    }

    public void removeMutedListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.mutedListeners != null);
        if (this.mutedListeners != null) {
            this.mutedListeners.removeListener(hl);
        }
    }

    public IntParameterRef getLatencyParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().latencyField());
    }

    @Override
    public int getLatency() {
        assert isAccessAllowed();
        return this.latency;
    }

    /**
     * Latency has no range limit beyond the int type, and negative values pass through the chain
     * unchanged.
     */
    @Override
    public final void setLatency(int value) {
        assert isAccessAllowed();
        applyLatency(value);
    }

    /**
     * Applies the full-int-range clamp, so for example -10 stays -10 and 0 stays 0, before
     * changeLatency tests for equality.
     */
    protected void applyLatency(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        changeLatency(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    public final void changeLatency(int latency) {
        if (latency == this.latency) {
            return;
        }
        updateLatency(latency);
    }

    protected void updateLatency(int latency) {
        assert MasterRegistry.supportsRamonaCodeGen(latency >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(latency <= 2147483647);
        assert isAccessAllowed();
        if (latency == this.latency) {
            return;
        }
        recordChange(getParamIds().latencyField(), this, latency);
        int before = this.latency;
        this.latency = latency;
        onLatencyChanged(before);
        if (this.latencyListeners != null) {
            IntParameterRef ir = getLatencyParam();
            this.latencyListeners.fireValueChanged(ir, latency, before);
        }
    }

    protected void onLatencyChanged(int before) {
        assert isAccessAllowed();
    }

    public void addLatencyListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.latencyListeners == null) {
            this.latencyListeners = new ListenerList();
        }
        this.latencyListeners.addListener(hl);
    }

    public void removeLatencyListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.latencyListeners != null);
        if (this.latencyListeners != null) {
            this.latencyListeners.removeListener(hl);
        }
    }

    public IntParameterRef getSizeParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().sizeField());
    }

    @Override
    public int getSize() {
        assert isAccessAllowed();
        return this.size;
    }

    /**
     * Size starts at 0 and follows the same four-step write chain as latency.
     */
    @Override
    public final void setSize(int value) {
        assert isAccessAllowed();
        applySize(value);
    }

    /**
     * The clamp here also uses the int limits, so it changes no input.
     */
    protected void applySize(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        changeSize(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    public final void changeSize(int size) {
        if (size == this.size) {
            return;
        }
        updateSize(size);
    }

    protected void updateSize(int size) {
        assert MasterRegistry.supportsRamonaCodeGen(size >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(size <= 2147483647);
        assert isAccessAllowed();
        if (size == this.size) {
            return;
        }
        recordChange(getParamIds().sizeField(), this, size);
        int before = this.size;
        this.size = size;
        onSizeChanged(before);
        if (this.sizeListeners != null) {
            IntParameterRef ir = getSizeParam();
            this.sizeListeners.fireValueChanged(ir, size, before);
        }
    }

    protected void onSizeChanged(int before) {
        assert isAccessAllowed();
    }

    public void addSizeListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.sizeListeners == null) {
            this.sizeListeners = new ListenerList();
        }
        this.sizeListeners.addListener(hl);
    }

    public void removeSizeListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.sizeListeners != null);
        if (this.sizeListeners != null) {
            this.sizeListeners.removeListener(hl);
        }
    }

    public BoolParameterRef getFrozenParam() {
        assert isAccessAllowed();
        return new BoolParameterRef(this, getParamIds().frozenField());
    }

    public boolean getFrozen() {
        assert isAccessAllowed();
        return this.frozen;
    }

    /**
     * In this chain the public final equality step is named updateFrozen and the overridable step
     * before it is applyFrozen, the reverse of the naming used for active.
     */
    @Override
    public final void setFrozen(boolean value) {
        assert isAccessAllowed();
        applyFrozen(value);
    }

    protected void applyFrozen(boolean value) {
        assert isAccessAllowed();
        updateFrozen(value);
    }

    /**
     * Public and final like the other change steps. Subclasses override applyFrozen or
     * applyFrozenChange instead.
     */
    public final void updateFrozen(boolean frozen) {
        if (frozen == this.frozen) {
            return;
        }
        applyFrozenChange(frozen);
    }

    /**
     * A repeated frozen value returns before recordChange. Otherwise the order is record, store,
     * onFrozenChanged with the old flag, then listeners.
     */
    protected void applyFrozenChange(boolean frozen) {
        assert isAccessAllowed();
        if (frozen == this.frozen) {
            return;
        }
        recordChange(getParamIds().frozenField(), this, frozen);
        boolean before = this.frozen;
        this.frozen = frozen;
        onFrozenChanged(before);
        if (this.frozenListeners != null) {
            BoolParameterRef ar = getFrozenParam();
            this.frozenListeners.fireValueChanged(ar, frozen, before);
        }
    }

    protected void onFrozenChanged(boolean before) {
        assert isAccessAllowed();
    }

    public void addFrozenListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.frozenListeners == null) {
            this.frozenListeners = new ListenerList();
        }
        this.frozenListeners.addListener(hl);
    }

    public void removeFrozenListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.frozenListeners != null);
        if (this.frozenListeners != null) {
            this.frozenListeners.removeListener(hl);
        }
    }

    public IntParameterRef getSlotParam() {
        assert isAccessAllowed();
        return new IntParameterRef(this, getParamIds().slotField());
    }

    public int getSlot() {
        assert isAccessAllowed();
        return this.slot;
    }

    /**
     * Slot starts at -1, so writing -1 to a fresh device returns at changeSlot with nothing
     * recorded.
     */
    @Override
    public final void setSlot(int value) {
        assert isAccessAllowed();
        applySlot(value);
    }

    /**
     * The clamp bounds are the int limits, so the slot value reaches changeSlot exactly as given.
     */
    protected void applySlot(int value) {
        assert isAccessAllowed();
        assert isAccessAllowed();
        changeSlot(Math.min(Math.max(value, -2147483648), 2147483647));
    }

    public final void changeSlot(int slot) {
        if (slot == this.slot) {
            return;
        }
        updateSlot(slot);
    }

    /**
     * Going from -1 to 2 records 2, stores it, calls onSlotChanged(-1) and fires (handle, 2, -1)
     * when slot listeners exist.
     */
    protected void updateSlot(int slot) {
        assert MasterRegistry.supportsRamonaCodeGen(slot >= -2147483648);
        assert MasterRegistry.supportsRamonaCodeGen(slot <= 2147483647);
        assert isAccessAllowed();
        if (slot == this.slot) {
            return;
        }
        // Recording happens before the store, matching every other parameter, so recordChange runs
        // while the field still holds the old slot.
        recordChange(getParamIds().slotField(), this, slot);
        int before = this.slot;
        this.slot = slot;
        onSlotChanged(before);
        if (this.slotListeners != null) {
            IntParameterRef ir = getSlotParam();
            this.slotListeners.fireValueChanged(ir, slot, before);
        }
    }

    protected void onSlotChanged(int before) {
        assert isAccessAllowed();
    }

    public void addSlotListener(ValueListener hl) {
        assert MasterRegistry.supportsRamonaCodeGen(hl != null);
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (this.slotListeners == null) {
            this.slotListeners = new ListenerList();
        }
        this.slotListeners.addListener(hl);
    }

    public void removeSlotListener(ValueListener hl) {
        assert isAccessAllowed();
        assert MasterRegistry.supportsRamonaCodeGen(this.slotListeners != null);
        if (this.slotListeners != null) {
            this.slotListeners.removeListener(hl);
        }
    }

    /**
     * getParamSpec, getMetaSpec and getSettingsSpec all return the ParamIds singleton, which
     * therefore serves as the Descriptor, ParamMeta and CurveSpec.
     */
    @Override
    public Descriptor getParamSpec() {
        return getParamIds();
    }

    /**
     * Delegates to getEntity, so this fails with ClassCastException in the same way if the runtime
     * class is not a DeviceEntity.
     */
    @Override
    public ChannelRef getDeviceRef() {
        return getEntity();
    }

    @Override
    public ParamMeta getMetaSpec() {
        return getParamIds();
    }

    @Override
    public ModuleBase getEntityRef() {
        return getEntity();
    }

    @Override
    public ModelRef getContextRef() {
        return getEntity();
    }

    @Override
    public CurveSpec getSettingsSpec() {
        return getParamIds();
    }

    /**
     * Does not call Object.clone. It returns the result of getEntity, which comes from
     * ModelRegistry's copy of this device.
     */
    @Override
    public Object clone() {
        return getEntity();
    }

    /**
     * Returns the bank field through its getter with no access assertion, so it is null before
     * initialize, copyFrom or readFrom has run.
     */
    @Override
    public ModulationBankRef getModulationBankRef() {
        return getModulationBank();
    }

    @Override
    public ModulatorSetRef getModulatorsRef() {
        return getModulators();
    }

    /**
     * Widens the stored DeviceChain back to ChainNode. Unlike the other reference accessors, it
     * goes through getTarget and so evaluates that getter's access assertion.
     */
    @Override
    public ChainNode getTargetHandle() {
        return getTarget();
    }
}
