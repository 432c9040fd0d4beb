/*
 * Wraps one core device, found by its id, with the parameters made from its descriptor, its
 * components and a grid of modulators. load picks the subclass from the id, and the constructor
 * builds the parameters once, in the order the descriptor names them. findParameter and
 * getParameter then look a parameter up by name. insertModulator, removeModulator and
 * moveModulator each change the modulator list, attach the modulator to the document or detach it,
 * and then call updateRunningSources. onEnabledChanged also calls updateRunningSources, so the
 * list that getHost exposes always matches the device's enabled flag and the flags of its
 * modulators.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.PeakLimiterDevice;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Parameter;

import unnamed.BaseDescriptor;
import unnamed.DecimalParameter;
import unnamed.DeviceComponent;
import unnamed.ListenerSupport;
import unnamed.ValueListener;
import unnamed.EnumParameter;
import unnamed.IndexedParameter;
import unnamed.IntegerParameter;
import unnamed.ButtonRef;
import unnamed.ChildListContext;
import unnamed.DeviceType;
import unnamed.EditorSelection;
import unnamed.ModulationSource;
import unnamed.PropertyDescriptor;
import unnamed.SelectionItem;
import unnamed.StringParameter;

/**
 * A core device in a track's device chain, and the preset it was loaded with. A loaded device is
 * active; while it is, it runs the modulators of its modulator grid. A control surface sees it as
 * an {@link unnamed.Device}: its parameters by name.
 */
public class Device extends DeviceSlot2 implements unnamed.Device, unnamed.DeviceObject {
    /** The core devices that play notes, made for instrument tracks. */
    private static final Set<String> INSTRUMENTS = Set.of(DeviceIds.SAMPLER.toString(), DeviceIds.MULTISAMPLER.toString(),
            DeviceIds.DRUM_MACHINE.toString(), DeviceIds.SYNTH.toString(), DeviceIds.POLYSYNTH.toString(),
            DeviceIds.POLY.toString(), DeviceIds.POLY_GRID.toString(), DeviceIds.INSTRUMENT_SELECTOR.toString());

    /**
     * Both attributes only read: NAME gives the device name, and PRESET gives the preset's path,
     * or null while no preset has been loaded.
     */
    static final StringParameter NAME = new StringParameter("name", o -> ((Device) o).name, null);
    static final StringParameter PRESET = new StringParameter("preset",
            o -> ((Device) o).preset != null ? ((Device) o).preset.getPath() : null, null);

    /**
     * Every plain Device shares this one descriptor, named "Device" with id 6. Besides the two
     * attributes, it lists three groups of children: parameters, components and modulators.
     */
    private static final BaseDescriptor DESCRIPTOR = new DeviceDescriptor("Device", 6) {
        {
            addAttribute(NAME);
            addAttribute(PRESET);
            addContext(new ChildListContext(node -> ((Device) node).parameters));
            // Only the components that are ModelRef instances are listed as children here; any
            // other component stays out of this list.
            addContext(new ChildListContext(node -> ((Device) node).streamComponents().filter(ModelRef.class::isInstance).toList()));
            addContext(new ChildListContext(node -> ((Device) node).modulators));
        }
    };

    /**
     * Compared against DeviceIds values by deviceType and load, so it must be the exact id string.
     */
    private final String deviceId;
    /**
     * For a Peak Limiter, this is a new PeakLimiterDevice; for every other device it is the
     * descriptor itself, which is what getDevice returns.
     */
    private final Object coreDevice;
    private final String name;
    private File preset;
    private final List<ButtonRef> parameters = new ArrayList<>();
    private final EditorSelection editorSelection = new EditorSelection();

    /**
     * Sets deviceName and enabled before the parameters are made, so a new device starts active.
     * Each parameter is made with this device as its owner.
     */
    protected Device(DeviceIds.Descriptor device) {
        this.deviceId = device.id();
        // Example: the id of PEAK_LIMITER gets a PeakLimiterDevice, while the id of SYNTH keeps
        // its descriptor.
        this.coreDevice = deviceId.equals(DeviceIds.PEAK_LIMITER.toString()) ? new PeakLimiterDevice() : device;
        this.name = device.name();
        this.deviceName = name;
        this.enabled = true;
        parameters.addAll(makeParameters(device, this));
    }

