/*
 * Static factory for Port objects: input passes true as Port's first argument and output passes
 * false, while type and scope go through unchanged.
 */
package unnamed;

/**
 * Makes the signal inputs and outputs of a device.
 */
public final class Ports {
    private Ports() {
    }

    public static Port input(SignalType type, ParameterScope scope) {
        return new Port(true, type, scope);
    }

    public static Port output(SignalType type, ParameterScope scope) {
        return new Port(false, type, scope);
    }
}
