/*
 * One constant per response shape, from the pass and notch responses to the gain-based ones.
 */
package unnamed;

/**
 * The responses of a state-variable filter. The peak and shelf responses use the filter's gain.
 */
public enum FilterMode {
    LOW_PASS,
    BAND_PASS,
    HIGH_PASS,
    NOTCH,
    PEAK,
    ALL_PASS,
    LOW_SHELF,
    HIGH_SHELF
}
