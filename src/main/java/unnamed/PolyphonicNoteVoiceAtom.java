/*
 * Keeps a device's voice count (8 by default) and mono mode (OFF by default). Each setter records
 * the change before assigning the field but tells no one, so callers must call notifyChanged after
 * a batch of changes for listeners to hear about them.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The voice settings of a polyphonic device: the number of voices the user asked for and the mono
 * mode. Each change is recorded for undo; notifyChanged tells the listeners once a change is done.
 */
public class PolyphonicNoteVoiceAtom extends ModelRef {
    /**
     * The descriptors read the fields directly but write through the setters, so a value applied
     * through a descriptor is itself recorded as a change.
     */
    static final PropertyDescriptor VOICES = new PropertyDescriptor("user_requested_voices",
            o -> ((PolyphonicNoteVoiceAtom) o).userRequestedVoices,
            (o, v) -> ((PolyphonicNoteVoiceAtom) o).setUserRequestedVoices((Integer) v));
    static final PropertyDescriptor MONO_MODE = new PropertyDescriptor("mono_mode",
            o -> ((PolyphonicNoteVoiceAtom) o).monoMode, (o, v) -> ((PolyphonicNoteVoiceAtom) o).setMonoMode((MonoMode) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("PolyphonicNoteVoiceAtom", 14);

    private int userRequestedVoices = 8;
    private MonoMode monoMode = MonoMode.OFF;
    private final ListenerList listeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public int getUserRequestedVoices() {
        return userRequestedVoices;
    }

    public void setUserRequestedVoices(int voices) {
        // Recording happens before the field is assigned, and there is no equality check, so
        // setting the current value again still records a change.
        recordChange(VOICES, this, voices);
        userRequestedVoices = voices;
    }

    public MonoMode getMonoMode() {
        return monoMode;
    }

    public void setMonoMode(MonoMode monoMode) {
        recordChange(MONO_MODE, this, monoMode);
        this.monoMode = monoMode;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    /** Tells the listeners that the settings changed. */
    public void notifyChanged() {
        // This is the only place listeners are told; the setters alone never fire.
        listeners.fireValueChanged(this, this, null);
    }
}
