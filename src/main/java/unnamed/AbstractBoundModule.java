/*
 * Gives a module a fixed set of parts, each a ValueSource that a subclass builds through its own
 * create method and that is then bound to a matching field of the shared binding set, with the
 * module as owner. For a fresh module, initialize runs the parent's setup, calls every create
 * method in a fixed order, and only then binds each part. For a loaded module, read lets the
 * parent restore what the document holds, then creates and binds just the parts still null. The
 * constructor sets no part field, so each getter returns null until one of those two paths, or a
 * subclass, has filled it. Every copy request goes through getHostDevice, which asks the model
 * registry to duplicate the module as a ThemeContext, and both descriptor lookups return the one
 * BindingSet instance.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.serial.DocumentReader;

/**
 * The class stores, binds and hands out the parts, but creates none of them itself. A concrete
 * module supplies them through the create methods and must also be a ThemeContext for its copy
 * methods to work.
 */
public abstract class AbstractBoundModule extends ModelRef implements BoundModule {
    /**
     * Typed ThemeColors, but filled by createTransport and bound to the binding set's
     * transportField. Like every part field below, it is set by initialize or read and is returned
     * as-is by its getter.
     */
    protected ThemeColors transport;
    protected ClipLauncher clipLauncher;
    protected Mixer mixer;
    protected TrackBank trackBank;
    protected DeviceChain deviceChain;
    protected Sends sends;
    protected MasterTrack masterTrack;
    protected CursorTrack cursorTrack;
    protected Browser browser;
    protected Automation automation;
    protected GridPanel gridPanel;
    /**
     * Declared as the bare ValueSource rather than one of the nested part types, so any
     * ValueSource that createSceneBank returns fits here.
     */
    protected ValueSource sceneBank;
    /**
     * Several fields share one part type: five are Parameter, three are Control, and two each are
     * Marker, Port and Cue. Which slot a part fills is set only by the create method and the
     * binding-set field paired with it, not by its type.
     */
    protected Parameter volumeParam;
    protected Parameter panParam;
    protected MuteParam muteParam;
    protected SoloParam soloParam;
    protected Parameter armParam;
    protected Parameter pitchParam;
    protected Parameter gainParam;
    protected Control sendParam;
    protected Control clipSlot;
    protected Control noteInput;
    protected Marker marker;
    protected Port midiPort;
    protected Port audioPort;
    protected TransportSync transportSync;
    protected TempoControl tempoControl;
    protected Keyboard keyboard;
    protected Groove groove;
    protected Lfo lfo;
    protected Marker macro;
    protected Modulator modulator;
    protected Module envelope;
    protected Module filter;
    protected Module oscillator;
    protected Sampler sampler;
    protected Recorder recorder;
    protected Looper looper;
    protected Arpeggio arpeggio;
    protected ChordStack chordStack;
    protected Scale scale;
    protected Quantizer quantizer;
    protected Latency latency;
    protected Clock clock;
    protected CloseButtonTheme label;
    protected CloseButtonTheme tag;
    protected CloseButtonTheme hint;
    protected CloseButtonTheme note;
    protected CloseButtonTheme pad;
    protected Channel channel;
    protected Cue cue;
    protected Cue grid;
    /**
     * A part like any other, bound through bindingsField. It is a separate object from the
     * BindingSet returned by getBindingSet, which supplies the fields every part binds to.
     */
    protected Bindings bindings;
    protected Host host;
    protected View view;
    protected Theme theme;
    protected Settings settings;
    protected Preferences preferences;

    /**
     * Each create method must return a non-null part: both initialize and read call bind on the
     * result straight away, so a null return ends in a NullPointerException at that bind.
     * initialize calls every one of them once; read calls one only when its field is still null
     * after the parent's read.
     */
    protected abstract Parameter createArmParam();

    protected abstract Arpeggio createArpeggio();

    protected abstract Automation createAutomation();

    protected abstract Bindings createBindings();

    protected abstract Browser createBrowser();

