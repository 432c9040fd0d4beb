/*
 * BEATS is the only unit defined for clip times.
 */
package unnamed;

/** What a time in a clip counts. */
public enum TimeUnit {
    BEATS
}
