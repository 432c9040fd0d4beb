/*
 * Two states, OFF and ON, for single-voice playing.
 */
package unnamed;

/** Whether a polyphonic device plays one voice at a time. */
public enum MonoMode {
    OFF,
    ON
}