    protected abstract Channel createChannel();

    protected abstract ChordStack createChordStack();

    protected abstract ClipLauncher createClipLauncher();

    protected abstract Control createClipSlot();

    protected abstract Clock createClock();

    protected abstract CursorTrack createCursorTrack();

    protected abstract Cue createCue();

    protected abstract DeviceChain createDeviceChain();

    protected abstract Module createEnvelope();

    protected abstract Module createFilter();

    protected abstract Cue createGrid();

    protected abstract GridPanel createGridPanel();

    protected abstract Parameter createGainParam();

    protected abstract Groove createGroove();

    protected abstract CloseButtonTheme createHint();

    protected abstract Host createHost();

    protected abstract Keyboard createKeyboard();

    protected abstract CloseButtonTheme createLabel();

    protected abstract Latency createLatency();

    protected abstract Lfo createLfo();

    protected abstract Looper createLooper();

    protected abstract Marker createMacro();

    protected abstract Marker createMarker();

    protected abstract MasterTrack createMasterTrack();

    protected abstract Mixer createMixer();

    protected abstract Modulator createModulator();

    protected abstract MuteParam createMuteParam();

    protected abstract Control createNoteInput();

    protected abstract CloseButtonTheme createNote();

    protected abstract Port createAudioPort();

    protected abstract Module createOscillator();

    protected abstract CloseButtonTheme createPad();

    protected abstract Parameter createPanParam();

    protected abstract Parameter createPitchParam();

    protected abstract Preferences createPreferences();

    protected abstract Quantizer createQuantizer();

    protected abstract Recorder createRecorder();

    protected abstract Sampler createSampler();

    /**
     * Returns a bare ValueSource to match the sceneBank field's type.
     */
    protected abstract ValueSource createSceneBank();

    protected abstract Scale createScale();

    protected abstract Control createSendParam();

    protected abstract Sends createSends();

    protected abstract Settings createSettings();

    protected abstract SoloParam createSoloParam();

    protected abstract CloseButtonTheme createTag();

    protected abstract TempoControl createTempoControl();

    protected abstract Theme createTheme();

    protected abstract TrackBank createTrackBank();

    /**
     * Its result is the first part initialize creates and the first field read checks.
     */
    protected abstract ThemeColors createTransport();

    protected abstract TransportSync createTransportSync();

    protected abstract View createView();

    protected abstract Parameter createVolumeParam();

    protected abstract Port createMidiPort();

    /**
     * Leaves every part field null, so a subclass constructor that calls a getter gets null back.
     */
    protected AbstractBoundModule() {
    }

    /**
     * Has an empty body, and because it is final no subclass can give it one.
     */
    protected final void finishSetup() {
    }

