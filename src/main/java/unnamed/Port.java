/*
 * Immutable description of a device port: direction, signal type and scope. Its fields are
 * package-private, so code in this package reads them directly.
 */
package unnamed;

/**
 * A signal input or output of a device.
 */
public final class Port implements Connector {
    final boolean input;
    final SignalType type;
    final ParameterScope scope;

    Port(boolean input, SignalType type, ParameterScope scope) {
        this.input = input;
        this.type = type;
        this.scope = scope;
    }
}