    /**
     * The parameters of the core device, under owner: a choice for WAVEFORM (8 entries),
     * TIMEBASE (9) and TRIGGER (4), a mode for OSC Blend Mode (2), a whole number for POLES (2 to
     * 12), else a decimal.
     */
    static List<ButtonRef> makeParameters(DeviceIds.Descriptor device, ModelRef owner) {
        // Each parameter is registered under its own name and attached under "parameters" of
        // owner, in the descriptor's order. Example: the names ["WAVEFORM", "Cutoff"] give an
        // IndexedParameter(8) and then a DecimalParameter.
        List<ButtonRef> made = new ArrayList<>();
        for (String parameterName : device.parameters()) {
            ButtonRef parameter = switch (parameterName) {
                case "WAVEFORM" -> new IndexedParameter(8);
                case "TIMEBASE" -> new IndexedParameter(9);
                case "TRIGGER" -> new IndexedParameter(4);
                case "OSC Blend Mode" -> new EnumParameter(2);
                case "POLES" -> new IntegerParameter(2, 12);
                default -> new DecimalParameter();
            };
            parameter.register(parameterName);
            parameter.setParent("parameters", owner);
            made.add(parameter);
        }
        return made;
    }

    /** The parameter named by the last part of the path, in parameters; a path that names none is refused. */
    static Parameter findParameter(List<ButtonRef> parameters, String path) throws InvalidPresetIdentifierException {
        // Example: "CONTENTS/POLES" gives "POLES". A path with no slash makes lastIndexOf return
        // -1, so the substring starts at 0 and the whole path is the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A match by name that is not a Parameter is passed over and the search goes on; the first
        // match that is a Parameter wins.
        for (ButtonRef parameter : parameters)
            if (parameter.getName().equals(name) && parameter instanceof Parameter found)
                return found;
        throw new InvalidPresetIdentifierException("no parameter " + path);
    }

    @Override
    public Parameter findParameter(String path) throws InvalidPresetIdentifierException {
        return findParameter(parameters, path);
    }

    @Override
    public Document getDocument() {
        // The nearest ancestor that is a Document; document() gives the same result.
        return ancestor(Document.class);
    }

    /** The device's parameters, in the order its core device names them. */
    public List<ButtonRef> getParameters() {
        // A read-only view, so callers see parameters added later but cannot change the list.
        return Collections.unmodifiableList(parameters);
    }

    /**
     * Components are only ever added here; componentListeners is told about each addition.
     */
    private final List<DeviceComponent> deviceComponents = new ArrayList<>();
    private final ListenerSupport componentListeners = new ListenerSupport();

    /**
     * The parts of the device beside its parameters (a drum machine's pads, a sampler's source);
     * of a plain device, the device components put into it.
     */
    public List<?> getComponents() {
        // DrumMachine overrides this method. streamComponents and getNestedDevices call
        // getComponents, so they see the pads and channels of a drum machine.
        return Collections.unmodifiableList(deviceComponents);
    }

    public Stream<?> streamComponents() {
        return getComponents().stream();
    }

    /**
     * Puts the component into the device: the registered components hear that the device was
     * added, then the device's listeners hear of the change.
     */
    public void addComponent(DeviceComponent component) {
        // Order of steps: store the component, announce this device to the registered components,
        // then fire the event with the component as its value.
        deviceComponents.add(component);
        DeviceComponent.announceAdded(this);
        componentListeners.fireEvent(component);
    }

    /** Hears each change of the device's components. */
    public void addListener(ValueListener listener) {
        componentListeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        componentListeners.removeListener(listener);
    }

    /** The device's parameter with this name, or null. */
    public ButtonRef getParameter(String name) {
        // A linear search that returns the first parameter with that name. Unlike findParameter,
        // it returns any ButtonRef and gives null instead of throwing.
        for (ButtonRef parameter : parameters)
            if (parameter.getName().equals(name))
                return parameter;
        return null;
    }

    @Override
    public ButtonRef parameter(String id) {
        return getParameter(id);
    }