    /**
     * Builds a fresh module in two passes: first every create method in a fixed order, then a bind
     * of each part to its binding-set field with this module as owner. Because all creation comes
     * before any binding, every field is already non-null when the first bind runs, so any bind
     * that reads the owner's fields sees them all set.
     */
    @Override
    protected void initialize() {
        // The parent's setup finishes before any part exists.
        super.initialize();
        // Creation pass. The factories run in this order, from transport to preferences, which
        // matters only if a factory reads a field set earlier in this pass.
        this.transport = createTransport();
        this.clipLauncher = createClipLauncher();
        this.mixer = createMixer();
        this.trackBank = createTrackBank();
        this.deviceChain = createDeviceChain();
        this.sends = createSends();
        this.masterTrack = createMasterTrack();
        this.cursorTrack = createCursorTrack();
        this.browser = createBrowser();
        this.automation = createAutomation();
        this.gridPanel = createGridPanel();
        this.sceneBank = createSceneBank();
        this.volumeParam = createVolumeParam();
        this.panParam = createPanParam();
        this.muteParam = createMuteParam();
        this.soloParam = createSoloParam();
        this.armParam = createArmParam();
        this.pitchParam = createPitchParam();
        this.gainParam = createGainParam();
        this.sendParam = createSendParam();
        this.clipSlot = createClipSlot();
        this.noteInput = createNoteInput();
        this.marker = createMarker();
        this.midiPort = createMidiPort();
        this.audioPort = createAudioPort();
        this.transportSync = createTransportSync();
        this.tempoControl = createTempoControl();
        this.keyboard = createKeyboard();
        this.groove = createGroove();
        this.lfo = createLfo();
        this.macro = createMacro();
        this.modulator = createModulator();
        this.envelope = createEnvelope();
        this.filter = createFilter();
        this.oscillator = createOscillator();
        this.sampler = createSampler();
        this.recorder = createRecorder();
        this.looper = createLooper();
        this.arpeggio = createArpeggio();
        this.chordStack = createChordStack();
        this.scale = createScale();
        this.quantizer = createQuantizer();
        this.latency = createLatency();
        this.clock = createClock();
        this.label = createLabel();
        this.tag = createTag();
        this.hint = createHint();
        this.note = createNote();
        this.pad = createPad();
        this.channel = createChannel();
        this.cue = createCue();
        this.grid = createGrid();
        this.bindings = createBindings();
        this.host = createHost();
        this.view = createView();
        this.theme = createTheme();
        this.settings = createSettings();
        this.preferences = createPreferences();
        // Binding pass, in the same order as creation. getBindingSet() is called again for each
        // part but returns the same BindingSet.INSTANCE, so every part binds to a field of one
        // shared set.
        this.transport.bind(getBindingSet().transportField(), this);
        this.clipLauncher.bind(getBindingSet().clipLauncherField(), this);
        this.mixer.bind(getBindingSet().mixerField(), this);
        this.trackBank.bind(getBindingSet().trackBankField(), this);
        this.deviceChain.bind(getBindingSet().deviceChainField(), this);
        this.sends.bind(getBindingSet().sendsField(), this);
        this.masterTrack.bind(getBindingSet().masterTrackField(), this);
        this.cursorTrack.bind(getBindingSet().cursorTrackField(), this);
        this.browser.bind(getBindingSet().browserField(), this);
        this.automation.bind(getBindingSet().automationField(), this);
        this.gridPanel.bind(getBindingSet().gridPanelField(), this);
        this.sceneBank.bind(getBindingSet().sceneBankField(), this);
        this.volumeParam.bind(getBindingSet().volumeParamField(), this);
        this.panParam.bind(getBindingSet().panParamField(), this);
        this.muteParam.bind(getBindingSet().muteParamField(), this);
        this.soloParam.bind(getBindingSet().soloParamField(), this);
        this.armParam.bind(getBindingSet().armParamField(), this);
        this.pitchParam.bind(getBindingSet().pitchParamField(), this);
        this.gainParam.bind(getBindingSet().gainParamField(), this);
        this.sendParam.bind(getBindingSet().sendParamField(), this);
        this.clipSlot.bind(getBindingSet().clipSlotField(), this);
        this.noteInput.bind(getBindingSet().noteInputField(), this);
        this.marker.bind(getBindingSet().markerField(), this);
        this.midiPort.bind(getBindingSet().midiPortField(), this);
        this.audioPort.bind(getBindingSet().audioPortField(), this);
        this.transportSync.bind(getBindingSet().transportSyncField(), this);
        this.tempoControl.bind(getBindingSet().tempoControlField(), this);
        this.keyboard.bind(getBindingSet().keyboardField(), this);
        this.groove.bind(getBindingSet().grooveField(), this);
        this.lfo.bind(getBindingSet().lfoField(), this);
        this.macro.bind(getBindingSet().macroField(), this);
        this.modulator.bind(getBindingSet().modulatorField(), this);
        this.envelope.bind(getBindingSet().envelopeField(), this);
        this.filter.bind(getBindingSet().filterField(), this);
        this.oscillator.bind(getBindingSet().oscillatorField(), this);
        this.sampler.bind(getBindingSet().samplerField(), this);
        this.recorder.bind(getBindingSet().recorderField(), this);
        this.looper.bind(getBindingSet().looperField(), this);
        this.arpeggio.bind(getBindingSet().arpeggioField(), this);
        this.chordStack.bind(getBindingSet().chordStackField(), this);
        this.scale.bind(getBindingSet().scaleField(), this);
        this.quantizer.bind(getBindingSet().quantizerField(), this);
        this.latency.bind(getBindingSet().latencyField(), this);
        this.clock.bind(getBindingSet().clockField(), this);
        this.label.bind(getBindingSet().labelField(), this);
        this.tag.bind(getBindingSet().tagField(), this);
        this.hint.bind(getBindingSet().hintField(), this);
        this.note.bind(getBindingSet().noteField(), this);
        this.pad.bind(getBindingSet().padField(), this);
        this.channel.bind(getBindingSet().channelField(), this);
        this.cue.bind(getBindingSet().cueField(), this);
        this.grid.bind(getBindingSet().gridField(), this);
        // This is the part held in the bindings field, bound through the shared set's
        // bindingsField.
        this.bindings.bind(getBindingSet().bindingsField(), this);
        this.host.bind(getBindingSet().hostField(), this);
        this.view.bind(getBindingSet().viewField(), this);
        this.theme.bind(getBindingSet().themeField(), this);
        this.settings.bind(getBindingSet().settingsField(), this);
        this.preferences.bind(getBindingSet().preferencesField(), this);
    }

