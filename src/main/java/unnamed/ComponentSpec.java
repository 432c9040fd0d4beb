/*
 * One call with no arguments: the component resets its settings in place.
 */
package unnamed;

/**
 * A component whose settings can be put back to their defaults.
 */
public interface ComponentSpec {
    void applyDefaults();
}