    @Override
    public DeviceType deviceType() {
        // Only ids in INSTRUMENTS count as instruments; every other id, for example CONVOLUTION,
        // is AUDIO.
        return INSTRUMENTS.contains(deviceId) ? DeviceType.INSTRUMENT : DeviceType.AUDIO;
    }

    @Override
    public Document document() {
        return ancestor(Document.class);
    }

    /** The chain the device is in: its track's, or a nested chain. */
    public DeviceList chain() {
        // A parent that is a SelectionItem gives that track's chain; any other parent is cast to
        // DeviceList. A device with no parent gets null, because casting null yields null.
        return getParent() instanceof SelectionItem track ? track.deviceChain() : (DeviceList) getParent();
    }

    @Override
    public EditorSelection editorSelection() {
        return editorSelection;
    }

    /** A new device of the core device with this id. */
    public static Device load(String id) {
        // descriptor throws IllegalArgumentException for an unknown id before any device is made.
        // Known ids are checked in this order, and an id that none of the checks match gives a
        // plain Device.
        DeviceIds.Descriptor device = descriptor(id);
        if (id.equals(DeviceIds.DRUM_MACHINE.toString()))
            return new DrumMachine(device);
        if (id.equals(DeviceIds.SAMPLER.toString()) || id.equals(DeviceIds.MULTISAMPLER.toString()))
            return new Sampler(device);
        if (id.equals(DeviceIds.POLY.toString()) || id.equals(DeviceIds.POLYSYNTH.toString()))
            return new PolyphonicDevice(device);
        if (id.equals(DeviceIds.CONVOLUTION.toString()))
            return new unnamed.ConvolutionDevice(device);
        if (id.equals(DeviceIds.POLY_GRID.toString()) || id.equals(DeviceIds.FX_GRID.toString()))
            return new ModuleGrid(device);
        return new Device(device);
    }