    // Creates and binds every part that the document did not restore.
    @Override
    public void read(DocumentReader reader) throws InvalidDocumentException {
        // Runs first so the parent can fill part fields from the document; the null checks below
        // then see only what it left empty. If it throws InvalidDocumentException, this method
        // creates and binds nothing.
        super.read(reader);
        // Unlike initialize, each missing part is created and bound at once, before the next one
        // is created, so a part bound here may still see later fields as null. A restored part is
        // neither recreated nor bound again by this method. For example, if only mixer came back
        // null, only createMixer runs and only mixer gets bound.
        if (this.transport == null) {
            this.transport = createTransport();
            this.transport.bind(getBindingSet().transportField(), this);
        }
        if (this.clipLauncher == null) {
            this.clipLauncher = createClipLauncher();
            this.clipLauncher.bind(getBindingSet().clipLauncherField(), this);
        }
        if (this.mixer == null) {
            this.mixer = createMixer();
            this.mixer.bind(getBindingSet().mixerField(), this);
        }
        if (this.trackBank == null) {
            this.trackBank = createTrackBank();
            this.trackBank.bind(getBindingSet().trackBankField(), this);
        }
        if (this.deviceChain == null) {
            this.deviceChain = createDeviceChain();
            this.deviceChain.bind(getBindingSet().deviceChainField(), this);
        }
        if (this.sends == null) {
            this.sends = createSends();
            this.sends.bind(getBindingSet().sendsField(), this);
        }
        if (this.masterTrack == null) {
            this.masterTrack = createMasterTrack();
            this.masterTrack.bind(getBindingSet().masterTrackField(), this);
        }
        if (this.cursorTrack == null) {
            this.cursorTrack = createCursorTrack();
            this.cursorTrack.bind(getBindingSet().cursorTrackField(), this);
        }
        if (this.browser == null) {
            this.browser = createBrowser();
            this.browser.bind(getBindingSet().browserField(), this);
        }
        if (this.automation == null) {
            this.automation = createAutomation();
            this.automation.bind(getBindingSet().automationField(), this);
        }
        if (this.gridPanel == null) {
            this.gridPanel = createGridPanel();
            this.gridPanel.bind(getBindingSet().gridPanelField(), this);
        }
        if (this.sceneBank == null) {
            this.sceneBank = createSceneBank();
            this.sceneBank.bind(getBindingSet().sceneBankField(), this);
        }
        if (this.volumeParam == null) {
            this.volumeParam = createVolumeParam();
            this.volumeParam.bind(getBindingSet().volumeParamField(), this);
        }
        if (this.panParam == null) {
            this.panParam = createPanParam();
            this.panParam.bind(getBindingSet().panParamField(), this);
        }
        if (this.muteParam == null) {
            this.muteParam = createMuteParam();
            this.muteParam.bind(getBindingSet().muteParamField(), this);
        }
        if (this.soloParam == null) {
            this.soloParam = createSoloParam();
            this.soloParam.bind(getBindingSet().soloParamField(), this);
        }
        if (this.armParam == null) {
            this.armParam = createArmParam();
            this.armParam.bind(getBindingSet().armParamField(), this);
        }
        if (this.pitchParam == null) {
            this.pitchParam = createPitchParam();
            this.pitchParam.bind(getBindingSet().pitchParamField(), this);
        }
        if (this.gainParam == null) {
            this.gainParam = createGainParam();
            this.gainParam.bind(getBindingSet().gainParamField(), this);
        }
        if (this.sendParam == null) {
            this.sendParam = createSendParam();
            this.sendParam.bind(getBindingSet().sendParamField(), this);
        }
        if (this.clipSlot == null) {
            this.clipSlot = createClipSlot();
            this.clipSlot.bind(getBindingSet().clipSlotField(), this);
        }
        if (this.noteInput == null) {
            this.noteInput = createNoteInput();
            this.noteInput.bind(getBindingSet().noteInputField(), this);
        }
        if (this.marker == null) {
            this.marker = createMarker();
            this.marker.bind(getBindingSet().markerField(), this);
        }
        if (this.midiPort == null) {
            this.midiPort = createMidiPort();
            this.midiPort.bind(getBindingSet().midiPortField(), this);
        }
        if (this.audioPort == null) {
            this.audioPort = createAudioPort();
            this.audioPort.bind(getBindingSet().audioPortField(), this);
        }
        if (this.transportSync == null) {
            this.transportSync = createTransportSync();
            this.transportSync.bind(getBindingSet().transportSyncField(), this);
        }
        if (this.tempoControl == null) {
            this.tempoControl = createTempoControl();
            this.tempoControl.bind(getBindingSet().tempoControlField(), this);
        }
        if (this.keyboard == null) {
            this.keyboard = createKeyboard();
            this.keyboard.bind(getBindingSet().keyboardField(), this);
        }
        if (this.groove == null) {
            this.groove = createGroove();
            this.groove.bind(getBindingSet().grooveField(), this);
        }
        if (this.lfo == null) {
            this.lfo = createLfo();
            this.lfo.bind(getBindingSet().lfoField(), this);
        }
        if (this.macro == null) {
            this.macro = createMacro();
            this.macro.bind(getBindingSet().macroField(), this);
        }
        if (this.modulator == null) {
            this.modulator = createModulator();
            this.modulator.bind(getBindingSet().modulatorField(), this);
        }
        if (this.envelope == null) {
            this.envelope = createEnvelope();
            this.envelope.bind(getBindingSet().envelopeField(), this);
        }
        if (this.filter == null) {
            this.filter = createFilter();
            this.filter.bind(getBindingSet().filterField(), this);
        }
        if (this.oscillator == null) {
            this.oscillator = createOscillator();
            this.oscillator.bind(getBindingSet().oscillatorField(), this);
        }
        if (this.sampler == null) {
            this.sampler = createSampler();
            this.sampler.bind(getBindingSet().samplerField(), this);
        }
        if (this.recorder == null) {
            this.recorder = createRecorder();
            this.recorder.bind(getBindingSet().recorderField(), this);
        }
        if (this.looper == null) {
            this.looper = createLooper();
            this.looper.bind(getBindingSet().looperField(), this);
        }
        if (this.arpeggio == null) {
            this.arpeggio = createArpeggio();
            this.arpeggio.bind(getBindingSet().arpeggioField(), this);
        }
        if (this.chordStack == null) {
            this.chordStack = createChordStack();
            this.chordStack.bind(getBindingSet().chordStackField(), this);
        }
        if (this.scale == null) {
            this.scale = createScale();
            this.scale.bind(getBindingSet().scaleField(), this);
        }
        if (this.quantizer == null) {
            this.quantizer = createQuantizer();
            this.quantizer.bind(getBindingSet().quantizerField(), this);
        }
        if (this.latency == null) {
            this.latency = createLatency();
            this.latency.bind(getBindingSet().latencyField(), this);
        }
        if (this.clock == null) {
            this.clock = createClock();
            this.clock.bind(getBindingSet().clockField(), this);
        }
        if (this.label == null) {
            this.label = createLabel();
            this.label.bind(getBindingSet().labelField(), this);
        }
        if (this.tag == null) {
            this.tag = createTag();
            this.tag.bind(getBindingSet().tagField(), this);
        }
        if (this.hint == null) {
            this.hint = createHint();
            this.hint.bind(getBindingSet().hintField(), this);
        }
        if (this.note == null) {
            this.note = createNote();
            this.note.bind(getBindingSet().noteField(), this);
        }
        if (this.pad == null) {
            this.pad = createPad();
            this.pad.bind(getBindingSet().padField(), this);
        }
        if (this.channel == null) {
            this.channel = createChannel();
            this.channel.bind(getBindingSet().channelField(), this);
        }
        if (this.cue == null) {
            this.cue = createCue();
            this.cue.bind(getBindingSet().cueField(), this);
        }
        if (this.grid == null) {
            this.grid = createGrid();
            this.grid.bind(getBindingSet().gridField(), this);
        }
        if (this.bindings == null) {
            this.bindings = createBindings();
            this.bindings.bind(getBindingSet().bindingsField(), this);
        }
        if (this.host == null) {
            this.host = createHost();
            this.host.bind(getBindingSet().hostField(), this);
        }
        if (this.view == null) {
            this.view = createView();
            this.view.bind(getBindingSet().viewField(), this);
        }
        if (this.theme == null) {
            this.theme = createTheme();
            this.theme.bind(getBindingSet().themeField(), this);
        }
        if (this.settings == null) {
            this.settings = createSettings();
            this.settings.bind(getBindingSet().settingsField(), this);
        }
        // This is the last check. Once it passes, every part field is non-null, because a create
        // method that returned null would already have thrown at its bind.
        if (this.preferences == null) {
            this.preferences = createPreferences();
            this.preferences.bind(getBindingSet().preferencesField(), this);
        }
    }

