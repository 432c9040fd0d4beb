/*
 * Tells apart ports that carry audio from ports that carry scalar values.
 */
package unnamed;

/**
 * The kind of signal a port carries: audio, or one value at a time (a modulation signal).
 */
public enum SignalType {
    AUDIO,
    SCALAR
}
