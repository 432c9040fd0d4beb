package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A device built from parts: build() adds its inputs and parameters in order, then its outputs.
 * The device is the scope of the parameters it makes. Set up by initDeviceBase, initDevice (which
 * builds it) and configure; isValid tells whether that left a usable device.
 */
public abstract class DeviceComponent implements ParameterScope {
    final List<Connector> elements = new ArrayList<>();
    final List<Connector> outputs = new ArrayList<>();
    private String shortName;
    private boolean built;

    protected DeviceComponent() {
    }

    protected final void initDeviceBase() {
        elements.clear();
        outputs.clear();
        built = false;
    }

    protected final void initDevice() {
        build();
        built = true;
    }

    /** Adds the device's inputs, parameters and outputs. */
    protected abstract void build();

    /** Puts the settings back to their defaults: no short name. */
    public void configure() {
        shortName = "";
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** Whether the device was built, has an output and has a short name. */
    public boolean isValid() {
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