    /**
     * Casts this module to ThemeContext, so calling it on a module that is not one throws
     * ClassCastException. It then passes the module to the registry singleton's duplicate and
     * casts the result back the same way. clone, duplicateRef and duplicateModel all return this
     * result.
     */
    public ThemeContext getHostDevice() {
        return (ThemeContext) ModelRegistry.getInstance().duplicate((ThemeContext) this);
    }

    /**
     * Every module shares the one BindingSet.INSTANCE. The binding fields, getDescriptor and
     * getSpec all come from it, so a subclass that overrides this method changes all three at
     * once.
     */
    public BindingSet getBindingSet() {
        return BindingSet.INSTANCE;
    }

    /**
     * Returns the stored part itself rather than a copy, and null until initialize or read has set
     * it; every getter below follows the same rule.
     */
    public ThemeColors getTransport() {
        return this.transport;
    }

    public ClipLauncher getClipLauncher() {
        return this.clipLauncher;
    }

    public Mixer getMixer() {
        return this.mixer;
    }

    public TrackBank getTrackBank() {
        return this.trackBank;
    }

    public DeviceChain getDeviceChain() {
        return this.deviceChain;
    }

    public Sends getSends() {
        return this.sends;
    }

    public MasterTrack getMasterTrack() {
        return this.masterTrack;
    }