    static DeviceIds.Descriptor descriptor(String id) {
        // A linear search of DeviceIds.all(); the first descriptor whose id matches wins.
        for (DeviceIds.Descriptor device : DeviceIds.all())
            if (device.id().equals(id))
                return device;
        throw new IllegalArgumentException("no core device has the id " + id);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public String deviceId() {
        return deviceId;
    }

    /** The core device the slot holds: a Peak Limiter's, or the descriptor of the core device. */
    @Override
    public Object getDevice() {
        return coreDevice;
    }

    public File preset() {
        return preset;
    }

    /**
     * Loads the preset into the device: the device keeps which preset it has. The sound settings
     * a preset holds are the audio engine's, and this build has none.
     */
    public void loadPreset(File preset) {
        // Only stores the file, which PRESET and preset() then report; null clears it.
        this.preset = preset;
    }

    /**
     * runningSources is derived from modulators and the enabled flags, and only
     * updateRunningSources rebuilds it.
     */
    private final List<ModulatorNode> modulators = new ArrayList<>();
    private final List<ModulationSource> runningSources = new ArrayList<>();

    /** The modulators in the cells of the device's modulator grid, in the order they were put there. */
    public List<ModulatorNode> getModulatorNodes() {
        // The access check is an assert, so it runs only when assertions are enabled.
        assert isAccessAllowed();
        return Collections.unmodifiableList(modulators);
    }

    /** The modulator in the grid's cell (x, y), or null. */
    public ModulatorNode getModulator(int x, int y) {
        assert isAccessAllowed();
        // A linear search for the modulator whose position matches x and y, so it never finds more
        // than one cell's modulator.
        for (ModulatorNode modulator : modulators)
            if (modulator.getX() == x && modulator.getY() == y)
                return modulator;
        return null;
    }

    /** Puts a new modulator of the core device with this id into the grid's empty cell (x, y). */
    public ModulatorNode insertModulator(int x, int y, String modulatorDeviceId) {
        assert isAccessAllowed();
        // Checked before anything else, so a taken cell changes nothing. An unknown modulator id
        // then makes descriptor throw, also before the change is recorded.
        if (getModulator(x, y) != null)
            throw new IllegalArgumentException("the cell " + x + ", " + y + " holds a modulator");
        ModulatorNode modulator = new ModulatorNode(descriptor(modulatorDeviceId), x, y);
        // The list change is recorded before the list is changed, then the modulator is added and
        // attached under "modulators". updateRunningSources comes last, so the new modulator's
        // sources run at once if it and the device are enabled.
        recordListChange(MODULATORS, modulators, list -> list.add(modulator));
        modulators.add(modulator);
        Document.adopt(this, "modulators", modulator);
        updateRunningSources();
        return modulator;
    }

    /**
     * Takes the modulator, with its mappings, out of the grid; the mappings that it scaled as
     * auxiliary source lose it. Recorded for undo.
     */
    public void removeModulator(ModulatorNode modulator) {
        assert isAccessAllowed();
        // The modulator's first source is taken as its output; every mapping in this device that
        // used that output as its auxiliary source has it cleared first.
        ModulatorOutput output = (ModulatorOutput) modulator.getSourceList().iterator().next();
        for (ModulationMapping mapping : ModulationMapping.allIn(this))
            if (mapping.getAuxSource() == output)
                mapping.setAuxSource(null);
        recordListChange(MODULATORS, modulators, list -> list.remove(modulator));
        modulators.remove(modulator);
        // The modulator is handed to Document.keepDeleted instead of being dropped, after the list
        // change has been recorded.
        Document.keepDeleted(this, modulator);
        updateRunningSources();
    }

    /**
     * The reader copies the list, so a recorded state does not follow later changes. The writer
     * restores the children and then rebuilds the running sources, so an undone removal runs
     * again.
     */
    static final PropertyDescriptor MODULATORS = new PropertyDescriptor("modulators",
            o -> List.copyOf(((Device) o).modulators), (o, v) -> {
                Document.restoreChildren((Device) o, "modulators", ((Device) o).modulators, (List<?>) v);
                ((Device) o).updateRunningSources();
            });

    /** The devices in the chains nested in this one (a drum machine's pads, a grid's post-FX chain), in order. */
    public List<Device> getNestedDevices() {
        // Only components that are NestedDeviceChain instances count, and only one level down.
        // DevicePreset.collect recurses for deeper levels. For a drum machine, this gives the
        // devices of the pads first, then those of the effect channels.
        List<Device> nested = new ArrayList<>();
        for (Object component : getComponents())
            if (component instanceof NestedDeviceChain chain)
                nested.addAll(chain.devices());
        return nested;
    }

    /**
     * Moves the modulator, with its mappings, from the grid that holds it into this grid's empty
     * cell (x, y).
     */
    public void moveModulator(ModulatorNode modulator, int x, int y) {
        assert isAccessAllowed();
        // The target cell is checked before the modulator leaves its old grid. The old device's
        // running sources are rebuilt before the modulator moves, and this device's after it
        // arrives. A move within the same device puts the modulator at the end of the list.
        if (getModulator(x, y) != null)
            throw new IllegalArgumentException("the cell " + x + ", " + y + " holds a modulator");
        Device from = (Device) modulator.getParent();
        from.modulators.remove(modulator);
        from.updateRunningSources();
        modulator.moveTo(x, y);
        modulators.add(modulator);
        Document.adopt(this, "modulators", modulator);
        updateRunningSources();
    }

    /** The sources the device runs: those of its modulators that are on while it is active, else none. */
    @Override
    public ModulatorHost getHost() {
        // Each call wraps the current list in a read-only view, so the host reports whatever the
        // last rebuild produced.
        return () -> Collections.unmodifiableList(runningSources);
    }

    @Override
    protected void onEnabledChanged(boolean oldValue) {
        updateRunningSources();
    }

    /** Runs the sources of the modulators that are on, while the device is active. */
    void updateRunningSources() {
        // Cleared and rebuilt from scratch each time. Example: an enabled device with one
        // modulator switched on and one switched off runs only the first one's sources; a disabled
        // device runs none.
        runningSources.clear();
        if (enabled)
            for (ModulatorNode modulator : modulators)
                if (modulator.isEnabled())
                    modulator.getSourceList().forEach(runningSources::add);
    }
}
