/*
 * Holds one descriptor per bindable part, each made once with a name equal to its field's name and
 * STRONG strength, and hands each out through its own accessor. Only the shared INSTANCE exists,
 * so every accessor call returns the same object and descriptors can be compared by identity. A
 * new part needs a new field and a new accessor in the same pattern.
 */
package unnamed;

/**
 * The descriptor of the modules built on AbstractBoundModule, shared by all of them: the field of
 * each part a module binds (all STRONG: the module owns its parts). It is also the spec of their
 * value curve.
 */
public final class BindingSet extends BaseDescriptor implements CurveSpec {
    /**
     * Assigned only after the constructor returns, so code reached during construction that reads
     * INSTANCE sees null.
     */
    public static final BindingSet INSTANCE = new BindingSet();

    /**
     * The string given to each descriptor equals its field's name, and each accessor's name is
     * that name plus "Field"; keep all three in step when renaming. The two trailing arguments are
     * null for every field here.
     */
    private final PropertyDescriptor transport = new PropertyDescriptor("transport", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor clipLauncher = new PropertyDescriptor("clipLauncher", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor mixer = new PropertyDescriptor("mixer", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor trackBank = new PropertyDescriptor("trackBank", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor deviceChain = new PropertyDescriptor("deviceChain", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sends = new PropertyDescriptor("sends", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor masterTrack = new PropertyDescriptor("masterTrack", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor cursorTrack = new PropertyDescriptor("cursorTrack", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor browser = new PropertyDescriptor("browser", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor automation = new PropertyDescriptor("automation", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor gridPanel = new PropertyDescriptor("gridPanel", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sceneBank = new PropertyDescriptor("sceneBank", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor volumeParam = new PropertyDescriptor("volumeParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor panParam = new PropertyDescriptor("panParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor muteParam = new PropertyDescriptor("muteParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor soloParam = new PropertyDescriptor("soloParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor armParam = new PropertyDescriptor("armParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor pitchParam = new PropertyDescriptor("pitchParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor gainParam = new PropertyDescriptor("gainParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sendParam = new PropertyDescriptor("sendParam", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor clipSlot = new PropertyDescriptor("clipSlot", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor noteInput = new PropertyDescriptor("noteInput", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor marker = new PropertyDescriptor("marker", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor midiPort = new PropertyDescriptor("midiPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor audioPort = new PropertyDescriptor("audioPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor transportSync = new PropertyDescriptor("transportSync", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor tempoControl = new PropertyDescriptor("tempoControl", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor keyboard = new PropertyDescriptor("keyboard", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor groove = new PropertyDescriptor("groove", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor lfo = new PropertyDescriptor("lfo", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor macro = new PropertyDescriptor("macro", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor modulator = new PropertyDescriptor("modulator", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor envelope = new PropertyDescriptor("envelope", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor filter = new PropertyDescriptor("filter", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor oscillator = new PropertyDescriptor("oscillator", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sampler = new PropertyDescriptor("sampler", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor recorder = new PropertyDescriptor("recorder", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor looper = new PropertyDescriptor("looper", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor arpeggio = new PropertyDescriptor("arpeggio", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor chordStack = new PropertyDescriptor("chordStack", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor scale = new PropertyDescriptor("scale", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor quantizer = new PropertyDescriptor("quantizer", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor latency = new PropertyDescriptor("latency", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor clock = new PropertyDescriptor("clock", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor label = new PropertyDescriptor("label", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor tag = new PropertyDescriptor("tag", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor hint = new PropertyDescriptor("hint", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor note = new PropertyDescriptor("note", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor pad = new PropertyDescriptor("pad", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor channel = new PropertyDescriptor("channel", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor cue = new PropertyDescriptor("cue", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor grid = new PropertyDescriptor("grid", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor bindings = new PropertyDescriptor("bindings", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor host = new PropertyDescriptor("host", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor view = new PropertyDescriptor("view", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor theme = new PropertyDescriptor("theme", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor settings = new PropertyDescriptor("settings", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor preferences = new PropertyDescriptor("preferences", ReferenceStrength.STRONG, null, null);

    /**
     * Private, so INSTANCE is the only BindingSet.
     */
    private BindingSet() {
        // In Java the superclass constructor runs before the field initializers, so during this
        // call every descriptor field is still null.
        super("bound_module", 0);
    }

    /**
     * Reads the final field and nothing more, as every accessor here does.
     */
    public PropertyDescriptor transportField() {
        return transport;
    }

    public PropertyDescriptor clipLauncherField() {
        return clipLauncher;
    }

    public PropertyDescriptor mixerField() {
        return mixer;
    }

    public PropertyDescriptor trackBankField() {
        return trackBank;
    }

    public PropertyDescriptor deviceChainField() {
        return deviceChain;
    }

    public PropertyDescriptor sendsField() {
        return sends;
    }

    public PropertyDescriptor masterTrackField() {
        return masterTrack;
    }

    public PropertyDescriptor cursorTrackField() {
        return cursorTrack;
    }

    public PropertyDescriptor browserField() {
        return browser;
    }

    public PropertyDescriptor automationField() {
        return automation;
    }

    public PropertyDescriptor gridPanelField() {
        return gridPanel;
    }

    public PropertyDescriptor sceneBankField() {
        return sceneBank;
    }

    public PropertyDescriptor volumeParamField() {
        return volumeParam;
    }

    public PropertyDescriptor panParamField() {
        return panParam;
    }

    public PropertyDescriptor muteParamField() {
        return muteParam;
    }

    public PropertyDescriptor soloParamField() {
        return soloParam;
    }

    public PropertyDescriptor armParamField() {
        return armParam;
    }

    public PropertyDescriptor pitchParamField() {
        return pitchParam;
    }

    public PropertyDescriptor gainParamField() {
        return gainParam;
    }

    public PropertyDescriptor sendParamField() {
        return sendParam;
    }

    public PropertyDescriptor clipSlotField() {
        return clipSlot;
    }

    public PropertyDescriptor noteInputField() {
        return noteInput;
    }

    public PropertyDescriptor markerField() {
        return marker;
    }

    public PropertyDescriptor midiPortField() {
        return midiPort;
    }

    public PropertyDescriptor audioPortField() {
        return audioPort;
    }

    public PropertyDescriptor transportSyncField() {
        return transportSync;
    }

    public PropertyDescriptor tempoControlField() {
        return tempoControl;
    }

    public PropertyDescriptor keyboardField() {
        return keyboard;
    }

    public PropertyDescriptor grooveField() {
        return groove;
    }

    public PropertyDescriptor lfoField() {
        return lfo;
    }

    public PropertyDescriptor macroField() {
        return macro;
    }

    public PropertyDescriptor modulatorField() {
        return modulator;
    }

    public PropertyDescriptor envelopeField() {
        return envelope;
    }

    public PropertyDescriptor filterField() {
        return filter;
    }

    public PropertyDescriptor oscillatorField() {
        return oscillator;
    }

    public PropertyDescriptor samplerField() {
        return sampler;
    }

    public PropertyDescriptor recorderField() {
        return recorder;
    }

    public PropertyDescriptor looperField() {
        return looper;
    }

    public PropertyDescriptor arpeggioField() {
        return arpeggio;
    }

    public PropertyDescriptor chordStackField() {
        return chordStack;
    }

    public PropertyDescriptor scaleField() {
        return scale;
    }

    public PropertyDescriptor quantizerField() {
        return quantizer;
    }

    public PropertyDescriptor latencyField() {
        return latency;
    }

    public PropertyDescriptor clockField() {
        return clock;
    }

    public PropertyDescriptor labelField() {
        return label;
    }

    public PropertyDescriptor tagField() {
        return tag;
    }

    public PropertyDescriptor hintField() {
        return hint;
    }

    public PropertyDescriptor noteField() {
        return note;
    }

    public PropertyDescriptor padField() {
        return pad;
    }

    public PropertyDescriptor channelField() {
        return channel;
    }

    public PropertyDescriptor cueField() {
        return cue;
    }

    public PropertyDescriptor gridField() {
        return grid;
    }

    public PropertyDescriptor bindingsField() {
        return bindings;
    }

    public PropertyDescriptor hostField() {
        return host;
    }

    public PropertyDescriptor viewField() {
        return view;
    }

    public PropertyDescriptor themeField() {
        return theme;
    }

    public PropertyDescriptor settingsField() {
        return settings;
    }

    public PropertyDescriptor preferencesField() {
        return preferences;
    }
}