    public CursorTrack getCursorTrack() {
        return this.cursorTrack;
    }

    public Browser getBrowser() {
        return this.browser;
    }

    public Automation getAutomation() {
        return this.automation;
    }

    public GridPanel getGridPanel() {
        return this.gridPanel;
    }

    /**
     * Returns the bare ValueSource held in sceneBank, with no narrower part type.
     */
    public ValueSource getSceneBank() {
        return this.sceneBank;
    }

    public Parameter getVolumeParam() {
        return this.volumeParam;
    }

    public Parameter getPanParam() {
        return this.panParam;
    }

    public MuteParam getMuteParam() {
        return this.muteParam;
    }

    public SoloParam getSoloParam() {
        return this.soloParam;
    }

    public Parameter getArmParam() {
        return this.armParam;
    }

    public Parameter getPitchParam() {
        return this.pitchParam;
    }

    public Parameter getGainParam() {
        return this.gainParam;
    }

    public Control getSendParam() {
        return this.sendParam;
    }

    public Control getClipSlot() {
        return this.clipSlot;
    }

    public Control getNoteInput() {
        return this.noteInput;
    }

    public Marker getMarker() {
        return this.marker;
    }

    public Port getMidiPort() {
        return this.midiPort;
    }

    public Port getAudioPort() {
        return this.audioPort;
    }

