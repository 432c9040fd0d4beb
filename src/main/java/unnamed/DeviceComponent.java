/*
 * Serves as both a device and a component in one base class. A device calls initDeviceBase to
 * empty its lists and clear the built flag, then initDevice to run build and set the flag, then
 * configure, which blanks the short name. setShortName must come after configure before isValid
 * can pass. A component calls initComponent to refill its fields from declareFields, then
 * registerComponent to join a static list shared by all instances, which announceAdded walks and
 * dispose leaves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.ramona.core.ModelRef;

/**
 * A device built from parts: build() adds its inputs and parameters in order, then its outputs.
 * The device is the scope of the parameters it makes. Set up by initDeviceBase, initDevice (which
 * builds it) and configure; isValid tells whether that left a usable device.
 * <p>
 * A component of a device (one of Device.getComponents()) is set up by initComponent (which
 * declares its fields) and registerComponent (which lets it hear of the devices that gain a
 * component); it has a text id, the id of the component it targets and a scalar value.
 */
public abstract class DeviceComponent implements ParameterScope {
    /**
     * Inputs and parameters in the order build added them; outputs are kept apart so isValid can
     * require at least one.
     */
    final List<Connector> elements = new ArrayList<>();
    final List<Connector> outputs = new ArrayList<>();
    private String shortName;
    /**
     * Set only by initDevice and cleared by initDeviceBase; an exception thrown in build leaves it
     * false.
     */
    private boolean built;
    /** The components that hear of the devices that gain a component, in the order they registered. */
    private static final List<DeviceComponent> registered = new ArrayList<>();
    private String id;
    private String targetId;
    private final List<FieldSpec> fields = new ArrayList<>();
    private float scalarValue;

    protected DeviceComponent() {
    }

    protected final void initDeviceBase() {
        // Clearing both lists first means that running initDeviceBase then initDevice again
        // rebuilds from scratch instead of adding duplicates.
        elements.clear();
        outputs.clear();
        built = false;
    }

    protected final void initDevice() {
        // build runs before built is set, so isValid stays false while elements are being added
        // and after a build that throws.
        build();
        built = true;
    }

    /** Adds the device's inputs, parameters and outputs; a component that is no device adds none. */
    protected void build() {
    }

    protected final void initComponent() {
        fields.clear();
        declareFields();
    }

    /** Declares the component's fields with addField; a component has none of its own. */
    protected void declareFields() {
    }

    protected void addField(FieldSpec field) {
        fields.add(field);
    }

    /** Lets the component hear of the model objects added. */
    protected final void registerComponent() {
        registered.add(this);
    }

    /** Called once the component is made and registered. */
    protected void postConstruct() {
    }

    /** The model object that stands for the component: the component itself. */
    public DeviceComponent getModelObject() {
        return this;
    }

    /** Tells each registered component that the object was added, or gained a component. */
    public static void announceAdded(ModelRef object) {
        // Iterates over a copy, so a component may register or dispose while being told without a
        // ConcurrentModificationException; a component registered during the walk hears only later
        // objects.
        for (DeviceComponent component : List.copyOf(registered))
            component.objectAdded(object);
    }

    protected void objectAdded(ModelRef ref) {
    }

    protected void objectRemoved(ModelRef ref, boolean flag) {
    }

    /** Runs the task later on the program's event thread; without a program, at once. */
    protected void invokeLater(Runnable task) {
        // Without an application instance, the task runs at once on the calling thread, before
        // invokeLater returns.
        if (StudioApp.instance() != null)
            StudioApp.instance().runLater(task);
        else
            task.run();
    }

    /** Stops hearing of the devices. */
    public void dispose() {
        // Removes only the first occurrence, so a component registered twice remains registered
        // once.
        registered.remove(this);
    }

    public void checkInvariants() {
    }

    /** The component's text id, by which other components of its device target it. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The name the component's values are exported under: its id. */
    public String getKey() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    protected void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public float getScalarValue() {
        return scalarValue;
    }

    protected void setScalarValue(float scalarValue) {
        this.scalarValue = scalarValue;
    }

    /** Puts the settings back to their defaults: no short name. */
    public void configure() {
        shortName = "";
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** Whether the device was built, has an output and has a short name. */
    public boolean isValid() {
        // Example: built, one output and short name "EQ" gives true; after configure, the same
        // device gives false.
        return built && !outputs.isEmpty() && shortName != null && !shortName.isEmpty();
    }

    protected void add(Connector element) {
        elements.add(element);
    }

    protected void addOutput(Connector output) {
        outputs.add(output);
    }

    /** The names of the device's named parameters, in the order they were added. */
    public List<String> getParameterNames() {
        final List<String> names = new ArrayList<>();
        // Only BasicParameter elements with a non-empty name count; inputs and unnamed parameters
        // are skipped, and outputs are never looked at.
        for (Connector element : elements)
            if (element instanceof BasicParameter parameter && parameter.getName() != null && !parameter.getName().isEmpty())
                names.add(parameter.getName());
        return names;
    }

    /** The signal the device takes in and puts out. */
    protected SignalType getSignalType() {
        return SignalType.AUDIO;
    }

    /** The scope of the device's parameters: the device itself. */
    public ParameterScope getContext() {
        return this;
    }
}
