package unnamed;

/**
 * Something on a device that a signal can be connected to: a port or a parameter.
 */
public interface Connector {
}