    public TransportSync getTransportSync() {
        return this.transportSync;
    }

    public TempoControl getTempoControl() {
        return this.tempoControl;
    }

    public Keyboard getKeyboard() {
        return this.keyboard;
    }

    public Groove getGroove() {
        return this.groove;
    }

    public Lfo getLfo() {
        return this.lfo;
    }

    /**
     * Returns a Marker, the same type as getMarker, although the two come from different create
     * methods and binding-set fields.
     */
    public Marker getMacro() {
        return this.macro;
    }

    public Modulator getModulator() {
        return this.modulator;
    }

    public Module getEnvelope() {
        return this.envelope;
    }

    public Module getFilter() {
        return this.filter;
    }

    public Module getOscillator() {
        return this.oscillator;
    }

    public Sampler getSampler() {
        return this.sampler;
    }

    public Recorder getRecorder() {
        return this.recorder;
    }

    public Looper getLooper() {
        return this.looper;
    }

    public Arpeggio getArpeggio() {
        return this.arpeggio;
    }

    public ChordStack getChordStack() {
        return this.chordStack;
    }

    public Scale getScale() {
        return this.scale;
    }

    public Quantizer getQuantizer() {
        return this.quantizer;
    }

    public Latency getLatency() {
        return this.latency;
    }

    public Clock getClock() {
        return this.clock;
    }

    public CloseButtonTheme getLabel() {
        return this.label;
    }

    public CloseButtonTheme getTag() {
        return this.tag;
    }

    public CloseButtonTheme getHint() {
        return this.hint;
    }

    public CloseButtonTheme getNote() {
        return this.note;
    }

