/*
 * Holds five note settings (enabled, chord type, count, velocity, muted) and tells per-instance
 * listeners when one of them changes. Each setter runs the same chain: a final public setter, an
 * overridable internal step, a final equality check, then a commit. The commit records the change
 * through the base class, stores the value, calls an overridable hook and fires listeners with a
 * fresh parameter reference and the new and old values. Listener lists sit in static maps keyed by
 * instance, are built lazily and are dropped on dispose. A subclass supplies the NoteProcessor,
 * which is created and bound after initialize, copyFrom and readFrom.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.serial.SerialReader;
import java.util.HashMap;

public abstract class AbstractNoteSettings extends ModulationSource implements NoteSettingsModel {
    // Listener lists live in static maps keyed by instance and are created on first use.
    private static HashMap enabledListeners;
    protected boolean enabled = false;

    private static HashMap chordTypeListeners;
    protected ChordType chordType = ChordType.CHORD;

    private static HashMap countListeners;
    protected int count = 0;

    private static HashMap velocityListeners;
    /**
     * Starts at 64, while count starts at 0; the setter chain accepts any int, so a value such as
     * 300 or -1 is stored as given.
     */
    protected int velocity = 64;

    private static HashMap mutedListeners;
    protected boolean muted = false;

    /**
     * Null until initialize, copyFrom or readFrom creates it, so getProcessor returns null before
     * then.
     */
    protected NoteProcessor processor;
    /**
     * True when assertions are off for this class, in which case every assertion block below is
     * skipped and only the plain equality guards and null checks on the maps still run.
     */
    static final boolean assertionsDisabled =
                                          !AbstractNoteSettings.class.desiredAssertionStatus();

    protected AbstractNoteSettings() {
    }

    /**
     * Final and empty, so subclasses cannot hook loading through this method.
     */
    protected final void onLoad() {}

    @Override
    protected void initialize() {
        super.initialize();
        // Runs after super.initialize so the base state exists before the subclass builds its
        // processor; binding then attaches this instance under the descriptor's processor field.
        processor = createProcessor();
        processor.bind(getDescriptor().processorField(), this);
    }

    protected abstract NoteProcessor createProcessor();

    @Override
    public void copyFrom(ModelRef modelRef) {
        super.copyFrom(modelRef);
        // With assertions on, copying into an instance that already has a processor fails here;
        // the processor is rebuilt only after super.copyFrom has put the copied values in place.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(processor == null)) {
            throw new AssertionError();
        }
        processor = createProcessor();
        processor.bind(getDescriptor().processorField(), this);
    }

    @Override
    public void readFrom(SerialReader input) {
        super.readFrom(input);
        // Same rule as copyFrom: no processor may exist yet, and a new one is created only after
        // super.readFrom has filled in the serialized values.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(processor == null)) {
            throw new AssertionError();
        }
        processor = createProcessor();
        processor.bind(getDescriptor().processorField(), this);
    }

    @Override
    public void dispose() {
        // Disposing twice trips this assertion; with assertions off, the map removals below simply
        // find nothing.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        // Each map drops this instance before super.dispose, so no listener list survives for it
        // even if callers never removed their listeners.
        if (enabledListeners != null) {
            enabledListeners.remove(this);
        }
        if (chordTypeListeners != null) {
            chordTypeListeners.remove(this);
        }
        if (countListeners != null) {
            countListeners.remove(this);
        }
        if (velocityListeners != null) {
            velocityListeners.remove(this);
        }
        if (mutedListeners != null) {
            mutedListeners.remove(this);
        }
        super.dispose();
    }

    public NoteSettings asHandle() {
        // The registry's lookup result is cast back to NoteSettings, and the first cast of this
        // throws ClassCastException for a subclass that does not implement NoteSettings.
        return (NoteSettings) ModelRegistry.getInstance().lookup((NoteSettings) this);
    }

    public NoteSettingsDescriptor getDescriptor() {
        // Every instance shares this one descriptor, so field identifiers such as enabledField are
        // the same for all note settings objects.
        return NoteSettingsDescriptor.INSTANCE;
    }

    @Override
    public BoolParameterRef enabledRef() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // A new reference object is built on each call, so two calls give distinct objects naming
        // the same field.
        return new BoolParameterRef(this, getDescriptor().enabledField());
    }

    public boolean isEnabled() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return enabled;
    }

    public final void setEnabled(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setEnabledInternal(value);
    }

    /**
     * Overridable step between the final public setter and the final equality check; a subclass
     * can alter or drop the value here before setEnabledChecked sees it.
     */
    protected void setEnabledInternal(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setEnabledChecked(value);
    }

    public final void setEnabledChecked(boolean value) {
        // Equal values return early, so nothing is recorded and no listener fires; this method has
        // no access assertion of its own and leaves that to commitEnabled.
        if (value == enabled) {
            return;
        }
        commitEnabled(value);
    }

    protected void commitEnabled(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Repeats the equality guard because subclasses may call this protected method directly,
        // without going through setEnabledChecked.
        if (value != enabled) {
            // The change is recorded with the new value while the field still holds the old one.
            recordBooleanChange(
                getDescriptor().enabledField(),
                this,
                value);
            boolean oldValue = enabled;
            enabled = value;
            // The hook runs before listeners, so listeners see any state the hook updates; it gets
            // the old value while the field already holds the new one.
            onEnabledChanged(oldValue);
            if (enabledListeners != null) {
                ListenerList listeners = (ListenerList) enabledListeners.get(this);
                if (listeners != null) {
                    // Listeners get a fresh enabledRef plus the new and old values, for example
                    // true and false when turning the setting on from its default.
                    listeners.fireValueChanged(enabledRef(), value, oldValue);
                }
            }
        }
    }

    protected void onEnabledChanged(boolean oldValue) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
    }

    public void addEnabledListener(ValueListener listener) {
        // A null listener, a false isAccessAllowed or an add on a disposed instance is rejected
        // only when assertions are on.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        // The shared map is created on the first add for any instance, with initial capacity 1,
        // and each instance gets its own ListenerList on its first add.
        if (enabledListeners == null) {
            enabledListeners = new HashMap<>(1);
        }
        ListenerList listeners = (ListenerList) enabledListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            enabledListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeEnabledListener(ValueListener listener) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // With assertions on, removing before any enabled listener was ever added fails; with them
        // off, the call does nothing.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(enabledListeners != null)) {
            throw new AssertionError();
        }
        if (enabledListeners != null) {
            ListenerList listeners = (ListenerList) enabledListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                // Dropping the emptied list keeps the static map from holding this instance once
                // its last listener is gone.
                if (listeners.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }

    @Override
    public ChoiceParameter chordTypeRef() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return new ChoiceParameter(this, getDescriptor().chordTypeField());
    }

    public ChordType getChordType() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return chordType;
    }

    public final void setChordType(ChordType value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setChordTypeInternal(value);
    }

    protected void setChordTypeInternal(ChordType value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setChordTypeChecked(value);
    }

    public final void setChordTypeChecked(ChordType value) {
        // A null chord type fails this assertion when assertions are on; with them off,
        // value.equals below throws NullPointerException.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value != null)) {
            throw new AssertionError();
        }
        if (value.equals(chordType)) {
            return;
        }
        commitChordType(value);
    }

    protected void commitChordType(ChordType value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value != null)) {
            throw new AssertionError();
        }
        // Compares with equals rather than identity, and guards direct subclass calls the same way
        // commitEnabled does.
        if (!value.equals(this.chordType)) {
            recordEnumChange(
                getDescriptor().chordTypeField(),
                this,
                value);
            ChordType oldValue = this.chordType;
            this.chordType = value;
            onChordTypeChanged(oldValue);
            if (chordTypeListeners != null) {
                ListenerList listeners = (ListenerList) chordTypeListeners.get(this);
                if (listeners != null) {
                    // Listeners get a fresh chordTypeRef with the new and old enum values, e.g.
                    // the new type and CHORD on the first change from the default.
                    listeners.fireValueChanged(chordTypeRef(), value, oldValue);
                }
            }
        }
    }

    protected void onChordTypeChanged(ChordType oldValue) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
    }

    public void addChordTypeListener(ValueListener listener) {
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        // Same lazy creation as for enabled listeners, but in a separate static map for chord
        // type.
        if (chordTypeListeners == null) {
            chordTypeListeners = new HashMap<>(1);
        }
        ListenerList listeners = (ListenerList) chordTypeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            chordTypeListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeChordTypeListener(ValueListener listener) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Removing a chord type listener before any was added fails only with assertions on;
        // otherwise nothing happens.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(chordTypeListeners != null)) {
            throw new AssertionError();
        }
        if (chordTypeListeners != null) {
            ListenerList listeners = (ListenerList) chordTypeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    chordTypeListeners.remove(this);
                }
            }
        }
    }

    @Override
    public IntParameterRef countRef() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return new IntParameterRef(this, getDescriptor().countField());
    }

    public int getCount() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return count;
    }

    public final void setCount(int value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setCountClamped(value);
    }

    protected void setCountClamped(int value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Both bounds are the full int range, so every int passes through unchanged: 200 stays 200
        // and -5 stays -5 before the equality check.
        setCountIfChanged(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setCountIfChanged(int value) {
        if (value == count) {
            return;
        }
        commitCount(value);
    }

    protected void commitCount(int value) {
        // These bounds equal the range of int, so they hold for any argument; the access check is
        // the one that can fail here.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (value != count) {
            // Records the new count before the field changes; the hook and listeners then run
            // against the stored value.
            recordIntChange(
                getDescriptor().countField(),
                this,
                value);
            int oldValue = count;
            count = value;
            onCountChanged(oldValue);
            if (countListeners != null) {
                ListenerList listeners = (ListenerList) countListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(countRef(), value, oldValue);
                }
            }
        }
    }

    protected void onCountChanged(int oldValue) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
    }

    public void addCountListener(ValueListener listener) {
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        if (countListeners == null) {
            countListeners = new HashMap<>(1);
        }
        // Lists are per instance, so a listener added to one object is never told about changes to
        // another.
        ListenerList listeners = (ListenerList) countListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            countListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeCountListener(ValueListener listener) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(countListeners != null)) {
            throw new AssertionError();
        }
        if (countListeners != null) {
            ListenerList listeners = (ListenerList) countListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    countListeners.remove(this);
                }
            }
        }
    }

    @Override
    public IntParameterRef velocityRef() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return new IntParameterRef(this, getDescriptor().velocityField());
    }

    public int getVelocity() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return velocity;
    }

    public final void setVelocity(int value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setVelocityClamped(value);
    }

    protected void setVelocityClamped(int value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Same full-int bounds as count, so a velocity of 300 or -1 reaches setVelocityIfChanged
        // as given.
        setVelocityIfChanged(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setVelocityIfChanged(int value) {
        if (value == velocity) {
            return;
        }
        commitVelocity(value);
    }

    protected void commitVelocity(int value) {
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (value != velocity) {
            recordIntChange(
                getDescriptor().velocityField(),
                this,
                value);
            int oldValue = velocity;
            velocity = value;
            onVelocityChanged(oldValue);
            if (velocityListeners != null) {
                ListenerList listeners = (ListenerList) velocityListeners.get(this);
                if (listeners != null) {
                    // Fires with a fresh velocityRef, e.g. new 100 and old 64 on the first change
                    // from the default.
                    listeners.fireValueChanged(velocityRef(), value, oldValue);
                }
            }
        }
    }

    protected void onVelocityChanged(int oldValue) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
    }

    public void addVelocityListener(ValueListener listener) {
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        if (velocityListeners == null) {
            velocityListeners = new HashMap<>(1);
        }
        ListenerList listeners = (ListenerList) velocityListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            velocityListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeVelocityListener(ValueListener listener) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(velocityListeners != null)) {
            throw new AssertionError();
        }
        if (velocityListeners != null) {
            ListenerList listeners = (ListenerList) velocityListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    velocityListeners.remove(this);
                }
            }
        }
    }

    @Override
    public BoolParameterRef mutedRef() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return new BoolParameterRef(this, getDescriptor().mutedField());
    }

    public boolean isMuted() {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        return muted;
    }

    public final void setMuted(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        setMutedInternal(value);
    }

    protected void setMutedInternal(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Mirrors the enabled chain; here the equality step is named setMutedIfChanged.
        setMutedIfChanged(value);
    }

    public final void setMutedIfChanged(boolean value) {
        if (value == muted) {
            return;
        }
        commitMuted(value);
    }

    protected void commitMuted(boolean value) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // Guards direct subclass calls, so a repeated value records nothing and fires nothing.
        if (value != this.muted) {
            recordBooleanChange(
                getDescriptor().mutedField(),
                this,
                value);
            boolean oldValue = this.muted;
            this.muted = value;
            onMutedChanged(oldValue);
            if (mutedListeners != null) {
                ListenerList listeners = (ListenerList) mutedListeners.get(this);
                if (listeners != null) {
                    // Muting from the default state fires with true as the new value and false as
                    // the old.
                    listeners.fireValueChanged(mutedRef(), value, oldValue);
                }
            }
        }
    }

    protected void onMutedChanged(boolean oldValue) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
    }

    public void addMutedListener(ValueListener listener) {
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(!isDisposed())) {
            throw new AssertionError();
        }
        if (mutedListeners == null) {
            mutedListeners = new HashMap<>(1);
        }
        ListenerList listeners = (ListenerList) mutedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            mutedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeMutedListener(ValueListener listener) {
        if (!assertionsDisabled && !isAccessAllowed()) {
            throw new AssertionError();
        }
        // As with the other kinds, removing before any muted listener exists fails only when
        // assertions are on.
        if (!assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mutedListeners != null)) {
            throw new AssertionError();
        }
        if (mutedListeners != null) {
            ListenerList listeners = (ListenerList) mutedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    mutedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns null before initialize, copyFrom or readFrom has run.
     */
    public NoteProcessor getProcessor() {
        return processor;
    }

    protected void initHandler() {
        // Casting this to HandlerHost throws ClassCastException when a subclass does not implement
        // it; the new handler goes straight to installHandler.
        installHandler(new SettingsHandler((HandlerHost) this));
    }

    protected void installHandler(SettingsHandler handler) {
        // Only records the handler against the descriptor's handler field; no field of this class
        // keeps a reference to it.
        recordObjectChange(
            getDescriptor().handlerField(),
            this,
            handler);
    }

    @Override
    public BaseDescriptor baseDescriptor() {
        // The descriptor-backed accessors baseDescriptor, modeRef, trackRef and curveSpec all
        // return the same shared NoteSettingsDescriptor.
        return getDescriptor();
    }

    @Override
    public ChannelRef channelRef() {
        // The handle-backed accessors channelRef, modulationSource, layerRef and modelRef each
        // return the object asHandle looks up.
        return asHandle();
    }

    @Override
    public ModeRef modeRef() {
        return getDescriptor();
    }

    @Override
    public ModulationSource modulationSource() {
        return asHandle();
    }

    @Override
    public TrackRef trackRef() {
        return getDescriptor();
    }

    @Override
    public LayerRef layerRef() {
        return asHandle();
    }

    @Override
    public ModelRef modelRef() {
        return asHandle();
    }

    @Override
    public CurveSpec curveSpec() {
        return getDescriptor();
    }

    @Override // java.lang.Object
    public Object clone() {
        // No new object is made: clone returns the same object asHandle looks up, and super.clone
        // is never called.
        return asHandle();
    }
}