    public CloseButtonTheme getPad() {
        return this.pad;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public Cue getCue() {
        return this.cue;
    }

    /**
     * Returns a Cue, the same type as getCue; only the field it reads tells the two apart.
     */
    public Cue getGrid() {
        return this.grid;
    }

    public Bindings getBindings() {
        return this.bindings;
    }

    public Host getHost() {
        return this.host;
    }

    public View getView() {
        return this.view;
    }

    public Theme getTheme() {
        return this.theme;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public Preferences getPreferences() {
        return this.preferences;
    }

    /**
     * Returns the registry's duplicate from getHostDevice rather than calling Object.clone, so no
     * CloneNotSupportedException arises here. The ThemeContext cast in getHostDevice still
     * applies.
     */
    @Override
    public Object clone() {
        return getHostDevice();
    }

    @Override
    public ChannelRef duplicateRef() {
        return getHostDevice();
    }

    /**
     * Returns the binding set, so BindingSet serves both as the BaseDescriptor here and as the
     * CurveSpec in getSpec.
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return getBindingSet();
    }

    @Override
    public CurveSpec getSpec() {
        // Returns the same instance as getDescriptor, typed here as a CurveSpec.
        return getBindingSet();
    }

    /**
     * A third copy entry point on the same path as clone and duplicateRef, so all three give a
     * registry duplicate of this module.
     */
    @Override
    public ModelRef duplicateModel() {
        return getHostDevice();
    }

    /*
     * The parts a module binds. Each is an object its module owns through the part's field of the
     * binding set (a ValueSource: model objects answer bind), whatever the subclass makes it. Some
     * of these names stand for other types elsewhere in this package (a theme's colours, a
     * parameter's references ...); here they are the module's parts.
     */
    public interface ThemeColors extends ValueSource {
    }

    /**
     * Each of these interfaces is empty, so a part's behaviour comes only from ValueSource. The
     * distinct types keep a part created for one slot from being stored in a field of another
     * type.
     */
    public interface ClipLauncher extends ValueSource {
    }

    public interface Mixer extends ValueSource {
    }

    public interface TrackBank extends ValueSource {
    }

    public interface DeviceChain extends ValueSource {
    }

    public interface Sends extends ValueSource {
    }

    public interface MasterTrack extends ValueSource {
    }

    public interface CursorTrack extends ValueSource {
    }

    public interface Browser extends ValueSource {
    }

    public interface Automation extends ValueSource {
    }

    public interface GridPanel extends ValueSource {
    }

    /**
     * Shared by five fields: volumeParam, panParam, armParam, pitchParam and gainParam. Mute and
     * solo use their own MuteParam and SoloParam types instead.
     */
    public interface Parameter extends ValueSource {
    }

    public interface MuteParam extends ValueSource {
    }

    public interface SoloParam extends ValueSource {
    }

    /**
     * Shared by sendParam, clipSlot and noteInput, each filled by its own create method.
     */
    public interface Control extends ValueSource {
    }

    /**
     * Shared by the marker and macro fields.
     */
    public interface Marker extends ValueSource {
    }

    /**
     * Shared by midiPort and audioPort. In both passes of initialize the midi port is created and
     * bound before the audio port.
     */
    public interface Port extends ValueSource {
    }

    public interface TransportSync extends ValueSource {
    }

    public interface TempoControl extends ValueSource {
    }

    public interface Keyboard extends ValueSource {
    }

    public interface Groove extends ValueSource {
    }

    public interface Lfo extends ValueSource {
    }

    public interface Modulator extends ValueSource {
    }

    /**
     * Shared by envelope, filter and oscillator, which are created and bound in that order.
     */
    public interface Module extends ValueSource {
    }

    public interface Sampler extends ValueSource {
    }

    public interface Recorder extends ValueSource {
    }

    public interface Looper extends ValueSource {
    }

    public interface Arpeggio extends ValueSource {
    }

    public interface ChordStack extends ValueSource {
    }

    public interface Scale extends ValueSource {
    }

    public interface Quantizer extends ValueSource {
    }

    public interface Latency extends ValueSource {
    }

    public interface Clock extends ValueSource {
    }

    /**
     * Shared by five fields: label, tag, hint, note and pad, created and bound in that order near
     * the end of both passes.
     */
    public interface CloseButtonTheme extends ValueSource {
    }

    public interface Channel extends ValueSource {
    }

    /**
     * Shared by the cue and grid fields, each bound through its own cueField or gridField.
     */
    public interface Cue extends ValueSource {
    }

    public interface Bindings extends ValueSource {
    }

    public interface Host extends ValueSource {
    }

    public interface View extends ValueSource {
    }

    public interface Theme extends ValueSource {
    }

    public interface Settings extends ValueSource {
    }

    /**
     * The last part initialize creates and binds, and the last field read checks.
     */
    public interface Preferences extends ValueSource {
    }

    /** The host device a concrete module is: the model object getHostDevice hands out copies of. */
    public abstract static class ThemeContext extends AbstractBoundModule {
    }
}
